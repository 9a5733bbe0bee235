/*
 * Shows the outcome of a payment by polling the server for one order's details and filling the
 * screen from the reply. After views are bound, loadOrderInfo registers the activity as the API
 * listener and reads the order id and name from preferences; onResume then shows a loading
 * indicator and starts a Timer that runs PayResultPollingTask every second. For request code 5112,
 * an order still in status "1" is ignored so polling goes on, while any other status stops polling
 * and the order fields are shown, laid out by order type; code 4217 opens a share dialog. Failures
 * for 5112 surface only once retryCount reaches maxRetries, and onDestroy stops the timer and
 * unregisters the listener.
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
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.OrderDetails;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;

import java.util.Timer;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.UiThread;
import org.androidannotations.annotations.ViewById;

/**
 * 支付结果页面
 */
@EActivity(R.layout.activity_payresult)
public class PayResultActivity extends BaseActivity implements FetchDataCallback {

    // 订单详情
    @ViewById
    LinearLayout contentLayout;
    // 包裹备注
    @ViewById
    RelativeLayout orderContentLayout;
    // 充值状态
    @ViewById
    RelativeLayout rechargeStatusLayout;
    // 订滤芯状态
    @ViewById
    RelativeLayout bookStatusLayout;
    // 订滤芯去向详情
    @ViewById
    RelativeLayout bookRecordLayout;

    //支付方式
    @ViewById
    TextView orderPayWayTv;
    //快递公司名称
    @ViewById
    TextView logisticsNameTv;
    //物流单号
    @ViewById
    TextView logisticsIdTv;
    //订购时间
    @ViewById
    TextView createTimeTv;
    // 去付款
    @ViewById
    TextView goToPayTv;
    // 联系人
    @ViewById
    TextView contactTv;

    @ViewById
    TextView phoneTv;

    @ViewById
    TextView addrTv;

    @ViewById
    TextView payTimeTv;

    @ViewById
    TextView orderMountTv;

    @ViewById
    TextView orderStatusTv;

    @ViewById
    TextView rechargeStatusTv;

    @ViewById
    TextView orderIdTv;

    @ViewById
    TextView orderDetailTv;

    @ViewById
    TextView orderContentTv;

    //我要分享了
    @ViewById
    TextView shareInfoTv;

    @ViewById
    TextView bookStatusTv;

    /**
     * Polling timer; null when not polling. Only startPolling and stopPolling replace or cancel it
     * here.
     */
    Timer timer;


    OrderDetails orderDetails;

    String orderId;

    String orderName;

    @ViewById
    LinearLayout addrLayout;

    @ViewById
    LinearLayout logisticLayout;

    /**
     * Threshold for OnFetchDataFailed: failed 5112 requests stay silent while retryCount is below
     * 10.
     */
    final int maxRetries = 10;

    /**
     * Set back to 0 by stopPolling; compared with maxRetries in OnFetchDataFailed.
     */
    int retryCount = 0;

    @AfterViews
    void loadOrderInfo() {
        // This registration, undone in onDestroy, is what routes fetch results to
        // OnFetchDataSuccess and OnFetchDataFailed.
        yunwaAgent.registerAPIListener(this);

        showHeaderTitle(getString(R.string.pay_wait_result));

        // The order id comes from preferences, not from the intent; if it is empty, onResume never
        // starts polling and the share click sends no request.
        orderId = PreferenceUtil.getString(this, "order_id");
        orderName = PreferenceUtil.getString(this, "order_name");
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These flags are set before the subclass calls setContentView, so they are already in
        // place when onViewsReady runs from onViewChanged.
        showTitle = true;
        showRight = true;
    }

    void startPolling() {
        // Cancelling any previous timer first keeps at most one polling task scheduled, even when
        // onResume or onDataRefresh call this repeatedly.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        timer = new Timer();
        // First run immediately (delay 0), then every 1000 ms until the timer is cancelled.
        timer.schedule(new PayResultPollingTask(this), 0, 1000);
    }

    @UiThread
    void goToPendingActivity(boolean isSuccess) {
        // Polling always stops here; only a false argument opens PayPendingActivity with the
        // current order id and closes this screen, while true leaves the page in place.
        stopPolling();
        if (!isSuccess) {
            PayPendingActivity_.intent(this).orderId(orderId).start();
            finish();
        }
    }

    void stopPolling() {
        if (timer != null) {
            // retryCount is reset as well, so a later startPolling counts failures from 0 again.
            timer.cancel();
        }
        timer = null;
        retryCount = 0;
    }


    @Click(R.id.shareInfoTV)
    void onShareClicked() {
        if (!TextUtils.isEmpty(orderId)) {
            yunwaAgent.getRedenvelopeShareUrl(orderId);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Polling restarts on every resume, for example after returning from another screen, as
        // long as an order id was read.
        if (!TextUtils.isEmpty(orderId)) {
            onDataRefresh();
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String response) {
        JSONObject json;
        switch (requestCode) {
            case 5112:
                try {
                    orderDetails = JSON.parseObject(response, OrderDetails.class);

                    if (orderDetails != null) {
                        // Status "1" returns before any view is touched, leaving the timer running
                        // so the next tick asks again; any other non-empty status dismisses
                        // loading, completes the title bar refresh and stops polling through
                        // goToPendingActivity(true). An empty status skips both and goes straight
                        // to filling the fields with polling still running.
                        if (!TextUtils.isEmpty(orderDetails.getOrder_status())) {
                            if (String.valueOf(1).equals(orderDetails.getOrder_status())) {
                                return;
                            } else {
                                dismissLoading();
                                titleBar.refreshComplete();
                                goToPendingActivity(true);
                            }
                        }

                        // 显示标题
                        showHeaderTitle(getString(R.string.pay_succeed));

                        // 按照订单类型区分显示
                        if ("1".equals(orderDetails.getOrder_type())) {// 购买滤芯
                            // Type "1" shows the logistics, address and booking rows and hides
                            // recharge status; a type matching neither branch leaves these views
                            // as they were.
                            logisticsNameTv.setVisibility(View.VISIBLE);
                            logisticsIdTv.setVisibility(View.VISIBLE);
                            addrLayout.setVisibility(View.VISIBLE);
                            bookStatusLayout.setVisibility(View.VISIBLE);
                            bookRecordLayout.setVisibility(View.VISIBLE);
                            rechargeStatusLayout.setVisibility(View.GONE);
                        } else if ("2".equals(orderDetails.getOrder_type())) {// 充值
                            addrLayout.setVisibility(View.GONE);
                            bookStatusLayout.setVisibility(View.GONE);
                            bookRecordLayout.setVisibility(View.GONE);
                            rechargeStatusLayout.setVisibility(View.VISIBLE);

                            logisticsNameTv.setVisibility(View.GONE);
                            logisticsIdTv.setVisibility(View.GONE);
                        }

                        // 订单金额
                        orderMountTv.setText(getString(R.string.money_dw) + orderDetails.getRecharge_pay());
                        // 联系人
                        contactTv.setText(getString(R.string.order_contact, orderDetails.getContact()));
                        // 联系人手机号
                        phoneTv.setText(orderDetails.getContact_mobile());
                        // 联系人地址
                        addrTv.setText(getString(R.string.order_addr, orderDetails.getContact_address()));
                        // 订单号
                        orderIdTv.setText(getString(R.string.order_id, orderDetails.getOrder_id()));
                        // 订单详情
                        orderDetailTv.setText(getString(R.string.order_book_detail, orderDetails.getOrder_detail()));
                        // 订单包裹备注
                        orderContentTv.setText(!TextUtils.isEmpty(orderDetails.getPackage_content()) ? orderDetails.getPackage_content() : "--");
                        // Empty package content hides both the text and its row, so the "--"
                        // fallback set above is not seen.
                        orderContentTv.setVisibility(!TextUtils.isEmpty(orderDetails.getPackage_content()) ? View.VISIBLE : View.GONE);
                        orderContentLayout.setVisibility(TextUtils.isEmpty(orderDetails.getPackage_content()) ? View.GONE : View.VISIBLE);
                        // 物流单号
                        logisticsIdTv.setText(!TextUtils.isEmpty(orderDetails.getExpress_order_id()) ? getString(R.string.order_logistics_id, orderDetails.getExpress_order_id()) : getString(R.string.order_logistics_id, "--"));

                        // Visibility is set again from the reply, so for type "1" an empty express
                        // order id still hides the row shown above.
                        logisticsIdTv.setVisibility(!TextUtils.isEmpty(orderDetails.getExpress_order_id()) ? View.VISIBLE : View.GONE);
                        // 快递公司名称
                        logisticsNameTv.setText(!TextUtils.isEmpty(orderDetails.getExpress_company()) ? getString(R.string.order_logistics_name, orderDetails.getExpress_company()) : getString(R.string.order_logistics_name, "--"));

                        logisticsNameTv.setVisibility(!TextUtils.isEmpty(orderDetails.getExpress_company()) ? View.VISIBLE : View.GONE);
                        // 创建订单的时间
                        createTimeTv.setText(getString(R.string.order_create_time, AndroidUtil.getGMT8String(Long.parseLong(orderDetails.getCreate_time()))));

                        // pay_time is parsed as a long and formatted by AndroidUtil.getGMT8String
                        // only when non-empty; create_time above is parsed without that check, and
                        // if it throws, the catch below skips every update after it.
                        payTimeTv.setText(!TextUtils.isEmpty(orderDetails.getPay_time()) ? getString(R.string.order_pay_time, AndroidUtil.getGMT8String(Long.parseLong(orderDetails.getPay_time()))) : getString(R.string.order_pay_time, "--"));
                        payTimeTv.setVisibility(!TextUtils.isEmpty(orderDetails.getPay_time()) ? View.VISIBLE : View.GONE);
                        // 订单信息
                        orderStatusTv.setText(orderStatusText(orderDetails.getOrder_status(), orderDetails.getOrder_type()));
                        // All three status views get the same text; which of their rows is visible
                        // was chosen by order type above.
                        rechargeStatusTv.setText(orderStatusText(orderDetails.getOrder_status(), orderDetails.getOrder_type()));
                        bookStatusTv.setText(orderStatusText(orderDetails.getOrder_status(), orderDetails.getOrder_type()));

                        // 支付方式
                        orderPayWayTv.setText("1".equals(orderDetails.getPay_type()) ? getString(R.string.order_pay_zhifubao) : getString(R.string.order_pay_weixin));


                        // 我就晒一下
                        if (!TextUtils.isEmpty(orderDetails.getRed_envelope_group_status())) {
                            // The share entry is hidden when the red-envelope group status is "2"
                            // or empty, and shown for any other value.
                            shareInfoTv.setVisibility(String.valueOf(2).equals(orderDetails.getRed_envelope_group_status()) ? View.GONE : View.VISIBLE);
                        } else {
                            shareInfoTv.setVisibility(View.GONE);
                        }

                        if (!TextUtils.isEmpty(orderDetails.getOrder_status())) {
                            // 判断支付状态并作出不同的改变
                            if (String.valueOf(1).equals(orderDetails.getOrder_status())) {// 待付款
                                goToPayTv.setVisibility(View.VISIBLE);
                                shareInfoTv.setVisibility(View.GONE);
                            } else {// 已经支付成功
                                goToPayTv.setVisibility(View.GONE);
                            }
                        }

                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 4217:
                try {
                    // Reads share_url from the reply and offers it in a cancelable ShareDialog; if
                    // parsing throws, the exception is printed and no dialog appears.
                    json = JSON.parseObject(response);

                    String shareUrl = json.getString("share_url");
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle(getString(R.string.share_where));
                    dialog.setShareContent(getString(R.string.red_share_title_text), getString(R.string.red_share_content_text), shareUrl);
                    dialog.show();
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes what loadOrderInfo and startPolling set up: the timer is cancelled and the API
        // listener registered in loadOrderInfo is removed.
        clearOrderInfo();
        stopPolling();
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable t, String response) {
        String msg;
        switch (requestCode) {
            case 5112:
                try {
                    // Example: with retryCount at 9 a failed 5112 request is silent; at 10 loading
                    // is dismissed and the parsed server error is toasted. Polling is not stopped
                    // here.
                    if (retryCount >= maxRetries) {
                        dismissLoading();
                        msg = JsonUtil.parseErrorMsg(response);
                        showToast(msg);
                    }
                } catch (Exception e) {
                    try {
                        e.printStackTrace();

                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            case 4217:
                try {
                    // Share-URL failures are reported at once, with no retry count.
                    msg = JsonUtil.parseErrorMsg(response);
                    showToast(msg);
                } catch (Exception e) {
                    try {
                        e.printStackTrace();
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void onDataRefresh() {

        // Reached from onResume and as the refresh callback; shows the loading text, then restarts
        // polling, which replaces any running timer.
        showLoadingResource(R.string.app_loading, false);
        startPolling();
    }

}
