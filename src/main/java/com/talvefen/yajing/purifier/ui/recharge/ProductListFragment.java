/*
 * Shows a paged product list fetched with yunwaAgent.getProductList(page, 10); pulling down
 * reloads page 1 and pulling up loads the next page. Two pull-to-refresh views share the same
 * listeners: listRefresh wraps the list, emptyRefresh the placeholder, and updateEmptyState shows
 * exactly one of them. Replies to request 4210 are parsed into products, which the adapter shares,
 * and then finishRefresh ends any running pull animation. requestProducts also schedules a
 * RefreshRunnable so the animation ends after 5 seconds even without a reply. Each row opens a
 * detail page or the share screen.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.SNResource;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.ProductInfo;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_product)
public class ProductListFragment
        extends BaseFragment
        implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener
{
    ProductAdapter adapter;

    @ViewById
    ImageView emptyImage;

    @ViewById
    PullToRefreshView emptyRefresh;

    @ViewById
    TextView emptyText;

    @ViewById
    PullToRefreshView listRefresh;

    @ViewById
    ListView productList;
    /**
     * The adapter's items is this same list object, so changes made here appear once
     * notifyDataSetChanged runs.
     */
    private List<ProductInfo> products;
    Handler uiHandler;
    /**
     * The 1-based page being requested. Decrements happen only above 1, so it never drops below 1.
     */
    int pageIndex = 1;

    @AfterViews
    void initViews()
    {
        // The placeholder shows the loading text until the first finishRefresh replaces it.
        this.emptyImage.setImageResource(R.drawable.content_empty);
        this.emptyText.setText(getString(R.string.app_loading));
        this.uiHandler = new Handler();
        this.products = new ArrayList<>();
        this.adapter = new ProductAdapter(getActivity(), this.products);
        this.productList.setAdapter(this.adapter);
        this.listRefresh.setOnHeaderRefreshListener(this);
        this.listRefresh.setOnFooterLoadListener(this);
        this.emptyRefresh.setOnHeaderRefreshListener(this);
        this.emptyRefresh.setOnFooterLoadListener(this);
        this.listRefresh.setLoadMoreEnable(true);
        // The empty view never offers load-more, because there is no page to continue from.
        this.emptyRefresh.setLoadMoreEnable(false);
    }

    @Override
    public void onResume()
    {
        // Each resume reloads from page 1, whose reply replaces the list.
        this.pageIndex = 1;
        this.yunwaAgent.getProductList(this.pageIndex, 10);
        super.onResume();
    }

    void updateEmptyState()
    {
        // This is reached only after a request ends or times out, so the loading text gives way to
        // the nothing-found text.
        this.emptyText.setText(R.string.str_text_content_nothing);
        // Exactly one of the two pull views is shown.
        if (this.products.size() == 0)
        {
            this.emptyRefresh.setVisibility(View.VISIBLE);
            this.listRefresh.setVisibility(View.GONE);
        }
        else
        {
            this.listRefresh.setVisibility(View.VISIBLE);
            this.emptyRefresh.setVisibility(View.GONE);
        }
    }

    void finishRefresh()
    {
        // Each finish call is guarded by its matching state check, so only a gesture in progress
        // is ended. This lets both the reply and the delayed RefreshRunnable call this method
        // without harm.
        if ((this.listRefresh != null) && (this.listRefresh.isPullRefreshing())) {
            this.listRefresh.onHeaderRefreshFinish();
        }
        if ((this.listRefresh != null) && (this.listRefresh.isPullLoading())) {
            this.listRefresh.onFooterLoadFinish();
        }
        if ((this.emptyRefresh != null) && (this.emptyRefresh.isPullRefreshing())) {
            this.emptyRefresh.onHeaderRefreshFinish();
        }
        if ((this.emptyRefresh != null) && (this.emptyRefresh.isPullLoading())) {
            this.emptyRefresh.onFooterLoadFinish();
        }
        updateEmptyState();
    }

    void requestProducts()
    {
        this.yunwaAgent.getProductList(this.pageIndex, 10);
        // Fallback that ends the pull animation after 5000 ms, whether or not a reply has come.
        // The request from onResume does not schedule it.
        this.uiHandler.postDelayed(new RefreshRunnable(this), 5000L);
    }

    @Override
    public void OnFetchDataSuccess(int requestId, int errorCode, String response)
    {
        super.OnFetchDataSuccess(requestId, errorCode, response);
        switch (requestId)
        {
            case 4210:
                try
                {
                    try
                    {
                        // Parsing comes before clearing, so a page-1 reply that fails to parse
                        // leaves the previous items in place.
                        List<ProductInfo> productList_ = JSON.parseArray(response, ProductInfo.class);
                        if (this.pageIndex == 1) {
                            this.products.clear();
                        }
                        this.products.addAll(productList_);
                        ListUtil.removeDuplicates(this.products);
                        // An empty page turns pull-up loading off. Any non-empty page turns it on,
                        // even one shorter than 10 items.
                        this.listRefresh.setLoadMoreEnable(productList_.size() > 0);
                        this.adapter.notifyDataSetChanged();
                    }
                    catch (Exception e)
                    {
                        e.printStackTrace();
                        // Rolls back so the next pull-up asks for the same page again. For
                        // example, a failed page 3 leaves pageIndex at 2, and the next pull
                        // requests 3.
                        if (this.pageIndex > 1) {
                            this.pageIndex -= 1;
                        }
                    }
                    // Runs after both a good parse and a failed one, so the pull animation stops
                    // either way. The outer catch also covers exceptions thrown from
                    // finishRefresh.
                    finishRefresh();
                }
                catch (Exception e1)
                {
                    e1.printStackTrace();
                }
        }
    }

    @Override
    public void OnFetchDataFailed(int requestId, Throwable ex, String error)
    {
        super.OnFetchDataFailed(requestId, ex, error);
        // Every failed request ends the pull animation. Only 4210 also rolls back the page and
        // shows a toast built from the error text.
        finishRefresh();
        switch (requestId)
        {
            case 4210:
                if (this.pageIndex > 1) {
                    this.pageIndex -= 1;
                }
                showToast(JsonUtil.parseErrorMsg(error));
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view)
    {
        // Page 1 makes the reply replace the list rather than add to it.
        this.pageIndex = 1;
        requestProducts();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view)
    {
        // The next page is requested; pageIndex is lowered again if that request fails.
        this.pageIndex += 1;
        requestProducts();
    }

    final void shareToMoments(String title, String url, String cover)
    {
        try
        {
            Intent intent = new Intent();
            // Targets ShareActivity by class name inside this app's own package.
            intent.setClassName(Configuration.getContext().getPackageName(), Configuration.getContext().getPackageName() + ".ui.activity.ShareActivity");
            Bundle bundle = new Bundle();
            bundle.putString("umeng_title", title);
            bundle.putString("umeng_link", url);
            bundle.putString("umeng_img", cover);
            // The share type is a string resource parsed as an int. A non-numeric value makes
            // parseInt throw, the catch below swallows it, and no share screen opens.
            bundle.putInt("umeng_type", Integer.parseInt(SNResource.getInstance(Configuration.getContext()).getString("id_share_weichatcircle")));
            intent.putExtras(bundle);
            // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Configuration.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Same steps as shareToMoments, except the share type is read from the id_share_weichat
     * resource.
     */
    final void shareToWeChat(String title, String url, String cover)
    {
        try
        {
            Intent intent = new Intent();
            intent.setClassName(Configuration.getContext().getPackageName(), Configuration.getContext().getPackageName() + ".ui.activity.ShareActivity");
            Bundle bundle = new Bundle();
            bundle.putString("umeng_title", title);
            bundle.putString("umeng_link", url);
            bundle.putString("umeng_img", cover);
            bundle.putInt("umeng_type", Integer.parseInt(SNResource.getInstance(Configuration.getContext()).getString("id_share_weichat")));
            intent.putExtras(bundle);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Configuration.getContext().startActivity(intent);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * Row adapter over the fragment's products list. It builds the per-row click listeners that
     * read items by position when clicked.
     */
    class ProductAdapter
            extends BaseAdapter
    {
        Context context;
        List<ProductInfo> items;
        Handler handler;
        // enclosing fragment, reached by the item click listeners
        final ProductListFragment fragment = ProductListFragment.this;

        public ProductAdapter(Context context, List<ProductInfo> items)
        {
            this.context = context;
            this.items = items;
            this.handler = new Handler();
        }

        @Override
        public int getCount()
        {
            return this.items.size();
        }

        @Override
        public Object getItem(int position)
        {
            // Positions past the end give null instead of throwing.
            return position >= getCount() ? null : this.items.get(position);
        }

        @Override
        public long getItemId(int position)
        {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            // A position out of range gets the recycled view back unchanged.
            if (position >= getCount()) {
                return convertView;
            }
            ViewHolder holder;
            if (convertView == null)
            {
                // A new row is inflated once, and its child views are cached in a ViewHolder
                // stored as the tag. Recycled rows read the holder back instead of searching
                // again.
                convertView = LayoutInflater.from(this.context).inflate(R.layout.item_product, null);
                holder = new ViewHolder();
                holder.wechatTv = ((TextView)convertView.findViewById(R.id.wecatTv));
                holder.momentsTv = ((TextView)convertView.findViewById(R.id.friendTv));
                holder.titleTv = ((TextView)convertView.findViewById(R.id.itemLabelTitle));
                holder.summaryTv = ((TextView)convertView.findViewById(R.id.itemContent));
                holder.rootLayout = ((LinearLayout)convertView.findViewById(R.id.itemRootView));
                holder.logoImage = ((NetworkImageView)convertView.findViewById(R.id.itemLogo));
                convertView.setTag(holder);
            }
            else
            {
                holder = (ViewHolder)convertView.getTag();
            }
            // Listeners are rebuilt on every bind because a recycled row may now show a different
            // position.
            holder.rootLayout.setOnClickListener(new ItemDetailClickListener(this, position));

            holder.wechatTv.setOnClickListener(new ShareWeChatClickListener(this, position));

            holder.momentsTv.setOnClickListener(new ShareMomentsClickListener(this, position));
            ProductInfo book_ = this.items.get(position);

            holder.titleTv.setText(book_.getTitle());
            holder.summaryTv.setText(book_.getSummary());
            holder.logoImage.setImageUrl(book_.getThumb_url(), ImageLoaderHelper.getInstance(this.context).getImageLoader());
            holder.logoImage.setDefaultImageResId(R.drawable.content_empty);

            return convertView;
        }

        class ViewHolder
        {
            LinearLayout rootLayout;
            NetworkImageView logoImage;
            TextView summaryTv;
            TextView titleTv;
            TextView wechatTv;
            TextView momentsTv;
        }
    }
}
