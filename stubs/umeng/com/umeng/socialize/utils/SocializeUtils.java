// Stand-in for Umeng's com.umeng.socialize.utils.SocializeUtils (not served by any registry): shows
// and closes the progress dialog around authorisation, ignoring a null dialog.
package com.umeng.socialize.utils;

import android.app.Dialog;

public class SocializeUtils {

    public static void safeCloseDialog(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public static void safeShowDialog(Dialog dialog) {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }
}
