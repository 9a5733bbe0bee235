// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): a message dialog with a title.
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils2 {

    public static AlertDialog.Builder getMessageDialog(Context context, String title, CharSequence message) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, null);
    }
}
