// Stand-in for the plugin framework's com.plugin.content.PluginDescriptor (not served by any
// registry): what PluginManagerHelper recorded about one installed plugin package. The plugin id is its
// package name.
package com.plugin.content;

public class PluginDescriptor {

    private final int version;
    private final String packageName;
    private final String buildOS;
    private final String buildHost;
    private final String buildTime;

    public PluginDescriptor(String packageName, int version, String buildOS,
            String buildHost, String buildTime) {
        this.version = version;
        this.packageName = packageName;
        this.buildOS = buildOS;
        this.buildHost = buildHost;
        this.buildTime = buildTime;
    }

    public int getVersion() {
        return version;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getBuildOS() {
        return buildOS;
    }

    public String getBuildHost() {
        return buildHost;
    }

    public String getBuildTime() {
        return buildTime;
    }
}
