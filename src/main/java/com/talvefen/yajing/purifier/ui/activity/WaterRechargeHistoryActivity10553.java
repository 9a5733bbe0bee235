/*
 * Lists the user's water recharge history page by page, loaded through YaJingAgent as api 3006 and
 * shown by an inner BaseAdapter that holds the same list as the activity. onAfterViews creates the
 * agent, the empty-list header and the adapter. onResume and a header pull fetch page 1, and a
 * footer pull fetches the next page. The replies reach OnFetchDataSuccess or OnFetchDataFailed,
 * which replace or append rows, or step pageIndex back, and then refreshFinished ends the pull
 * animation and shows or hides the empty header.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YaJingAgent;
import com.talvefen.yajing.purifier.bean.WaterRecharge;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

/**
 * The class serves as its own pull listener and fetch callback, so a single instance both starts
 * requests and handles their replies.
 */
@EActivity(R.layout.activity_water_recharge_history)
public class WaterRechargeHistoryActivity10553 extends BaseActivity10552 implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {
    /**
     * Built and registered in onAfterViews, unregistered in onDestroy.
     */
    YaJingAgent agent;

    @ViewById
    TextView currLeftWaterTV;
    @ViewById
    PullToRefreshView pullRefreshView;
    @ViewById
    ListView historyListView;

    /**
     * Shared by reference with the adapter; it is cleared when page 1 arrives and grown by later
     * pages.
     */
    List<WaterRecharge> rechargeList;
    WaterRechargeAdapter adapter;

    /**
     * Header row that marks an empty history; it is shown only while rechargeList is empty.
     */
    View emptyHeaderView;

    /**
     * The 1-based page last requested. OnFetchDataSuccess compares it with 1 to decide whether to
     * clear the list first.
     */
    int pageIndex = 1;
    int pageSize = 10;

    @Override
    protected void onAfterViews() {
        super.onAfterViews();
        setHeaderTitle(getString(R.string.water_recharge_history));

        agent = new YaJingAgent(this);
        agent.registerAPIListener(this);

        emptyHeaderView = View.inflate(this , R.layout.empty_history , null);
        historyListView.addHeaderView(emptyHeaderView);

        rechargeList = new ArrayList<>();
        adapter = new WaterRechargeAdapter(this, rechargeList);
        historyListView.setAdapter(adapter);

        pullRefreshView.setOnHeaderRefreshListener(this);
        pullRefreshView.setOnFooterLoadListener(this);
        // Load-more stays disabled until some reply returns items.
        pullRefreshView.setLoadMoreEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, whose reply replaces the list.
        pageIndex = 1;
        agent.getUserRechargeWaterHistory(pageIndex, pageSize);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        pageIndex = 1;
        agent.getUserRechargeWaterHistory(pageIndex, pageSize);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before the request. A failure or parse error during a footer load decrements
        // it again, so page 3 failing leaves pageIndex at 2 for the next try.
        pageIndex += 1;
        agent.getUserRechargeWaterHistory(pageIndex, pageSize);
    }

    /**
     * Called after each 3006 reply and each failure; it stops the active header or footer
     * animation, then updates the empty header.
     */
    private void refreshFinished() {
        if (pullRefreshView != null && pullRefreshView.isPullRefreshing()) {
            pullRefreshView.onHeaderRefreshFinish();
        }
        if (pullRefreshView != null && pullRefreshView.isPullLoading()) {
            pullRefreshView.onFooterLoadFinish();
        }
        updateEmptyHeader();
    }

    /**
     * Removing before the conditional add keeps the header at most once: an empty list shows it,
     * any row hides it.
     */
    void updateEmptyHeader(){
        historyListView.removeHeaderView(emptyHeaderView);
        if(rechargeList.size() == 0){
            historyListView.addHeaderView(emptyHeaderView);
        }
    }

    @Override
    public void OnFetchDataSuccess(int apiId, int errorCode, String data) {
        switch (apiId) {
            case 3006:
                try {
                    List<WaterRecharge> itemList = JSON.parseArray(data, WaterRecharge.class);
                    // On page 1 the old rows are dropped so the reply replaces them; later pages
                    // add to the end.
                    if (pageIndex == 1) {
                        rechargeList.clear();
                    }
                    rechargeList.addAll(itemList);
                    // An empty page turns load-more off, and a page with any items keeps it on.
                    pullRefreshView.setLoadMoreEnable(itemList.size() <= 0 ? false : true);
                    // Applied after appending, so it sees rows from every page together.
                    ListUtil.removeDuplicates(rechargeList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A parse failure during a footer load restores the previous page number.
                    if (pullRefreshView.isPullLoading() && pageIndex > 1) {
                        pageIndex -= 1;
                    }
                }
                refreshFinished();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int apiId, Throwable throwable, String errorMsg) {
        // Any failing api id rolls pageIndex back during a footer load, not only 3006; a page-1
        // load stays at 1.
        if (pullRefreshView != null && pullRefreshView.isPullLoading() && pageIndex > 1) {
            pageIndex -= 1;
        }
        refreshFinished();
        showToast(JsonUtil.parseErrorMsg(errorMsg));
    }


    /**
     * Binds the shared rechargeList to rows; positions count data rows only, since ListView shifts
     * them past the header itself.
     */
    class WaterRechargeAdapter extends BaseAdapter {
        Context context;
        List<WaterRecharge> recharges;

        String[] statusNames;

        public WaterRechargeAdapter(Context context, List<WaterRecharge> recharges) {
            this.context = context;
            this.recharges = recharges;

            // Status codes from the server index this array directly.
            statusNames = context.getResources().getStringArray(R.array.recharge_water_status);
        }

        @Override
        public int getCount() {
            return recharges.size();
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null rather than an exception.
            return position >= getCount() ? null : recharges.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position is used as the id, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;

            // For a position past the end, convertView comes back as it was, possibly null.
            if (position < getCount()) {

                // A fresh row gets its ViewHolder stored as a tag; a recycled row reads it back.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_water_recharge_history, null);
                    holder = new ViewHolder();

                    holder.orderCodeTV = (TextView) convertView.findViewById(R.id.orderCodeTV);
                    holder.orderStatusTV = (TextView) convertView.findViewById(R.id.orderStatusTV);
                    holder.orderTimeTV = (TextView) convertView.findViewById(R.id.orderTimeTV);
                    holder.waterNumTV = (TextView) convertView.findViewById(R.id.waterNumTV);
                    holder.rechargeSumTV = (TextView) convertView.findViewById(R.id.rechargeSumTV);
                    holder.rpOffsetTV = (TextView) convertView.findViewById(R.id.rpOffsetTV);
                    holder.payAmountTV = (TextView) convertView.findViewById(R.id.payAmountTV);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                try {
                    WaterRecharge data = recharges.get(position);

                    holder.orderCodeTV.setText(data.getOrder_id());
                    // The volume is shown with an L suffix, so 20 becomes 20L.
                    holder.waterNumTV.setText(data.getVolume() + "L");
                    holder.rechargeSumTV.setText("¥ " + data.getAmount());
                    holder.rpOffsetTV.setText("-¥ " + data.getRed_envelope_amount());
                    holder.payAmountTV.setText("¥ " + data.getExpense_pay());

                    // Cleared before the lines that can throw, so a recycled row shows these
                    // fields blank rather than stale.
                    holder.orderStatusTV.setText("");
                    holder.orderTimeTV.setText("");
                    // A non-numeric or out-of-range status throws. The catch then leaves the
                    // status and time fields of this row blank.
                    holder.orderStatusTV.setText(statusNames[Integer.parseInt(data.getStatus())]);
                    // A non-numeric update_time throws after the status is set, leaving only the
                    // time empty.
                    holder.orderTimeTV.setText(AndroidUtil.getGMT8String(Long.parseLong(data.getUpdate_time())));

                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            return convertView;
        }

        /**
         * Holds the row's TextViews so reuse avoids repeated lookups.
         */
        class ViewHolder {
            TextView orderCodeTV;
            TextView orderStatusTV;
            TextView orderTimeTV;

            TextView waterNumTV;//充值的升数
            TextView rechargeSumTV;  //应付金额
            TextView rpOffsetTV;
            TextView payAmountTV;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in onAfterViews.
        agent.unRegisterAPIListener(this);
    }
}
