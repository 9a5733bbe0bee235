/*
 * Share button for one product row. It reads the item's title, detail URL and thumbnail by
 * position when clicked, and passes them to shareToWeChat.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;

class ShareWeChatClickListener
        implements View.OnClickListener
{
    final ProductListFragment.ProductAdapter adapter;
    final int position;

    ShareWeChatClickListener(ProductListFragment.ProductAdapter adapter, int position)
    {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view)
    {
        this.adapter.fragment.shareToWeChat(this.adapter.items.get(this.position).getTitle(), this.adapter.items.get(this.position).getDetail_url(), this.adapter.items.get(this.position).getThumb_url());
    }
}
