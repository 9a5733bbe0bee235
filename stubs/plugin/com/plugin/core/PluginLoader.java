// Small replacement for the plugin framework's com.plugin.core.PluginLoader (not served by any
// registry): it keeps the host Application and answers whether a plugin is installed from the record
// that PluginManagerHelper.installPlugin keeps. Plugins are separate programs and are not loaded here.
package com.plugin.core;

import android.app.Application;
import android.content.Context;

import com.plugin.content.PluginDescriptor;
import com.plugin.core.manager.PluginManagerHelper;

public class PluginLoader {

    private static Application sApplication;

    public static void initLoader(Application app) {
        sApplication = app;
    }

    // No plugin classes are loaded into the host, so the receiver context needs no fixing.
    public static Context fixBaseContextForReceiver(Context superBase) {
        return superBase;
    }

    public static Application getApplication() {
        return sApplication;
    }

    public static boolean isInstalled(String pluginId) {
        return PluginManagerHelper.getPluginDescriptorByPluginId(pluginId) != null;
    }

    // True when the plugin is installed with exactly this version (compared as text).
    public static boolean isInstalled(String pluginId, String version) {
        PluginDescriptor pd = PluginManagerHelper.getPluginDescriptorByPluginId(pluginId);
        return pd != null && String.valueOf(pd.getVersion()).equals(version);
    }
}
