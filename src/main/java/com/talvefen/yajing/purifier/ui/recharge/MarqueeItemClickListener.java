package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.widget.AdapterView;

import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.json.JSONObject;

/**
 * Item clicks on the ViewFlow. Index i is read from the fragment's marqueeItems, and a missing key
 * or bad index is caught and logged.
 */
class MarqueeItemClickListener
        implements android.widget.AdapterView.OnItemClickListener {
    final HomeFragment.MarqueeAdapter adapter;

    MarqueeItemClickListener(HomeFragment.MarqueeAdapter marqueeadapter) {
        adapter = marqueeadapter;
    }

    public void onItemClick(AdapterView adapterview, View view, int i, long l) {

        JSONObject jsonobject = (JSONObject) adapter.fragment.marqueeItems.get(i);
        try {
            String s = jsonobject.getString("title");
            String s1 = jsonobject.getString("link_url");
            WebDetailActivity_.builder(
                    adapter.fragment.getActivity()).setTitle(s).setUrl(s1).start();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
