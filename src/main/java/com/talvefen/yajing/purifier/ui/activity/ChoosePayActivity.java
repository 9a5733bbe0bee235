/*
 * Payment-method screen for an order or a recharge. Intent extras supply the amount, texts, order
 * id and source type, and setUpViews fills the header, the address visibility and the order
 * summary from them. On every resume the screen reloads order details through yunwaAgent when an
 * order id is known. Those details replace the shown amount and contact data and also overwrite
 * payAmount, so a later Alipay or WeChat tap pays the fetched figure. Payment runs in
 * YwPayActivity_, started for a result, and onActivityResult turns the result code into a success
 * screen or a message.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.OrderDetails;
import com.talvefen.yajing.purifier.network.bean.RechargePayInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * 选择支付方式
 */
@EActivity(R.layout.activity_choose_pay)
public class ChoosePayActivity extends BaseActivity implements FetchDataCallback {
    /**
     * Values for payType: SOURCE_ORDER (0) hides the address block and SOURCE_RECHARGE (1) shows
     * it.
     */
    public static final int SOURCE_ORDER = 0;
    public static final int SOURCE_RECHARGE = 1;
    @Extra
    String payAmount;
    @Extra
    String orderDetailText;
    @Extra
    String orderContentText;
    OrderDetails orderInfo;
    @ViewById
    TextView orderDetailView;
    @ViewById
    TextView orderContentView;
    @ViewById
    TextView orderAmountView;
    @ViewById
    TextView contactView;
    @ViewById
    TextView phoneView;
    @ViewById
    TextView addressView;
    @ViewById
    LinearLayout addressLayout;
    @ViewById
    LinearLayout orderLayout;
    @ViewById
    RelativeLayout orderContentLayout;
    @Extra
    String orderId;

    @Extra
    RechargePayInfo rechargePayInfo;
    /**
     * Stays SOURCE_ORDER when the launching intent carries no type.
     */
    @Extra
    int payType = SOURCE_ORDER;


    @AfterViews
    void setUpViews() {
        // Registered here and removed in onDestroy, so fetch callbacks reach this screen for its
        // whole lifetime.
        yunwaAgent.registerAPIListener(this);
        showHeaderTitle((Object) getString(R.string.menu_item_choose_text));
        addressLayout.setVisibility(payType == SOURCE_RECHARGE ? View.VISIBLE : View.GONE);
        if (!TextUtils.isEmpty(orderContentText)) {
            orderContentView.setText(orderContentText);
        } else {
            // With no content text the whole row is hidden rather than shown empty. A later fetch
            // may show it again.
            orderContentLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(orderDetailText)) {
            orderDetailView.setText(getString(R.string.order_book_detail, orderDetailText));
        }
        if (!TextUtils.isEmpty(payAmount)) {
            orderAmountView.setText("¥ " + payAmount);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set after the parent's onCreate returns but before ChoosePayActivity_ sets the layout,
        // so the flags are in place when views are bound.
        showTitle = true;
        showRight = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        onDataRefresh();
    }

    @Click({R.id.alipayButton, R.id.weixinPayButton})
    void onPayButtonClick(View view) {
        // 1: Alipay, 2: WeChat Pay
        int channel = 1;
        switch (view.getId()) {
            case R.id.alipayButton:
                channel = 1;
                break;
            case R.id.weixinPayButton:
                channel = 2;
                break;
        }
        // Without an amount the tap does nothing. For example, payAmount "99.00" with the WeChat
        // button starts YwPayActivity_ with money "99.00", channel 2 and request code 1.
        if (!TextUtils.isEmpty(payAmount)) {
            YwPayActivity_.intentBuilder(this).setMoney(payAmount).setOrderId(orderId).setPayType(channel).startForResult(1);
            showLoadingMessage(getString(R.string.app_loading));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dismiss first so the loading shown at launch ends whatever the outcome. requestCode is
        // not checked, and result codes other than the three below only end the loading.
        dismissLoading();
        switch (resultCode) {
            case RESULT_OK:
                PayResultActivity_.intent(this).start();
                break;
            case RESULT_CANCELED:
                // A canceled result with no data has no reason extra to read, so the generic
                // failure text is used instead.
                ToastUtil.showMessage(this, data == null ? getString(R.string.pay_fail)
                        : data.getStringExtra("reason"));
                break;
            case 3:
                ToastUtil.showMessage(this, getString(R.string.pay_wait_for_confirm));
                break;

        }
    }

    @Override
    public void OnFetchDataSuccess(int type, int status, String data) {
        dismissLoading();
        titleBar.refreshComplete();
        switch (type) {
            // Only responses of type 5112 are handled. Any other type just ends the loading and
            // refresh states above.
            case 5112:
                try {
                    orderInfo = JSON.parseObject(data, OrderDetails.class);
                    if (orderInfo != null) {
                        // Overwriting payAmount makes the next pay tap use the fetched amount
                        // instead of the launch extra.
                        payAmount = orderInfo.getRecharge_pay();
                        orderAmountView.setText(getString(R.string.money_dw) + orderInfo.getRecharge_pay());
                        orderDetailView.setText(getString(R.string.order_book_detail, orderInfo.getOrder_detail()));
                        if (TextUtils.isEmpty(orderInfo.getPackage_content())) {
                            orderContentLayout.setVisibility(View.GONE);
                        } else {
                            orderContentLayout.setVisibility(View.VISIBLE);
                            orderContentView.setText(orderInfo.getPackage_content());
                        }
                        PreferenceUtil.saveString(this, "order_id", orderInfo.getOrder_id());
                        contactView.setText(getString(R.string.order_contact, orderInfo.getContact()));
                        phoneView.setText(orderInfo.getContact_mobile());
                        addressView.setText(getString(R.string.order_addr, orderInfo.getContact_address()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int type, Throwable error, String data) {
        dismissLoading();
        titleBar.refreshFailed();
        showToast(JsonUtil.parseErrorMsg(data));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onDataRefresh() {
        // Without an order id there is nothing to fetch, so the title bar's refresh is ended at
        // once.
        if (!TextUtils.isEmpty(orderId)) {
            showLoadingMessage(getString(R.string.app_loading));
            yunwaAgent.getUserOrderDetails(orderId);
        } else {
            titleBar.refreshComplete();
        }
    }
}
