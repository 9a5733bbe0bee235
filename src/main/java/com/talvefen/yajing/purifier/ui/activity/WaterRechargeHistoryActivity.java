/*
 * Shows a device's water recharge orders page by page, with pull-down to reload and pull-up for
 * more. onAfterViews registers a new YaJingAgent for callbacks, binds the adapter to rechargeList
 * and adds a header for the empty state. onResume and a pull-down reset page to 1 and a pull-up
 * increments it, and each then asks for that page of 10 entries for the device. Success and
 * failure both end any pull in progress and update the empty header. The device extra must be
 * present, since loadHistory reads its id without a null check.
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
import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YaJingAgent;
import com.talvefen.yajing.purifier.bean.WaterRecharge;
import com.talvefen.yajing.purifier.util.ListUtil;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_water_recharge_history)
public class WaterRechargeHistoryActivity extends BaseActivity10551 implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {
    @ViewById
    TextView titleView;

    @ViewById
    PullToRefreshView refreshView;

    @ViewById
    ListView listView;

    /**
     * The adapter holds this same list, so changes followed by notifyDataSetChanged redraw the
     * rows.
     */
    List<WaterRecharge> rechargeList;

    HistoryAdapter adapter;

    /**
     * Supplies the id sent with each request and, in getView, the type and company id that choose
     * the volume unit.
     */
    @Extra
    SmartDevice device;

    YaJingAgent agent;

    /**
     * Pages start at 1; a reply for page 1 replaces the list and later pages append.
     */
    int page = 1;
    int pageSize = 10;

    /**
     * Kept in a field so updateEmptyHeader can remove and re-add the same view.
     */
    View emptyHeaderView;

    @Override
    protected void onAfterViews() {
        super.onAfterViews();
        setHeaderTitle(getString(R.string.water_recharge_history));

        agent = new YaJingAgent(this);
        agent.registerAPIListener(this);

        emptyHeaderView = View.inflate(this, R.layout.empty_history, null);
        // Added before setAdapter so the list starts out showing the empty header.
        listView.addHeaderView(emptyHeaderView);

        rechargeList = new ArrayList<WaterRecharge>();
        adapter = new HistoryAdapter(this, rechargeList);
        listView.setAdapter(adapter);

        refreshView.setOnHeaderRefreshListener(this);
        refreshView.setOnFooterLoadListener(this);

        // Pull-up stays off until a reply returns a non-empty page.
        refreshView.setLoadMoreEnable(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume reloads from page 1, whose reply replaces the list.
        page = 1;
        loadHistory();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        page = 1;
        loadHistory();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Increments before the request; OnFetchDataFailed steps it back so a failed page is
        // fetched again.
        page++;
        loadHistory();
    }

    private void loadHistory() {
        agent.getUserRechargeWaterHistory(device.getDevice_id(), page, pageSize);
    }

    private void finishRefresh() {
        // Each pull state is ended on its own, and the null checks let this run even if the view
        // is gone.
        if (refreshView != null && refreshView.isPullRefreshing())
            refreshView.onHeaderRefreshFinish();
        if (refreshView != null && refreshView.isPullLoading())
            refreshView.onFooterLoadFinish();

        updateEmptyHeader();
    }

    // Shows the empty-history header only while the list has no entries
    void updateEmptyHeader() {
        // Removing first and adding at most once keeps the header from appearing twice; with three
        // entries it is only removed, with none it is shown once.
        listView.removeHeaderView(emptyHeaderView);
        if (rechargeList.size() == 0) {
            listView.addHeaderView(emptyHeaderView);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int flag, String message) {
        switch (requestCode) {
            case 3006:
                try {
                    List<WaterRecharge> list = JSON.parseArray(message, WaterRecharge.class);
                    if (page == 1) {
                        rechargeList.clear();
                    }
                    rechargeList.addAll(list);
                    // Any non-empty page keeps pull-up on, even a short one (4 entries enables a
                    // request for the next page). Only an empty page turns it off.
                    refreshView.setLoadMoreEnable(list.size() > 0);
                    ListUtil.removeDuplicates(rechargeList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Outside the try, so the pull ends and the header updates even when parsing
                // fails.
                finishRefresh();
                break;

            // Other codes leave the pull state untouched.
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String message) {
        // Any failed request ends the refresh and shows the error. A failed footer load steps
        // page back so the same page is requested again.
        if (refreshView != null && refreshView.isPullLoading() && page > 1)
            page--;
        finishRefresh();
        showToast(JsonUtil.parseErrorMsg(message));
    }

    class HistoryAdapter extends BaseAdapter {
        Context context;
        List<WaterRecharge> items;
        /**
         * Indexed by the numeric status in each record.
         */
        String[] statusNames;

        public HistoryAdapter(Context context, List<WaterRecharge> items) {
            this.context = context;
            this.items = items;

            // Loaded once, when the adapter is created.
            statusNames = context.getResources().getStringArray(R.array.recharge_water_status);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return position >= getCount() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {
            if (position < getCount()) {
                HistoryViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_water_recharge_history, null);
                    holder = new HistoryViewHolder();
                    holder.orderCodeText = (TextView) convertView
                            .findViewById(R.id.orderCodeTV);
                    holder.orderStatusText = (TextView) convertView
                            .findViewById(R.id.orderStatusTV);
                    holder.orderTimeText = (TextView) convertView
                            .findViewById(R.id.orderTimeTV);
                    holder.waterNumText = (TextView) convertView
                            .findViewById(R.id.waterNumTV);
                    holder.rechargeSumText = (TextView) convertView
                            .findViewById(R.id.rechargeSumTV);
                    holder.rpOffsetText = (TextView) convertView
                            .findViewById(R.id.rpOffsetTV);
                    holder.payAmountText = (TextView) convertView
                            .findViewById(R.id.payAmountTV);
                    convertView.setTag(holder);
                } else {
                    holder = (HistoryViewHolder) convertView.getTag();
                }

                try {
                    WaterRecharge recharge = items.get(position);
                    holder.orderCodeText.setText(recharge.getOrder_id());
                    // Cleared before parsing, so if status or time fails below, a recycled row
                    // shows blanks rather than the previous order's values.
                    holder.orderStatusText.setText("");
                    holder.orderTimeText.setText("");
                    // PluginUtil.isType2Code1055 on the device's type and company id picks the
                    // unit: a volume of 20 shows as 20 followed by the day string, or otherwise as
                    // "20L".
                    holder.waterNumText.setText(PluginUtil.isType2Code1055(device.getType(), device.getCompany_id()) ? recharge.getVolume() + getString(R.string.day) : recharge.getVolume() +
													"L");
                    holder.rechargeSumText.setText("¥ " + recharge.getAmount());
                    holder.rpOffsetText.setText("-¥ " + recharge.getRed_envelope_amount());
                    holder.payAmountText.setText("¥ " + recharge.getExpense_pay());
                    // The status text is parsed to int and used as an array index. A non-numeric
                    // or out-of-range value throws, leaving status and time blank.
                    holder.orderStatusText.setText(statusNames[Integer.parseInt(recharge.getStatus())]);
                    // update_time is parsed as a long and formatted by AndroidUtil.getGMT8String;
                    // a non-numeric value throws here.
                    holder.orderTimeText.setText(AndroidUtil.getGMT8String(Long.parseLong(recharge.getUpdate_time())));
                } catch (Exception e) {
                    // Only logged; the row keeps whatever text was set before the failure.
                    e.printStackTrace();
                }
            }

            return convertView;
        }

        class HistoryViewHolder {
            TextView orderCodeText, orderStatusText, orderTimeText, waterNumText, rechargeSumText, rpOffsetText, payAmountText;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters after super.onDestroy so this screen gets no further callbacks.
        agent.unRegisterAPIListener(this);
    }
}
