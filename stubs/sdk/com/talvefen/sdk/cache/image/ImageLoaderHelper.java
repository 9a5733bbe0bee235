// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): holds the app's one ImageLoader.
package com.talvefen.sdk.cache.image;

import android.content.Context;

import com.talvefen.sdk.volley.toolbox.ImageLoader;

/**
 * One ImageLoader (and so one memory cache) for the whole app.
 */
public class ImageLoaderHelper {

    private static ImageLoaderHelper instance;
    private final ImageLoader imageLoader = new ImageLoader();

    private ImageLoaderHelper() {
    }

    public static synchronized ImageLoaderHelper getInstance(Context context) {
        if (instance == null) {
            instance = new ImageLoaderHelper();
        }
        return instance;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
