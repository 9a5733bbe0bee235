package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opens a banner's link page. The entry must have title and link_url; otherwise the JSONException
 * is logged and nothing opens.
 */
class BannerClickListener
    implements android.view.View.OnClickListener {
    final HomeFragment.BannerAdapter adapter;
    final int position;

    BannerClickListener(HomeFragment.BannerAdapter banneradapter, int i) {
        adapter = banneradapter;
        position = i;
    }

    public void onClick(View view) {
        // The position indexes items directly, with no modulo.
        JSONObject jsonobject = (JSONObject)adapter.items.get(position);
        try {
            String s = jsonobject.getString("title");
            String s1 = jsonobject.getString("link_url");
            WebDetailActivity_.builder(
                    adapter.fragment.getActivity()).setTitle(s).setUrl(s1).start();
        }
        catch (JSONException jsonexception) {
            jsonexception.printStackTrace();
        }
    }
}
