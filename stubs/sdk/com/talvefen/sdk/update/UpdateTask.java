// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): downloads a URL to a file
// in the app's files, reporting progress to its UpdateListener; an app update (mode 1) is then
// handed to the package installer.
package com.talvefen.sdk.update;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;

import com.talvefen.sdk.util.LogUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class UpdateTask extends AsyncTask<String, Integer, String> {

    public static final int MODE_APP = 1;
    public static final int MODE_PLUGIN = 3;

    public interface UpdateListener {
        void onProgress(int percent);

        void onCancel();

        void onComplete(String filePath);

        void onError();
    }

    private final Context context;
    private final int mode;
    private final UpdateListener listener;

    public UpdateTask(Context context, int mode) {
        this(context, mode, null);
    }

    public UpdateTask(Context context, int mode, UpdateListener listener) {
        this.context = context.getApplicationContext();
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    protected String doInBackground(String... urls) {
        HttpURLConnection conn = null;
        try {
            URL url = new URL(urls[0]);
            String name = new File(url.getPath()).getName();
            if (name.isEmpty()) {
                name = "download_" + mode + ".apk";
            }
            File dir = new File(context.getFilesDir(), "download");
            dir.mkdirs();
            File file = new File(dir, name);
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            long total = conn.getContentLengthLong();
            try (InputStream in = conn.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buf = new byte[8192];
                long done = 0;
                int n;
                int lastPercent = -1;
                while ((n = in.read(buf)) != -1) {
                    if (isCancelled()) {
                        return null;
                    }
                    out.write(buf, 0, n);
                    done += n;
                    int percent = total > 0 ? (int) (done * 100 / total) : 0;
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        publishProgress(percent);
                    }
                }
            }
            publishProgress(100);
            return file.getAbsolutePath();
        } catch (IOException | RuntimeException e) {
            LogUtil.d("download failed: " + e);
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (listener != null) {
            listener.onProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(String path) {
        if (path == null) {
            if (listener != null) {
                listener.onError();
            }
            return;
        }
        if (listener != null) {
            listener.onComplete(path);
        }
        if (mode == MODE_APP) {
            Intent install = new Intent(Intent.ACTION_VIEW);
            install.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
            install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(install);
            } catch (RuntimeException e) {
                LogUtil.d("no installer: " + e);
            }
        }
    }

    @Override
    protected void onCancelled() {
        if (listener != null) {
            listener.onCancel();
        }
    }
}
