/*
 * Shows one order's details, fetched by orderId each time the screen resumes. The success callback
 * parses the reply into an OrderDetails and keeps it in a field. It then switches sections on or
 * off by order type and fills the text fields. The pay button reads that field's status to open
 * the payment chooser, and the chooser's result comes back through onActivityResult. The share
 * button sends a second request through the same agent, and its reply opens a share dialog.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.OrderDetails;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_order_details)
public class OrderDetailsActivity extends BaseActivity implements FetchDataCallback {

	/**
	 * orderId is the value used for fetching, refreshing, sharing and paying in this class.
	 */
	@Extra
	String orderId, orderType;
	
	@ViewById
	RelativeLayout bookStatusLayout, bookRecordLayout, rechargeStatusLayout, orderContentLayout;
	@ViewById
	LinearLayout addrLayout, logisticLayout, orderLayout, contentLayout;
	@ViewById
	TextView addrTv, orderStatusTv, orderMountTv, orderPayWayTv,
			logisticsNameTv, logisticsIdTv, createTimeTv, payTimeTv,
			bookStatusTv, rechargeStatusTv, contactTv, phoneTv, shareInfoTv,
			orderIdTv, orderDetailTv, orderContentTv, goToPayTv;
	@ViewById
	ImageView orderStatusImg;
	
	/**
	 * Null until the first order reply parses, and goToPay does nothing while it is null; a reply
	 * that throws during parsing leaves the previous value in place.
	 */
	OrderDetails order;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before the layout is bound, which happens later, in the subclass's onCreate after
		// this returns.
		showTitle = true;
		showRight = true;
	}
	
	@AfterViews
	void initData(){
		showHeaderTitle((Object) getString(R.string.menu_item_order_detail_text));
		// Replies then arrive in the FetchDataCallback methods below; onDestroy removes the
		// registration.
		yunwaAgent.registerAPIListener(this);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// Fetching on every resume also reloads the order after returning from the payment screens
		// opened by goToPay and onActivityResult.
		onDataRefresh();
	}
	
	@Click(R.id.shareInfoTV)
	void shareRedEnvelope(){
		// With no order id nothing is sent; the dialog only opens when the share-url reply reaches
		// OnFetchDataSuccess.
		if(!TextUtils.isEmpty(orderId))
			yunwaAgent.getRedenvelopeBookShareUrl(orderId);
	}

	@Click(R.id.goToPayTV)
	void goToPay(){
		if(order!=null){
			// Only status "1" can be paid, matching the rule that shows goToPayTv; any other
			// status, or no loaded order, makes the tap do nothing.
			if(String.valueOf(1).equals(order.getOrder_status())){
				// Type "2" opens the chooser with where 0 and every other type with where 1; the
				// id passed is the orderId extra, not the id in the reply.
				if(TextUtils.equals(order.getOrder_type(), "2"))
					ChoosePayActivity_.intent(this).setWhere(0).setOrderId(orderId).start();				
				else
					ChoosePayActivity_.intent(this).setWhere(1).setOrderId(orderId).start();
			}
		}
	}
	
	@Override
	public void OnFetchDataSuccess(int what, int status, String response) {
		dismissLoading();
		titleBar.refreshComplete();
		// The content container is revealed for every successful reply, whichever request it
		// answers.
		contentLayout.setVisibility(View.VISIBLE);
		switch (what) {
		case 5112: // order details
			try {
				// A parse failure jumps to the catch below, leaving the views as they were.
				order = JSON.parseObject(response, OrderDetails.class);
				if(order!=null){
					// Type "1" shows the address, booking and logistics rows, and type "2" the
					// recharge row instead; any other type matches neither branch and keeps the
					// current visibilities.
					if("1".equals(order.getOrder_type())){
						logisticsNameTv.setVisibility(View.VISIBLE);
						logisticsIdTv.setVisibility(View.VISIBLE);
						addrLayout.setVisibility(View.VISIBLE);
						bookStatusLayout.setVisibility(View.VISIBLE);
						bookRecordLayout.setVisibility(View.VISIBLE);
						rechargeStatusLayout.setVisibility(View.GONE);
						orderDetailTv.setText(getString(R.string.order_detail, order.getOrder_detail()));
					}else if("2".equals(order.getOrder_type())){
						addrLayout.setVisibility(View.GONE);
						bookStatusLayout.setVisibility(View.GONE);
						bookRecordLayout.setVisibility(View.GONE);
						rechargeStatusLayout.setVisibility(View.VISIBLE);
						logisticsNameTv.setVisibility(View.GONE);
						logisticsIdTv.setVisibility(View.GONE);
						orderDetailTv.setText(getString(R.string.order_recharge_detail, order.getOrder_detail()));
					}
				
					orderMountTv.setText(getString(R.string.money_dw) + order.getRecharge_pay());
					contactTv.setText(getString(R.string.order_contact, order.getContact()));
					phoneTv.setText(order.getContact_mobile());
					addrTv.setText(getString(R.string.order_addr, order.getContact_address()));
					orderIdTv.setText(getString(R.string.order_id, order.getOrder_id()));
					orderContentTv.setText(!TextUtils.isEmpty(order.getPackage_content()) ? order.getPackage_content(): getString(R.string.unknow_data));
					orderContentLayout.setVisibility(TextUtils.isEmpty(order.getPackage_content()) ? View.GONE : View.VISIBLE);
					
					// These calls come after the type branch and replace its logistics settings,
					// so each logistics row ends up shown exactly when its express field is
					// non-empty, whatever the type.
					logisticsIdTv.setText(!TextUtils.isEmpty(order.getExpress_order_id()) ? getString(R.string.order_logistics_id, order.getExpress_order_id()) : getString(R.string.order_logistics_id, getString(R.string.unknow_data)));
					logisticsIdTv.setVisibility(!TextUtils.isEmpty(order.getExpress_order_id()) ? View.VISIBLE : View.GONE);
					logisticsNameTv.setText(!TextUtils.isEmpty(order.getExpress_company()) ? getString(R.string.order_logistics_name, order.getExpress_company()) : getString(R.string.order_logistics_name, getString(R.string.unknow_data)));
					logisticsNameTv.setVisibility(!TextUtils.isEmpty(order.getExpress_company()) ? View.VISIBLE : View.GONE);
					// create_time is parsed with no empty check, so an empty or non-numeric value
					// throws here and the catch skips every update below, including status text
					// and the pay button.
					createTimeTv.setText(getString(R.string.order_create_time, AndroidUtil.getGMT8String(Long.parseLong(order.getCreate_time()))));
					payTimeTv.setText(!TextUtils.isEmpty(order.getPay_time()) ? getString(R.string.order_pay_time, AndroidUtil.getGMT8String(Long.parseLong(order.getPay_time()))) : getString(R.string.order_pay_time, getString(R.string.unknow_data)));
					payTimeTv.setVisibility(!TextUtils.isEmpty(order.getPay_time()) ? View.VISIBLE : View.GONE);
					// getOrderStatusText also sets orderStatusImg, so this call is what updates
					// the status icon.
					orderStatusTv.setText(getOrderStatusText(order.getOrder_status(), order.getOrder_type(), order.getHome_inst()));
					rechargeStatusTv.setText(orderStatusText(order.getOrder_status(), order.getOrder_type()));
					bookStatusTv.setText(orderStatusText(order.getOrder_status(), order.getOrder_type(), order.getHome_inst()));
					// The pay method is shown only for a non-empty pay_type on an order whose
					// status is not "1"; pay_type "1" picks order_pay_zhifubao, any other value
					// order_pay_weixin.
					if(!TextUtils.isEmpty(order.getPay_type()) && !String.valueOf(1).equals(order.getOrder_status())){
						orderPayWayTv.setText("1".equals(order.getPay_type()) ? getString(R.string.order_pay_zhifubao) : getString(R.string.order_pay_weixin));
						orderPayWayTv.setVisibility(View.VISIBLE);
					}else{
						orderPayWayTv.setVisibility(View.GONE);
					}

					// An empty group status leaves the share row untouched; "2" hides it and any
					// other value shows it.
					if (!TextUtils.isEmpty(order.getRed_envelope_group_status())){
						shareInfoTv.setVisibility(String.valueOf(2).equals(order.getRed_envelope_group_status())? View.GONE: View.VISIBLE);
					}

					// Runs after the share rule so that status "1" hides the share row whatever
					// the group status says; an empty status changes neither button.
					if(!TextUtils.isEmpty(order.getOrder_status())){
						if(String.valueOf(1).equals(order.getOrder_status())){
							goToPayTv.setVisibility(View.VISIBLE);
							shareInfoTv.setVisibility(View.GONE);
						}else{
							goToPayTv.setVisibility(View.GONE);
						}
					}
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		case 4217: // red envelope share url
			try {
				// Any exception while parsing the reply or building the dialog is printed and no
				// dialog appears.
				JSONObject obj = JSON.parseObject(response);
				ShareDialog mShareDialog = new ShareDialog(this);
				mShareDialog.setCancelable(true);
				mShareDialog.setCanceledOnTouchOutside(true);
				mShareDialog.setTitle(getString(R.string.share_where));
				mShareDialog.setShareContent(getString(R.string.red_share_title_text), getString(R.string.red_share_content_text), obj.getString("share_url"));
				mShareDialog.show();
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	/**
	 * A null or non-numeric status, or one outside 1, 2, 3, 4 and 7, returns the unknow_data text
	 * and leaves the icon unchanged. Example: status "3", type "1", home_inst "1" gives
	 * order_will_instal with the wait-install icon, the same as status "2".
	 */
	public String getOrderStatusText(String status, String orderType, String home_inst){
		String msg= getString(R.string.unknow_data);
		try {
			switch (Integer.valueOf(status)) {
				case 1:
					msg = getString(R.string.order_will_be_pay);
					orderStatusImg.setImageResource(R.drawable.icon_status_wait_pay);
					break;
				case 2:
					// Only type "1" looks at home_inst: "0" picks the send labels and any other
					// value, null included, the install labels. Other types get the
					// recharge-success label and keep the previous icon.
					if("1".equals(orderType)){
						if("0".equals(home_inst)){
							msg = getString(R.string.order_will_send);
							orderStatusImg.setImageResource(R.drawable.icon_status_wait_send);
						}else{
							msg = getString(R.string.order_will_instal);
							orderStatusImg.setImageResource(R.drawable.icon_status_wait_instal);
						}
					}else{
						msg = getString(R.string.order_has_recharer_success);
					}
					break;
				case 3:
					if("1".equals(orderType)){
						if("0".equals(home_inst)){
							msg = getString(R.string.order_has_send);
							orderStatusImg.setImageResource(R.drawable.icon_status_has_send);
						}else{
							msg = getString(R.string.order_will_instal);
							orderStatusImg.setImageResource(R.drawable.icon_status_wait_instal);
						}
					}else{
						msg = getString(R.string.order_has_recharer_success);
					}
					break;
				case 4:
					msg = getString(R.string.order_compelete);
					orderStatusImg.setImageResource(R.drawable.icon_status_compelete);
					break;
				case 7:
					msg = getString(R.string.order_old);
					orderStatusImg.setImageResource(R.drawable.icon_status_timeout);
					break;
				default:
					break;
			}
		} catch (NumberFormatException e) {
			e.printStackTrace();
		}
		return msg;
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		dismissLoading();
		LogUtil.d("onActivityResult-------->"+resultCode);
		switch (resultCode) {
		case 0:
			// With no data the pay_fail text is shown, otherwise the reason extra.
			ToastUtil.showMessage(this, data == null ? getString(R.string.pay_fail):data.getStringExtra("reason"));
			break;
		case -1:
			PayResultActivity_.intent(this).start();
			break;
		// Result code 3 shows the pay_wait_for_confirm text; any unlisted code only dismisses the
		// loading indicator.
		case 3:
			ToastUtil.showMessage(this, getString(R.string.pay_wait_for_confirm));
			break;
		}
	}
	
	@Override
	public void OnFetchDataFailed(int what, Throwable error, String errorMsg) {
		dismissLoading();
		titleBar.refreshFailed();
		showToast(JsonUtil.parseErrorMsg(errorMsg));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		yunwaAgent.unRegisterAPIListener(this);
	}
	
	@Override
	public void onDataRefresh() {
		// With no order id nothing is fetched, but the title bar refresh is still ended.
		if(!TextUtils.isEmpty(orderId)){
			showLoadingMessage(getString(R.string.app_loading));
			yunwaAgent.getUserOrderDetails(orderId);
		}else{
			titleBar.refreshComplete();	
		}
	}
}
