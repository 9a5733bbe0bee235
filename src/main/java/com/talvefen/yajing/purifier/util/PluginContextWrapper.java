/*
 * Context wrapper that passes every call to its base except getPackageName, which always returns
 * the package name of the application held by PluginLoader.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;
import android.content.ContextWrapper;

import com.plugin.core.PluginLoader;

final class PluginContextWrapper extends ContextWrapper {

    PluginContextWrapper(Context base) {
        super(base);
    }

    @Override
    public String getPackageName() {
        return PluginLoader.getApplication().getPackageName();
    }
}
