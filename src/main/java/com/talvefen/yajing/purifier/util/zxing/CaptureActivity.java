package com.talvefen.yajing.purifier.util.zxing;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

/**
 * Bar-code scanner. The camera is a device, so the picture comes from a plain stand-in: the image
 * file named by the system property talvefen.scan.image. zxing
 * decodes it, and the text goes back to the caller as the extra BAR_CODE with RESULT_OK; an image
 * that is missing or holds no code gives RESULT_CANCELED.
 */
public class CaptureActivity extends Activity {

    public static final String EXTRA_BAR_CODE = "BAR_CODE";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String path = System.getProperty("talvefen.scan.image");
        String text = path == null ? null : decode(path);
        if (text != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_BAR_CODE, text));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    static String decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(width, height, pixels)))).getText();
        } catch (Exception e) {
            return null;
        }
    }
}
