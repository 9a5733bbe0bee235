// Small replacement for the plugin framework's com.plugin.core.manager.PluginManagerHelper (not served
// by any registry).
//
// Plugin package format (kept simple): a plugin package is a zip/apk file holding an entry
// "plugin.properties" with the keys
//   id        the plugin id, which is its package name (e.g. com.talvefen.p_1_1055), required
//   version   the plugin version code (an int), required
//   buildOS, buildHost, buildTime   optional, shown by the About screen
// installPlugin(path) reads that entry and records it in the SharedPreferences file "plugin_installed"
// of the Application given to PluginLoader.initLoader (key: the plugin id, value: the entry's text).
// A later install of the same id replaces the record. The plugin's code is not loaded.
package com.plugin.core.manager;

import android.content.SharedPreferences;

import com.plugin.content.PluginDescriptor;
import com.plugin.core.PluginLoader;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Properties;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class PluginManagerHelper {

    public static final int SUCCESS = 0;
    public static final int SRC_FILE_NOT_FOUND = 1;
    public static final int PARSE_MANIFEST_FAIL = 5;

    private static SharedPreferences records() {
        return PluginLoader.getApplication().getSharedPreferences("plugin_installed", 0);
    }

    // 0 on success; SRC_FILE_NOT_FOUND when the file cannot be read as a zip; PARSE_MANIFEST_FAIL
    // when it has no plugin.properties with an id and an int version.
    public static int installPlugin(String srcPluginFile) {
        String text;
        try (ZipFile zip = new ZipFile(srcPluginFile)) {
            ZipEntry entry = zip.getEntry("plugin.properties");
            if (entry == null) {
                return PARSE_MANIFEST_FAIL;
            }
            try (InputStream in = zip.getInputStream(entry)) {
                text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (IOException e) {
            return SRC_FILE_NOT_FOUND;
        }
        PluginDescriptor pd = parse(text);
        if (pd == null) {
            return PARSE_MANIFEST_FAIL;
        }
        records().edit().putString(pd.getPackageName(), text).commit();
        return SUCCESS;
    }

    public static PluginDescriptor getPluginDescriptorByPluginId(String pluginId) {
        return parse(records().getString(pluginId, null));
    }

    public static Collection<PluginDescriptor> getPlugins() {
        ArrayList<PluginDescriptor> list = new ArrayList<PluginDescriptor>();
        for (Object text : records().getAll().values()) {
            PluginDescriptor pd = parse((String) text);
            if (pd != null) {
                list.add(pd);
            }
        }
        return list;
    }

    private static PluginDescriptor parse(String text) {
        if (text == null) {
            return null;
        }
        Properties p = new Properties();
        try {
            p.load(new StringReader(text));
            String id = p.getProperty("id");
            if (id == null) {
                return null;
            }
            return new PluginDescriptor(id, Integer.parseInt(p.getProperty("version", "").trim()),
                    p.getProperty("buildOS", ""),
                    p.getProperty("buildHost", ""), p.getProperty("buildTime", ""));
        } catch (IOException | NumberFormatException e) {
            return null;
        }
    }
}
