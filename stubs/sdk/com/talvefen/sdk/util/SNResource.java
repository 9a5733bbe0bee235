// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): the app's string resources
// looked up by name (e.g. the share-type ids "id_share_weichat", "id_share_weichatcircle").
package com.talvefen.sdk.util;

import android.content.Context;

public class SNResource {

    private static SNResource instance;
    private final Context context;

    private SNResource(Context context) {
        this.context = context;
    }

    public static synchronized SNResource getInstance(Context context) {
        if (instance == null) {
            instance = new SNResource(context.getApplicationContext());
        }
        return instance;
    }

    /** The string resource of that name, or null when the app has none. */
    public String getString(String name) {
        int id = context.getResources().getIdentifier(name, "string", context.getPackageName());
        return id == 0 ? null : context.getString(id);
    }
}
