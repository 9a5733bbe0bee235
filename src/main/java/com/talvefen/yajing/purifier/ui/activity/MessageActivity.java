/*
 * Shows a paged list of push messages with pull-to-refresh and load-more, and shows a dialog for a
 * single push. The page number is kept in pageNo: refresh, resume and a received push reset it to
 * 1, footer load raises it, and yunwaAgent.getPushMsg requests that page. Results come back
 * through OnFetchDataSuccess or OnFetchDataFailed, which the activity receives because setupViews
 * registers it with yunwaAgent. Page 1 replaces the adapter's list, later pages append, and the
 * empty footer is rebuilt after every response. setupViews binds the push service, and onDestroy
 * unbinds it.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 列表消息页面
 * 
 * 包括消息title、时间、简单描述3项数据
 */
@EActivity(R.layout.activity_message)
public class MessageActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {

    @Extra("data")
    ADPushData pushData;

    @ViewById
    PullToRefreshView pullToRefreshView;
    @ViewById
    ListView messageListView;
    MessageAdapter adapter;
    View emptyFooterView;
    int pageNo = 1;

    /**
     * Needs pullToRefreshView and messageListView to be bound already. The adapter starts with an
     * empty list that later responses fill in place.
     */
    @AfterViews
    void setupViews() {
        showHeaderTitle(getString(R.string.menu_item_message_center_text));
        showLoadingMessage(getString(R.string.app_loading));

        pullToRefreshView.setLoadMoreEnable(true);
        pullToRefreshView.setPullRefreshEnable(true);

        pullToRefreshView.setOnHeaderRefreshListener(this);
        pullToRefreshView.setOnFooterLoadListener(this);

        adapter = new MessageAdapter(this, new ArrayList<ADPushData>());

        messageListView.setAdapter(adapter);

        // The footer is inflated once and reused, so updateEmptyFooter can remove and re-add the
        // same view.
        emptyFooterView = LayoutInflater.from(this).inflate(R.layout.view_empty_msg, null);

        yunwaAgent.registerAPIListener(this);

        messageListView.setOnItemClickListener(new MessageItemClickListener(this));

        AndroidUtil.startPushService(Configuration.getContext());
        bindPushService();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Requests the first page every time the activity becomes visible, replacing the list.
        pageNo = 1;
        yunwaAgent.getPushMsg(pageNo);
    }

    /**
     * Push type 1 shows a dialog titled with the push title around a full-size image that opens
     * the push link when tapped. Type 2 shows a confirm dialog with the push content. Any other
     * type, or a null push, shows nothing, and exceptions from building a dialog are only printed.
     */
    void handlePushData(ADPushData data) {
        if (data != null) {
            try {
                switch (data.getPush_type()) {
                    case 1:

                        NetworkImageView mImage = new NetworkImageView(this);
                        mImage.setOnClickListener(new MessageLinkClickListener(this, data));
                        mImage.setImageUrl(data.getImage_url(), ImageLoaderHelper.getInstance(this).getImageLoader());
                        mImage.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

                        Dialog dialog = DialogUtils.getCustomDialog(this, data.getTitle(), mImage, null).create();
                        dialog.show();

                        break;

                    case 2:
                        Dialog dialog1 = DialogUtils.getConfirmDialog(this, data.getContent(), null).create();
                        dialog1.show();
                        break;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        pageNo = 1;
        yunwaAgent.getPushMsg(pageNo);
    }

    /**
     * Removes the footer first so it is never attached twice, then adds it back only while the
     * adapter has no rows.
     */
    private void updateEmptyFooter() {
        messageListView.removeFooterView(emptyFooterView);

        if (adapter.isEmpty()) {
            messageListView.addFooterView(emptyFooterView);
        }
    }

    @Override
    public void OnFetchDataSuccess(int api, int responseCode, String response) {
        dismissLoading();

        LogUtil.d("=============" + response);
        switch (api) {
            // push message list
            case 2913:
                List<ADPushData> data = JSON.parseArray(response, ADPushData.class);
                // The page is sorted by ADPushData's own ordering before it is merged, so only
                // rows within a page are ordered, not the whole list.
                Collections.sort(data);
                // Any page other than 1 is appended, so a refresh arriving while a later page
                // loads still replaces the list when it resolves with pageNo 1.
                if (pageNo == 1) {
                    adapter.replaceItems(data);

                } else {
                    adapter.appendItems(data);

                }

                // A page with 3 or fewer items is taken as the last one. A 3-item page turns
                // load-more off, and a 4-item page leaves it on.
                if (data.size() <= 3) {
                    pullToRefreshView.setLoadMoreEnable(false);

                } else {
                    pullToRefreshView.setLoadMoreEnable(true);
                }

                updateEmptyFooter();
                // Both finish calls are made whichever gesture started the request, so neither
                // spinner is left running.
                pullToRefreshView.onFooterLoadFinish();
                pullToRefreshView.onHeaderRefreshFinish();

                break;
        }

    }

    @Override
    public void OnFetchDataFailed(int api, Throwable error, String response) {
        // Undoes the increment from onFooterLoad so the failed page is asked for again. For
        // example, if page 3 fails, pageNo goes back to 2 and the next footer load requests 3
        // again. Page 1 is never lowered.
        if (api == 2913 && pageNo > 1) {
            pageNo--;
        }
        updateEmptyFooter();
        dismissLoading();

        pullToRefreshView.onFooterLoadFinish();
        pullToRefreshView.onHeaderRefreshFinish();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Raised before the request. OnFetchDataFailed lowers it again if the request fails.
        pageNo++;
        yunwaAgent.getPushMsg(pageNo);
    }

    /**
     * Holds the list that is replaced or appended to, and binds each row through a cached
     * ItemViewHolder.
     */
    class MessageAdapter extends BaseAdapter {

        private Context context;
        private List<ADPushData> items;

        public MessageAdapter(Context context, List<ADPushData> items) {
            this.context = context;
            this.items = items;
        }

        public void appendItems(List<ADPushData> ted) {
            items.addAll(ted);
            this.notifyDataSetChanged();
        }

        public void replaceItems(List<ADPushData> ted) {
            items.clear();
            items.addAll(ted);
            this.notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int i) {
            return items.get(i);
        }

        @Override
        public long getItemId(int i) {
            // The row position is used as the id, so ids move when the list is replaced or sorted.
            return i;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup parent) {
            if (!items.isEmpty()) {
                ItemViewHolder mHolder;

                // A new row is inflated only when there is no recycled view. Recycled rows reuse
                // the holder stored in their tag, which avoids repeated findViewById calls.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.list_cell_msg, null);

                    mHolder = new ItemViewHolder();
                    mHolder.iconView = (NetworkImageView) convertView.findViewById(R.id.icon);
                    mHolder.readStatusView = (TextView) convertView.findViewById(R.id.readStatus);
                    mHolder.titleView = (TextView) convertView.findViewById(R.id.title);
                    mHolder.dateView = (TextView) convertView.findViewById(R.id.date);
                    mHolder.descriptionView = (TextView) convertView.findViewById(R.id.descriptions);
                    convertView.setTag(mHolder);

                } else {
                    mHolder = (ItemViewHolder) convertView.getTag();
                }

                ADPushData data = items.get(i);
                // The default icon is set before the URL so a recycled row doesn't keep the
                // previous row's image while loading.
                mHolder.iconView.setDefaultImageResId(R.drawable.message_icon);
                mHolder.iconView.setImageUrl(data.getIcon_url(), ImageLoaderHelper.getInstance(context).getImageLoader());
                mHolder.titleView.setText(data.getTitle());
                mHolder.dateView.setText(data.getPush_time());
                mHolder.descriptionView.setText(data.getPush_describe());

                // The marker is looked up in preferences as a boolean keyed by msg_id. It is
                // visible only when that key is true.
                if (PreferenceUtil.getBoolean(context, data.getMsg_id())) {
                    mHolder.readStatusView.setVisibility(View.VISIBLE);

                } else {
                    mHolder.readStatusView.setVisibility(View.GONE);
                }

            }

            return convertView;
        }

    }


    /**
     * Caches one row's child views, created once per inflated row and stored as its tag.
     */
    class ItemViewHolder {
        NetworkImageView iconView;
        TextView titleView;
        TextView dateView;
        TextView descriptionView;
        TextView readStatusView;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Paired with bindPushService in setupViews.
        unbindPushService();
    }

    @Override
    public void onAdPushReceived(ADPushData data) {
        super.onAdPushReceived(data);
        LogUtil.d("onPushAdData----msg----->");
        // A new push reloads page 1, so the list replaces any pages already loaded.
        pageNo = 1;
        yunwaAgent.getPushMsg(pageNo);
    }
}
