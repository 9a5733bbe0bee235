/*
 * Water recharge screen for a purifier. It fetches balance, red packets, packages and unit price,
 * builds a row of package choices plus a custom amount field, and keeps the payable total up to
 * date. Server replies all arrive in OnFetchDataSuccess and are routed by request code. Preset
 * clicks, the custom field and the red packet broadcast each change quantity or selectedRedPacket
 * and then call updateTotal. Submitting checks balance against payable and then opens an SMS
 * verify dialog, whose code and the ticket from the send-code reply go to agent.waterRecharge. In
 * trial mode nothing is fetched on load or resume.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.RedPacket;
import com.talvefen.yajing.purifier.bean.YaJingStatus;
import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;
import com.talvefen.yajing.purifier.bean.UserInfo;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity10552;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity10552_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;
import com.talvefen.yajing.purifier.util.CountDownButton;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_recharge)
public class RechargeFragment2 extends DeviceFragment2 implements View.OnClickListener {

    @ViewById(R.id.tv_price)
    TextView priceText;
    @ViewById(R.id.tv_account_remaining_money)
    TextView balanceText;
    @ViewById(R.id.tv_red_packet_count)
    TextView redPacketCountText;
    @ViewById(R.id.ll_water_recharge_choice)
    LinearLayout choiceLayout;
    @ViewById(R.id.tv_money)
    TextView moneyText;
    @ViewById(R.id.tv_total_pay_money)
    TextView totalPayText;
    @ViewById(R.id.tv_red_packet)
    TextView redPacketAmountText;
    @ViewById(R.id.btn_submit_order)
    Button submitButton;
    @ViewById(R.id.tv_water_left)
    TextView remainingWaterText;
    @ViewById(R.id.iv_more_info)
    ImageView moreInfoIcon;
    @ViewById(R.id.ll_red_packet_select)
    View redPacketSelectView;
    @ViewById(R.id.tv_red_packet_used)
    TextView redPacketUsedText;
    /**
     * Shown only in trial mode and hidden otherwise, as set in loadDevice.
     */
    @ViewById
    RelativeLayout trialLayout;

    private LayoutInflater inflater;

    /**
     * Holds only the preset package text views, not the custom field or the placeholders; its size
     * decides whether updateRechargeInfo rebuilds the row.
     */
    List<TextView> choiceViews;
    private List<TextView> priceViews;
    private List<TextView> packageViews;

    /**
     * The first package view from the last rebuild; applyCustomAmount re-clicks it when the custom
     * field is emptied.
     */
    private TextView selectedChoice;

    /**
     * Created only when the choice row is rebuilt, so it stays null until a reply's package count
     * differs from the size of choiceViews.
     */
    EditText customAmountEdit;

    private List<RedPacket> redPackets;

    /**
     * Set only by the send-code reply (2701); submitRecharge refuses to order while it is null.
     */
    private String ticket;

    InputMethodManager inputMethodManager;
    private RedPacket selectedRedPacket;
    /**
     * The chosen package amount, taken from a preset or the custom field; submitRecharge does
     * nothing while it is zero or less.
     */
    int quantity;
    /**
     * Unit price from the 2206 reply; it is zero until that reply arrives, so totals read 0 before
     * then.
     */
    private double unitPrice;
    RedPacketReceiver receiver;

    /**
     * Mobile number from the 2106 reply; a verification code can be requested only once it is set.
     */
    String mobile;

    // 用于短信验证的窗口
    AlertDialog remarkDialog;
    EditText codeEdit;
    TextView remarkText;
    Dialog verifyDialog;
    Button verifyButton, getVerifyButton;
    UserAgent userAgent;
    private final String logTag = "RechargeFragment10552";
    boolean trialMode = false;
    /**
     * The last total from updateTotal, after the red packet deduction and clamped at zero; onClick
     * compares it with balance on submit.
     */
    double payable = 0;
    /**
     * Account balance from the last 3003 reply.
     */
    double balance = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        receiver = new RedPacketReceiver();
        IntentFilter filter = new IntentFilter("red_select_action");
        // Context.RECEIVER_NOT_EXPORTED exists from API 33 and stops other apps from delivering to
        // this receiver; older versions use the plain overload. The receiver is unregistered in
        // onDestroy.
        if (Build.VERSION.SDK_INT >= 33) {
            getActivity().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(receiver, filter);
        }
    }

    @Override
    protected void loadDevice() {
        super.loadDevice();

        userAgent = new UserAgent(getActivity());
        userAgent.registerAPIListener(this);
        inflater = LayoutInflater.from(activity);

        inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        // A red packet id in the arguments becomes the preselected packet with its amount; with no
        // id the amount is ignored and selectedRedPacket stays null.
        Bundle b = getArguments();
        String redEnvelopeId = b.getString("red_envelope_id");
        double amount = b.getDouble("red_envelope_amount");
        LogUtil.d("redEnvelopeId:" + redEnvelopeId + ",with amount:" + amount);
        if (!TextUtils.isEmpty(redEnvelopeId)) {
            selectedRedPacket = new RedPacket();
            selectedRedPacket.id = redEnvelopeId;
            selectedRedPacket.amount = amount;
        }

        // The host intent must carry extras. Its device-try flag turns on trial mode, which shows
        // trialLayout and skips the fetches below and the one in onResume.
        trialMode = getActivity().getIntent().getExtras().getBoolean("device-try");

        trialLayout.setVisibility(trialMode ? View.VISIBLE : View.GONE);

        // Starts empty, so the first 3003 reply listing any packages triggers a rebuild of the
        // choice row.
        choiceViews = new ArrayList<TextView>();

        submitButton.setOnClickListener(this);

        YaJingStatus status = YaJingStatus.getInstance();
        // Shows the cached surplus from the shared status object until handleCommand replaces it.
        remainingWaterText.setText("" + status.surplusAmount);

        moreInfoIcon.setOnClickListener(this);
        redPacketSelectView.setOnClickListener(this);

        priceViews = new ArrayList<>();
        packageViews = new ArrayList<>();

        if (!trialMode) {
            // 立即获取个人信息
            userAgent.getUserInfo();

            // 立即获取设备状态
            agent.getDeviceStatus(deviceId);

            // 立即获取水余量
            agent.getWaterDetail(deviceId);
        }
    }

    @Override
    public void onResume() {

        // Outside trial mode, the water detail is requested again on every resume; trialMode is
        // false until loadDevice sets it.
        if (!trialMode) {
            // 立即获取水余量
            agent.getWaterDetail(deviceId);
        }

        super.onResume();
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String s) {
        Log.d(logTag, "OnFetchDataSuccess:" + s);

        // The request code tells which request answered, and each branch parses that request's own
        // response format.
        if (requestCode == 3003) { // 水余量和商品信息
            updateRechargeInfo(s);
        } else if (requestCode == 3004) { // 下单成功
            // After a successful order the red packet is cleared, so its labels return to unused
            // the next time updateRechargeInfo runs. For the tab switch below, the host activity
            // must be a PurifierMainTabActivity10552.
            ToastUtil.showMessage(activity, R.string.success);

            // 重置红包
            selectedRedPacket = null;

            // 更新水余量
            agent.getWaterDetail(deviceId);

            // switch back to the first tab
            ((PurifierMainTabActivity10552) getActivity()).selectTab(0);
        } else if (requestCode == 3005) {
            // Shows the reply's remark field in the remark dialog; a parse failure is only
            // printed.
            try {
                JSONObject object = JSON.parseObject(s);
                showRemark(object.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2206) { // 设备水信息
            try {
                JSONObject obj = JSON.parseObject(s).getJSONObject("datas");
                String price = obj.getString("price");
                // The price string is parsed as a float and stored as a double before the label
                // and totals are refreshed; for example, price "2.5" with quantity 30 gives a
                // subtotal of 75.
                unitPrice = Float.parseFloat(price);
                priceText.setText("天数充值 (单价：" + price + "元/天)");
                updateTotal();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2106) {
            try {
                // Only the mobile number is kept from the user info.
                UserInfo userInfo = JSON.parseObject(s, UserInfo.class);
                if (userInfo != null) {
                    mobile = userInfo.getUser_mobile();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2701) {
            try {
                // The ticket is stored so that submitRecharge can send it with the typed code; a
                // missing key throws and is printed without a toast.
                org.json.JSONObject jsonObject = new org.json.JSONObject(s);
                ticket = jsonObject.getString("ticket");
                if (ticket != null) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.validate_has_been_sent_2));
                } else {
                    ToastUtil.showMessage(getActivity(), getString(R.string.get_validate_code_is_error_2));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String msg) {
        // For any request code, the failure body is parsed as a JSON object and its result_message
        // is shown as a toast.
        JSONObject obj = JSON.parseObject(msg);
        ToastUtil.showMessage(activity, obj.getString("result_message"));
    }

    private void startCountdown() {
        // The countdown runs on the get-code button of the verify dialog and is labelled with the
        // get_verify string.
        CountDownButton button = new CountDownButton(getVerifyButton, getString(R.string.get_verify), 120, 1);
        button.setListener(new VerifyTimerCallback(this));
        button.startCountDown();
    }

    /**
     * Refreshes the red packet labels, the balance, the red packet count and, when the package
     * count changed, the whole choice row, all from a 3003 reply. An empty reply changes nothing.
     * An exception is printed and ends the update, leaving views already changed as they are.
     */
    private void updateRechargeInfo(String s) {
        if (!TextUtils.isEmpty(s)) {
            try {
                // This runs before parsing, so the red packet labels refresh even if the reply
                // then fails to parse.
                updateRedPacketInfo();

                JSONObject obj = JSON.parseObject(s);
                balanceText.setText(getString(R.string.money_float, obj.getDouble("balance")));
                balance = obj.getDouble("balance");
                JSONArray redPacketJSONArray = obj.getJSONArray("redEnvelopeList");
                JSONArray packageArray;
                // The count label is touched only when the list key is present; an empty list
                // shows 0.
                if (redPacketJSONArray != null) {
                    redPackets = JSON.parseArray(redPacketJSONArray.toString(), RedPacket.class);
                    if (redPackets == null || redPackets.isEmpty()) {
                        redPacketCountText.setText(getString(R.string.red_packet_count, 0));
                    } else {
                        redPacketCountText.setText(getString(R.string.red_packet_count, redPackets.size()));
                    }
                }

                packageArray = obj.getJSONArray("waterPackageList");
                int packageCount = packageArray != null ? packageArray.size() : 0;
                TextView textView;
                // The row is rebuilt only when the number of packages differs from the current
                // presets, so a reply with the same count keeps the existing views, tags and
                // quantity. If the first reply has no packages, both counts are 0 and the custom
                // field is never created.
                if (choiceViews.size() != packageCount) {
                    choiceViews.clear();

                    // 替换mainLayout的内容
                    choiceLayout.removeAllViews();
                    LogUtil.d("xwb child size " + choiceLayout.getChildCount());
                    // Each package becomes a weighted text view whose tag holds its volume as a
                    // string. The first package is selected and sets quantity, so the total
                    // reflects it at once.
                    for (int i = 0; i < packageCount; ++i) {
                        JSONObject packageObj = packageArray.getJSONObject(i);
                        final int volume = packageObj.getIntValue("volume");

                        View choiceView = inflater.inflate(R.layout.item_water_recharge_choice_selector, null);
                        textView = (TextView) choiceView.findViewById(R.id.tv_choice);
                        textView.setText(String.valueOf(volume));
                        textView.setOnClickListener(choiceClickListener);
                        if (i == 0) {
                            textView.setSelected(true);
                            selectedChoice = textView;
                            quantity = volume;
                            updateTotal();
                        }
                        textView.setTag(String.valueOf(volume));
                        choiceViews.add(textView);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                        choiceView.setLayoutParams(params);
                        choiceLayout.addView(choiceView);
                    }

                    // add edit text
                    View editView = inflater.inflate(R.layout.item_water_recharge_choice_selector_edit, null);
                    // The custom field gets a text watcher plus touch and click listeners, all
                    // bound to this fragment; it is never added to choiceViews.
                    customAmountEdit = (EditText) editView.findViewById(R.id.et_choice);
                    customAmountEdit.addTextChangedListener(new CustomAmountWatcher(this));
                    customAmountEdit.setOnTouchListener(new CustomAmountTouchListener(this));
                    customAmountEdit.setOnClickListener(new AmountEditClickListener(this));
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                    editView.setLayoutParams(params);
                    choiceLayout.addView(editView);


                    // pad the row with invisible placeholders up to four entries
                    if (packageCount < 4) {
                        // Placeholders keep the choices the same width. With 2 packages the row
                        // holds 2 presets, the field and 2 invisible items, 5 weighted children in
                        // all; with 4 or more packages none are added.
                        for (int i = 0; i < 4 - packageCount; ++i) {
                            View view = inflater.inflate(R.layout.item_water_recharge_choice_selector, null);
                            view.findViewById(R.id.tv_choice).setVisibility(View.INVISIBLE);
                            params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f);
                            view.setLayoutParams(params);

                            choiceLayout.addView(view);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * One listener instance is shared by every preset view built in updateRechargeInfo.
     */
    View.OnClickListener choiceClickListener = new WaterVolumeClickListener(this);

    /**
     * Deselects all presets and takes the custom field as the quantity; the text must parse as an
     * int. When the field is empty, re-clicking selectedChoice restores the first preset through
     * its listener.
     */
    void applyCustomAmount() {
        for (TextView view : choiceViews) {
            view.setSelected(false);
        }

        String s = customAmountEdit.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            quantity = Integer.parseInt(s);
            updateTotal();
        } else if (selectedChoice != null) {
            selectedChoice.performClick();
        }
    }

    /**
     * The subtotal is unitPrice × quantity; any red packet amount is subtracted and the result
     * clamped at zero. For example, price 2.5, quantity 30 and a packet of 10 give a subtotal of
     * 75 and a total of 65, while a packet of 100 gives 0. payable keeps the total for the balance
     * check.
     */
    final void updateTotal() {
        double total = 0;
        if (selectedRedPacket != null) {
            total = unitPrice * quantity - selectedRedPacket.amount;
        } else {
            total = unitPrice * quantity;
        }
        if (total < 0)
            total = 0;

        totalPayText.setText(getString(R.string.total_pay_money, total));
        moneyText.setText(getString(R.string.money_float, unitPrice * quantity));
        payable = total;
    }

    @Override
    protected void handleCommand(HardwareCmd command) {
        super.handleCommand(command);

        // The device object takes the command data, and the remaining text then shows the updated
        // surplus with the day unit appended.
        purifier.setS00(command.data);

        remainingWaterText.setText(purifier.mYaJingStatus.surplusAmount + "天");
    }

    @Override
    public void onClick(View view) {
        // Handles clicks by view id from the submit button, the red packet row, the info icon and
        // both buttons of the verify dialog.
        switch (view.getId()) {
            case R.id.verifyBtn:
                // Both keyboards are hidden before the dialog is dismissed; the custom field may
                // not exist yet, so it is checked for null.
                inputMethodManager.hideSoftInputFromWindow(codeEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (customAmountEdit != null) {
                    inputMethodManager.hideSoftInputFromWindow(customAmountEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                verifyDialog.dismiss();
                submitRecharge();
                break;
            case R.id.btn_submit_order:
                // When the balance cannot cover payable, a confirm dialog offering recharge
                // replaces the verification step; for example, balance 50 with payable 65 shows
                // it, while payable 50 does not.
                if (balance < payable) {
                    DialogInterface.OnClickListener listener = new OpenRechargeClickListener(this);

                    AlertDialog.Builder builder = DialogUtils.getConfirmDialog(getActivity(),
                            getString(R.string.balance_lack), listener, null);
                    builder.create().show();
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.ll_red_packet_select:
                // The red packet picker opens only when the last reply listed at least one packet.
                if (redPackets != null && !redPackets.isEmpty()) {
                    LogUtil.d("redPackets==================" + redPackets.get(0).id);
                    RedEnvelopeActivity10552_.intentBuilder(getActivity()).start();
                }
                break;
            case R.id.iv_more_info:
                agent.getRedPacketInfo();
                break;
            case R.id.getVerifyBtn:
                // A code is requested only once the user info reply has supplied a mobile number,
                // and the countdown starts before the request is sent.
                if (!TextUtils.isEmpty(mobile)) {
                    startCountdown();
                    userAgent.sendMobileVerifyCode(mobile, "86", "2");
                }
                break;

        }
    }

    /**
     * Builds the verify dialog once and reuses it, clearing the previous code on each showing.
     * Back cancels it but an outside touch does not, and both of its buttons are routed to
     * onClick.
     */
    void showVerifyDialog() {
        if (verifyDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_mobile_verify, null);
            codeEdit = (EditText) view.findViewById(R.id.codeET);
            getVerifyButton = (Button) view.findViewById(R.id.getVerifyBtn);
            verifyButton = (Button) view.findViewById(R.id.verifyBtn);
            getVerifyButton.setOnClickListener(this);
            verifyButton.setOnClickListener(this);
            codeEdit.addTextChangedListener(new VerifyCodeWatcher(this));

            AlertDialog.Builder builder = DialogUtils.getDialog(getActivity());
            builder.setView(view);

            verifyDialog = builder.create();
            verifyDialog.setCancelable(true);
            verifyDialog.setCanceledOnTouchOutside(false);
            verifyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        codeEdit.getText().clear();

        verifyDialog.show();
    }

    /**
     * Orders only when quantity is positive, a code was typed and a send-code ticket exists.
     * Otherwise it shows a toast, or does nothing at all when quantity is not positive. The red
     * packet id is sent only when a packet is selected.
     */
    public void submitRecharge() {
        if (quantity > 0) {
            String code = codeEdit.getText().toString().trim();
            if (TextUtils.isEmpty(code)) {
                showToast(R.string.validate_code_can_not_be_null);
            } else if (ticket == null) {
                showToast(R.string.validate_code_is_error_2);
            } else {
                if (selectedRedPacket != null) {
                    agent.waterRecharge(deviceId, quantity, selectedRedPacket.id, mobile, code, ticket);
                } else {
                    agent.waterRecharge(deviceId, quantity, mobile, code, ticket);
                }
            }
        }
    }

    /**
     * With no packet the labels read unused with a zero deduction; otherwise both show the packet
     * amount.
     */
    private void updateRedPacketInfo() {
        if (selectedRedPacket == null) {
            redPacketUsedText.setText(getString(R.string.unused));
            redPacketAmountText.setText("-¥ 0.00");
        } else {
            redPacketUsedText.setText(getString(R.string.used, selectedRedPacket.amount));
            redPacketAmountText.setText(getString(R.string.money_float_minus, selectedRedPacket.amount));
        }
    }

    @Click(R.id.tv_recharge)
    public void openRecharge() {
        UserRechargeActivity_.intent(getActivity()).start();
    }

    /**
     * A successful result requests the water detail again.
     */
    @OnActivityResult(101)
    public void onRechargeResult(int result) {
        if (result == Activity.RESULT_OK) {
            // 更新水余量
            agent.getWaterDetail(deviceId);
        }
    }

    /**
     * Builds the remark dialog once and only swaps its text on later calls.
     */
    void showRemark(String remark) {
        if (remarkDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_redpacket_remark, null);
            remarkText = (TextView) view.findViewById(R.id.remarkTV);
            Button button = (Button) view.findViewById(R.id.remarkBtn);
            button.setOnClickListener(new DismissDialogClickListener(this));

            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setView(view);
            remarkDialog = builder.create();
            remarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            remarkDialog.setCancelable(true);
            remarkDialog.setCanceledOnTouchOutside(false);
        }

        remarkText.setText(remark);
        remarkDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the userAgent registration made in loadDevice.
        userAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Undoes the receiver registration made in onCreate.
        getActivity().unregisterReceiver(receiver);
    }

    public class RedPacketReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Takes the packet from the red_packet extra, reusing the current RedPacket object or
            // creating one. A null extra or an unparsable number is caught, and fields set before
            // the failure stay, e.g. a new id with the previous amount. The labels and total are
            // refreshed either way.
            if (intent.getAction().equals("red_select_action")) {
                LogUtil.d("onReceive-----------");
                Serializable serializable = intent.getSerializableExtra("red_packet");
                RedenvelopeInfo redenvelope = (RedenvelopeInfo) serializable;
                if (selectedRedPacket == null) {
                    selectedRedPacket = new RedPacket();
                }

                try {
                    selectedRedPacket.id = redenvelope.getId();
                    selectedRedPacket.amount = Double.parseDouble(redenvelope.getAmount());
                    selectedRedPacket.overdue_time = Long.parseLong(redenvelope.getOverdue_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }

                updateRedPacketInfo();
                updateTotal();
            }
        }
    }

}
