/*
 * Opens the web detail screen for one product row. On click it reads the ProductInfo at the stored
 * position from the adapter's list, passes its thumbnail and detail URL, enables sharing, and
 * titles the screen with the message_details string.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.ProductInfo;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

class ProductClickListener
    implements android.view.View.OnClickListener {
    final HomeFragment.ProductAdapter adapter;
    final int position;

    ProductClickListener(HomeFragment.ProductAdapter productadapter, int i) {
        adapter = productadapter;
        position = i;
    }

    public void onClick(View view) {
        ProductInfo product = adapter.products.get(position);
        WebDetailActivity_.builder(
                adapter.fragment.getActivity()).setThumbUrl(adapter.products.get(position).getThumb_url()).setCanBeShare(true).setTitle(adapter.fragment.getString(R.string.message_details)).setUrl(
                product.getDetail_url()).start();
    }
}
