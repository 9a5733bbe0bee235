// Stand-in for the plugin framework's com.plugin.core.PluginApplication (not served by any registry):
// the base Application that the app's AppApplication extends. The plugin loader is set up by
// PluginLoader.initLoader, which AppApplication calls itself.
package com.plugin.core;

import android.app.Application;

public class PluginApplication extends Application {
}
