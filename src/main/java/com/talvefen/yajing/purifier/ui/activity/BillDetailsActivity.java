/*
 * Shows one order, either a water-recharge record when orderType is "0" or full order details
 * otherwise, fetched through yunwaAgent on every resume. Results come back through
 * OnFetchDataSuccess and are dispatched by request code: 5112 fills the order views and keeps
 * orderDetails for the pay button, 4232 fills the recharge layout from the first history entry,
 * and 4217 opens a share dialog for the returned share_url. The activity registers as the API
 * listener once views are bound and unregisters in onDestroy. On failure the loading state is
 * cleared and the error parsed from the response is shown.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.OrderDetails;
import com.talvefen.yajing.purifier.bean.WaterRecharge;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import java.util.List;

@EActivity(R.layout.activity_bill_details)
public class BillDetailsActivity extends BaseActivity implements FetchDataCallback {

    @ViewById
    LinearLayout contentLayout, rechargeLayout, statusLayout, bookLayout, detailLayout,
            expressLayout;
    @ViewById
    RelativeLayout packageContentLayout;

    @ViewById
    TextView recordTypeText;
    @ViewById
    TextView rechargePayText;
    @ViewById
    TextView orderStatusText;
    @ViewById
    TextView redEnvelopeText;
    @ViewById
    TextView redEnvelopeBar;
    @ViewById
    TextView payTypeText;
    @ViewById
    TextView expressCompanyText;
    @ViewById
    TextView expressOrderIdText;
    @ViewById
    TextView createTimeText;
    @ViewById
    TextView contactText;
    @ViewById
    TextView contactMobileText;
    @ViewById
    TextView addressText;
    @ViewById
    TextView payTimeText;
    @ViewById
    TextView orderIdText;
    @ViewById
    TextView orderDetailText;
    @ViewById
    TextView packageContentText;
    @ViewById
    TextView rechargeOrderIdText;
    @ViewById
    TextView rechargeStatusText;
    @ViewById
    TextView rechargeUpdateTimeText;
    @ViewById
    TextView volumeText;
    @ViewById
    TextView amountText;
    @ViewById
    TextView redEnvelopeAmountText;
    @ViewById
    TextView expensePayText;

    @Extra
    String orderId;
    @Extra
    String orderType;
    /**
     * Stays null until a 5112 response parses, and the pay button does nothing while it is null.
     * The WaterRecharge local of the same name in the 4232 branch does not change this field.
     */
    OrderDetails orderDetails;

    @AfterViews
    void initData() {
        showHeaderTitle((Object) getString(R.string.menu_item_bill_detail_text));
        // Only while registered does this activity receive the callbacks for requests made in
        // onDataRefresh, onShareClicked and elsewhere; onDestroy removes it.
        yunwaAgent.registerAPIListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showTitle = true;
        showRight = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so coming back from the payment screen shows the updated
        // status.
        onDataRefresh();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int statusCode, String response) {
        dismissLoading();
        titleBar.refreshComplete();
        // The content is shown before parsing starts, so it stays visible even when a later step
        // throws.
        contentLayout.setVisibility(View.VISIBLE);
        // Any exception in a branch, such as a non-numeric time or an empty history list, is
        // printed here and skips that branch's remaining view updates.
        try {
            switch (requestCode) {
                case 5112: // order details
                    // A null parse result, for example from an empty response, hides both
                    // red-envelope views and stops without filling anything else.
                    orderDetails = JSON.parseObject(response, OrderDetails.class);
                    if (orderDetails == null) {
                        redEnvelopeBar.setVisibility(View.GONE);
                        redEnvelopeText.setVisibility(View.GONE);
                        return;
                    }
                    // "1" shows the booking layout, "2" only changes the texts, and "0" hides
                    // everything except the recharge layout; any other type leaves the layouts as
                    // they were.
                    if ("1".equals(orderDetails.getOrder_type())) {
                        bookLayout.setVisibility(View.VISIBLE);
                        recordTypeText.setText(getString(R.string.order_book_record));
                        orderDetailText.setText(getString(R.string.order_detail, orderDetails
                                .getOrder_detail()));
                    } else if ("2".equals(orderDetails.getOrder_type())) {
                        recordTypeText.setText(getString(R.string.order_recharge_record));
                        orderDetailText.setText(getString(R.string.order_recharge_detail,
                                orderDetails.getOrder_detail()));
                    } else if ("0".equals(orderDetails.getOrder_type())) {
                        statusLayout.setVisibility(View.GONE);
                        bookLayout.setVisibility(View.GONE);
                        detailLayout.setVisibility(View.GONE);
                        rechargeLayout.setVisibility(View.VISIBLE);
                        expressLayout.setVisibility(View.GONE);
                    }
                    rechargePayText.setText(getString(R.string.money_dw) + orderDetails
                            .getRecharge_pay());
                    contactText.setText(getString(R.string.order_contact, orderDetails.getContact
                            ()));
                    contactMobileText.setText(orderDetails.getContact_mobile());
                    addressText.setText(getString(R.string.order_addr, orderDetails
                            .getContact_address()));
                    orderIdText.setText(getString(R.string.order_id, orderDetails.getOrder_id
                            ()));
                    // An empty package content gets the unknown text and also hides its layout, so
                    // the placeholder is never seen.
                    packageContentText.setText(TextUtils
                            .isEmpty(orderDetails.getPackage_content()) ? getString(R.string
                            .unknow_data) : orderDetails.getPackage_content());
                    packageContentLayout.setVisibility(TextUtils.isEmpty(orderDetails
                            .getPackage_content()) ? View.GONE : View.VISIBLE);
                    // The express id and company follow the same pattern: the text falls back to
                    // the unknown label, but the view is hidden when the value is empty.
                    expressOrderIdText.setText(!TextUtils.isEmpty(orderDetails
                            .getExpress_order_id()) ? getString(R.string.order_logistics_id,
                            orderDetails.getExpress_order_id()) : getString(R.string
                            .order_logistics_id, getString(R.string.unknow_data)));
                    expressOrderIdText.setVisibility(TextUtils.isEmpty(orderDetails
                            .getExpress_order_id()) ? View.GONE : View.VISIBLE);
                    expressCompanyText.setText(!TextUtils.isEmpty(orderDetails
                            .getExpress_company()) ? getString(R.string.order_logistics_name,
                            orderDetails.getExpress_company()) : getString(R.string
                            .order_logistics_name, getString(R.string.unknow_data)));
                    expressCompanyText.setVisibility(TextUtils.isEmpty(orderDetails
                            .getExpress_company()) ? View.GONE : View.VISIBLE);
                    // create_time must be numeric; a non-numeric value throws, and the outer catch
                    // skips every update after this one.
                    createTimeText.setText(getString(R.string.order_create_time, AndroidUtil
                            .getGMT8String(Long.parseLong(orderDetails.getCreate_time()))));
                    payTimeText.setText(!TextUtils.isEmpty(orderDetails.getPay_time()) ?
                            getString(R.string.order_pay_time, AndroidUtil
                                    .getGMT8String(Long.parseLong(orderDetails.getPay_time()))) :
                            getString(R.string.order_pay_time, getString(R.string
                                    .unknow_data)));
                    payTimeText.setVisibility(TextUtils.isEmpty(orderDetails.getPay_time()) ?
                            View.GONE : View.VISIBLE);
                    orderStatusText.setText(orderStatusText(orderDetails.getOrder_status(),
                            orderDetails.getOrder_type()));

                    // Replaces the record type set above: "2" reads as a recharge record and every
                    // other type, "0" included, as a booking record.
                    recordTypeText.setText("2".equals(orderDetails.getOrder_type()) ?
                            getString(R.string.order_recharge_record) : getString(R.string
                            .order_book_record));

                    // Pay type is hidden when it is empty or when the order status is "1", which
                    // orderStatusText maps to awaiting payment. Otherwise "1" shows the zhifubao
                    // label and any other value the weixin label.
                    if (TextUtils.isEmpty(orderDetails.getPay_type()) || String.valueOf(1).equals
                            (orderDetails.getOrder_status())) {
                        payTypeText.setVisibility(View.GONE);
                    } else {
                        payTypeText.setVisibility(View.VISIBLE);
                        payTypeText.setText("1".equals(orderDetails.getPay_type()) ? getString(R
                                .string.order_pay_zhifubao) : getString(R.string.order_pay_weixin));
                    }
                    // Group status "2" hides the red-envelope text and any other non-empty value
                    // shows it; an empty value leaves it unchanged.
                    if (!TextUtils.isEmpty(orderDetails.getRed_envelope_group_status())) {
                        redEnvelopeText.setVisibility(String.valueOf(2).equals(orderDetails
                                .getRed_envelope_group_status()) ? View.GONE : View.VISIBLE);
                    }
                    if (!TextUtils.isEmpty(orderDetails.getOrder_status())) {
                        // Status "1" shows the bar and hides the text, overriding the group-status
                        // choice above; any other non-empty status hides only the bar.
                        if (String.valueOf(1).equals(orderDetails.getOrder_status())) {
                            redEnvelopeBar.setVisibility(View.VISIBLE);
                            redEnvelopeText.setVisibility(View.GONE);
                        } else {
                            redEnvelopeBar.setVisibility(View.GONE);
                        }
                    }

                    break;
                case 4232: // water recharge history
                    rechargeLayout.setVisibility(View.VISIBLE);
                    // Only the first entry is used; an empty list makes get(0) throw, which the
                    // outer catch absorbs.
                    List<WaterRecharge> result = JSON.parseArray(response, WaterRecharge.class);
                    String[] status = getResources().getStringArray(R.array.recharge_water_status);
                    WaterRecharge orderDetails = result.get(0);
                    rechargeOrderIdText.setText(orderDetails.getOrder_id());
                    // The numeric status indexes the recharge_water_status array, so a value
                    // outside the array throws and is caught outside.
                    rechargeStatusText.setText(status[Integer.parseInt(orderDetails.getStatus())]);
                    rechargeUpdateTimeText.setText(AndroidUtil.getGMT8String(Long.parseLong
                            (orderDetails.getUpdate_time())));
                    String type, volumeStr = null;
                    // volume_type "1" gives the litre unit, any other number the day unit, and
                    // null falls back to litres; e.g. volume "20" with type "2" shows "20"
                    // followed by the day unit.
                    if (orderDetails.getVolume_type() != null) {
                        volumeStr = Integer.parseInt(orderDetails.getVolume_type())
                                == 1 ? getString(R.string.unit_l) : getString(R.string
                                .unit_day);
                    } else {
                        volumeStr = getString(R.string.unit_l);
                    }
                    type = orderDetails.getVolume() + volumeStr;
                    volumeText.setText(type);
                    amountText.setText(getString(R.string.money_dw) + orderDetails.getAmount
                            ());
                    redEnvelopeAmountText.setText(getString(R.string.money_dw_xiaofei) +
                            orderDetails.getRed_envelope_amount());
                    expensePayText.setText(getString(R.string.money_dw) + orderDetails
                            .getExpense_pay());
                    break;
                case 4217: // red envelope share url
                    // A parse or dialog failure here is printed and no dialog is shown.
                    try {
                        final JSONObject jsonObject = JSON.parseObject(response);

                        ShareDialog dialog = new ShareDialog(this);
                        dialog.setCancelable(true);
                        dialog.setCanceledOnTouchOutside(true);
                        dialog.setTitle(getString(R.string.share_where));
                        dialog.setShareContent(getString(R.string.red_share_title_text), getString(R
                                .string.red_share_content_text), jsonObject.getString
                                ("share_url"));
                        dialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;


                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String orderStatusText(String status, String type) {
        // Stays the unknown label for a null or non-numeric status, both of which make
        // Integer.valueOf throw NumberFormatException, and for any code other than 1, 2, 3, 4 or
        // 7, such as 5.
        String retVal = getString(R.string.unknow_data);
        try {

            switch (Integer.valueOf(status)) {
                case 1:
                    retVal = getString(R.string.order_will_be_pay);
                    break;
                case 2:
                case 3:
                    // Codes 2 and 3 read as paid for type "1" and as recharge success for every
                    // other type.
                    retVal = "1".equals(type) ? getString(R.string.order_has_pay) :
                            getString(R.string.order_has_recharer_success);
                    break;
                case 4:
                    retVal = getString(R.string.order_compelete);
                    break;
                case 7:
                    retVal = getString(R.string.order_old);
                    break;
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        return retVal;
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String response) {
        dismissLoading();
        titleBar.refreshFailed();
        // The message comes from the response body, not from the Throwable.
        showToast(JsonUtil.parseErrorMsg(response));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Click(R.id.right_btn)
    void onShareClicked() {
        // Without an orderId nothing is requested; the reply arrives as request code 4217.
        if (!TextUtils.isEmpty(orderId)) {
            yunwaAgent.getRedenvelopeBookShareUrl(orderId);
        }
    }

    @Click(R.id.pay_btn)
    void onPayClicked() {
        // Payment starts only after details have loaded and the status is "1". Type "2" uses
        // where 0, and every other type uses 1.
        if (orderDetails != null && String.valueOf(1).equals(orderDetails.getOrder_status())) {
            if (TextUtils.equals(orderDetails.getOrder_type(), "2")) {
                ChoosePayActivity_.intent(this).setWhere(0).setOrderId(orderId).start();
            } else {
                ChoosePayActivity_.intent(this).setWhere(1).setOrderId(orderId).start();
            }
        }
    }

    @Override
    public void onDataRefresh() {
        // Type "0" loads the recharge history even when orderId is empty. Other types load details
        // only when orderId is non-empty, and otherwise no request is made and no loading message
        // is shown.
        if (TextUtils.equals("0", orderType)) {
            showLoadingMessage(getString(R.string.app_loading));
            yunwaAgent.getUserRechargeWaterHistory(orderId);
        } else {
            if (!TextUtils.isEmpty(orderId)) {
                showLoadingMessage(getString(R.string.app_loading));
                yunwaAgent.getUserOrderDetails(orderId);
            }
        }

    }
}
