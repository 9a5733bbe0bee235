package com.talvefen.yajing.purifier.base;

import android.content.Context;

/**
 * The app's one shared instance, made from the application context of the first caller.
 */
public class AppBase {
    private static AppBase instance;

    final Context context;

    private AppBase(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized AppBase getInstance(Context context) {
        if (instance == null) {
            instance = new AppBase(context);
        }
        return instance;
    }
}
