/*
 * Returns the given context unchanged when its package matches the host application's package, and
 * otherwise wraps it so that getPackageName reports the host package.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;

import com.plugin.core.PluginLoader;

public class PluginContextHelper {
    public static Context wrapContext(Context ctx) {
        if (!ctx.getPackageName().equals(PluginLoader.getApplication().getPackageName())) {
            return new PluginContextWrapper(ctx);
        }
        return ctx;
    }

}
