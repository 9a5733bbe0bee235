/*
 * Shows the user's red envelopes in a paged, pull-to-refresh list filtered by one of three radio
 * options, and lets an item be picked while the first filter is active. Requests go through
 * YaJingAgent, whose answers come back in OnFetchDataSuccess or OnFetchDataFailed keyed by request
 * code: 4215 carries list pages and 3005 carries a "remark" text shown in a dialog. currentPage
 * and selectedFilter are the shared state: filter changes, header refreshes and onResume reset to
 * page 1, footer loads advance it, and failed responses roll it back. After each list response,
 * its size decides whether the list's pull view or the empty-state pull view is visible.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YaJingAgent;
import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ItemClick;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_redenvelope)
public class RedEnvelopeActivity10552 extends BaseActivity10552 implements RadioGroup.OnCheckedChangeListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {

    @ViewById
    protected RadioGroup filterGroup;
    @ViewById
    PullToRefreshView pullView;
    @ViewById
    PullToRefreshView emptyPullView;
    @ViewById
    ListView listView;
    RedEnvelopeAdapter adapter;
    Handler handler;
    @ViewById
    ImageView emptyIcon;
    @ViewById
    TextView emptyTextView;
    Dialog dialog;

    YaJingAgent agent;

    AlertDialog remarkDialog;
    TextView remarkView;

    /**
     * The same list object is handed to the adapter, so clearing or appending here changes the
     * rows directly; setData later passes this same reference back.
     */
    private List<RedenvelopeInfo> redenvelopes;
    /**
     * 1-based number of the last requested page; a response while this is 1 replaces the list, and
     * any higher value appends to it.
     */
    int currentPage = 1;
    int pageCounter = 0;

    /**
     * 0, 1 or 2 for the three radio buttons; it is sent with every list request, and only 0 lets
     * onItemClick select an item.
     */
    int selectedFilter = 0;

    @AfterViews
    void initPage() {

        showHeaderTitle(getString(R.string.menu_item_myredenvelope_text));
        // The loading dialog stays up until either fetch callback dismisses it.
        showLoadingDialog(getString(R.string.app_loading));
        filterGroup.setOnCheckedChangeListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText("红包说明");

        emptyIcon.setImageResource(R.drawable.content_empty);
        emptyTextView.setText(getString(R.string.app_loading));

        handler = new Handler();
        redenvelopes = new ArrayList<RedenvelopeInfo>();
        adapter = new RedEnvelopeAdapter(this, redenvelopes);
        listView.setAdapter(adapter);

        agent = new YaJingAgent(this);
        // Registered before any request is sent, so every response reaches this activity's
        // callbacks.
        agent.registerAPIListener(this);

        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        emptyPullView.setOnHeaderRefreshListener(this);
        emptyPullView.setOnFooterLoadListener(this);
        pullView.setLoadMoreEnable(true);
        // The empty view only supports pull-down refresh, since there is no page beyond an empty
        // list.
        emptyPullView.setLoadMoreEnable(false);

        // 获取红包状态
        agent.getRedenvelopeStatus();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unknown id keeps the previous filter but still reloads page 1.
        switch (checkedId) {
            case R.id.neverUseRB:
                selectedFilter = 0;
                break;
            case R.id.usedRB:
                selectedFilter = 1;
                break;
            case R.id.unUselessRB:
                selectedFilter = 2;
                break;
            default:
                break;
        }
        // Resetting the page makes the response clear the list instead of appending the new
        // filter's items to the old ones.
        currentPage = 1;
        requestRedenvelopes();
    }

    @Override
    public void onRightButtonClicked(View btn) {
        super.onRightButtonClicked(btn);
        // 获取红包说明
        agent.getRedPacketInfo();
    }

    @Override
    public void onResume() {
        // Also runs after initPage on first show; it calls the agent directly, so unlike
        // requestRedenvelopes no 5-second timeout is posted.
        currentPage = 1;
        agent.getRedenvelopeList(1, selectedFilter);
        super.onResume();
    }

    // 根据列表是否为空切换显示的视图
    void checkShowEmptyView(List<RedenvelopeInfo> devices) {
        // The text is set before the branch so the empty view shows the no-envelope tip rather
        // than the loading text set in initPage.
        emptyTextView.setText(getString(R.string.red_null_tip));
        LogUtil.d("checkShowEmptyView------>" + devices.size());
        if (devices.size() == 0) {
            // 当前没有红包信息
            emptyPullView.setVisibility(View.VISIBLE);
            pullView.setVisibility(View.GONE);
        } else {
            pullView.setVisibility(View.VISIBLE);
            emptyPullView.setVisibility(View.GONE);
        }
    }

    /**
     * Called from both response handlers and the delayed timeout; each branch checks the running
     * state, so it only finishes an animation that is still active.
     */
    final void finishRefresh() {
        if (pullView != null && pullView.isPullRefreshing()) {
            pullView.onHeaderRefreshFinish();
        }
        if (pullView != null && pullView.isPullLoading()) {
            pullView.onFooterLoadFinish();
        }
        if (emptyPullView != null && emptyPullView.isPullRefreshing()) {
            emptyPullView.onHeaderRefreshFinish();
        }
        if (emptyPullView != null && emptyPullView.isPullLoading()) {
            emptyPullView.onFooterLoadFinish();
        }
    }

    void requestRedenvelopes() {

        LogUtil.d("mCurrentPage--------" + currentPage);
        agent.getRedenvelopeList(currentPage, selectedFilter);

        // Each request posts its own runnable, which is never removed: if the response already
        // ended the animation, the check in finishRefresh makes the run do nothing, and if no
        // response arrives, the spinner still stops after 5 seconds.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefresh();
            }
        }, 5000L);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        currentPage = 1;
        requestRedenvelopes();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // For example, with pages 1 and 2 loaded this requests page 3; if that fails, the
        // callbacks set the page back to 2.
        ++currentPage;
        requestRedenvelopes();
    }


    @ItemClick(R.id.dataListView)
    void onItemClick(RedenvelopeInfo item) {
        // 判断是否选择了未使用的红包
        if (selectedFilter == 0) {
            // Sends the chosen item in a broadcast with the action "red_select_action" and then
            // closes this screen; putExtra with a custom type compiles only if RedenvelopeInfo is
            // Serializable or Parcelable.
            Intent intent = new Intent("red_select_action");
            intent.putExtra("red_packet", item);
            sendBroadcast(intent);
            LogUtil.d("red_packet------->" + item.getId());
            finish();
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {

        // Dismissed for every request code, including codes this switch does not handle.
        dismissLoadingDialog();
        switch (requestCode) {
            case 3005:
                // 获取红包说明
                try {
                    JSONObject jsonObject = JSON.parseObject(data);
                    String remark = jsonObject.getString("remark");
                    showRemarkDialog(remark);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
                break;
            case 4215:
                // 获取红包列表数据
                try {
                    List<RedenvelopeInfo> items = JSON.parseArray(data, RedenvelopeInfo.class);
                    if (currentPage == 1) {
                        redenvelopes.clear();
                    }
                    redenvelopes.addAll(items);
                    // Duplicates are removed from the whole combined list, after the new page has
                    // been appended.
                    ListUtil.removeDuplicates(redenvelopes);

                    // An empty page disables footer loading until a later response has items; for
                    // example, if page 4 returns an empty array, pages 1 to 3 stay shown and
                    // pulling up no longer loads.
                    pullView.setLoadMoreEnable(items.size() > 0);

                    // The adapter receives the same list it already holds, so notifyDataSetChanged
                    // is what makes the change visible.
                    adapter.setData(redenvelopes);
                    adapter.notifyDataSetChanged();
                    checkShowEmptyView(redenvelopes);
                    try {
                        finishRefresh();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                    // A page that fails to parse is rolled back so the next footer load asks for
                    // it again: page 3 failing leaves currentPage at 2, and the next pull requests
                    // 3.
                    if (currentPage > 1) {
                        currentPage--;
                    }
                    try {
                        finishRefresh();
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                break;
        }


    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable t, String data) {

        switch (requestCode) {
            case 3005:
                showToast(JsonUtil.parseErrorMsg(data));
                break;
            case 4215:
                showToast(JsonUtil.parseErrorMsg(data));
                // A failed page request is rolled back in the same way as a parse failure; page 1
                // is never decremented.
                if (currentPage > 1) {
                    currentPage--;
                }
                break;
        }

        // Runs for every request code, so a failure always ends the pull animations and the
        // loading dialog.
        finishRefresh();

        dismissLoadingDialog();
    }


    /**
     * Reads rows straight from items, which starts as the activity's redenvelopes list.
     */
    class RedEnvelopeAdapter extends BaseAdapter {

        Context context;
        List<RedenvelopeInfo> items;
        Handler handler;

        public RedEnvelopeAdapter(Context context, List<RedenvelopeInfo> items) {
            this.context = context;
            this.items = items;
            this.handler = new Handler();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        public void setData(List<RedenvelopeInfo> result) {
            items = result;
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return position < getCount() ? items.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // A position past the end returns convertView untouched, which is null when no view
            // was recycled.
            if (position < getCount()) {
                ViewHolder holder;
                if (convertView == null) {
                    // The holder is kept in the view's tag, so recycled rows reuse the looked-up
                    // TextViews instead of searching again.
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_redenvelope, null);
                    holder = new ViewHolder();
                    holder.symbolView = (TextView) convertView.findViewById(R.id.dw);
                    holder.statusView = (TextView) convertView.findViewById(R.id.statusTV);
                    holder.overtimeView = (TextView) convertView.findViewById(R.id.overtimeTv);
                    holder.amountView = (TextView) convertView.findViewById(R.id.amountTV);
                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                RedenvelopeInfo item = items.get(position);
                // An empty field clears the text left by the previous row.
                if (!TextUtils.isEmpty(item.getAmount())) {
                    holder.amountView.setText(item.getAmount());
                } else {
                    holder.amountView.setText("");
                }
                if (!TextUtils.isEmpty(item.getStatus())) {
                    // Status "1" and "2" set the label text and other statuses clear it. Status "0"
                    // hides the label and uses light_red; any other non-empty status uses grey2.
                    if ("1".equals(item.getStatus())) {
                        holder.statusView.setText("已使用");
                    } else if ("2".equals(item.getStatus())) {
                        holder.statusView.setText("已过期");
                    } else {
                        holder.statusView.setText("");
                    }
                    holder.symbolView.setTextColor("0".equals(item.getStatus()) ? getResources().getColor(R.color.light_red) : getResources().getColor(R.color.grey2));
                    holder.amountView.setTextColor("0".equals(item.getStatus()) ? getResources().getColor(R.color.light_red) : getResources().getColor(R.color.grey2));
                    holder.statusView.setVisibility("0".equals(item.getStatus()) ? View.GONE : View.VISIBLE);
                } else {
                    holder.statusView.setText("");
                }
                if (!TextUtils.isEmpty(item.getOverdue_time())) {
                    holder.overtimeView.setText(formatExpireTime(item.getOverdue_time()));
                } else {
                    holder.overtimeView.setText("");
                }
            }
            return convertView;
        }

        public String formatExpireTime(String date) {
            String result = "有效期至：";
            try {
                // The string must be a plain long; for example, "abc" throws
                // NumberFormatException, which is caught, and the result is just the prefix with
                // no date.
                result += AndroidUtil.getTimeString(Long.parseLong(date), "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        class ViewHolder {
            TextView symbolView;
            TextView amountView;
            TextView statusView;
            TextView overtimeView;
        }
    }


    void showRemarkDialog(String remark) {

        // Built on the first call only and then reused; remarkView is kept in a field so later
        // calls just replace the text.
        if (remarkDialog == null) {
            View v = LayoutInflater.from(this).inflate(R.layout.dialog_redpacket_remark, null);
            remarkView = (TextView) v.findViewById(R.id.remarkTV);
            Button mRemarkBtn = (Button) v.findViewById(R.id.remarkBtn);
            mRemarkBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    remarkDialog.dismiss();
                }
            });

            AlertDialog.Builder builder = new AlertDialog.Builder(RedEnvelopeActivity10552.this, AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setView(v);

            remarkDialog = builder.create();
            // The transparent window background leaves only the inflated layout's own drawing
            // visible.
            remarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            remarkDialog.setCancelable(true);
            // The back key closes the dialog, touches outside it do not, and the button dismisses
            // it.
            remarkDialog.setCanceledOnTouchOutside(false);
        }
        remarkView.setText(remark);
        remarkDialog.show();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the agent from delivering further callbacks to this destroyed
        // activity.
        agent.unRegisterAPIListener(this);
    }
}
