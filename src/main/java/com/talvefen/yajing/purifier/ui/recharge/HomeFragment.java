/*
 * Builds the home screen: a pull-to-refresh list of products under a header row that holds an
 * auto-scrolling image banner. yunwaAgent.getProductList runs on each resume and on each pull. Its
 * result arrives in OnFetchDataSuccess, which refills the shared products list, reloads the banner
 * from CacheManager and requests the banner again. Banner data passes through onMarqueeLoaded into
 * marqueeItems, a list that BannerAdapter and MarqueeItemClickListener read directly. It is also
 * cached under CACHE_HOME_MARQUEELIST so that loadMarqueeCache can show it before a fresh
 * response. HomeFragmentBinder wires the views and clicks and then calls initImageLoader, which
 * must run before any response touches products or productAdapter.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.ProductInfo;
import com.talvefen.yajing.purifier.ui.activity.CategoryActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;
import com.talvefen.yajing.purifier.ui.activity.MyOrderActivity_;
import com.talvefen.yajing.purifier.ui.widget.viewflow.CircleFlowIndicator;
import com.talvefen.yajing.purifier.ui.widget.viewflow.ViewFlow;
import com.talvefen.yajing.purifier.util.PluginUtil;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements OnHeaderRefreshListener so that pulling down refreshView calls onHeaderRefresh.
 */
@EFragment(R.layout.fragment_home)
public class HomeFragment extends BaseFragment implements AbPullToRefreshView.OnHeaderRefreshListener {

    /**
     * A list whose only row is the banner. MarqueeAdapter is set on it once banner data or a
     * cached array exists, and the ViewFlow is given it as parentList.
     */
    @ViewById(R.id.header)
    ListView headerList;

    @ViewById
    ListView productList;

    @ViewById
    LinearLayout emptyView;

    @ViewById
    PullToRefreshView refreshView;
    /**
     * Created in initImageLoader over the same products list instance.
     */
    ProductAdapter productAdapter;

    /**
     * Created in initImageLoader on the thread that runs it, and used only by refreshData to post
     * the refresh timeout.
     */
    Handler handler;

    @ViewById
    ImageView emptyIcon;

    @ViewById
    TextView emptyText;

    @ViewById
    RelativeLayout eventLayout;

    /**
     * Sets the empty-state icon and text, creates handler, products and productAdapter, and turns
     * off load-more so that only header refresh is offered. It then shows any cached banner.
     * onHeaderRefresh and OnFetchDataSuccess use the objects created here, so this must run first.
     */
    @AfterViews
    void initImageLoader() {
        showLoading(getString(R.string.app_loading));
        emptyIcon.setImageResource(R.drawable.content_empty);
        emptyText.setText(R.string.str_text_content_nothing);
        handler = new Handler();

        products = new ArrayList<>();
        productAdapter = new ProductAdapter(getActivity(), products);
        productList.setAdapter(productAdapter);
        // Repeated after each product refill in OnFetchDataSuccess.
        PluginUtil.setListViewHeightToContent(productList);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setLoadMoreEnable(false);
        // Shows cached banner items right away; loadMarqueeCache also sends the banner request.
        loadMarqueeCache();
    }


    /**
     * Asks for the product list on every resume, so returning to this tab refills products through
     * OnFetchDataSuccess.
     */
    @Override
    public void onResume() {
        yunwaAgent.getProductList();
        super.onResume();
    }

    /**
     * Only finishRefresh calls this, so the empty view changes state only after a product
     * response, a failure or the refresh timeout.
     */
    void updateEmptyView() {
        if (products.size() == 0) {
            emptyView.setVisibility(View.VISIBLE);
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    /**
     * One pull can reach this twice, once from the response and once from HomeRefreshTask. Because
     * of the isPullRefreshing check, the header is finished only once, and the second call only
     * re-evaluates the empty view.
     */
    void finishRefresh() {
        if (refreshView != null && refreshView.isPullRefreshing())
            refreshView.onHeaderRefreshFinish();
        updateEmptyView();
    }

    /**
     * Sends a new product request and schedules HomeRefreshTask 5000 ms later. If no response has
     * finished the pull by then, the task does, so the header does not keep spinning past about 5
     * s.
     */
    void refreshData() {
        yunwaAgent.getProductList();

        handler.postDelayed(new HomeRefreshTask(HomeFragment.this),
                5 * 1000);
    }

    /**
     * Reassigned from the banner row each time MarqueeAdapter.getView runs.
     */
    private ViewFlow viewFlow;


    private MarqueeAdapter marqueeAdapter;
    /**
     * Null until the first banner setup in MarqueeAdapter.getView, which is why onMarqueeLoaded
     * and loadMarqueeCache check it before notifying.
     */
    private BannerAdapter bannerAdapter;

    /**
     * The same list instance that ProductAdapter holds. Clearing and refilling it here changes
     * what the adapter shows, and notifyDataSetChanged must follow each change.
     */
    private List<ProductInfo> products;

    /**
     * Routes responses by request code. The 4210 branch parses the result as a ProductInfo array
     * and replaces products. If parseArray throws, the exception is logged and the old products
     * stay, but the refresh still ends and the banner cache is still reloaded. The 5109 result
     * goes to onMarqueeLoaded. Any other code reaches only the superclass.
     */
    @Override
    public void OnFetchDataSuccess(int requestCode, int whatData, String result) {
        super.OnFetchDataSuccess(requestCode, whatData, result);
        try {
            switch (requestCode) {
                case 4210:
                    try {
                        List<ProductInfo> tempProduct = JSON.parseArray(result, ProductInfo.class);
                        products.clear();
                        products.addAll(tempProduct);
                        productAdapter.notifyDataSetChanged();
                        PluginUtil.setListViewHeightToContent(productList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    finishRefresh();
                    // Each successful product response also reloads the cached banner and, through
                    // loadMarqueeCache, sends another banner request.
                    loadMarqueeCache();
                    break;
                case 5109:
                    onMarqueeLoaded(result);
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Ends any pull refresh for every failed request. Only 4210 and 5109 failures show a toast,
     * using the message that JsonUtil.parseErrorMsg extracts from the response body.
     */
    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String content) {
        super.OnFetchDataFailed(requestCode, error, content);
        finishRefresh();
        switch (requestCode) {
            case 4210:
            case 5109:
                showToast(JsonUtil.parseErrorMsg(content));
                break;
        }
    }


    /**
     * A pull redraws the banner from cache and re-requests it, then re-requests products with the
     * 5 s timeout from refreshData.
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        //refresh data current view
        loadMarqueeCache();
        refreshData();
    }

    /**
     * The host activity must be a MainTabActivity_, or the cast throws. A logged-out user gets
     * that activity's login dialog. Otherwise the order screen opens with where(2).
     */
    @Click({R.id.bookBtn})
    void onOrderClick() {
        MainTabActivity_ container = (MainTabActivity_) getActivity();
        if (!userInfoCache.isLogin()) {
            container.showLoginDialog();
        } else {
            MyOrderActivity_.intentBuilder(getActivity()).where(2).start();
        }
    }

    /**
     * Switches the host MainTabActivity_ to tab index 2 without a login check.
     */
    @Click({R.id.eventLayout})
    void onMineTabClick() {
        ((MainTabActivity_) getActivity()).tabHost.setCurrentTab(2);
    }


    /**
     * Opens CategoryActivity_ with setDeviceTry(true). Unlike onOrderClick, it has no login check.
     */
    @Click({R.id.TryBtn})
    void onCategoryClick() {
        CategoryActivity_.intent(getActivity()).setDeviceTry(true).start();
    }


    /**
     * Shared by reference: BannerAdapter is built over this very list and MarqueeItemClickListener
     * reads it by position. It is therefore cleared and refilled in place, never replaced, and the
     * adapters are notified afterwards.
     */
    ArrayList<JSONObject> marqueeItems = new ArrayList<>();

    /**
     * Only a non-empty array replaces the current items, and entries that are not JSON objects are
     * skipped. For example, three objects and one number leave three items. An empty array keeps
     * what is shown but is still cached, so the next loadMarqueeCache will clear the banner.
     */
    void onMarqueeLoaded(String result) {

        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(result);
        } catch (Exception e) {

        }

        if (jsonArray.length() > 0) {
            marqueeItems.clear();
            for (int i = 0; i < jsonArray.length(); i++) {
                try {
                    marqueeItems.add(jsonArray.getJSONObject(i));
                } catch (JSONException e) {
                }
            }

            if (bannerAdapter != null) {
                bannerAdapter.notifyDataSetChanged();
            }

            // The header row is created on the first non-empty data; later updates only notify it.
            if (marqueeAdapter == null) {
                marqueeAdapter = new MarqueeAdapter(getActivity());
                headerList.setAdapter(marqueeAdapter);
            } else {
                marqueeAdapter.notifyDataSetChanged();
            }
        }
        // Written whether or not the array was empty.
        CacheManager.put("CACHE_HOME_MARQUEELIST", jsonArray);
    }

    /**
     * When a cached array exists, marqueeItems is rebuilt from it even if the array is empty,
     * which blanks the banner. Exceptions are logged. The banner request at the end is sent on
     * every call, with or without a cache.
     */
    private void loadMarqueeCache() {
        try {
            if (CacheManager.getJSONArray("CACHE_HOME_MARQUEELIST") != null) {
                marqueeItems.clear();

                JSONArray jsonArray = CacheManager.getJSONArray("CACHE_HOME_MARQUEELIST");

                if (jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        try {
                            marqueeItems.add(jsonArray.getJSONObject(i));
                        } catch (JSONException e) {
                        }
                    }
                }

                if (marqueeAdapter == null) {
                    marqueeAdapter = new MarqueeAdapter(getActivity());
                    headerList.setAdapter(marqueeAdapter);
                } else {
                    marqueeAdapter.notifyDataSetChanged();
                }

                if (bannerAdapter != null) {
                    bannerAdapter.notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        yunwaAgent.getAdvertisementBanner();
    }


    /**
     * Binds each ProductInfo to an item_home_product row and reuses rows through a
     * ProductViewHolder kept as the row's tag. Its products field is the fragment's own list,
     * passed in by initImageLoader.
     */
    class ProductAdapter extends BaseAdapter {

        // owning fragment, used by the item click listener
        final HomeFragment fragment = HomeFragment.this;

        Context context;
        List<ProductInfo> products;
        Handler handler;

        public ProductAdapter(Context context, List<ProductInfo> users) {
            this.context = context;
            this.products = users;
            handler = new Handler();
        }

        @Override
        public int getCount() {
            return products.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions at or past getCount() return null instead of reaching List.get.
            return position < getCount() ? products.get(position) : null;
        }

        /**
         * Applies the same bound check and returns the item typed as ProductInfo.
         */
        public ProductInfo getProduct(int position) {
            return position < getCount() ? (ProductInfo) getItem(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Holds the row's child views so that a recycled row skips findViewById.
         */
        class ProductViewHolder {
            TextView title;
            TextView labelTitle;
            TextView content;
            RelativeLayout rootView;
            RelativeLayout bigLayout;
            RelativeLayout commonLayout;
            NetworkImageView icon;
            NetworkImageView logo;
        }

        @Override
        public View getView(int i, View view, ViewGroup viewGroup) {
            // Positions past the end are returned without binding.
            if (i < getCount()) {
                final ProductViewHolder viewHolder;
                if (view == null) {
                    view = LayoutInflater.from(context).inflate(R.layout.item_home_product, null);
                    viewHolder = new ProductViewHolder();
                    viewHolder.title = (TextView) view.findViewById(R.id.eventTitle);
                    viewHolder.labelTitle = (TextView) view.findViewById(R.id.itemLabelTitle);
                    viewHolder.content = (TextView) view.findViewById(R.id.itemContent);

                    viewHolder.rootView = (RelativeLayout) view.findViewById(R.id.itemRootView);
                    viewHolder.bigLayout = (RelativeLayout) view.findViewById(R.id.bigLayout);
                    viewHolder.commonLayout = (RelativeLayout) view.findViewById(R.id.commonLayout);

                    viewHolder.icon = (NetworkImageView) view.findViewById(R.id.enventIcon);
                    viewHolder.logo = (NetworkImageView) view.findViewById(R.id.itemLogo);

                    view.setTag(viewHolder);
                } else {
                    viewHolder = (ProductViewHolder) view.getTag();
                }


                // A new listener is attached on every bind because a recycled row may now show a
                // different position. ProductClickListener reads the product from the list at
                // click time.
                viewHolder.rootView.setOnClickListener(new ProductClickListener(this, i));

                viewHolder.commonLayout.setVisibility(View.VISIBLE);

                ProductInfo product = products.get(i);

                // Both title views show the product title, and the content line shows its detail
                // URL.
                viewHolder.title.setText(product.getTitle());
                viewHolder.labelTitle.setText(product.getTitle());
                viewHolder.content.setText(product.getDetail_url());

                // Logo and icon load the same thumbnail URL through the shared image loader, with
                // content_empty as the default image.
                viewHolder.logo.setImageUrl(product.getThumb_url(), ImageLoaderHelper.getInstance(context).getImageLoader());
                viewHolder.logo.setDefaultImageResId(R.drawable.content_empty);
                viewHolder.icon.setImageUrl(product.getThumb_url(), ImageLoaderHelper.getInstance(context).getImageLoader());
                viewHolder.icon.setDefaultImageResId(R.drawable.content_empty);
            }

            return view;

        }
    }


    /**
     * Gives headerList exactly one row, the item_marquee layout that hosts the banner ViewFlow and
     * its circle indicator. getItem and getItemId carry no data.
     */
    class MarqueeAdapter extends BaseAdapter {

        // owning fragment, used by the item click listener
        final HomeFragment fragment = HomeFragment.this;

        private Context context;
        private LayoutInflater inflater;

        public MarqueeAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getViewTypeCount() {
            return 2;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // The ViewFlow is set up the first time the row is bound while items exist. A row that
            // already has that setup keeps it, and later data reaches it through
            // bannerAdapter.notifyDataSetChanged.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_marquee, null);
            }
            // The viewFlow field follows whichever row view was bound last.
            viewFlow = (ViewFlow) convertView.findViewById(R.id.myViewFlow);

            if (viewFlow.getAdapter() == null && marqueeItems.size() != 0) {
                if (marqueeItems.size() > 0) {

                    viewFlow.setAdapter(new BannerAdapter(getActivity(), marqueeItems), 0);
                }

                // Kept in the fragment so that data updates can notify the banner without
                // rebuilding the ViewFlow.
                bannerAdapter = (BannerAdapter) viewFlow.getAdapter();

                CircleFlowIndicator indic = (CircleFlowIndicator) convertView
                        .findViewById(R.id.viewflowindic);

                viewFlow.setFlowIndicator(indic);

                // The item count and indicator are set only in this first setup. Later changes to
                // marqueeItems reach the ViewFlow only through notifyDataSetChanged.
                viewFlow.setItemCount(marqueeItems.size());
                // With 4 items the start position is 4000. BannerAdapter.getView uses position %
                // 4, which maps that position to item 0.
                viewFlow.setSelection(marqueeItems.size() * 1000); // set view flow in the middle
                viewFlow.startAutoFlow(); // start auto flow
                viewFlow.setTimeSpan(4000L); // set flow time
                viewFlow.parentList = headerList;

                // Item clicks go to MarqueeItemClickListener, which reads marqueeItems by
                // position.
                viewFlow.setOnItemClickListener(new MarqueeItemClickListener(this));
            }


            return convertView;
        }

    }

    /**
     * Supplies one item_marquee_image view per banner entry to the ViewFlow and loads each image
     * from the entry's image_url key.
     */
    class BannerAdapter extends BaseAdapter {

        // owning fragment, used by the image click listener
        final HomeFragment fragment = HomeFragment.this;

        private LayoutInflater inflater;

        /**
         * The empty list here is replaced in the constructor by its argument, which MarqueeAdapter
         * passes as marqueeItems.
         */
        ArrayList<JSONObject> items = new ArrayList<>();

        public BannerAdapter(Context context, ArrayList<JSONObject> items) {
            super();
            this.items = items;

            inflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself rather than the JSON entry.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_marquee_image, null);
            }

            ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_marquee);

            // The click listener keeps the raw position, while the image uses the wrapped index
            // below.
            imageView.setOnClickListener(new BannerClickListener(this, position));
            if (items.size() != 0) {

                // Wraps the position into range: position 7 with 3 items shows items.get(1).
                JSONObject item = items.get(position % items.size());

                // An entry without image_url leaves the recycled view showing whatever image it
                // last had.
                if (item.has("image_url")) {

                    try {
                        imageLoader.displayImage(item.getString("image_url"),
                                imageView,
                                displayOptions);
                    } catch (JSONException e) {
                    }

                }
            }

            return convertView;
        }

    }
}
