// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): Volley-style image loader.
package com.talvefen.sdk.volley.toolbox;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.talvefen.sdk.volley.VolleyError;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Fetches images over HTTP on background threads, keeps them in a memory cache and answers
 * ImageListeners on the main thread, as Volley's ImageLoader does: get() answers at once
 * (isImmediate true) with the cached bitmap or null, and later with the fetched bitmap or an error.
 */
public class ImageLoader {

    public interface ImageListener {
        void onResponse(ImageContainer response, boolean isImmediate);

        void onErrorResponse(VolleyError error);
    }

    public class ImageContainer {
        private Bitmap bitmap;
        private final String requestUrl;
        private ImageListener listener;

        ImageContainer(Bitmap bitmap, String requestUrl, ImageListener listener) {
            this.bitmap = bitmap;
            this.requestUrl = requestUrl;
            this.listener = listener;
        }

        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getRequestUrl() {
            return requestUrl;
        }

        /** The listener hears nothing more from this request. */
        public void cancelRequest() {
            // Volley also cancels the download when nobody waits on it; here the download still
            // runs and still fills the cache.
            listener = null;
        }
    }

    private final LruCache<String, Bitmap> cache;
    private final ExecutorService executor = Executors.newFixedThreadPool(4);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Unlike Volley's ImageLoader, which takes a RequestQueue and an ImageCache, this stub owns
     * its cache (an eighth of the heap, counted in kilobytes) and four threads.
     */
    public ImageLoader() {
        int kb = (int) Math.min(Runtime.getRuntime().maxMemory() / 1024 / 8, Integer.MAX_VALUE);
        cache = new LruCache<String, Bitmap>(kb) {
            @Override
            protected int sizeOf(String key, Bitmap value) {
                return Math.max(1, value.getByteCount() / 1024);
            }
        };
    }

    /**
     * Volley's get() throws off the main thread and merges requests for one URL; this stub does
     * neither, so each uncached call downloads anew.
     */
    public ImageContainer get(final String requestUrl, ImageListener listener) {
        Bitmap cached = requestUrl == null ? null : cache.get(requestUrl);
        final ImageContainer container = new ImageContainer(cached, requestUrl, listener);
        listener.onResponse(container, true);
        if (cached != null) {
            return container;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                Exception failure = null;
                try {
                    bitmap = fetch(requestUrl);
                } catch (Exception e) {
                    failure = e;
                }
                final Bitmap result = bitmap;
                final Exception error = failure;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        ImageListener l = container.listener;
                        if (result != null) {
                            cache.put(requestUrl, result);
                            container.bitmap = result;
                            if (l != null) {
                                l.onResponse(container, false);
                            }
                        } else if (l != null) {
                            l.onErrorResponse(new VolleyError("image fetch failed: " + requestUrl, error));
                        }
                    }
                });
            }
        });
        return container;
    }

    private static Bitmap fetch(String requestUrl) throws IOException {
        if (requestUrl == null || requestUrl.length() == 0) {
            throw new IOException("no image url");
        }
        URLConnection conn = new URL(requestUrl).openConnection();
        conn.setConnectTimeout(15000);
        conn.setReadTimeout(15000);
        if (conn instanceof HttpURLConnection && ((HttpURLConnection) conn).getResponseCode() != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + ((HttpURLConnection) conn).getResponseCode() + " for " + requestUrl);
        }
        InputStream in = conn.getInputStream();
        try {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            if (bitmap == null) {
                throw new IOException("not an image: " + requestUrl);
            }
            return bitmap;
        } finally {
            in.close();
        }
    }
}
