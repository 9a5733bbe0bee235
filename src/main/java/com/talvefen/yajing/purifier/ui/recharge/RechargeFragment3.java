/*
 * Runs the water recharge screen for a purifier. It shows the price, balance, red packets and up
 * to four water packages from a server reply. The user picks a preset or typed volume, sees the
 * total after any red-packet discount, and submits after entering a mobile verification code.
 * Server replies arrive in OnFetchDataSuccess, keyed by request code. selectedVolume, unitPrice
 * and selectedRedPacket feed updateTotals, which sets payAmount, and the submit button compares
 * payAmount with balance. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, replaces the selected red packet, while loadDevice fills the view lists and wires
 * listeners once views are bound.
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
import com.talvefen.yajing.purifier.ui.activity.PurifierMainTabActivity10553;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity10553_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;
import com.talvefen.yajing.purifier.util.CountDownButton;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_recharge)
public class RechargeFragment3 extends DeviceFragment2 implements View.OnClickListener {

    private final String logTag = "RechargeFragment10553";

    private LayoutInflater layoutInflater;
    /**
     * Set to the first preset view whenever the presets are rebuilt. applyTypedAmount clicks it to
     * restore a preset when the typed field is emptied.
     */
    private TextView selectedAmountView;
    /**
     * Holds the preset views currently filled from the package list. Its size is compared with the
     * package count to decide whether the presets are rebuilt.
     */
    List<TextView> choiceViews;
    private List<TextView> presetAmountViews;
    private List<TextView> extraPresetAmountViews;
    /**
     * Stays null until showRechargeInfo handles a package list, which is why onClick checks it
     * before hiding the keyboard.
     */
    EditText amountEditText;
    InputMethodManager inputMethodManager;
    /**
     * Read from the activity's "device-try" extra. When it is true, loadDevice and onResume
     * request nothing from the server.
     */
    boolean isTryDevice = false;
    /**
     * Holds the chosen volume. A value of 0 or less makes submitRecharge do nothing.
     */
    int selectedVolume;
    /**
     * Holds the total last computed by updateTotals, after any red-packet discount and never below
     * zero.
     */
    double payAmount = 0.00d;
    private double unitPrice;
    double balance = 0.00d;
    private List<RedPacket> redPackets;
    /**
     * Set from the fragment arguments or the broadcast receiver, and cleared after a 3004 success
     * reply.
     */
    private RedPacket selectedRedPacket;

    UserAgent userAgent;
    RedPacketSelectReceiver redPacketReceiver;
    String userMobile;
    /**
     * Filled by the 2701 reply. submitRecharge refuses to send while it is null.
     */
    private String validateTicket;
    Dialog verifyDialog;
    EditText codeEditText;
    Button getVerifyButton;
    Button verifyButton;
    AlertDialog remarkDialog;
    TextView remarkTextView;


    @ViewById(R.id.tv_price)
    TextView priceText;

    @ViewById(R.id.tv_account_remaining_money)
    TextView balanceText;


    @ViewById(R.id.tv_red_packet_count)
    TextView redPacketCountText;

    @ViewById(R.id.ll_water_recharge_choice)
    LinearLayout waterChoiceLayout;

    @ViewById(R.id.tv_money)
    TextView moneyText;

    @ViewById(R.id.tv_total_pay_money)
    TextView totalPayText;

    @ViewById(R.id.tv_red_packet)
    TextView redPacketText;

    @ViewById(R.id.btn_submit_order)
    Button submitButton;

    @ViewById(R.id.tv_water_left)
    TextView waterLeftText;

    @ViewById(R.id.iv_more_info)
    ImageView moreInfoIcon;

    @ViewById(R.id.ll_red_packet_select)
    View redPacketSelectView;

    @ViewById(R.id.tv_red_packet_used)
    TextView redPacketUsedText;

    @ViewById
    RelativeLayout tryTipLayout;

    @ViewById
    TextView presetAmountView1;

    @ViewById
    TextView presetAmountView2;

    @ViewById
    TextView presetAmountView3;

    @ViewById
    TextView presetAmountView4;

    @ViewById
    TextView extraPresetAmountView1;
    @ViewById
    TextView extraPresetAmountView2;
    @ViewById
    TextView extraPresetAmountView3;
    @ViewById
    TextView extraPresetAmountView4;

    @ViewById
    EditText amountEdit;
    /**
     * One listener instance is shared by every preset view.
     */
    View.OnClickListener amountClickListener = new ChoiceClickListener2(this);


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        redPacketReceiver = new RedPacketSelectReceiver();
        // RECEIVER_NOT_EXPORTED exists only from API 33, so older versions register without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            getActivity().registerReceiver(redPacketReceiver, new IntentFilter("red_select_action"), Context.RECEIVER_NOT_EXPORTED);
        } else {
            getActivity().registerReceiver(redPacketReceiver, new IntentFilter("red_select_action"));
        }
    }

    @Override
    protected void loadDevice() {
        super.loadDevice();
        this.userAgent = new UserAgent(getActivity());
        this.userAgent.registerAPIListener(this);
        this.layoutInflater = LayoutInflater.from(activity);
        this.inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);

        Bundle bundle = getArguments();
        String redEnvelopeId = bundle.getString("red_envelope_id");
        double redEnvelopeAmount = bundle.getDouble("red_envelope_amount");
        LogUtil.d("redEnvelopeId:" + redEnvelopeId + ",with amount:" + redEnvelopeAmount);
        // An envelope id passed in the arguments preselects a red packet with the given amount. An
        // empty or missing id leaves no packet selected.
        if (!TextUtils.isEmpty(redEnvelopeId)) {
            selectedRedPacket = new RedPacket();
            selectedRedPacket.id = redEnvelopeId;
            selectedRedPacket.amount = redEnvelopeAmount;
        }


        // Try devices show the tip layout and skip every server request further down.
        isTryDevice = getActivity().getIntent().getExtras().getBoolean("device-try");
        tryTipLayout.setVisibility(isTryDevice ? View.VISIBLE : View.GONE);

        // Starts empty, so the first non-empty package list always fills the presets.
        choiceViews = new ArrayList<>();

        submitButton.setOnClickListener(this);

        YaJingStatus status = YaJingStatus.getInstance();
        waterLeftText.setText(status.surplusAmount + "L");

        moreInfoIcon.setOnClickListener(this);
        redPacketSelectView.setOnClickListener(this);

        presetAmountViews = new ArrayList<TextView>();
        extraPresetAmountViews = new ArrayList<TextView>();


        presetAmountViews.add(presetAmountView1);
        presetAmountViews.add(presetAmountView2);
        presetAmountViews.add(presetAmountView3);
        presetAmountViews.add(presetAmountView4);

        extraPresetAmountViews.add(extraPresetAmountView1);
        extraPresetAmountViews.add(extraPresetAmountView2);
        extraPresetAmountViews.add(extraPresetAmountView3);
        extraPresetAmountViews.add(extraPresetAmountView4);


        // Only real devices fetch the user info that supplies the mobile number, plus device
        // status and water detail. Replies come back through OnFetchDataSuccess.
        if (!isTryDevice) {
            this.userAgent.getUserInfo();

            agent.getDeviceStatus(deviceId);
            agent.getWaterDetail(deviceId);
        }


    }

    @Override
    public void onResume() {
        // Water detail is refetched on every resume, for real devices only.
        if (!isTryDevice) {
            agent.getWaterDetail(deviceId);
        }
        super.onResume();
    }

    /**
     * Fills the screen from the recharge info JSON. Any exception is caught and logged, so an
     * error stops the update at that point and earlier fields keep their new values.
     */
    private void showRechargeInfo(String json) {
        try {
            if (!TextUtils.isEmpty(json)) {
                // The red-packet text is refreshed from the current selection before the totals
                // below are recomputed.
                updateRedPacketText();
                JSONObject j = JSON.parseObject(json);
                unitPrice = j.getDouble("unitPrice");
                priceText.setText(this.getString(R.string.price, unitPrice));


                this.balanceText.setText(getString(R.string.money_float, j.getDouble("balance")));
                this.balance = j.getDouble("balance");

                JSONArray redEnvelopeList = j.getJSONArray("redEnvelopeList");
                if (redEnvelopeList != null) {
                    redPackets = JSON.parseArray(redEnvelopeList.toString(), RedPacket.class);
                    if (redPackets != null && !redPackets.isEmpty()) {
                        redPacketCountText.setText(getString(R.string.red_packet_count, redPackets.size()));
                    } else {
                        redPacketCountText.setText(getString(R.string.red_packet_count, 0));
                    }
                }

                JSONArray waterPackageList = j.getJSONArray("waterPackageList");
                if (waterPackageList != null) {
                    int size = waterPackageList.size();
                    // Presets are rebuilt only when the package count changes. For example, a
                    // refresh with the same three packages keeps the user's current pick. Four
                    // preset views exist, so each index must stay below four.
                    if (choiceViews.size() != size) {
                        choiceViews.clear();
                        for (int i = 0; i < size; i++) {
                            JSONObject onePackage = waterPackageList.getJSONObject(i);
                            int volume = onePackage.getIntValue("volume");
                            TextView tv = presetAmountViews.get(i);
                            tv.setVisibility(View.VISIBLE);
                            choiceViews.add(tv);
                            tv.setText(String.valueOf(volume));
                            tv.setOnClickListener(amountClickListener);
                            // After a rebuild the first package is selected by default, and the
                            // totals are computed with its volume.
                            if (i == 0) {
                                tv.setSelected(true);
                                selectedVolume = volume;
                                updateTotals();
                                selectedAmountView = tv;
                            }
                            // The tag keeps the volume as text so it can be read back when the
                            // preset is clicked.
                            tv.setTag(String.valueOf(volume));
                        }
                    }

                    amountEdit.setVisibility(View.VISIBLE);
                    amountEditText = amountEdit;
                    // addTextChangedListener accumulates, so each call with a package list
                    // attaches one more AmountTextWatcher. The touch and click listeners replace
                    // any earlier ones.
                    amountEditText.addTextChangedListener(new AmountTextWatcher(this));
                    amountEditText.setOnTouchListener(new AmountEditTouchListener(this));

                    amountEditText.setOnClickListener(new InputFocusListener(this));


                    // hide the unused extra preset views
                    if (size < 4) {
                        // Hides the first 4 - size extra views. For example, two packages hide
                        // extra views 1 and 2, and four or more hide none. INVISIBLE keeps their
                        // space in the layout.
                        for (int i = 0; i < 4 - size; i++) {
                            extraPresetAmountViews.get(i).setVisibility(View.INVISIBLE);
                        }

                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Deselects every preset, then applies the typed volume. The text must be a whole number,
     * since parseInt throws on input such as "1.5". An empty field falls back to clicking the
     * remembered preset.
     */
    void applyTypedAmount() {
        for (TextView tv : choiceViews) {
            tv.setSelected(false);
        }
        String amountString = amountEditText.getText().toString();
        if (!TextUtils.isEmpty(amountString)) {
            selectedVolume = Integer.parseInt(amountString);
            updateTotals();
        } else if (selectedAmountView != null) {
            // performClick runs the preset's own listener, so that preset's volume is applied
            // again.
            selectedAmountView.performClick();
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String json) {
        Log.d(logTag, "OnFetchDataSuccess:" + json);
        // 3003 carries recharge info, 3004 a completed recharge, 3005 a red-packet remark, 2206
        // device status, 2106 user info and 2701 a verification ticket.
        if (requestCode == 3003) {
            showRechargeInfo(json);
        } else if (requestCode == 3004) {
            ToastUtil.showMessage(activity, R.string.success);
            // The used red packet is dropped so the next order starts without one. The cast
            // requires the host activity to be PurifierMainTabActivity10553.
            selectedRedPacket = null;
            ((PurifierMainTabActivity10553) getActivity()).switchTab(0);
        } else if (requestCode == 3005) {
            try {
                JSONObject remarkObj = JSON.parseObject(json);
                showRemarkDialog(remarkObj.getString("remark"));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 2206) {
            try {
                JSONObject device = JSON.parseObject(json);
                // The s00 value is parsed into the purifier's status, so the remaining water shown
                // below reflects the new reading.
                purifier.setS00(device.getString("s00"));
                YaJingStatus status = purifier.mYaJingStatus;
                waterLeftText.setText(status.surplusAmount + "L");
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2106) {
            try {
                UserInfo info = JSON.parseObject(json, UserInfo.class);
                // The mobile number is needed both to request a code and to submit. While it is
                // empty, the get-code button does nothing.
                if (info != null) userMobile = info.getUser_mobile();
            } catch (Exception e) {
                e.printStackTrace();
            }

        } else if (requestCode == 2701) {
            //获取验证码
            try {
                // getString throws when "ticket" is absent, so the catch shows the server's error
                // message instead.
                org.json.JSONObject jsonObject = new org.json.JSONObject(json);
                validateTicket = jsonObject.getString("ticket");

                if (validateTicket != null) {
                    ToastUtil.showMessage(getActivity(), getString(R.string.validate_has_been_sent_2));
                } else {
                    ToastUtil.showMessage(getActivity(), getString(R.string.get_validate_code_is_error_2));
                }
            } catch (Exception e) {
                e.printStackTrace();
                showToast(JsonUtil.parseErrorMsg(json));
            }
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String json) {
        // The failure payload is expected to be JSON with a result_message field.
        JSONObject result = JSON.parseObject(json);
        ToastUtil.showMessage(activity, result.getString("result_message"));
    }

    private void startVerifyCountdown() {
        CountDownButton countDown = new CountDownButton(getVerifyButton, getString(R.string.get_verify), 120, 1);
        countDown.setListener(new EmptyCallback(this));
        countDown.startCountDown();
    }

    /**
     * Sends the recharge only when a volume is chosen, a code is typed and a ticket is held. The
     * red packet id is included only when a packet is selected.
     */
    public void submitRecharge() {
        if (selectedVolume > 0) {
            String codeSt = codeEditText.getText().toString().trim();
            if (TextUtils.isEmpty(codeSt)) {
                showToast(R.string.validate_code_can_not_be_null);
                return;
            }

            if (validateTicket == null) {
                showToast(R.string.validate_code_is_error_2);
                return;
            }
            if (selectedRedPacket != null) {
                agent.waterRecharge(deviceId, selectedVolume, selectedRedPacket.id, userMobile, codeSt, validateTicket);
            } else {
                agent.waterRecharge(deviceId, selectedVolume, userMobile, codeSt, validateTicket);
            }
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit_order:
                // Compares the discounted total with the balance. For example, balance 10.00 and
                // payAmount 12.50 show the balance-lack confirm dialog, while 12.50 against 20.00
                // opens the verification dialog.
                if (this.balance < this.payAmount) {
                    DialogUtils.getConfirmDialog(getActivity(), getString(R.string.balance_lack), new DialogConfirmListener(this), null).create().show();
                } else {
                    showVerifyDialog();
                }
                break;
            case R.id.ll_red_packet_select:
                if (redPackets != null && !redPackets.isEmpty()) {
                    LogUtil.d("redPackets==================" + redPackets.get(0).id);
                    // The picker opens only when red packets exist, and the choice comes back
                    // through the broadcast receiver.
                    RedEnvelopeActivity10553_.intent(getActivity()).start();
                }
                break;
            case R.id.iv_more_info:
                agent.getRedPacketInfo();
                break;
            case R.id.getVerifyBtn:
                // Without a mobile number, neither the countdown nor the code request starts.
                if (TextUtils.isEmpty(userMobile)) return;
                startVerifyCountdown();
                userAgent.sendMobileVerifyCode(userMobile, "86", "2");
                break;
            case R.id.verifyBtn:
                // The keyboard is hidden for both fields and the dialog is dismissed before
                // submitRecharge validates. An empty code therefore shows its toast with the
                // dialog already closed.
                inputMethodManager.hideSoftInputFromWindow(codeEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                if (amountEditText != null) {
                    inputMethodManager.hideSoftInputFromWindow(amountEditText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                verifyDialog.dismiss();
                submitRecharge();
                break;
        }
    }

    void showVerifyDialog() {
        // The dialog is built once and reused, and the code field is cleared on every show.
        if (verifyDialog == null) {
            View viewGroup = LayoutInflater.from(getActivity()).inflate(R.layout.view_dialog_mobile_verify, null);
            codeEditText = (EditText) viewGroup.findViewById(R.id.codeET);
            getVerifyButton = (Button) viewGroup.findViewById(R.id.getVerifyBtn);
            verifyButton = (Button) viewGroup.findViewById(R.id.verifyBtn);
            getVerifyButton.setOnClickListener(this);
            verifyButton.setOnClickListener(this);
            codeEditText.addTextChangedListener(new VerifyCodeTextWatcher(this));
            AlertDialog.Builder builder = DialogUtils.getDialog(getActivity());
            builder.setView(viewGroup);
            verifyDialog = builder.create();
            verifyDialog.setCancelable(true);
            // The dialog can be cancelled by back but not by touching outside it.
            verifyDialog.setCanceledOnTouchOutside(false);
            verifyDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        codeEditText.getText().clear();
        verifyDialog.show();
    }

    // Hook for amount text changes; does nothing here.
    void afterAmountChanged(Editable editable) {
    }

    /**
     * Computes the total as unit price times volume minus any red packet, clamped at zero. For
     * example, with price 0.5 and volume 20, a packet of 3 gives 7, and a packet of 15 gives -5,
     * which becomes 0. moneyText always shows the undiscounted 10.
     */
    final void updateTotals() {
        double pa;
        if (this.selectedRedPacket != null) {
            pa = this.unitPrice * this.selectedVolume - this.selectedRedPacket.amount;
        } else {
            pa = this.unitPrice * this.selectedVolume;
        }

        if (pa < 0) {
            pa = 0;
        }

        this.totalPayText.setText(getString(R.string.total_pay_money, pa));
        this.moneyText.setText(getString(R.string.money_float, this.unitPrice * selectedVolume));

        this.payAmount = pa;
    }

    @Override
    protected void handleCommand(final HardwareCmd cmd) {
        super.handleCommand(cmd);
        purifier.setS00(cmd.data);

        this.waterLeftText.setText(purifier.mYaJingStatus.surplusAmount + "L");
    }

    private void updateRedPacketText() {
        // With no packet selected, a fixed zero discount is shown.
        if (selectedRedPacket == null) {
            redPacketUsedText.setText(getString(R.string.unused));
            redPacketText.setText("-¥ 0.00");
        } else {
            redPacketUsedText.setText(
                    getString(R.string.used, selectedRedPacket.amount));
            redPacketText.setText(getString(R.string.money_float_minus, selectedRedPacket.amount));
        }

    }

    @Click(R.id.tv_pay_now)
    public void openRechargeActivity() {
        UserRechargeActivity_.intent(getActivity()).start();
    }

    @OnActivityResult(101)
    public void onRechargeResult(int resultCode) {
        // Only a successful result refetches water detail; any other result leaves the screen as
        // it is.
        if (resultCode == Activity.RESULT_OK) {
            agent.getWaterDetail(deviceId);
        }
    }

    void showRemarkDialog(String remark) {

        // The dialog is built on first use, and only its text changes on later calls.
        if (remarkDialog == null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_redpacket_remark, null);
            remarkTextView = (TextView) view.findViewById(R.id.remarkTV);
            Button confirmButton = (Button) view.findViewById(R.id.remarkBtn);
            confirmButton.setOnClickListener(new DismissClickListener(this));
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_DARK);
            builder.setView(view);
            remarkDialog = builder.create();
            remarkDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
            remarkDialog.setCancelable(true);
            remarkDialog.setCanceledOnTouchOutside(false);
        }
        remarkTextView.setText(remark);
        remarkDialog.show();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the API listener registration made in loadDevice.
        this.userAgent.unRegisterAPIListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onCreate.
        getActivity().unregisterReceiver(redPacketReceiver);
    }

    /**
     * Reuses the selected packet or creates one, then copies id, amount and expiry from the
     * broadcast. A parse failure stops at that field, so for example a non-numeric amount keeps
     * the new id with the old amount. The text and totals are refreshed either way.
     */
    public class RedPacketSelectReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("red_select_action")) {
                LogUtil.d("onReceive-----------");
                RedenvelopeInfo envelopeInfo = (RedenvelopeInfo) intent.getSerializableExtra("red_packet");

                if (selectedRedPacket == null) {
                    selectedRedPacket = new RedPacket();
                }


                try {
                    selectedRedPacket.id = envelopeInfo.getId();
                    selectedRedPacket.amount = Double.parseDouble(envelopeInfo.getAmount());
                    selectedRedPacket.overdue_time = Long.parseLong(envelopeInfo.getOverdue_time());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                updateRedPacketText();
                updateTotals();
            }
        }
    }


}
