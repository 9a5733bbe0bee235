// Part of the stand-in replacement of the maker's SDK (com.talvefen.sdk): ready-made AlertDialog builders.
package com.talvefen.sdk.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogUtils {

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener okListener) {
        return getConfirmDialog(context, message, okListener, null);
    }

    public static AlertDialog.Builder getConfirmDialog(Context context, String message,
                                                       DialogInterface.OnClickListener okListener,
                                                       DialogInterface.OnClickListener cancelListener) {
        return getDialog(context).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener);
    }

    /** Two options as buttons: option1 positive, option2 negative (the listener reads BUTTON_POSITIVE / NEGATIVE). */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String option1,
                                                       String option2, DialogInterface.OnClickListener listener) {
        return getDialog(context).setTitle(title).setPositiveButton(option1, listener).setNegativeButton(option2, listener);
    }

    public static AlertDialog.Builder getCustomDialog(Context context, String title, View view,
                                                      DialogInterface.OnClickListener okListener) {
        return getDialog(context).setTitle(title).setView(view)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null);
    }

    public static AlertDialog.Builder getCustomDialog(Context context, String title, String message,
                                                      DialogInterface.OnClickListener cancelListener,
                                                      DialogInterface.OnClickListener okListener) {
        return getDialog(context).setTitle(title).setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, cancelListener);
    }

    /** Cannot be dismissed other than by its one button. */
    public static AlertDialog.Builder getCustomForceDialog(Context context, String title, String message,
                                                           DialogInterface.OnClickListener okListener) {
        return getDialog(context).setTitle(title).setMessage(message).setCancelable(false)
                .setPositiveButton(android.R.string.ok, okListener);
    }

    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return getDialog(context).setMessage(message).setPositiveButton(android.R.string.ok, null);
    }
}
