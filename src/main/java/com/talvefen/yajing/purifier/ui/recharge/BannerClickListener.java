/*
 * Opens the web detail screen for a banner image. On click it reads the entry at the stored
 * position from the adapter's items, takes its title and link_url strings, and starts
 * WebDetailActivity_. If either key is missing, the JSONException is logged and nothing opens.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.json.JSONException;
import org.json.JSONObject;

class BannerClickListener
    implements android.view.View.OnClickListener {
    final HomeFragment.BannerAdapter adapter;
    final int position;

    BannerClickListener(HomeFragment.BannerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view) {
        JSONObject item = adapter.items.get(position);
        try {
            String title = item.getString("title");
            String linkUrl = item.getString("link_url");
            WebDetailActivity_.builder(
                    adapter.fragment.getActivity()).setTitle(title).setUrl(linkUrl).start();
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
