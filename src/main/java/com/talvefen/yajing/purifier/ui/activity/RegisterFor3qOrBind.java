/*
 * Shows a screen that does one of two things with a third-party openId. With mType 0 it creates an
 * account from a phone number, an SMS code and a password; with any other mType it binds the
 * openId to an existing phone-and-password account. setupViews shapes the layout for the mode,
 * makes this activity the API listener of both agents and asks for the user agreement. The text
 * watchers keep the submit button enabled only while the required fields hold text. Sending a code
 * stores a ticket that registration needs, and a successful register or bind saves the credentials
 * and token, opens the main tabs and finishes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.CountDownButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_register_3q)
public class RegisterFor3qOrBind extends BaseActivity implements TextWatcher, View.OnFocusChangeListener, FetchDataCallback {

    @ViewById
    TextView tvTip;

    @ViewById
    RelativeLayout phoneLayout;

    @ViewById
    EditText phoneEdit;

    @ViewById
    Button btnValidate;

    @ViewById
    EditText confirmPasswordEdit;

    @ViewById
    LinearLayout smsLayout;

    @ViewById
    EditText passwordEdit;

    @ViewById
    EditText validateCodeEdit;


    @ViewById
    RelativeLayout pwLayout;

    @ViewById
    Button btnRegister;

    @ViewById
    TextView forgetTV;

    @ViewById
    Button phoneDeleteBtn;

    @ViewById
    Button pwDeleteBtn;

    /**
     * Third-party account id supplied by the caller. It is written to preferences under "open-id"
     * before each submit and goes into the saved Account on success.
     */
    @Extra
    String openId;

    // 0 = register through a third party account, otherwise bind an existing account
    @Extra
    int mType = 0;

    @ViewById
    CheckBox infoCheckbox;

    /**
     * Taken from the "ticket" field of the SMS-code response. It stays null until a code has been
     * sent, and submitRegistration will not register in mode 0 while it is null.
     */
    private String ticket;

    private boolean hasBind = false;

    /**
     * Agreement page address, filled from "detail_url" when the agreement response arrives; it
     * stays null until then.
     */
    String detailUrl;

    @AfterViews
    void setupViews() {
        showHeaderTitle(mType == 0 ? getString(R.string.menu_item_3q_register) : getString(R.string.menu_item_3q_bind));

        // Both agents report to OnFetchDataSuccess and OnFetchDataFailed, which branch on the api
        // code. Registering before getUserAgreement is called lets this activity receive that
        // answer.
        userAgent.registerAPIListener(this);
        yunwaAgent.registerAPIListener(this);
        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);
        yunwaAgent.getUserAgreement();

        // Register mode shows the SMS row and hides the forget link; bind mode hides the SMS row,
        // shows the link and labels the button as login.
        btnRegister.setText(mType == 0 ? getString(R.string.register) : getString(R.string.login));
        smsLayout.setVisibility(mType == 0 ? View.VISIBLE : View.GONE);
        forgetTV.setVisibility(mType != 0 ? View.VISIBLE : View.GONE);
        tvTip.setText(mType == 0 ? getString(R.string.fast_register) : getString(R.string.bind_account));

        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        validateCodeEdit.addTextChangedListener(this);

        // Runs once up front so the button starts disabled while every field is empty, before any
        // text change has fired the watcher.
        updateRegisterButton();

    }

    /**
     * Switches the password field between plain and masked text, then puts the cursor back after
     * the last character so typing continues at the end.
     */
    @CheckedChange(R.id.pwCheckbox)
    void onPasswordVisibilityChanged(CompoundButton buttonView,
                                     boolean isChecked) {
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod
                    .getInstance());

        } else {
            passwordEdit
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
        }
        String temp = passwordEdit.getText().toString();
        passwordEdit.setSelection(temp.length());
    }

    @Click({R.id.btn_validate, R.id.btn_register, R.id.pwDeleteBtn, R.id.phoneDeleteBtn, R.id.infoTv, R.id.forgetTV})
    void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                requestValidateCode();
                break;
            case R.id.infoTv:
                WebDetailActivity_.builder(this).setUrl(detailUrl).setTitle(getString(R.string.fast_register_info_text)).start();
                break;

            case R.id.btn_register:
                submitRegistration();
                break;

            case R.id.pwDeleteBtn:
                passwordEdit.setText("");
                break;
            case R.id.phoneDeleteBtn:
                phoneEdit.setText("");
                break;
            case R.id.forgetTV:
                ForgetChooseActivity_.intent(this).start();
                break;
        }
    }

    /**
     * Runs its checks in order and stops at the first failure with a toast. The order is:
     * agreement box ticked, phone and code present (mode 0 only), phone format, ticket present
     * (mode 0 only), then a trimmed password of 6 to 16 characters. For example, "abc12" has 5
     * characters and fails as too short, while "abc123" passes.
     */
    private void submitRegistration() {
        String passwordStr = passwordEdit.getText().toString().trim();

        String smsStr = validateCodeEdit.getText().toString().trim();

        String phoneNumberStr = phoneEdit.getText().toString().trim();
        if (!infoCheckbox.isChecked()) {
            showToast(R.string.agreement_first);
        } else if ((TextUtils.isEmpty(phoneNumberStr) || TextUtils.isEmpty(smsStr)) && mType == 0)
            showToast(R.string.enter_mobile_number_first);
        else if (!TextUtil.isPhoneNumberValid(phoneNumberStr)) {
            showToast(R.string.mobile_number_not_correct);
        } else if (ticket == null && mType == 0) {
            showToast(R.string.validate_code_is_error);
        } else if (TextUtils.isEmpty(passwordStr)) {
            showToast(R.string.password_null);
        } else if (passwordStr.length() < 6) {
            showToast(R.string.password_too_short);
        } else if (passwordStr.length() > 16) {
            showToast(R.string.password_too_long);
        } else {
            // The openId is saved before the request goes out, so it is kept whether the request
            // succeeds or fails.
            PreferenceUtil.saveString(this, "open-id", openId);
            if (mType == 0)
                yunwaAgent.thirdRegisterForTalvefen("2", openId, phoneNumberStr, smsStr, ticket, passwordStr);
            else
                yunwaAgent.thirdBindForTalvefen("2", openId, phoneNumberStr, passwordStr);
            // Both the success callback and the failure callback dismiss this loading message.
            showLoadingMessage(getString(R.string.app_loading));
        }
    }

    /**
     * Checks the phone text as typed, starts the button countdown, then asks for an SMS code. The
     * reply arrives in OnFetchDataSuccess under api 2701, where the ticket is read.
     */
    private void requestValidateCode() {
        String phoneNumberStr = phoneEdit.getText().toString();
        if (phoneNumberStr == null || "".equals(phoneNumberStr)) {
            showToast(R.string.mobile_number_not_null);
        } else {
            if (!TextUtil.isPhoneNumberValid(phoneNumberStr)) {
                showToast(R.string.mobile_number_not_correct);
            } else {
                startCountdown();
                LogUtil.d("btn_validate--areaCode---2222" + "86");
                userAgent.sendMobileVerifyCode(phoneNumberStr, "86", "1");
            }
        }
    }

    /**
     * Runs a countdown on btnValidate, with get_validate as its label text and 120 and 1 as its
     * count arguments. It starts before the code request is sent, so the countdown runs even if
     * that request later fails.
     */
    private void startCountdown() {
        CountDownButton countDown = new CountDownButton(btnValidate, getString(R.string.get_validate), 120, 1);
        countDown.setListener(new CountDownButton.CountDownListener() {

            @Override
            public void onFinish() {
            }

            @Override
            public void onChanged(long millisUntilFinished) {
            }
        });
        countDown.startCountDown();

    }

    @Override
    public void OnFetchDataSuccess(int api, int responseCode, String data) {
        // third party login result
        try {
            // Any api code not listed is ignored. The outer catch keeps an exception inside a
            // branch from leaving the callback.
            switch (api) {
                // 第三方 注册账号登录成功
                case 2103:
                // These codes share one success path. It stores the phone as login_user_name and
                // the password, returns both in the result intent, saves an Account holding the
                // token from data, and sets that token in Configuration and preferences. Only then
                // does it launch MainTabActivity, start the push service and finish.
                case 4229:
                case 4230:
                    try {
                        dismissLoading();
                        hasBind = true;
                        PreferenceUtil.saveString(this, "login_user_name", phoneEdit.getText().toString().trim());
                        // The key is the phone number itself, so each phone that succeeds gets its
                        // own entry pointing to this openId.
                        PreferenceUtil.saveString(this, phoneEdit.getText().toString().trim(), openId);
                        PreferenceUtil
                                .saveString(this, "login_password", passwordEdit.getText().toString().trim());
                        setResult(RESULT_OK, new Intent().putExtra("login_user_name", phoneEdit.getText().toString().trim()).putExtra("login_password", passwordEdit.getText().toString()));

                        PreferenceUtil.saveAccount(Configuration.getContext(),
                                new Account(phoneEdit.getText().toString().trim(), passwordEdit.getText().toString().trim(),
                                        JsonUtil.getToken(data), openId, "", "true"));

                        Configuration.setToken(JsonUtil.getToken(data));
                        PreferenceUtil.saveToken(Configuration.getContext(), JsonUtil.getToken(data));

                        MainTabActivity_.intent(this).start();
                        AndroidUtil.startPushService(Configuration.getContext());
                        showToast(R.string.bind_has_been_successed);
                        finish();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                // Parses the code-request reply with org.json. A reply without a "ticket" key
                // makes getString throw, so the catch shows the error message parsed from data
                // instead.
                case 2701:
                    try {
                        JSONObject resultJson = new JSONObject(data);
                        ticket = resultJson.getString("ticket");
                        LogUtil.d("validTicket---------" + (ticket != null));
                        if (ticket != null) {
                            showToast(R.string.validate_has_been_sent);
                        } else {
                            showToast(getString(R.string.get_validate_code_is_error));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        showToast(JsonUtil.parseErrorMsg(data));
                    }
                    break;
                // Reads the agreement address with fastjson. If parsing fails, detailUrl keeps its
                // earlier value.
                case 4211:
                    try {
                        com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                        detailUrl = jsonObject.getString("detail_url");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Every failed request, whatever its api code, dismisses the loading message and toasts the
     * error parsed from data.
     */
    @Override
    public void OnFetchDataFailed(int what, Throwable error, String data) {
        dismissLoading();
        hasBind = true;
        showToast(JsonUtil.parseErrorMsg(data));
    }


    /**
     * Shared by the three EditTexts that setupViews registers, which is why the cast holds. Focus
     * turns the text blue-light and swaps the background of the matching wrapper layout, chosen by
     * view id, to the blue shape; losing focus restores dark gray text and the gray shape.
     */
    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        EditText et = ((EditText) view);
        if (hasFocus) {
            et.setHintTextColor(getResources().getColor(R.color.dark_gray));
            et.setTextColor(getResources().getColor(R.color.blue_light_btn));
        } else {
            et.setHintTextColor(getResources().getColor(R.color.dark_gray));
            et.setTextColor(getResources().getColor(R.color.dark_gray));
        }
        switch (view.getId()) {
            case R.id.mobileNumberEdit:

                phoneLayout
                        .setBackgroundResource(hasFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);

                break;
            case R.id.validateMessageEdit:
                smsLayout
                        .setBackgroundResource(hasFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);

                break;
            case R.id.registerPWEdit:
                pwLayout
                        .setBackgroundResource(hasFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);

                break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Each of the three watched fields re-runs the enable check after every edit.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateRegisterButton();
    }

    /**
     * Enables the button only when phone, password and code are all non-empty after trimming. For
     * example, a phone field holding only spaces trims to "" and keeps the button disabled and
     * gray.
     */
    void updateRegisterButton() {

        String phoneNumberStr = phoneEdit.getText().toString().trim();
        String passwordStr = passwordEdit.getText().toString().trim();
        String smsCodeStr = validateCodeEdit.getText().toString().trim();

        // binding needs no SMS code, so use a placeholder to pass the check
        if (mType == 1) {
            smsCodeStr = "1234";
        }
        if (TextUtils.isEmpty(phoneNumberStr) || TextUtils.isEmpty(passwordStr) || TextUtils.isEmpty(smsCodeStr)) {
            btnRegister.setBackgroundResource(R.drawable.app_circle_rec_grey_bg);
            btnRegister.setEnabled(false);
        } else {
            btnRegister.setEnabled(true);
            btnRegister.setBackgroundResource(R.drawable.app_login_btn_selector);
        }
    }


    /**
     * Unregistering from both agents stops their callbacks from reaching this activity after it is
     * destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
        yunwaAgent.unRegisterAPIListener(this);
    }
}
