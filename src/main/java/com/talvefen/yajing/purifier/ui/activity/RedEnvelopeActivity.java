/*
 * Shows the user's red envelopes in a paged list filtered by one of three status tabs. Changing
 * tab, pulling down, pulling up and resuming all go through onDataRefresh to requestPage, which
 * asks yunwaAgent for currentPage with statusFilter. Results arrive asynchronously in
 * OnFetchDataSuccess or OnFetchDataFailed, keyed by request id. Page 1 replaces the shared
 * envelopes list, later pages append to it, and the adapter renders that same list. Two
 * pull-to-refresh views swap visibility depending on whether the list is empty, and the right-hand
 * header button requests the remark text shown in a cached dialog.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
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
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_redenvelope)
public class RedEnvelopeActivity extends BaseActivity implements
        RadioGroup.OnCheckedChangeListener,
        AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {
    /**
     * Status codes sent with each list request; the radio group picks among them.
     */
    private static final int TAB_NEVER_USED = 0;
    private static final int TAB_USED = 1;
    private static final int TAB_INVALID = 2;

    @ViewById
    protected RadioGroup statusGroup;
    @ViewById
    ListView listView;
    /**
     * Only one of the two is visible at a time. emptyRefreshView replaces the list while it holds
     * no envelopes and never offers load-more.
     */
    @ViewById
    PullToRefreshView listRefreshView, emptyRefreshView;
    @ViewById
    ImageView emptyImage;
    @ViewById
    TextView emptyText;
    Dialog descDialog;

    RedEnvelopeAdapter adapter;
    /**
     * Shared with the adapter and changed in place by the fetch callbacks.
     */
    private List<RedenvelopeInfo> envelopes;
    /**
     * Starts at 1 and is reset to 1 by every tab change, header pull and resume.
     */
    int currentPage = 1;
    int statusFilter = TAB_NEVER_USED;
    /**
     * Created in init; requestPage posts to it, so init must run before any refresh.
     */
    Handler handler;

    /**
     * Runs once the views are bound, before onResume triggers the first list request, so handler
     * and the list already exist then.
     */
    @AfterViews
    void init() {
        showHeaderTitle(getString(R.string.menu_item_myredenvelope_text));
        showLoadingMessage(getString(R.string.app_loading));

        statusGroup.setOnCheckedChangeListener(this);
        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.red_desc));

        emptyImage.setImageResource(R.drawable.content_empty);
        // The loading text stays until the first list result, when updateEmptyState swaps in the
        // empty tip.
        emptyText.setText(getString(R.string.app_loading));

        handler = new Handler();

        envelopes = new ArrayList<RedenvelopeInfo>();
        adapter = new RedEnvelopeAdapter(this, envelopes);
        listView.setAdapter(adapter);
        // Registers with both API sources so their responses reach the FetchDataCallback methods;
        // onDestroy removes both.
        smartApiHelper.registerAPIListener(this);
        yunwaAgent.registerAPIListener(this);

        listRefreshView.setOnHeaderRefreshListener(this);
        listRefreshView.setOnFooterLoadListener(this);
        emptyRefreshView.setOnHeaderRefreshListener(this);
        emptyRefreshView.setOnFooterLoadListener(this);

        // Only the list view supports loading more, and a success callback turns it off once a
        // page comes back empty.
        listRefreshView.setLoadMoreEnable(true);
        emptyRefreshView.setLoadMoreEnable(false);

        yunwaAgent.getRedenvelopeStatus();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // An unrecognised id keeps the current filter, but the list is still cleared and reloaded.
        switch (checkedId) {
            case R.id.neverUseRB:
                statusFilter = TAB_NEVER_USED;
                break;
            case R.id.usedRB:
                statusFilter = TAB_USED;
                break;
            case R.id.unUselessRB:
                statusFilter = TAB_INVALID;
                break;
        }
        // A filter change restarts at page 1 with an emptied list, so entries of another status
        // are not mixed in.
        currentPage = 1;
        if (envelopes != null) {
            envelopes.clear();
            adapter.notifyDataSetChanged();
        }
        onDataRefresh();
    }

    @Override
    public void onDataRefresh() {
        super.onDataRefresh();
        requestPage();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        yunwaAgent.getRedenvelopeRemark();
    }

    @Override
    public void onResume() {
        // Each return to the screen reloads from page 1, so pages loaded further down are replaced
        // once the response arrives.
        currentPage = 1;
        onDataRefresh();
        super.onResume();
    }

    /**
     * The parameter shadows the field; callers pass the list after a page has been merged into it.
     */
    void updateEmptyState(List<RedenvelopeInfo> envelopes) {
        emptyText.setText(R.string.red_null_tip);
        if (envelopes.size() == 0) {
            emptyRefreshView.setVisibility(View.VISIBLE);
            listRefreshView.setVisibility(View.GONE);
        } else {
            listRefreshView.setVisibility(View.VISIBLE);
            emptyRefreshView.setVisibility(View.GONE);
        }
    }

    /**
     * Ends only the gesture each view is actually running; the null checks cover calls made before
     * the views are bound.
     */
    private void finishRefreshing() {
        if (listRefreshView != null && listRefreshView.isPullRefreshing())
            listRefreshView.onHeaderRefreshFinish();
        if (listRefreshView != null && listRefreshView.isPullLoading())
            listRefreshView.onFooterLoadFinish();
        if (emptyRefreshView != null && emptyRefreshView.isPullRefreshing())
            emptyRefreshView.onHeaderRefreshFinish();
        if (emptyRefreshView != null && emptyRefreshView.isPullLoading())
            emptyRefreshView.onFooterLoadFinish();
    }

    /**
     * Sends the list request and schedules finishRefreshing five seconds later, so the spinners
     * stop even if no callback arrives. Each call posts its own delayed task.
     */
    void requestPage() {
        LogUtil.d("mCurrentPage--------" + currentPage);
        yunwaAgent.getRedenvelopeList(currentPage, statusFilter);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finishRefreshing();
            }
        }, 5000);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        currentPage = 1;
        onDataRefresh();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // The page advances before the request. On failure OnFetchDataFailed steps it back: a
        // failed load of page 3 returns currentPage to 2, so the next pull asks for page 3 again.
        currentPage++;
        onDataRefresh();
    }

    @Override
    public void OnFetchDataSuccess(int requestId, int rstCode,
                                   String response) {
        // Any success clears the loading indicator, whichever request it answers.
        dismissLoading();
        switch (requestId) {
            // The response is a JSON object whose remark field fills the description dialog; parse
            // errors are only printed.
            case 4212:
                try {
                    JSONObject json = JSON.parseObject(response);
                    String content = json.getString("remark");
                    showDescDialog(content);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 4215:
                try {
                    // The response is a JSON array holding the envelopes of the requested page.
                    List<RedenvelopeInfo> _envelopes = JSON.parseArray(response,
                            RedenvelopeInfo.class);
                    // Page 1 replaces the list and later pages append, so currentPage must still
                    // name the page this response answers.
                    if (currentPage == 1)
                        envelopes.clear();
                    envelopes.addAll(_envelopes);

                    // The whole merged list is sorted again, so appended items may move ahead of
                    // earlier ones.
                    ListUtil.sort(envelopes);

                    // An empty page turns load-more off and a non-empty one turns it back on. For
                    // example, page 4 returning [] stops footer loads until a refresh brings
                    // results.
                    listRefreshView.setLoadMoreEnable(_envelopes.size() > 0);
                    adapter.setItems(envelopes);
                    adapter.notifyDataSetChanged();
                    updateEmptyState(envelopes);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Also runs when parsing threw, so the pull gestures are always ended.
                finishRefreshing();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestId, Throwable error,
                                  String errorMsgOnFailed) {
        switch (requestId) {
            case 4212:
            case 4215:
                showToast(JsonUtil.parseErrorMsg(errorMsgOnFailed));
                break;
        }
        // Only list failures beyond page 1 roll the page back, so currentPage never drops below 1
        // here.
        if (requestId == 4215 && currentPage > 1)
            currentPage--;
        finishRefreshing();
        dismissLoading();
    }

    /**
     * The dialog is built on first use and then kept, and later calls show the same instance
     * again.
     */
    void showDescDialog(String content) {
        if (descDialog == null) {
            View view = LayoutInflater.from(this).inflate(
                    R.layout.view_redenvelope_desc_dialog, null);
            AlertDialog.Builder dialog = DialogUtils.getDialog(this);

            TextView contentText = (TextView) view.findViewById(R.id.content);
            Button button = (Button) view.findViewById(R.id.btnOk);

            contentText.setText(content);
            button.setText(getString(R.string.button_ok));
            button.setOnClickListener(new RedEnvelopeActivityDismissClick(this));
            dialog.setView(view);

            descDialog = dialog.create();
            descDialog.setCancelable(true);
            // Closable with the back key but not by touching outside.
            descDialog.setCanceledOnTouchOutside(false);
            // The transparent window background lets the inflated layout supply the dialog's whole
            // look.
            descDialog.getWindow().setBackgroundDrawableResource(
                    android.R.color.transparent);

        }
        descDialog.show();
    }

    /**
     * Renders the list it is given. init passes the activity's envelopes list, so clears and
     * appends there show after notifyDataSetChanged.
     */
    class RedEnvelopeAdapter extends BaseAdapter {
        Context context;
        Handler handler;
        List<RedenvelopeInfo> items;

        public RedEnvelopeAdapter(Context context, List<RedenvelopeInfo> items) {
            super();
            this.context = context;
            this.items = items;
            handler = new Handler();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Only swaps the backing list; the caller must still call notifyDataSetChanged.
         */
        public void setItems(List<RedenvelopeInfo> items) {
            this.items = items;
        }

        @Override
        public Object getItem(int position) {
            // A position past the end gives null instead of throwing.
            return position >= getCount() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For a position past the end, the recycled view is returned untouched.
            if (position >= getCount())
                return convertView;
            ViewHolder vh = null;
            // A new row view is inflated and its four text views are cached in a ViewHolder tag,
            // which recycled views reuse.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(
                        R.layout.item_redenvelope, null);
                vh = new ViewHolder();

                vh.unitView = (TextView) convertView.findViewById(R.id.dw);
                vh.statusView = (TextView) convertView
                        .findViewById(R.id.statusTV);
                vh.overtimeView = (TextView) convertView
                        .findViewById(R.id.overtimeTv);
                vh.amountView = (TextView) convertView
                        .findViewById(R.id.amountTV);

                convertView.setTag(vh);
            } else {
                vh = (ViewHolder) convertView.getTag();
            }
            RedenvelopeInfo e = items.get(position);

            // An empty value clears the text left by the previous row.
            if (!TextUtils.isEmpty(e.getDisplayAmount())) {
                vh.amountView.setText(e.getDisplayAmount());
            } else {
                vh.amountView.setText("");
            }
            if (!TextUtils.isEmpty(e.getStatus())) {
                // Status "1" and "2" get labels. "0" has no label and is drawn in light red with
                // the status view hidden. Any other non-empty value is grey, with an empty but
                // visible label.
                if ("1".equals(e.getStatus())) {
                    vh.statusView.setText(getString(R.string.red_has_use));
                } else if ("2".equals(e.getStatus())) {
                    vh.statusView.setText(getString(R.string.red_can_not_use));
                } else {
                    vh.statusView.setText("");
                }
                vh.unitView
                        .setTextColor("0".equals(e.getStatus()) ? getResources()
                                .getColor(R.color.light_red) : getResources()
                                .getColor(R.color.grey_b1));
                vh.amountView
                        .setTextColor("0".equals(e.getStatus()) ? getResources()
                                .getColor(R.color.light_red) : getResources()
                                .getColor(R.color.grey_b1));
                vh.statusView.setVisibility("0".equals(e.getStatus()) ? View.GONE
                        : View.VISIBLE);

            } else {
                vh.statusView.setText("");
            }
            // A missing expiry time leaves empty text rather than the bare label.
            if (!TextUtils.isEmpty(e.getOverdue_time())) {
                vh.overtimeView.setText(formatOverdueTime(e.getOverdue_time()));
            } else {
                vh.overtimeView.setText("");
            }
            return convertView;
        }

        /**
         * Appends the value formatted as yyyy-MM-dd to the label. If the input is not a valid
         * long, such as "abc", only the label is returned.
         */
        public String formatOverdueTime(String _overTime) {
            String overTime = getString(R.string.red_last_time);
            try {
                overTime = getString(R.string.red_last_time)
                        + AndroidUtil.getTimeString(Long.parseLong(_overTime),
                        "yyyy-MM-dd");
            } catch (Exception e) {
                e.printStackTrace();
            }

            return overTime;
        }

        class ViewHolder {
            TextView statusView, unitView, amountView, overtimeView;
        }
    }

    /**
     * Mirrors the two registrations made in init.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
        smartApiHelper.unRegisterAPIListener(this);
    }
}
