/*
 * Shows the user's orders, or recharge records when opened with where set to WHERE_RECHARGE, in a
 * pull-to-refresh list that a radio group filters by order status. Picking a tab, resuming,
 * pulling down or pulling up sets pageIndex and calls loadOrders, which asks yunwaAgent for one
 * page. Results come back through the FetchDataCallback methods, where page 1 replaces the list
 * and later pages are appended. The activity and OrderAdapter hold the same orders list, and after
 * each load the screen switches between orderPullView and emptyPullView by whether that list is
 * empty. initViews must run before any load because it creates the list, adapter and handler and
 * registers the activity as API listener, which onDestroy undoes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.OrderDetails;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_myorder)
public  class  MyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,AbPullToRefreshView.OnFooterLoadListener,AbPullToRefreshView.OnHeaderRefreshListener,FetchDataCallback{

    /**
     * Filter sent for the "all" tab; it equals the initial -1 of orderStatusFilter, so a load
     * before any tab change asks for all orders.
     */
    private static final int STATUS_ALL = -1;

    /**
     * The filter values 1, 2, 4 and 7 are the same order_status codes the adapter reads;
     * getStatusText also handles 3, which the paid tab fetches together with 2.
     */
    private static final int STATUS_WILL_PAY = 1;

    private static final int STATUS_HAS_PAY = 2;

    private static final int STATUS_COMPLETE = 4;

    private static final int STATUS_OLD = 7;
	
	/**
	 * Bound to dataListView in initViews and given the same list object as orders.
	 */
	OrderAdapter adapter;

    @ViewById
    PullToRefreshView orderPullView;

    @ViewById
    PullToRefreshView emptyPullView;

    /**
     * 1-based number of the last requested page: reset to 1 on tab change, resume and pull-down,
     * raised on pull-up, and lowered again if that page fails.
     */
    int pageIndex = 1;

    /**
     * Status code sent with every list request; only onCheckedChanged changes it.
     */
    int orderStatusFilter = -1;

    @ViewById
	ImageView emptyIcon;

    /**
     * Created in initViews; loadOrders uses it to post the delayed follow-up refresh.
     */
    Handler handler;

	@ViewById
	TextView emptyText;
	
	@ViewById
	RadioGroup chooseRadioGroup;
	
	@ViewById
	ListView dataListView;
		
	/**
	 * Backing list shared with the adapter; emptied when the tab changes and when a page-1
	 * response arrives.
	 */
	private List<OrderDetails> orders;

    /**
     * Values for the where extra; they choose the first tab, which request loadOrders sends and
     * the recharge wording in the status column.
     */
    public static final int WHERE_ALL = 0;

    public static final int  WHERE_RECHARGE = 1;

    public static final int WHERE_PAID = 2;

    /**
     * Filled from the intent extra before initViews runs; without the extra it stays WHERE_PAID,
     * the only case in which initViews shows the right header button.
     */
    @Extra
    int where = WHERE_PAID;
	
	@AfterViews
	void initViews(){
		showHeaderTitle((Object) getString(R.string.menu_item_mybook_text));
        showLoadingMessage(getString(R.string.app_loading));

		emptyIcon.setImageResource(R.drawable.content_empty);

		emptyText.setText(R.string.order_nodata);
		chooseRadioGroup.setOnCheckedChangeListener(this);
		emptyText.setText(getString(R.string.app_loading));
		
		handler = new Handler();
		
		orders = new ArrayList<>();
		
		adapter = new OrderAdapter(this,orders);
		
		dataListView.setAdapter(adapter);

        rightButton.setBackgroundResource(R.drawable.btn_more_menu_n);

        // Responses from yunwaAgent reach this activity only after this; onDestroy removes it
        // again.
        yunwaAgent.registerAPIListener(this);

        orderPullView.setOnHeaderRefreshListener(this);
        orderPullView.setOnFooterLoadListener(this);
        emptyPullView.setOnHeaderRefreshListener(this);
        emptyPullView.setOnFooterLoadListener(this);
        // Both views start with load-more off; a response with rows turns it on for orderPullView
        // only.
        orderPullView.setLoadMoreEnable(false);
        emptyPullView.setLoadMoreEnable(false);

        // Tabs are addressed by child index: WHERE_ALL starts on index 0, WHERE_PAID on index 3,
        // and WHERE_RECHARGE hides index 1, relabels index 2 as recharge-success and starts on
        // index 0.
        if(where == WHERE_ALL) {
            RadioButton rb = (RadioButton) chooseRadioGroup.getChildAt(0);
            rb.setChecked(true);
        } else if(where == WHERE_PAID) {
            RadioButton rb = (RadioButton) chooseRadioGroup.getChildAt(3);
            rb.setChecked(true);
            rightButton.setVisibility(View.VISIBLE);
        } else if(where == WHERE_RECHARGE) {
            RadioButton rb = (RadioButton) chooseRadioGroup.getChildAt(1);
            rb.setVisibility(View.GONE);
            RadioButton rb2 = (RadioButton) chooseRadioGroup.getChildAt(2);
            rb2.setText(getString(R.string.order_has_recharer_success));
            RadioButton rb3 = (RadioButton) chooseRadioGroup.getChildAt(0);
            rb3.setChecked(true);

            headerTitle.setText(getString(R.string.menu_item_recharge_text));
        }
	}

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
        BookAddrListActivity_.intent(this).start();
    }

    @Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.allRB:
            orderStatusFilter = STATUS_ALL;
			break;
		case R.id.willPayRB:
			orderStatusFilter = STATUS_WILL_PAY;
			break;
		case R.id.hasPayRB:
			orderStatusFilter = STATUS_HAS_PAY;
			break;
		case R.id.cmpRB:
			orderStatusFilter = STATUS_COMPLETE;
			break;
        case R.id.oldRB:
            orderStatusFilter = STATUS_OLD;
            break;
		default:
			break;
		}
        pageIndex = 1;
        if(orders != null) {
            orders.clear();
            adapter.notifyDataSetChanged();
        }
		loadOrders(false);
	}
	
	@Override
	public void onResume(){
		super.onResume();
        // Each resume reloads from page 1, whose response replaces the list, so no rows repeat.
        pageIndex = 1;
        loadOrders(false);
	}	
		
	/**
	 * Picks the visible pull view from the size of the list passed in; emptyPullView has the same
	 * refresh listeners, so pulling down still reloads when there are no rows. It also swaps the
	 * loading text for the no-data text.
	 */
	void updateEmptyView(List<OrderDetails> orders) {
		emptyText.setText(R.string.order_nodata);
		LogUtil.d("checkShowEmptyView------>" +this.orders.size());

        if(orders.size() == 0) {
            emptyPullView.setVisibility(View.VISIBLE);
            orderPullView.setVisibility(View.GONE);
        } else {
            orderPullView.setVisibility(View.VISIBLE);
            emptyPullView.setVisibility(View.GONE);
        }
	}

    /**
     * Ends any header or footer animation on either view, each guarded against a null view, and
     * then refreshes the empty state, so it must run after the list has been updated.
     */
    void stopRefreshing() {
        if(orderPullView != null && orderPullView.isPullRefreshing()) {
            orderPullView.onHeaderRefreshFinish();
        }

        if(orderPullView != null && orderPullView.isPullLoading()) {
            orderPullView.onFooterLoadFinish();
        }

        if(emptyPullView != null && emptyPullView.isPullRefreshing()) {
            emptyPullView.onHeaderRefreshFinish();
        }

        if(emptyPullView != null && emptyPullView.isPullLoading()) {
            emptyPullView.onFooterLoadFinish();
        }

        updateEmptyView(orders);
    }

    /**
     * Sends one page request and returns; the answer arrives in OnFetchDataSuccess or
     * OnFetchDataFailed, and only request type 4220 is parsed into orders.
     */
    void loadOrders(boolean isCalledLater) {
        // 如果用户查看的是余额充值记录
        if(where == WHERE_RECHARGE) {
            yunwaAgent.getUserRechargeList(pageIndex, orderStatusFilter);
        }
        // 如果用户查看的是全部或已支付订单
        else {
            if(orderStatusFilter == STATUS_HAS_PAY) {       // "已付款"同时查询状态2和3
                yunwaAgent.getUserReservingListMulti(pageIndex, STATUS_HAS_PAY, 3);
            } else {
                yunwaAgent.getUserReservingList(pageIndex, orderStatusFilter);
            }
        }

        // Pull gestures pass true and additionally post a MyOrderRefreshRunnable 5000 ms later;
        // tab changes and resume pass false.
        if(isCalledLater) {
            handler.postDelayed(new MyOrderRefreshRunnable(this), 5000l);
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // The page-1 response clears the list before adding, so a pull-down replaces the rows
        // instead of appending them.
        pageIndex = 1;
        loadOrders(true);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // If this page fails, OnFetchDataFailed steps pageIndex back: a failed page 3 leaves
        // pageIndex at 2, so the next pull asks for page 3 again.
        pageIndex ++;
        loadOrders(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        dismissLoading();

        LogUtil.d("onActivityResult-------->" + resultCode);
		
        switch (resultCode) {
            // 支付失败
            case 0:
                ToastUtil.showMessage(this, data == null ? "支付失败" : data.getStringExtra("reason"));
                break;
            // 支付成功
            case Activity.RESULT_OK:
                PayResultActivity_.intent(MyOrderActivity.this).start();
                break;
            // 支付确认中
            case 3:
                ToastUtil.showMessage(this, "支付待确认");
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestType, int statusCode, String response) {
        // The loading indicator is dismissed for every response type.
        dismissLoading();
        switch (requestType) {
            case 4220:
            	try {
            		// The response is expected to be a JSON array of OrderDetails; a parse failure
            		// is only logged and leaves the list as it was.
            		List<OrderDetails> ll = JSON.parseArray(response, OrderDetails.class);

                    // Page 1 replaces and later pages append: page 1 with 10 rows then page 2 with
                    // 10 rows gives 20.
                    if(pageIndex == 1) {
                        orders.clear();
                    }
                    orders.addAll(ll);

                    // Load-more stays on while pages return rows; an empty page turns it off so
                    // the footer stops asking for more.
                    orderPullView.setLoadMoreEnable(ll.size() > 0);
                    ListUtil.removeDuplicates(orders);
                    adapter.updateOrders(orders);
                    adapter.notifyDataSetChanged();
            	} catch (Exception e) {
					e.printStackTrace();
				}
            	
            	// Kept in its own try so the pull animations end and the empty state updates even
            	// when parsing failed.
            	try {
                    stopRefreshing();
            	} catch(Exception e) {
            		e.printStackTrace();
            	}
                break;
            //获取分享信息
            case 4217:
                try {
                    // Reads share_url from a JSON object and offers it in a ShareDialog with fixed
                    // title and content strings; any failure is only logged.
                    JSONObject js = JSON.parseObject(response);
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle(getString(R.string.share_where));
                    dialog.setShareContent(getString(R.string.red_share_title_text),
                            getString(R.string.red_share_content_text), js.getString("share_url"));
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            	break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestType, Throwable error, String response) {
        // Pull animations and loading are ended first, so a failure never leaves a spinner
        // running.
        stopRefreshing();
        dismissLoading();

        // Undoes the increment from onFooterLoad; page 1 is never lowered, so pageIndex stays at
        // least 1.
        if(requestType == 4220 && pageIndex > 1) {
            pageIndex --;
        }

        switch (requestType) {
            case 4217:
            case 4220:
                // Both request types show the error message parsed from the response body; other
                // types fail silently.
                showToast(JsonUtil.parseErrorMsg(response));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without this the agent would keep calling back into the destroyed activity.
        yunwaAgent.unRegisterAPIListener(this);
    }

    /**
     * Binds each OrderDetails to an item_order row showing id, amount, detail, status and pay way,
     * and gives its controls click listeners that carry the row position.
     */
    class OrderAdapter extends BaseAdapter{
		
		Context context;
				
		Handler handler;
		
		List<OrderDetails> orders;
		
		public OrderAdapter(Context context, List<OrderDetails> orders){
			this.context = context;
			this.orders = orders;
			handler = new Handler();
		}
		
		@Override
		public int getCount() {
			return orders.size();
		}

		@Override
		public Object getItem(int position) {
			// Out-of-range positions return null instead of throwing.
			return position >= getCount()? null : orders.get(position);
		}
		/**
		 * Only replaces the list reference; the caller calls notifyDataSetChanged afterwards.
		 */
		public void updateOrders(List<OrderDetails> orders){
			this.orders = orders;
		}
		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (position < getCount()){
				ViewHolder holder;
				try{
					if(convertView == null){
						convertView = LayoutInflater.from(context).inflate(R.layout.item_order, null);
						holder = new ViewHolder();
						holder.goToPayTv = (TextView) convertView.findViewById(R.id.goToPayTV);
                        holder.detailTv = (TextView) convertView.findViewById(R.id.detailTv);
						holder.orderPayWayTv = (TextView) convertView.findViewById(R.id.orderPayWayTv);
						holder.orderMountTv = (TextView) convertView.findViewById(R.id.orderMountTv);
						holder.orderDetailTv = (TextView) convertView.findViewById(R.id.orderDetailTv);
						holder.shareInfoTv = (TextView) convertView.findViewById(R.id.shareInfoTV);
						holder.orderIdTv = (TextView) convertView.findViewById(R.id.orderidTv);
						holder.orderStatusTv = (TextView) convertView.findViewById(R.id.orderSatatusTv);
						holder.payLayout = (RelativeLayout) convertView.findViewById(R.id.orderPayLayout);
						holder.detailLayout = (LinearLayout) convertView.findViewById(R.id.detailLL);
						holder.nextIcon = (ImageView) convertView.findViewById(R.id.next);
						convertView.setTag(holder);
					}else{
						holder= (ViewHolder) convertView.getTag();
					}
					
					
					OrderDetails detail = orders.get(position);

                    // Shown again here because a recycled row may have had it hidden.
                    holder.orderPayWayTv.setVisibility(View.VISIBLE);

					if(!TextUtils.isEmpty(detail.getRed_envelope_group_status())){
						// Red-envelope status "2" hides the share link; any other non-empty value
						// shows it.
						holder.shareInfoTv.setVisibility(String.valueOf(2).equals(detail.getRed_envelope_group_status()) ? View.GONE : View.VISIBLE);
					}
					if(!TextUtils.isEmpty(detail.getOrder_status())){
						// Status "1" (unpaid) shows the pay button and hides pay info and share;
						// any other status shows pay info, where pay types 1 or 3 use the pay_ali
						// label, 2 or 4 the pay_wechat label, and anything else hides the pay-way
						// line.
						if(String.valueOf(1).equals(detail.getOrder_status())){
							holder.payLayout.setVisibility(View.GONE);
							holder.goToPayTv.setVisibility(View.VISIBLE);
							holder.shareInfoTv.setVisibility(View.GONE);
						}else{
							holder.payLayout.setVisibility(View.VISIBLE);
							holder.goToPayTv.setVisibility(View.GONE);

                            if("1".equals(detail.getPay_type()) || "3".equals(detail.getPay_type())) {
                                holder.orderPayWayTv.setText(getString(R.string.order_way, getString(R.string.pay_ali)));
                            } else if("2".equals(detail.getPay_type()) || "4".equals(detail.getPay_type())) {
                                holder.orderPayWayTv.setText(getString(R.string.order_way, getString(R.string.pay_wechat)));
                            } else {
                                holder.orderPayWayTv.setVisibility(View.GONE);
                            }
						}
					}
					
					// Order type 1 uses the order_detail format and 2 the recharge format; any
					// other type leaves the text unchanged.
					if ("1".equals(detail.getOrder_type())) {
						holder.orderDetailTv.setText(getString(R.string.order_detail, detail.getOrder_detail()));
					} else if ("2".equals(detail.getOrder_type())) {
						holder.orderDetailTv.setText(getString(R.string.order_recharge_detail,detail.getOrder_detail()));
					}

					holder.orderIdTv.setText(getString(R.string.order_id, detail.getOrder_id()));
					// Amount is the money_dw string followed by recharge_pay exactly as received.
					holder.orderMountTv.setText(getString(R.string.money_dw) + detail.getRecharge_pay());

					holder.orderStatusTv.setText(getStatusText(detail.getOrder_status(),detail.getHome_inst()));
					
					// Listeners are created on every bind with the current position, so a recycled
					// row acts on the order it now shows.
					holder.shareInfoTv.setOnClickListener(new MyOrderShareClickListener(this,position));
					
					if(!TextUtils.isEmpty(detail.getOrder_status())){
						// Status 7 hides share and the pay button, overriding the choices made
						// above.
						if(String.valueOf(7).equals(detail.getOrder_status())) {
							holder.shareInfoTv.setVisibility(View.GONE);
						}
					}
					if(String.valueOf(7).equals(detail.getOrder_status())) {
						holder.goToPayTv.setVisibility(View.GONE);
					}
					holder.detailLayout.setOnClickListener(new MyOrderDetailClickListener(this,position));
                    holder.goToPayTv.setOnClickListener(new MyOrderPayClickListener(this,position));
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			return convertView;
		}
		
		/**
		 * Starts from unknow_data, which is kept for unlisted codes and for a null or non-numeric
		 * status, where Integer.valueOf throws NumberFormatException. For statuses 2 and 3 the
		 * home_inst value picks the text: empty gives order_has_pay, "0" gives will-send or
		 * has-send, anything else gives order_will_instal; e.g. status "3" with home_inst "0"
		 * yields order_has_send.
		 */
		public String getStatusText(String status,String areCanInstal) {
			String res = getString(R.string.unknow_data);
			try {
				switch (Integer.valueOf(status)) {
				case 1:
					res = context.getString(R.string.order_will_be_pay);
					break;
				case 2:
                    if(where == WHERE_RECHARGE) {
                        res = context.getString(R.string.order_has_recharer_success);
                    } else {
                        // 已付款：按home_inst区分显示
                        res = TextUtils.isEmpty(areCanInstal) ? context.getString(R.string.order_has_pay)
                                : context.getString(("0".equals(areCanInstal) ? R.string.order_will_send : R.string.order_will_instal));
                    }
                    break;
				case 3:
                    // 按home_inst区分显示
                    res = TextUtils.isEmpty(areCanInstal) ? context.getString(R.string.order_has_pay)
                            : context.getString(("0".equals(areCanInstal) ? R.string.order_has_send : R.string.order_will_instal));
					break;
				case 4:
					res = context.getString(R.string.order_compelete);
					break;
				case 7:
					res = context.getString(R.string.order_old);
					break;

				default:
					break;
				}
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			return res;
		}
		
		/**
		 * Holds a row's child views in its tag so findViewById runs only when the row is first
		 * inflated.
		 */
		class ViewHolder{
			ImageView nextIcon;
			TextView detailTv;
			TextView orderIdTv;
			TextView orderStatusTv;
			TextView orderPayWayTv;
			TextView shareInfoTv;
			TextView orderMountTv;
			TextView orderDetailTv;
			RelativeLayout payLayout;
			TextView goToPayTv;
			LinearLayout detailLayout;
		}
	}
	
}
