/*
 * Runs the water recharge screen for one purifier device: it loads recharge details, lets the user
 * pick a water package or type an amount, applies an optional red packet and submits after SMS
 * code verification. loadDevice wires the views and, outside try mode, fires the user-info,
 * device-status and water-detail requests. Replies arrive in OnFetchDataSuccess keyed by request
 * id, and id 3003 feeds bindRechargeDetail. The totals state (unitPrice, selectedVolume,
 * selectedRedPacket) is shared, and updateTotals turns it into payAmount. Submitting compares
 * payAmount with balance, then opens the verification dialog, whose confirm button calls
 * submitRecharge.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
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
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.RedPacket;
import com.talvefen.yajing.purifier.bean.YaJingStatus;
import com.talvefen.yajing.purifier.network.bean.RedenvelopeInfo;
import com.talvefen.yajing.purifier.bean.UserInfo;
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;
import com.talvefen.yajing.purifier.util.CountDownButton;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_recharge)
public class RechargeFragment extends DeviceFragment implements View.OnClickListener {

    private final String logTag = "RechargeFragment";

    @ViewById(R.id.tv_price)
    TextView priceTv;
    @ViewById(R.id.tv_account_remaining_money)
    TextView balanceTv;
    @ViewById(R.id.tv_red_packet_count)
    TextView redPacketCountTv;
    @ViewById(R.id.ll_water_recharge_choice)
    LinearLayout choiceLayout;
    @ViewById(R.id.tv_money)
    TextView moneyTv;
    @ViewById(R.id.tv_total_pay_money)
    TextView totalPayTv;
    @ViewById(R.id.tv_red_packet)
    TextView redPacketDeductTv;
    @ViewById(R.id.left_blance_dw)
    TextView balanceUnitTv;
    @ViewById(R.id.btn_submit_order)
    Button submitButton;
    @ViewById(R.id.tv_water_left)
    TextView remainingWaterTv;
    @ViewById(R.id.iv_more_info)
    ImageView moreInfoIcon;
    @ViewById(R.id.ll_red_packet_select)
    View redPacketSelectView;
    @ViewById(R.id.tv_red_packet_used)
    TextView redPacketUsedTv;
    /**
     * The four preset slots become package choices only when isType2Code1055 is false.
     * bindRechargeDetail fills them by package index, so presetTv1 holds the first package.
     */
    @ViewById
    TextView presetTv1;
    @ViewById
    TextView presetTv2;
    @ViewById
    TextView presetTv3;
    @ViewById
    TextView presetTv4;
    /**
     * Spare slots are set INVISIBLE rather than GONE when fewer than four packages arrive, so they
     * keep their place in the layout.
     */
    @ViewById
    TextView spareTv1;
    @ViewById
    TextView spareTv2;
    @ViewById
    TextView spareTv3;
    @ViewById
    TextView spareTv4;

    /**
     * The layout's own custom amount field, used as customAmountInput only for devices where
     * isType2Code1055 is false.
     */
    @ViewById
    EditText amountInput;

    @ViewById
    TextView dayHintView;
    @ViewById
    RelativeLayout deviceTryLayout;

    @ViewById
    TextView comingSoonTv;

    /**
     * Registered with the activity in onCreate and unregistered in onDestroy, so it listens for
     * the whole fragment lifetime.
     */
    RedPacketSelectReceiver redPacketReceiver;

    /**
     * Filled from the 2106 user-info reply. While it stays empty, tapping the get-code button
     * sends nothing.
     */
    String userMobile;

    UserAgent userAgent;
    /**
     * Package choices currently shown. bindRechargeDetail compares its size with the package count
     * to decide whether the row must be rebuilt.
     */
    List<TextView> choiceViews;
    private List<TextView> presetViews;
    private List<TextView> spareViews;
    InputMethodManager inputMethodManager;
    /**
     * Points at amountInput for other devices, or at the inflated edit field for isType2Code1055
     * devices. It stays null until bindRechargeDetail assigns it.
     */
    EditText customAmountInput;

    /**
     * Handles red_select_action broadcasts: copies the RedenvelopeInfo extra into
     * selectedRedPacket, then refreshes the deduction labels and the totals.
     */
    public class RedPacketSelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {

            if (intent.getAction().equals("red_select_action")) {
                LogUtil.d("onReceive-----------");
                RedenvelopeInfo info = (RedenvelopeInfo) intent
                        .getSerializableExtra("red_packet");
                // Reuses the existing object when one is already selected, so fields that fail to
                // parse below keep their previous values.
                if (selectedRedPacket == null) {
                    selectedRedPacket = new RedPacket();
                }
                // A missing extra or an unparsable amount or overdue time is swallowed here. For
                // example, an amount of "abc" updates the id but leaves the old amount, and the
                // refresh calls below still run.
                try {
                    selectedRedPacket.id = info.getId();
                    selectedRedPacket.amount = Double
                            .parseDouble(info.getAmount());
                    selectedRedPacket.overdue_time = Long.parseLong(info
                            .getOverdue_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateRedPacketDisplay();
                updateTotals();
            }

        }
    }

    @Click(R.id.ll_account_item)
    public void openUserRecharge() {
        UserRechargeActivity_.intent(getActivity()).start();
    }

    /**
     * Re-requests the water detail on every resume unless in device-try mode. isDeviceTry stays
     * false until loadDevice reads the intent extra.
     */
    @Override
    public void onResume() {
        if(!isDeviceTry) {
            agent.getWaterDetail(deviceId);
        }
        super.onResume();
    }

    /**
     * Only a RESULT_OK from request code 101 triggers a reload. Other results leave the shown
     * figures as they are.
     */
    @OnActivityResult(101)
    public void onRechargeResult(int resultCode) {
        if (resultCode == Activity.RESULT_OK) {
            agent.getWaterDetail(deviceId);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        redPacketReceiver = new RedPacketSelectReceiver();
        // From Android 13 (TIRAMISU) on, registration takes an export flag, and
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps out. Older versions use the
        // two-argument call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(redPacketReceiver, new IntentFilter("red_select_action"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(redPacketReceiver, new IntentFilter("red_select_action"));
        }
    }

    /**
     * After super.loadDevice, this creates and registers the user agent, applies a red packet
     * passed in the arguments, switches labels by device type, and fills the preset lists. Outside
     * try mode it also sends the three start-up requests.
     */
    @Override
    protected void loadDevice() {
        super.loadDevice();

        userAgent = new UserAgent(getActivity());
        // Registering this fragment lets the user agent's replies reach OnFetchDataSuccess.
        // onDestroyView unregisters it.
        userAgent.registerAPIListener(this);

        inflater = LayoutInflater.from(context);

        inputMethodManager = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

        Bundle bundle = getArguments();

        String rId = bundle.getString("red_envelope_id");
        double rAmount = bundle.getDouble("red_envelope_amount");
        LogUtil.d("redEnvelopeId:" + rId + ",with amount:" + rAmount);
        // A red packet arrives preselected only when the arguments carry a non-empty id. Its
        // amount defaults to 0.0 if absent.
        if (!TextUtils.isEmpty(rId)) {
            selectedRedPacket = new RedPacket();
            selectedRedPacket.id = rId;
            selectedRedPacket.amount = rAmount;
        }
        // isType2Code1055 switches the balance unit, hint visibility and price text together. The
        // same check picks the layout path in bindRechargeDetail.
        balanceUnitTv.setText(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? getActivity().getString(R.string.wq_water_left) : getActivity().getString(R.string.wq_day_left));
        dayHintView.setVisibility(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? View.GONE : View.VISIBLE);
        priceTv.setText(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? getActivity().getString(R.string.recharge_l_info) : getActivity().getString(R.string.recharge_day_info));
        // Read from the hosting activity's intent extras. It gates the overlay below and the
        // start-up and resume requests.
        isDeviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");

        boolean isSuperApp = Configuration.getContext().getPackageName().equals("com.talvefen.gree.superapp");
        if(isSuperApp){
            comingSoonTv.setText("敬请期待");
        }
        // The try-mode layout shows in try mode, and also inside the package checked above, where
        // its text has just been replaced.
        deviceTryLayout.setVisibility( (isDeviceTry || isSuperApp) ? View.VISIBLE : View.GONE);

        // Starts empty, so the first bindRechargeDetail rebuilds the choices whenever at least one
        // package arrives. With zero packages the sizes already match and nothing is built.
        choiceViews = new ArrayList<TextView>();

        submitButton.setOnClickListener(this);

        YaJingStatus status = YaJingStatus.getInstance();
        // Shows the cached surplus from YaJingStatus until a status reply or hardware command
        // updates it. The "L" suffix appears only for devices where isType2Code1055 is false.
        remainingWaterTv.setText(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? (status.surplusAmount + "L") : ("" + status.surplusAmount));
        moreInfoIcon.setOnClickListener(this);

        redPacketSelectView.setOnClickListener(this);

        // fixed choice views are only used when the device is not type2code 1055
        presetViews = new ArrayList<>();
        spareViews = new ArrayList<>();
        // For isType2Code1055 devices both lists stay empty, because bindRechargeDetail inflates
        // its own choice views there.
        if(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
            presetViews.add(presetTv1);
            presetViews.add(presetTv2);
            presetViews.add(presetTv3);
            presetViews.add(presetTv4);
            spareViews.add(spareTv1);
            spareViews.add(spareTv2);
            spareViews.add(spareTv3);
            spareViews.add(spareTv4);
        }


        // In try mode none of these requests is sent, so no recharge details load and the choice
        // row stays empty.
        if(!isDeviceTry) {
            userAgent.getUserInfo();//获取用户信息

            agent.getDeviceStatus(deviceId);//获取硬件状态

            agent.getWaterDetail(deviceId);//获取用户余额信息

        }
    }

    /**
     * Dispatches each reply by request id. errorCode is not consulted, and ids not listed here are
     * ignored.
     */
    @Override
    public void OnFetchDataSuccess(int requestId, int errorCode, String resultObject) {
        Log.d(logTag, "OnFetchDataSuccess:" + resultObject);
        switch (requestId) {
            case 3003:
                bindRechargeDetail(resultObject);
                break;
            // A 3004 reply shows the success toast, drops the red packet, reloads the water detail
            // and switches the host to tab 0. The host must be a PurifierMainTabActivity.
            case 3004:
                ToastUtil.showMessage(context, R.string.success);
                selectedRedPacket = null;
                agent.getWaterDetail(deviceId);
                ((PurifierMainTabActivity) getActivity()).selectTab(0);
                break;
            case 3005:
                try {
                    JSONObject jsonObject = JSON.parseObject(resultObject);
                    String remark = jsonObject.getString("remark");
                    showRemarkDialog(remark);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            // The s00 value is handed to purifierDevice and the refreshed surplus is shown. For
            // isType2Code1055 devices the reply is parsed but otherwise ignored.
            case 2206:
                try {
                    JSONObject jsonObject = JSON.parseObject(resultObject);
                    if(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
                        purifierDevice.setS00(jsonObject.getString("s00"));
                        YaJingStatus status = purifierDevice.mYaJingStatus;
                        remainingWaterTv.setText(status.surplusAmount + "L");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 2106:
                try {
                    UserInfo userInfo = JSON.parseObject(resultObject, UserInfo.class);
                    if (userInfo != null) {
                        userMobile = userInfo.getUser_mobile();
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            // org.json's getString throws when ticket is absent, so such a reply lands in the
            // catch, which shows the error message parsed from the same reply.
            case 2701:
                try {
                    org.json.JSONObject verifyResult = new org.json.JSONObject(resultObject);
                    verifyTicket = verifyResult.getString("ticket");
                    if(verifyTicket != null) {
                        ToastUtil.showMessage(getActivity(), getString(R.string.validate_has_been_sent_2));
                    } else {
                        ToastUtil.showMessage(getActivity(), getString(R.string.get_validate_code_is_error_2));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(JsonUtil.parseErrorMsg(resultObject));
                }
                break;

        }
    }

    /**
     * Treats the hardware command data as a new s00 value and redraws the remaining amount. The L
     * suffix is added only when isType2Code1055 is false.
     */
    @Override
    protected void handleHardwareCmd(HardwareCmd hardwareCmd) {
        super.handleHardwareCmd(hardwareCmd);

        purifierDevice.setS00(hardwareCmd.data);

        remainingWaterTv.setText(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? (purifierDevice.mYaJingStatus.surplusAmount + "L") : ("" + purifierDevice.mYaJingStatus.surplusAmount));
    }

    /**
     * Every failure, whatever the request id, is reported only as a toast of the reply's
     * result_message.
     */
    @Override
    public void OnFetchDataFailed(int requestId, Throwable e, String resultObject) {
        JSONObject message = JSON.parseObject(resultObject);
        ToastUtil.showMessage(context, message.getString("result_message"));
    }

    /**
     * Lets a typed amount override the package choice: all choices are deselected and the text
     * becomes selectedVolume. For example, typing 30 with unitPrice 0.5 makes payAmount 15.0.
     * Clearing the field re-clicks the last selected package so its volume comes back.
     */
    void applyAmountInput(){
        for (TextView tv : choiceViews) {
            tv.setSelected(false);
        }
        String water = customAmountInput.getText().toString();
        if (!TextUtils.isEmpty(water)) {
            // Integer.parseInt needs plain digits. Text such as "1.5", or a number beyond int
            // range, throws NumberFormatException here.
            selectedVolume = Integer.parseInt(water);
            updateTotals();
        } else if (selectedChoiceTv != null) {
            selectedChoiceTv.performClick();
        }
    }

    /**
     * Total after red packet deduction from the last updateTotals. onClick compares it with
     * balance before offering verification.
     */
    double payAmount;
    /**
     * Account balance from the last detail reply. It stays 0 until one arrives, so until then any
     * positive total brings up the balance-lack dialog.
     */
    double balance;
    boolean isDeviceTry = false;

    /**
     * Parses the detail reply into unitPrice, balance, red packet count and package choices,
     * building the choice row one of two ways by device type. Any exception is caught at the end
     * and leaves the rest unbound, for example a missing unitPrice, whose null Double fails to
     * unbox.
     */
    private void bindRechargeDetail(String rechargeInfo) {
        try {
            if (!TextUtils.isEmpty(rechargeInfo)) {
                // Runs first so the deduction labels match selectedRedPacket even if parsing below
                // fails.
                updateRedPacketDisplay();
                JSONObject object = JSON.parseObject(rechargeInfo);
                unitPrice = object.getDouble("unitPrice");
                priceTv.setText(getActivity().getString(PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id()) ? R.string.price_day : R.string.price, unitPrice));
                balanceTv.setText(getString(R.string.money_float, object.getDouble("balance")));
                balance = object.getDouble("balance");

                JSONArray redpacketInfoArray = object.getJSONArray("redEnvelopeList");

                // When the reply has no redEnvelopeList, the count label and redPackets keep their
                // previous values.
                if (redpacketInfoArray != null) {
                    redPackets = JSON.parseArray(redpacketInfoArray.toString(), RedPacket.class);
                    if (redPackets != null && !redPackets.isEmpty()) {
                        redPacketCountTv.setText(getString(R.string.red_packet_count, redPackets.size()));
                    } else {
                        redPacketCountTv.setText(getString(R.string.red_packet_count, 0));
                    }
                }

                JSONArray quotaInfoArray = object.getJSONArray("waterPackageList");

                int waterPackageSize = 0;
                if (quotaInfoArray != null) {
                    waterPackageSize = quotaInfoArray.size();
                }
                if(!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
                    // The row is rebuilt only when the package count changes. A refresh with the
                    // same count keeps the current selection and listeners.
                    if (choiceViews.size() != waterPackageSize) {
                        choiceViews.clear();
                        int quota;

                        for (int index = 0; index < waterPackageSize; index++) {
                            JSONObject quotaInfo = quotaInfoArray.getJSONObject(index);
                            quota = quotaInfo.getIntValue("volume");
                            // Package index maps straight onto presetTv1 to presetTv4, so at most
                            // four packages fit this path.
                            final TextView tv = presetViews.get(index);
                            tv.setVisibility(View.VISIBLE);
                            choiceViews.add(tv);
                            tv.setText(String.valueOf(quota));
                            tv.setOnClickListener(choiceClickListener);
                            // The first package is preselected: for volumes 10 and 20,
                            // selectedVolume becomes 10 and totals are computed right away.
                            if (index == 0) {
                                tv.setSelected(true);
                                selectedVolume = quota;
                                updateTotals();
                                selectedChoiceTv = tv;
                            }
                            tv.setTag(String.valueOf(quota));
                        }

                    }
                    //choice edit
                    amountInput.setVisibility(View.VISIBLE);
                    // This block runs on every call, outside the rebuild check. It points
                    // customAmountInput at the layout field and attaches its watcher, touch and
                    // click listeners.
                    customAmountInput = amountInput;
                    customAmountInput.addTextChangedListener(new AmountTextWatcher(this));
                    customAmountInput.setOnTouchListener(new AmountFocusTouchListener(this));
                    customAmountInput.setOnClickListener(new ChoiceFocusListener(this));

                    // hide the spare slots not filled by a package
                    if(waterPackageSize<4){
                        // Hides spare slots from the front: with 3 packages only spareTv1 goes
                        // INVISIBLE, and with 1 package spareTv1 to spareTv3 do.
                        for (int index = 0;index<4-waterPackageSize;index++){
                            spareViews.get(index).setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    // This path builds the row from scratch: clear it, inflate one choice per
                    // package, append the edit field, then pad.
                    if (choiceViews.size() != waterPackageSize) {
                        choiceViews.clear();
                        this.choiceLayout.removeAllViews();
                        int quota;
                        LogUtil.d("YW child size " + choiceLayout.getChildCount());

                        for (int index = 0; index < waterPackageSize; index++) {
                            JSONObject quotaInfo = quotaInfoArray.getJSONObject(index);
                            quota = quotaInfo.getIntValue("volume");
                            // Inflated without a parent, so the LayoutParams set below are what
                            // size each cell once it is added to choiceLayout.
                            View layout = inflater.inflate(R.layout.item_water_recharge_choice_selector, null);
                            final TextView tv = (TextView) layout.findViewById(R.id.tv_choice);
                            choiceViews.add(tv);
                            tv.setText(String.valueOf(quota));
                            tv.setOnClickListener(choiceClickListener);
                            if (index == 0) {
                                tv.setSelected(true);
                                selectedVolume = quota;
                                updateTotals();
                                selectedChoiceTv = tv;
                            }
                            tv.setTag(String.valueOf(quota));
                            // Every cell, whether package, edit field or padding, gets weight 1,
                            // so they share choiceLayout's spare space equally.
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
                            layout.setLayoutParams(params);
                            choiceLayout.addView(layout);
                        }

                        //choice edit
                        View textLayout = inflater.inflate(R.layout.item_water_recharge_choice_selector_edit, null);
                        // On this path the custom field is the inflated edit text, with its own
                        // watcher and listener classes.
                        final EditText textEdit = (EditText) textLayout.findViewById(R.id.et_choice);
                        customAmountInput = textEdit;
                        textEdit.addTextChangedListener(new EditTextWatcher(this));
                        textEdit.setOnTouchListener(new EditTouchListener(this));
                        textEdit.setOnClickListener(new EditClickListener(this));
                        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
                        textLayout.setLayoutParams(textParams);
                        choiceLayout.addView(textLayout);

                        // pad the row with invisible slots up to four
                        if(waterPackageSize<4){
                            // With 2 packages the row holds 2 choices, the edit field and 2
                            // invisible padding cells, five weighted cells in all.
                            for (int index = 0;index<4-waterPackageSize;index++){
                                View layout = inflater.inflate(R.layout.item_water_recharge_choice_selector, null);
                                View tv = layout.findViewById(R.id.tv_choice);
                                tv.setVisibility(View.INVISIBLE);
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 1F);
                                layout.setLayoutParams(params);
                                choiceLayout.addView(layout);
                            }
                        }
                    }
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Shows the unused text and a zero deduction when no red packet is chosen. Otherwise both
     * labels show the packet's amount.
     */
    private void updateRedPacketDisplay() {
        if (selectedRedPacket == null) {
            redPacketUsedTv.setText(getString(R.string.unused));
            redPacketDeductTv.setText("-¥ 0.00");
        } else {
            redPacketUsedTv.setText(getString(R.string.used, selectedRedPacket.amount));
            redPacketDeductTv.setText(getString(R.string.money_float_minus, selectedRedPacket.amount));
        }
    }

    private double unitPrice;
    private List<RedPacket> redPackets;
    /**
     * Set from the arguments or the broadcast receiver, and cleared after a 3004 reply.
     * updateTotals subtracts its amount, and submitRecharge sends its id.
     */
    private RedPacket selectedRedPacket;
    private LayoutInflater inflater;
    /**
     * Last package choice clicked or preselected. applyAmountInput re-clicks it when the custom
     * field is emptied.
     */
    private TextView selectedChoiceTv;
    /**
     * Volume to recharge, from a package or typed. submitRecharge does nothing while it is 0.
     */
    int selectedVolume;

    /**
     * One listener instance shared by every package choice on both layout paths.
     */
    View.OnClickListener choiceClickListener = new ChoiceClickListener(this);


    /**
     * Total is unitPrice × selectedVolume minus the red packet, floored at 0, while moneyTv shows
     * the undiscounted sum. Example: 0.5 × 100 = 50 with a 60 packet gives -10, which is shown and
     * stored as 0.
     */
    final void updateTotals() {

        double tempTotal;

        if (selectedRedPacket != null) {
            tempTotal = unitPrice * selectedVolume - selectedRedPacket.amount;
        } else {
            tempTotal = unitPrice * selectedVolume;
        }

        if (tempTotal < 0) {
            tempTotal = 0;
        }
        totalPayTv.setText(getString(R.string.total_pay_money, tempTotal));
        moneyTv.setText(getString(R.string.money_float, unitPrice * selectedVolume));

        payAmount = tempTotal;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_submit_order:
                // A total above the balance shows the balance-lack confirm dialog instead of
                // verification. Equal amounts pass.
                if (balance < payAmount) {
                    DialogUtils.getConfirmDialog(getActivity(), getString(R.string.balance_lack), new BalanceLackDialogListener(this), null).create().show();
                } else {
                    showMobileVerifyDialog();
                }
                break;
            case R.id.ll_red_packet_select:
                if (redPackets != null && !redPackets.isEmpty()) {
                    LogUtil.d("redPackets==================" + redPackets.get(0).id);
                    RedEnvelopeActivity_.intent(getActivity()).start();
                }
                break;
            case R.id.iv_more_info:
                agent.getRedPacketInfo();
                break;
            case R.id.getVerifyBtn:
                if (!TextUtils.isEmpty(userMobile)) {
                    startVerifyCountdown();
                    userAgent.sendMobileVerifyCode(userMobile, "86", "2");
                }
                break;
            case R.id.verifyBtn:
                // Hides the keyboard for the code field and, if built, the custom amount field
                // before dismissing the dialog and submitting.
                inputMethodManager.hideSoftInputFromWindow(verifyCodeInput.getWindowToken(),
                        InputMethodManager.HIDE_NOT_ALWAYS);
                if (customAmountInput != null) {
                    inputMethodManager.hideSoftInputFromWindow(customAmountInput.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                }
                verifyDialog.dismiss();
                submitRecharge();
                break;
        }
    }

    /**
     * Wraps the get-code button in a new CountDownButton on each press, with TimerCallback
     * receiving its events.
     */
    private void startVerifyCountdown() {
        CountDownButton countDownButton = new CountDownButton(
                getVerifyBtn,
                getString(R.string.get_verify),
                120, 1);
        countDownButton.setListener(new TimerCallback(this));
        countDownButton.startCountDown();
    }

    /**
     * Sends the recharge only with a positive volume, a typed code and a ticket from the 2701
     * reply, and includes the red packet id when one is selected. A zero volume returns without
     * any toast.
     */
    public void submitRecharge() {
        if (selectedVolume > 0) {
            String verifyCode = verifyCodeInput.getText().toString().trim();
            if (TextUtils.isEmpty(verifyCode)) {
                showToastRes(R.string.validate_code_can_not_be_null);
            } else if (verifyTicket == null) {
                showToastRes(R.string.validate_code_is_error_2);
            } else {
                if (selectedRedPacket != null) {
                    agent.waterRecharge(deviceId, selectedVolume, selectedRedPacket.id, userMobile, verifyCode, verifyTicket);
                } else {
                    agent.waterRecharge(deviceId, selectedVolume, userMobile, verifyCode, verifyTicket);
                }
            }
        }
    }
    /**
     * Set only by a 2701 reply. Reopening the dialog keeps the previous ticket.
     */
    private String verifyTicket;
    AlertDialog remarkDialog;
    TextView remarkTv;


    /**
     * The dialog is built on first use and reused. Each call only swaps in the new remark text.
     */
    void showRemarkDialog(String remark) {
        if (remarkDialog == null) {
            View remarkView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_redpacket_remark, null);
            remarkTv = (TextView) remarkView.findViewById(R.id.remarkTV);
            Button remarkBtn = (Button) remarkView.findViewById(R.id.remarkBtn);
            remarkBtn.setOnClickListener(new RemarkDismissListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setView(remarkView);
            remarkDialog = builder.create();
            remarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            remarkDialog.setCancelable(true);
            // Back can close it but touches outside cannot. RemarkDismissListener closes it from
            // its button.
            remarkDialog.setCanceledOnTouchOutside(false);
        }
        remarkTv.setText(remark);
        remarkDialog.show();
    }


    Button verifyBtn;
    Button getVerifyBtn;
    EditText verifyCodeInput;
    Dialog verifyDialog;

    /**
     * Builds the verification dialog once, routing both buttons to this fragment's onClick. The
     * code field is cleared on every showing so an old code is not resent.
     */
    void showMobileVerifyDialog() {

        if (verifyDialog == null) {
            View dialogView = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_mobile_verify, null);
            verifyCodeInput = (EditText) dialogView.findViewById(R.id.codeET);
            getVerifyBtn = (Button) dialogView.findViewById(R.id.getVerifyBtn);
            verifyBtn = (Button) dialogView.findViewById(R.id.verifyBtn);
            getVerifyBtn.setOnClickListener(this);
            verifyBtn.setOnClickListener(this);
            verifyCodeInput.addTextChangedListener(new VerifyCodeTextWatcher(this));
            AlertDialog.Builder dialogBuilder = DialogUtils.getDialog(getActivity());
            dialogBuilder.setView(dialogView);
            verifyDialog = dialogBuilder.create();
            verifyDialog.setCancelable(true);
            verifyDialog.setCanceledOnTouchOutside(false);
            verifyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        verifyCodeInput.getText().clear();
        verifyDialog.show();
    }

    void onVerifyCodeChanged(final Editable s) {
    }

    /**
     * Stops the user agent's replies from reaching this fragment once its views are gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }

    /**
     * Unregisters the receiver registered in onCreate, pairing the two lifecycle callbacks.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        getActivity().unregisterReceiver(redPacketReceiver);
    }
}
