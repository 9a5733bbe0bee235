/*
 * Builds the loading dialog in code as a vertical, centred layout with the image above the
 * message, shown without a title bar.
 */
package com.talvefen.yajing.purifier.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The screens' loading dialog: the animation resource over the message.
 */
public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, String message, int animResId) {
        super(context);
        // This must run before setContentView, because asking for a window feature after the
        // content is set throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // Padding is given in pixels, so its size on screen varies with the screen's density.
        layout.setPadding(40, 40, 40, 40);
        ImageView image = new ImageView(context);
        image.setImageResource(animResId);
        TextView text = new TextView(context);
        text.setText(message);
        layout.addView(image);
        layout.addView(text);
        setContentView(layout);
    }
}
