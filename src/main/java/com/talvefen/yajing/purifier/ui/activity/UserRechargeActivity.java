/*
 * Lets the user top up their balance, either with a typed amount or by picking one of the packages
 * the server lists. setupViews shows a loading message, binds an adapter over an empty package
 * list and registers for API callbacks. Each onResume then requests the package list again.
 * Replies arrive in OnFetchDataSuccess by request code: 4223 refills the package list, while 4225
 * returns an order id that opens ChoosePayActivity_ with either the selected package or the typed
 * amount. Registration is undone in onDestroy.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.RechargePayInfo;
import com.talvefen.yajing.purifier.ui.widget.CustomListView;
import com.talvefen.yajing.purifier.util.ListUtil;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_account_recharge)
public class UserRechargeActivity extends BaseActivity implements FetchDataCallback {

    @ViewById
    EditText moneyEditText;

    @ViewById
    CustomListView dataListView;

    Handler handler;

    RechargeAdapter adapter;

    /**
     * The adapter holds this same list instance, so clearing and refilling it and then calling
     * notifyDataSetChanged redraws the list.
     */
    List<RechargePayInfo> payList;

    // -1 means a custom amount typed by the user, otherwise the index of the chosen package
    int selectedIndex = -1;

    @AfterViews
    void setupViews() {
        // Stays visible until either fetch callback calls dismissLoading.
        showLoadingMessage(getString(R.string.app_loading));

        showHeaderTitle(getString(R.string.menu_item_recharge_balance_text));

        handler = new Handler();

        payList = new ArrayList<RechargePayInfo>();

        adapter = new RechargeAdapter(this, payList);
        dataListView.setAdapter(adapter);
        // Registration happens during onCreate's content binding, before onResume sends the first
        // list request, so that reply is not missed.
        yunwaAgent.registerAPIListener(this);
    }

    @Click(R.id.submit)
    void onSubmitClick(View v) {
        // The trimmed text is checked twice: blank input asks for an amount, and the exact string
        // "0" is refused. Other spellings such as "0.0" or "00" pass because only "0" is compared.
        if (TextUtils.isEmpty(moneyEditText.getText().toString().trim())) {
            showToast(R.string.app_input_money);
        } else if ("0".equals(moneyEditText.getText().toString().trim())) {
            showToast(R.string.app_input_money_cant_not_be_0);
        } else {
            // Reset so the order reply is treated as a custom amount even if a package was chosen
            // earlier.
            selectedIndex = -1;
            yunwaAgent.addrRechargeMenu(moneyEditText.getText().toString().trim(), null);
        }
    }

    @Override
    public void onResume() {
        // Requests the list before super.onResume, on every return to the screen.
        yunwaAgent.getUserRechargePayList();
        super.onResume();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int flag, String message) {
        dismissLoading();
        switch (requestCode) {
            case 4223:
                try {
                    // On any exception the stack trace is printed and the list keeps whatever
                    // state it had reached; notifyDataSetChanged is skipped.
                    List<RechargePayInfo> list = JSON.parseArray(message, RechargePayInfo.class);
                    payList.clear();
                    payList.addAll(list);
                    ListUtil.removeDuplicates(payList);
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case 4225:
                try {
                    JSONObject order = JSON.parseObject(message);
                    String order_id = order.getString("order_id");
                    // A missing or empty order id launches nothing and shows no message.
                    if (!TextUtils.isEmpty(order_id)) {
                        // selectedIndex indexes payList, so it must still be a valid position when
                        // the reply arrives.
                        if (selectedIndex != -1) {
                            RechargePayInfo payInfo = payList.get(selectedIndex);

                            ChoosePayActivity_.intent(this).setWhere(0).setMoney(payInfo.getAmount_pay()).setOrderId
                                    (order_id).setOrderDetail(payInfo.getDesc()).setOrderContent(payInfo.content).start();
                        } else {
                            // Custom amount: the trimmed text is sent as the money, and the detail
                            // line comes from user_recharge_option with the amount formatted by
                            // PluginUtil.formatDecimal. No order content is set.
                            ChoosePayActivity_.intent(this).setWhere(0).setMoney(moneyEditText.getText().toString()
                                    .trim()).setOrderDetail(getString(R.string.user_recharge_option,
                                    PluginUtil.formatDecimal(moneyEditText.getText().toString().trim())))
                                    .setOrderId(order_id).start();

                        }


                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String message) {
        // Loading is dismissed for any code, but an error toast appears only for the two requests
        // this screen sends.
        dismissLoading();
        switch (requestCode) {
            case 4223:
            case 4225:
                showToast(JsonUtil.parseErrorMsg(message));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
    }

    /**
     * Reads the activity's list directly rather than a copy, so changes made by the callbacks show
     * up on the next notify.
     */
    class RechargeAdapter extends BaseAdapter {
        Context context;
        List<RechargePayInfo> items;
        Handler handler;

        /**
         * Icons go by row position: rows 0 to 4 get the five drawables in order, and row 5 onward
         * gets none.
         */
        int[] drawableIds = new int[]{R.drawable.taocan1_1080, R.drawable.taocan2_1080, R.drawable.taocan3_1080,
                R.drawable.taocan4_1080, R.drawable.taocan5_1080};

        public RechargeAdapter(Context context, List<RechargePayInfo> items) {
            this.context = context;
            this.items = items;
            handler = new Handler();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // Out-of-range positions return null instead of throwing.
            return position >= getCount() ? null : items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // For a position at or past the count the row is not built and convertView is returned
            // as given, possibly null.
            if (position < getCount()) {
                RechargeViewHolder holder;
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(R.layout.item_user_blance, null);
                    holder = new RechargeViewHolder();
                    holder.payText = (TextView) convertView.findViewById(R.id.payTV);
                    holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                    holder.presentText = (TextView) convertView.findViewById(R.id.prensentTV);
                    holder.contentText = (TextView) convertView.findViewById(R.id.contentTV);
                    holder.rootView = (LinearLayout) convertView.findViewById(R.id.deviceItemRootView);
                    convertView.setTag(holder);
                } else {
                    holder = (RechargeViewHolder) convertView.getTag();
                }

                RechargePayInfo info = items.get(position);

                // A fresh listener is created on every bind with the current position and item, so
                // a recycled row never acts on the package it showed before.
                holder.rootView.setOnClickListener(new RechargeMenuClickListener(this, position, info));

                // The currency unit string is prefixed to the pay amount.
                holder.payText.setText(getString(R.string.money_dw) + info.getAmount_pay());
                holder.contentText.setText(info.getContent());
                holder.presentText.setText(info.getDesc());

                if (position < drawableIds.length)
                    holder.iconView.setImageResource(drawableIds[position]);
                else
                    holder.iconView.setImageDrawable(null);

            }


            return convertView;
        }

        class RechargeViewHolder {
            TextView payText, presentText, contentText;
            LinearLayout rootView;
            ImageView iconView;
        }

    }
}
