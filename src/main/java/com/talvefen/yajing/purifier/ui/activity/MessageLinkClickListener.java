/*
 * Opens the link URL of the ADPushData bound at construction in whatever app handles ACTION_VIEW
 * for it, starting from the message activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.talvefen.sdk.bean.ADPushData;

class MessageLinkClickListener implements android.view.View.OnClickListener {
                final MessageActivity activity;
                final ADPushData data;

                MessageLinkClickListener(MessageActivity activity, ADPushData data) {
                    this.activity = activity;
                    this.data = data;
                }

                @Override
                public void onClick(View v) {
                    // Failures such as a null URL, or no app able to view the URL, are printed and
                    // swallowed, so the tap does nothing.
                    try {
                        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(data.getLink_url()));
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("create_new_tab", true);
                        activity.startActivity(intent);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
