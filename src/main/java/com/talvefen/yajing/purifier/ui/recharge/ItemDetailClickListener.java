/*
 * Opens the detail page for one product row. It starts WebDetailActivity_ with the item's
 * thumbnail and detail URL, the message_details title, and sharing turned on.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.ProductInfo;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

class ItemDetailClickListener
        implements View.OnClickListener
{
    final ProductListFragment.ProductAdapter adapter;
    final int position;

    ItemDetailClickListener(ProductListFragment.ProductAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        // The item is read from the adapter's list when the click happens, using the position
        // captured when the row was bound.
        ProductInfo info = this.adapter.items.get(this.position);
        WebDetailActivity_.builder(this.adapter.fragment.getActivity()).setThumbUrl(this.adapter.items.get(this.position).getThumb_url())
                .setCanBeShare(true).setTitle(this.adapter.fragment.getString(R.string.message_details)).setUrl(info.getDetail_url()).start();
    }
}
