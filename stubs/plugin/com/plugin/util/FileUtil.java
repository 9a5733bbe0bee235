// Stand-in for the plugin framework's com.plugin.util.FileUtil (not served by any registry):
// copies a stream to a file.
package com.plugin.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class FileUtil {

    // Copies the whole stream to destPath (parent folders made) and closes the stream; false on
    // failure.
    public static boolean copyFile(InputStream source, String destPath) {
        File dest = new File(destPath);
        dest.getParentFile().mkdirs();
        try (InputStream in = source; OutputStream out = new FileOutputStream(dest)) {
            in.transferTo(out);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }
}
