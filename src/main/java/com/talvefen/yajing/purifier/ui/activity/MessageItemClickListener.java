/*
 * Opens the tapped push message in WebDetailActivity_, passing the fixed detail title, the
 * ADPushData item itself and its link URL, and then logs that URL.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;

class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
        final MessageActivity activity;

        MessageItemClickListener(MessageActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Adapter items must be ADPushData. The position comes straight from the list, so no
            // range check is done here.
            final ADPushData data = (ADPushData) activity.adapter.getItem(position);

            WebDetailActivity_.builder(activity).setTitle(activity.getString(R.string.menu_message_detail)).setData(data).setUrl(data.getLink_url()).start();
            LogUtil.d("link_url---------" + data.getLink_url());

        }
    }
