package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.json.JSONObject;

/**
 * Item clicks on the ViewFlow. The position is read from the fragment's marqueeItems, and a missing key
 * or bad index is caught and logged.
 */
class MarqueeItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final HomeFragment.MarqueeAdapter adapter;

    MarqueeItemClickListener(HomeFragment.MarqueeAdapter adapter) {
        this.adapter = adapter;
    }

    public void onItemClick(AdapterView parent, View view, int position, long id) {

        JSONObject item = adapter.fragment.marqueeItems.get(position);
        try {
            String title = item.getString("title");
            String linkUrl = item.getString("link_url");
            WebDetailActivity_.builder(
                    adapter.fragment.getActivity()).setTitle(title).setUrl(linkUrl).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
