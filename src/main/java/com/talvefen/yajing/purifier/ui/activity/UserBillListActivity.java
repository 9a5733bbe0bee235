/*
 * Paged list of the user's bills fetched through YunwaAgent. It offers pull-down refresh, pull-up
 * loading of the next page, and an empty view when no bills are held. onResume and a header
 * refresh reset page to 1, and a footer load increments it. Responses arrive through
 * OnFetchDataSuccess or OnFetchDataFailed, which merge the new page or roll the page number back.
 * Both then call stopRefreshing, which finishes the pull views and switches between the list and
 * the empty view. The inner BillAdapter renders each BillInfo with a label, status text, icon and
 * amount chosen from its order type, order status and pay type.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.network.bean.BillInfo;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_user_bill_list)
public class UserBillListActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {

    @ViewById
    ListView listView;

    @ViewById
    PullToRefreshView listPullView;
    @ViewById
    PullToRefreshView emptyPullView;

    @ViewById
    TextView emptyText;

    BillAdapter adapter;

    /**
     * The same list instance is handed to BillAdapter, so clearing or adding here changes what the
     * adapter shows after notifyDataSetChanged.
     */
    List<BillInfo> bills;

    YunwaAgent agent;

    /**
     * Page currently requested. Page 1 replaces the list; higher pages append to it.
     */
    int page = 1;

    Handler handler;

    // lets the delayed refresh runnable stop the pull views
    static void callStopRefreshing(UserBillListActivity activity) {
        activity.stopRefreshing();
    }

    @AfterViews
    void init() {
        // Both the loading dialog and the empty text read as loading until the first response.
        // updateEmptyView later replaces the text with the no-bills tip.
        showLoadingMessage(getString(R.string.app_loading));

        emptyText.setText(getString(R.string.app_loading));

        showHeaderTitle((Object) getString(R.string.account_details));

        bills = new ArrayList<>();

        adapter = new BillAdapter(this, bills);

        listView.setAdapter(adapter);

        agent = new YunwaAgent(this);
        // Registers this activity for the agent's callbacks. onDestroy unregisters it.
        agent.registerAPIListener(this);

        rightText.setVisibility(View.VISIBLE);
        rightText.setText(getString(R.string.account_recharge));

        // Created on the thread that runs init, so the runnable posted in requestBills runs on
        // that same looper.
        handler = new Handler();

        listPullView.setOnHeaderRefreshListener(this);
        listPullView.setOnFooterLoadListener(this);
        emptyPullView.setOnHeaderRefreshListener(this);
        emptyPullView.setOnFooterLoadListener(this);

        // Only the list view allows loading more. The empty view offers only pull-down refresh.
        listPullView.setLoadMoreEnable(true);
        emptyPullView.setLoadMoreEnable(false);
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        // The right text button, set up in init to read recharge, opens the recharge screen.
        UserRechargeActivity_.intent(this).start();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads the list from page 1.
        page = 1;
        agent.getUserBill(page);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops the agent from calling back into a destroyed activity.
        agent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int requestType, int responseType, String response) {
        dismissLoading();

        // Only responses with request type 4224 update the list. For other types the method only
        // dismisses the loading dialog.
        if (requestType == 4224) {
            try {
                // The response must be a JSON array of BillInfo. A parse error lands in the catch,
                // leaves bills unchanged and still stops refreshing.
                List<BillInfo> newlist = JSON.parseArray(response, BillInfo.class);

                // An empty page disables footer loading. For example, page 3 returning [] stops
                // pull-up until a later non-empty response turns it back on.
                listPullView.setLoadMoreEnable(newlist.size() > 0);

                // Page 1 replaces the contents and later pages append. For example, 10 bills from
                // page 1 plus 10 from page 2 give 20 before deduplication.
                if (page == 1) bills.clear();
                bills.addAll(newlist);
                // Entries repeated across pages are passed through ListUtil.removeDuplicates
                // before the adapter is refreshed.
                ListUtil.removeDuplicates(bills);

                // Passes the same list the adapter already holds. notifyDataSetChanged is what
                // makes the ListView redraw.
                adapter.setBills(bills);
                adapter.notifyDataSetChanged();
                stopRefreshing();
            } catch (Exception e) {
                e.printStackTrace();
                stopRefreshing();
            }
        }
    }

    @Override
    public void OnFetchDataFailed(int requestType, Throwable throwable, String response) {
        dismissLoading();
        showToast(JsonUtil.parseErrorMsg(response));
        // Undoes the increment from onFooterLoad, so the next pull-up asks for the same page
        // again. For example, a failed page 3 leaves page at 2. Page 1 is never decremented.
        if (requestType == 4224 && page > 1) page--;
        stopRefreshing();
    }

    private void stopRefreshing() {
        // Each view's header or footer is finished only if it is in that state. The null checks
        // cover views that are not bound yet.
        if (listPullView != null && listPullView.isPullRefreshing())
            listPullView.onHeaderRefreshFinish();
        if (listPullView != null && listPullView.isPullLoading())
            listPullView.onFooterLoadFinish();

        if (emptyPullView != null && emptyPullView.isPullRefreshing())
            emptyPullView.onHeaderRefreshFinish();
        if (emptyPullView != null && emptyPullView.isPullLoading())
            emptyPullView.onFooterLoadFinish();

        // Every stop ends by choosing between the list and the empty view from the current bills
        // size.
        updateEmptyView();
    }

    void updateEmptyView() {
        // Replaces the initial loading text, so from the first stop onward the empty view shows
        // the no-bills tip.
        emptyText.setText(R.string.account_bill_null_tip);
        LogUtil.d("checkShowEmptyView------>" + bills.size());
        // Exactly one of the two pull views is visible: the empty one when bills is empty, the
        // list otherwise.
        if (bills.size() == 0) {
            emptyPullView.setVisibility(View.VISIBLE);
            listPullView.setVisibility(View.GONE);
        } else {
            listPullView.setVisibility(View.VISIBLE);
            emptyPullView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Advances the page before requesting. A failure rolls it back in OnFetchDataFailed.
        page++;
        requestBills();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Refresh always starts over from page 1, which makes the next success replace the list.
        page = 1;
        requestBills();
    }

    void requestBills() {
        agent.getUserBill(page);

        // Posts UserBillListRefreshRunnable 5000 ms after each pull-triggered request, whether or
        // not a response has arrived. The request in onResume does not post it.
        handler.postDelayed(new UserBillListRefreshRunnable(this), 5000);
    }

    /**
     * Holds a reference to the list, not a copy, so the activity's changes appear after
     * notifyDataSetChanged.
     */
    class BillAdapter extends BaseAdapter {

        List<BillInfo> bills;
        Context context;

        public BillAdapter(Context context, List<BillInfo> bills) {
            this.context = context;
            this.bills = bills;
        }

        @Override
        public int getCount() {
            return bills.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns null for a position past the end instead of throwing.
            if (bills != null && bills.size() > position) return bills.get(position);
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id, so ids follow list order rather than the bill.
            return position;
        }

        public void setBills(List<BillInfo> bills) {
            this.bills = bills;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Positions past the end skip binding and return convertView unchanged.
            if (position < getCount()) {
                try {
                    ViewHolder holder = null;
                    // Recycled rows reuse the ViewHolder stored in their tag. New rows inflate
                    // list_cell_pay_detail and cache their child views.
                    if (convertView != null) {
                        holder = (ViewHolder) convertView.getTag();
                    } else {
                        // Inflated with a null parent, so the root layout params from the XML are
                        // not resolved against the list.
                        convertView = LayoutInflater.from(context).inflate(R.layout.list_cell_pay_detail, null);
                        holder = new ViewHolder();
                        holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                        holder.rootView = convertView.findViewById(R.id.rootView);
                        holder.createTime = (TextView) convertView.findViewById(R.id.create_time);
                        holder.total = (TextView) convertView.findViewById(R.id.total);
                        holder.record = (TextView) convertView.findViewById(R.id.record);
                        holder.payStatus = (TextView) convertView.findViewById(R.id.pay_status);
                        convertView.setTag(holder);
                    }

                    final BillInfo money = bills.get(position);

                    // Reset on every bind because rows are recycled.
                    holder.rootView.setBackgroundResource(R.color.white);
                    // Default amount label is money_dw followed by recharge_pay. Order type 0
                    // replaces the prefix with money_dw_xiaofei.
                    String totalStatus = getString(R.string.money_dw) + money.getRecharge_pay();
                    // Types 1 and 2 get a record label and status text from getOrderStatusText.
                    // For example, type 2 with status 3 shows order_has_recharer_success.
                    if ("1".equals(money.getOrder_type())) {
                        holder.record.setText(getString(R.string.order_book_record));
                        holder.payStatus.setText(getOrderStatusText(money.getOrder_status(), money.getOrder_type()));
                    } else if ("2".equals(money.getOrder_type())) {
                        holder.record.setText(getString(R.string.order_recharge_record));
                        holder.payStatus.setText(getOrderStatusText(money.getOrder_status(), money.getOrder_type()));
                    }

                    //非充值 订单支付
                    if ("0".equals(money.getOrder_type())) {
                        holder.record.setText(getString(R.string.order_xiaofei_record));
                        holder.icon.setImageResource(R.drawable.xiaofei_1080);
                        // Only statuses 0, 1 and 2 set payStatus here. Any other status leaves the
                        // text the row already had.
                        if ("0".equals(money.getOrder_status())) {
                            holder.payStatus.setText(getString(R.string.order_recharge_water_ing));
                        } else if ("1".equals(money.getOrder_status())) {
                            holder.payStatus.setText(getString(R.string.order_recharge_water_suuccess));
                        } else if ("2".equals(money.getOrder_status())) {
                            holder.payStatus.setText(getString(R.string.order_recharge_water_fail));
                        }
                        totalStatus = getString(R.string.money_dw_xiaofei) + money.getRecharge_pay();
                    } else if ("7".equals(money.getOrder_status())) {
                        holder.icon.setImageResource(R.drawable.yiguoqi_1080);
                    } else if ("1".equals(money.getPay_type())) {
                        holder.icon.setImageResource(R.drawable.zhifubao_1080);
                    } else if ("2".equals(money.getPay_type())) {
                        holder.icon.setImageResource(R.drawable.weixin_1080);
                    } else {
                        holder.icon.setImageResource(R.drawable.daizhifu_1080);
                    }

                    holder.total.setText(totalStatus);

                    // A new listener, carrying the adapter and the row position, is attached on
                    // every bind.
                    holder.rootView.setOnClickListener(new UserBillListItemClickListener(this, position));
                    // create_time must parse as a long. Otherwise the exception is caught below
                    // and the time stays blank.
                    holder.createTime.setText("");
                    holder.createTime.setText(AndroidUtil.getGMT8String(Long.parseLong(money.getCreate_time())));
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return convertView;
        }

        class ViewHolder {
            public ImageView icon;
            public View rootView;
            public TextView createTime;
            public TextView total;
            public TextView record;
            public TextView payStatus;
        }

        /**
         * Maps the status string to text: 1 is order_will_be_pay, 2 or 3 depend on type, 4 is
         * order_compelete and 7 is order_old. Any other number, a non-number or null keeps
         * unknow_data, because Integer.valueOf throws NumberFormatException for both non-numbers
         * and null.
         */
        public String getOrderStatusText(String status, String type) {
            // The default text comes from the outer activity, while the cases use the adapter's
            // context. Both are the same activity when the adapter is built as in init.
            String statusTxt = UserBillListActivity.this.getString(R.string.unknow_data);

            try {
                switch (Integer.valueOf(status)) {
                    case 1:
                        statusTxt = context.getString(R.string.order_will_be_pay);
                        break;
                    case 2:
                    case 3:
                        // Type 1 shows order_has_pay; every other type shows
                        // order_has_recharer_success.
                        statusTxt = "1".equals(type) ? context.getString(R.string.order_has_pay)
                                : context.getString(R.string.order_has_recharer_success);
                        break;
                    case 4:
                        statusTxt = context.getString(R.string.order_compelete);
                        break;
                    case 7:
                        statusTxt = context.getString(R.string.order_old);
                        break;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }

            return statusTxt;
        }

    }

}
