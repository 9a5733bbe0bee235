/*
 * Shows the user's red envelopes in a paged list, filtered by a three-tab status selector. Pages
 * are fetched through a YaJingAgent, which reports back to this activity's OnFetchDataSuccess and
 * OnFetchDataFailed callbacks. Each list load sets currentPage and passes it (or 1) with
 * selectedStatus to the agent; tab change, pull-down, pull-up and resume all do this. Results for
 * api 4215 are merged into redenvelopes, which the adapter shares, and decide which of two
 * pull-to-refresh containers is visible. Results for api 3005 supply a "remark" string for a
 * reusable dialog, and tapping an envelope on the first tab broadcasts it and closes the screen.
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
public class RedEnvelopeActivity10553 extends BaseActivity10552 implements
        RadioGroup.OnCheckedChangeListener,
        AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener ,
        FetchDataCallback {

    @ViewById
    ListView listView;

    @ViewById
    PullToRefreshView pullView;
    @ViewById
    PullToRefreshView emptyPullView;

    /**
     * Reads the same list instance as redenvelopes, so merging into that list and calling
     * notifyDataSetChanged is enough to refresh the rows.
     */
    RedEnvelopeListAdapter adapter;
    /**
     * Created in initViews and used for the delayed runnable that loadRedenvelopes posts.
     */
    Handler handler;

    @ViewById
    ImageView emptyIcon;
    @ViewById
    TextView emptyTv;

    @ViewById
    protected RadioGroup radioGroup;

    Dialog dialog;

    YaJingAgent agent;

    /**
     * Page to request next. It starts at 1, is reset to 1 by every refresh, tab change and resume,
     * is raised by footer loads and is lowered again when such a load fails.
     */
    int currentPage = 1;

    int pageSize = 0;

    /**
     * Rows gathered across pages for the current tab. They are cleared only when a page-1 response
     * arrives, so after a tab switch the old tab's rows stay until the new response lands.
     */
    private List<RedenvelopeInfo> redenvelopes;

    int selectedStatus = 0;//0：未使用   1：已使用  2：已失效


    /**
     * Runs once the views are bound. It sets the header, shows the loading dialog that the first
     * callback dismisses, wires both pull views to this activity, and leaves load-more off on the
     * empty view so it offers only pull-down refresh. The list itself is first requested from
     * onResume; this method only calls getRedenvelopeStatus.
     */
    @AfterViews
    void initViews() {

        showHeaderTitle(getString(R.string.menu_item_myredenvelope_text));

        showLoadingDialog(getString(R.string.app_loading));

        radioGroup.setOnCheckedChangeListener(this);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText("红包说明");

        emptyIcon.setImageResource(R.drawable.content_empty);
        // The loading text stays until showEmptyState swaps in the empty-list tip.
        emptyTv.setText(getString(R.string.app_loading));

        handler = new Handler();

        redenvelopes = new ArrayList<>();
        adapter = new RedEnvelopeListAdapter(this, redenvelopes);
        listView.setAdapter(adapter);


        agent = new YaJingAgent(this);
        // Paired with the unRegisterAPIListener call in onDestroy.
        agent.registerAPIListener(this);

        pullView.setOnHeaderRefreshListener(this);
        pullView.setOnFooterLoadListener(this);
        emptyPullView.setOnHeaderRefreshListener(this);
        emptyPullView.setOnFooterLoadListener(this);

        pullView.setLoadMoreEnable(true);
        emptyPullView.setLoadMoreEnable(false);

		agent.getRedenvelopeStatus();
    }

    /**
     * Maps the checked tab to selectedStatus (0, 1 or 2, as the field comment lists) and reloads
     * from page 1. An unmatched id keeps the previous status but still reloads.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.neverUseRB: //未使用
                this.selectedStatus = 0;
                break;
            case R.id.usedRB: //已使用
                this.selectedStatus = 1;
                break;
            case R.id.unUselessRB: //已失效
                this.selectedStatus = 2;
                break;
        }
        this.currentPage = 1;
        loadRedenvelopes();
    }

    /**
     * After the base handling, asks the agent for getRedPacketInfo.
     */
    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        agent.getRedPacketInfo();
    }

    /**
     * Reloads page 1 of the current tab every time the screen comes back to the foreground. It
     * calls the agent directly rather than through loadRedenvelopes, so no delayed runnable is
     * posted here.
     */
    @Override
    public void onResume() {
        this.currentPage = 1;
        agent.getRedenvelopeList(1, selectedStatus);
        super.onResume();
    }

    /**
     * Shows the empty container when data has no rows and the list container otherwise. For
     * example, after the catch path with an empty list, the empty view shows the red_null_tip
     * text.
     */
    void showEmptyState(List<RedenvelopeInfo> data) {

        emptyTv.setText(getString(R.string.red_null_tip));

        LogUtil.d("checkShowEmptyView------>" + data.size());
        if (data.size() == 0) {
            emptyPullView.setVisibility(View.VISIBLE);
            pullView.setVisibility(View.GONE);
        } else {
            pullView.setVisibility(View.VISIBLE);
            emptyPullView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends any header refresh or footer load in progress on either container. The null checks let
     * it run even when a view is not bound.
     */
    final void stopRefreshing() {
        if (null != pullView && pullView.isPullRefreshing()) {
            pullView.onHeaderRefreshFinish();
        }
        if (null != pullView && pullView.isPullLoading()) {
            pullView.onFooterLoadFinish();
        }
        if (null != emptyPullView && emptyPullView.isPullRefreshing()) {
            emptyPullView.onHeaderRefreshFinish();
        }
        if (null != emptyPullView && emptyPullView.isPullLoading()) {
            emptyPullView.onFooterLoadFinish();
        }
    }


    /**
     * Requests currentPage of the selected tab, then posts a RedEnvelopeActivity10553Runnable
     * holding this activity to run 5000 ms later, whether or not the response has already arrived.
     */
    void loadRedenvelopes() {
        LogUtil.d("mCurrentPage--------" + currentPage);
        agent.getRedenvelopeList(currentPage, selectedStatus);
        handler.postDelayed(new RedEnvelopeActivity10553Runnable(this), 5000);
    }


    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        this.currentPage = 1;
        loadRedenvelopes();
    }

    /**
     * Moves to the next page before loading; OnFetchDataFailed undoes the increment if that
     * request fails.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        this.currentPage++;
        loadRedenvelopes();
    }


    /**
     * Selection works only on the unused tab (selectedStatus 0); on the other tabs a tap does
     * nothing. The chosen envelope is broadcast under action "red_select_action" with extra
     * "red_packet", and then the activity finishes.
     */
    @ItemClick(R.id.dataListView)
    void onRedenvelopeSelected(RedenvelopeInfo redenvelope) {
        if (selectedStatus == 0) {
            Intent mIntent = new Intent("red_select_action");
            mIntent.putExtra("red_packet",
                    redenvelope);
            sendBroadcast(mIntent);
            LogUtil.d("red_packet------->" + redenvelope.getId());
            finish();
        }
    }



    /**
     * Dismisses the loading dialog for any api, then handles the two known ids and ignores all
     * others.
     */
    @Override
    public void OnFetchDataSuccess(int api, int errorCode, String result) {

        dismissLoadingDialog();

        switch (api) {
           case 4215:
                try {
                    // The response body is expected to be a JSON array of RedenvelopeInfo objects.
                    List<RedenvelopeInfo> mData = JSON.parseArray(result, RedenvelopeInfo.class);

                    int p = currentPage;
                    // Page 1 replaces the list and later pages append to it. For example, 10 items
                    // from page 1 plus 10 from page 2 give 20 before ListUtil.removeDuplicates
                    // runs.
                    if (p == 1) {
                        redenvelopes.clear();
                    }

                    redenvelopes.addAll(mData);

                    ListUtil.removeDuplicates(redenvelopes);
					
                    // Footer loading stays on only while pages return items. One empty page turns
                    // it off until a later response brings items again.
                    pullView.setLoadMoreEnable(mData.size() > 0);
                    adapter.setData(redenvelopes);
                    adapter.notifyDataSetChanged();

                    showEmptyState(redenvelopes);

                } catch (Exception e) {
                    e.printStackTrace();
                    showEmptyState(redenvelopes);
                }

                // Runs after parsing either succeeds or fails, so the pull indicators are finished
                // in both cases.
                try {
                    stopRefreshing();
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
           case 3005:
                String remark = null;
                try {
                    // Reads the "remark" field of a JSON object; if parsing throws, no dialog is
                    // shown.
                    remark = JSON.parseObject(result).getString("remark");
                    showRemarkDialog(remark);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }

                break;
        }


    }


    /**
     * Rolls back a failed footer load so the same page is requested again. If page 3 fails,
     * currentPage returns to 2 and the next pull-up asks for 3 again; page 1 is never lowered.
     * Both known ids toast the message from JsonUtil.parseErrorMsg, and every failure stops the
     * pull indicators and dismisses the loading dialog.
     */
    @Override
    public void OnFetchDataFailed(int api, Throwable throwable, String result) {

        if (api == 4215 && this.currentPage > 1) {
            this.currentPage--;
        }

        switch (api) {
            case 4215:
            case 3005:
                showToast(JsonUtil.parseErrorMsg(result));
                break;

        }

        stopRefreshing();
        dismissLoadingDialog();
    }

    /**
     * Builds the dialog on first use and reuses it afterwards, changing only the text of
     * remarkTextView. The dialog can be cancelled with back but not by touching outside it.
     */
    void showRemarkDialog(String remark) {

        if (remarkDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_redpacket_remark, null);
            remarkTextView = (TextView) view.findViewById(R.id.remarkTV);
            Button remarkBtn = (Button) view.findViewById(R.id.remarkBtn);
            remarkBtn.setOnClickListener(new RedEnvelopeActivity10553DismissClick(this));

            AlertDialog.Builder builder = new AlertDialog.Builder(this,AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setView(view);

            remarkDialog = builder.create();
            // A transparent window background lets only the inflated layout's own drawing show.
            remarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            remarkDialog.setCancelable(true);
            remarkDialog.setCanceledOnTouchOutside(false);
        }

        remarkTextView.setText(remark);
        remarkDialog.show();
    }

    /**
     * Cached by showRemarkDialog; both stay null until the first remark is shown.
     */
    AlertDialog remarkDialog;
    TextView remarkTextView;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agent.unRegisterAPIListener(this);
    }

    /**
     * Row adapter over RedenvelopeInfo items that reuses row views through a ViewHolder kept in
     * each view's tag.
     */
    class RedEnvelopeListAdapter extends BaseAdapter {

        class ViewHolder {
            TextView unitTv;
            TextView statusTv;
            TextView overtimeTv;
            TextView amountTv;

        }

        Handler handler;

        Context context;

        List<RedenvelopeInfo> data;

        public RedEnvelopeListAdapter(Context context, List<RedenvelopeInfo> data) {
            this.context = context;
            this.data = data;

            handler = new Handler();
        }

        @Override
        public int getCount() {
            return data.size();
        }

        /**
         * Replaces the list reference. The activity passes the same redenvelopes instance, so the
         * list being read does not change.
         */
        public void setData(List<RedenvelopeInfo> data) {
            this.data = data;
        }

        @Override
        public Object getItem(int position) {
            // Positions past the end give null instead of throwing.
            return position >= getCount() ? null : data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Out-of-range positions return convertView untouched, which is null when none was
            // supplied.
            if (position < getCount()) {
                ViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_redenvelope,
                            null);
                    holder = new ViewHolder();

                    holder.unitTv = (TextView) convertView.findViewById(R.id.dw);
                    holder.statusTv = (TextView) convertView.findViewById(R.id.statusTV);
                    holder.overtimeTv = (TextView) convertView.findViewById(R.id.overtimeTv);
                    holder.amountTv = (TextView) convertView.findViewById(R.id.amountTV);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }

                RedenvelopeInfo redenvelope = data.get(position);

                // An empty field clears the text left by the previous row.
                if (!TextUtils.isEmpty(redenvelope.getAmount())) {
                    holder.amountTv.setText(redenvelope.getAmount());
                } else {
                    holder.amountTv.setText("");
                }

                if (!TextUtils.isEmpty(redenvelope.getStatus())) {
                    // Status "1" and "2" show a label and other statuses clear it. "0" also hides
                    // the view and uses the red colour; other statuses are grey.
                    if ("1".equals(redenvelope.getStatus())) {
                        holder.statusTv.setText("已使用");
                    } else if ("2".equals(redenvelope.getStatus())) {
                        holder.statusTv.setText("已过期");
                    } else {
                        holder.statusTv.setText("");
                    }

                    holder.unitTv.setTextColor("0".equals(redenvelope.getStatus()) ? getResources().getColor(R.color.light_red) : getResources().getColor(R.color.grey2));
                    holder.amountTv.setTextColor("0".equals(redenvelope.getStatus()) ? getResources().getColor(R.color.light_red) : getResources().getColor(R.color.grey2));
                    holder.statusTv.setVisibility("0".equals(redenvelope.getStatus()) ? View.GONE : View.VISIBLE);

                } else {
                    holder.statusTv.setText("");
                }
                // An empty expiry clears the text rather than showing a bare prefix.
                if (!TextUtils.isEmpty(redenvelope.getOverdue_time())) {
                    holder.overtimeTv.setText(formatValidity(redenvelope.getOverdue_time()));
                } else {
                    holder.overtimeTv.setText("");
                }
            }

            return convertView;
        }

        /**
         * Appends the date, formatted as "yyyy-MM-dd", from the numeric value of validity. A
         * non-numeric value such as "abc" leaves only the "有效期至：" prefix.
         */
        public String formatValidity(String validity){
            String result = "有效期至：";
            try {
                result += AndroidUtil.getTimeString(Long.parseLong(validity), "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

    }
}
