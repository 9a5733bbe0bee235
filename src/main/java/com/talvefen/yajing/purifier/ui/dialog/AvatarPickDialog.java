package com.talvefen.yajing.purifier.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Offers the avatar sources: option 1 the camera, option 2 the gallery. Each option view carries
 * its DialogOption as tag and goes to the listener.
 */
public class AvatarPickDialog extends Dialog {

    public static class DialogOption {
        public final int id;

        DialogOption(int id) {
            this.id = id;
        }
    }

    public AvatarPickDialog(Activity activity, View.OnClickListener listener) {
        super(activity);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(40, 40, 40, 40);
        String[] labels = {"拍照", "从相册选择", "取消"};
        for (int i = 0; i < labels.length; i++) {
            TextView option = new TextView(activity);
            option.setText(labels[i]);
            option.setPadding(20, 20, 20, 20);
            option.setTag(new DialogOption(i + 1));
            option.setOnClickListener(listener);
            layout.addView(option);
        }
        setContentView(layout);
    }
}
