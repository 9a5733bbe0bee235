/*
 * Login screen offering phone-plus-password login and SMS-code fast login. A radio group switches
 * between them by setting loginMode and showing the matching input layout. setupViews registers
 * this activity as listener on userAgent and yunwaAgent. Password logins pass this activity as the
 * LoginCallback and end in onSuccess or onFail, while the code request and fast login results
 * arrive in OnFetchDataSuccess or OnFetchDataFailed by request code. A fast login needs the ticket
 * from an earlier code request. Success saves the account, sets the global token, opens
 * MainTabActivity_ and finishes; a registration result comes back through onActivityResult and
 * logs in automatically.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.agent.UserAgent;
import com.talvefen.sdk.bean.Account;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.interfaces.LoginCallback;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.FastLoginInfo;
import com.talvefen.yajing.purifier.util.CountDownButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EActivity(R.layout.activity_login)
public class LoginActivity extends BaseActivity implements TextWatcher,
        View.OnFocusChangeListener, RadioGroup.OnCheckedChangeListener, LoginCallback, FetchDataCallback {

    private final static int LOGIN_MODE_PHONE = 1;
    private final static int LOGIN_MODE_FAST = 2;
    private final static int LOGIN_MODE_ACCOUNT = 3;
    @ViewById
    RelativeLayout passwordLayout;
    @ViewById
    LinearLayout fastLoginLayout;
    @ViewById
    EditText phoneEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    TextView forgetPasswordText;
    @ViewById
    EditText validateCodeEdit;
    @ViewById
    Button getValidateButton;
    @ViewById
    CheckBox agreementCheckBox;
    @ViewById
    Button passwordDeleteButton;
    @ViewById
    Button phoneDeleteButton;
    @ViewById
    Button loginButton;
    @ViewById
    protected RadioGroup loginModeGroup;
    @ViewById
    RelativeLayout phoneLayout;
    @ViewById
    RelativeLayout emailLayout;
    @ViewById
    RelativeLayout forgetLayout;
    /**
     * Starts in phone-password mode until the radio group reports another choice.
     */
    int loginMode = LOGIN_MODE_PHONE;
    /**
     * username and password are captured when a request is sent and read back in the success
     * callbacks to save the account; onFail clears them.
     */
    private String username;
    private String password;
    /**
     * Stays null until a code-request response supplies it; loginWithFastCode refuses to send
     * while it is null.
     */
    private String ticket;

    /**
     * The text watchers are added after fillSavedAccount, so prefilled text does not recompute the
     * login button here. The push service stopped here is started again in onSuccess.
     */
    @AfterViews
    void setupViews() {
        loginModeGroup.setOnCheckedChangeListener(this);
        passwordEdit.setTypeface(Typeface.DEFAULT);
        passwordEdit.setTransformationMethod(new PasswordTransformationMethod());
        userAgent = new UserAgent(this);
        userAgent.registerAPIListener(this);
        yunwaAgent.registerAPIListener(this);

        phoneEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);

        fillSavedAccount();
        AndroidUtil.stopPushService(this);

        phoneEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        validateCodeEdit.addTextChangedListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.pwLoginRB:
                loginMode = LOGIN_MODE_PHONE;
                passwordLayout.setVisibility(View.VISIBLE);
                forgetLayout.setVisibility(View.VISIBLE);
                fastLoginLayout.setVisibility(View.GONE);
                break;
            case R.id.fastLoginRB:
                loginMode = LOGIN_MODE_FAST;
                passwordLayout.setVisibility(View.GONE);
                forgetLayout.setVisibility(View.GONE);
                fastLoginLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }

    }

    @CheckedChange(R.id.showPasswordCB)
    void togglePasswordVisible(CompoundButton buttonView,
                               boolean isChecked) {
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method is swapped.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * One handler covers several ids. Register starts for result with request code 1, which
     * onActivityResult handles.
     */
    @Click({R.id.phoneDeleteBtn, R.id.pwDeleteBtn, R.id.forgetTV, R.id.wcatLogin, R.id.btn_validate, R.id.btn_register, R.id.btn_login_phone_or_email})
    void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login_phone_or_email:
                login();
                break;
            case R.id.btn_validate:
                requestValidateCode();
                break;
            case R.id.btn_register:
                RegisterChooseActivity_.intentBuilder(this).startForResult(1);
                break;
            case R.id.phoneDeleteBtn:
                phoneEdit.setText("");
                break;
            case R.id.pwDeleteBtn:
                passwordEdit.setText("");
                break;

            case R.id.forgetTV:
                ForgetChooseActivity_.intent(this).start();
                break;
            case R.id.wcatLogin:
                openWeChatLogin();
                break;
            default:
                break;
        }
    }

    @Click({R.id.tv_agreement, R.id.tv_privacy})
    void onAgreementClick(View v) {
        switch (v.getId()) {
            case R.id.tv_agreement:
                UserAgreementActivity_.intent(this).type(0).start();
                break;
            case R.id.tv_privacy:
                UserAgreementActivity_.intent(this).type(1).start();
                break;
        }
    }

    /**
     * The empty check comes before the format check, so empty input gets its own message. The
     * countdown starts before the request is sent, and the response is handled under code 2701 in
     * OnFetchDataSuccess.
     */
    private void requestValidateCode() {
        String phoneNumber = phoneEdit.getText().toString();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(R.string.mobile_number_not_null);
        } else if (!TextUtil.isPhoneNumberValid(phoneNumber)) {
            showToast(R.string.mobile_number_not_correct);
        } else {
            startCountdown();
            LogUtil.d("btn_validate--areaCode---2222" + "86");
            // Passes the area code as "86", without the plus sign that getAreaCode returns.
            userAgent.sendMobileVerifyCode(phoneNumber, "86", "0");
        }

    }


    private void startCountdown() {
        // A new CountDownButton is built on each request, wrapping getValidateButton with the
        // get_validate label and the counts 120 and 1; LoginCallbackHandler receives its events.
        CountDownButton countDownButton = new CountDownButton(getValidateButton, getString(R.string.get_validate), 120, 1);
        countDownButton.setListener(new LoginCallbackHandler(this));
        countDownButton.startCountDown();
        LogUtil.d("btn_validate-----2222");
    }

    /**
     * The agreement checkbox gates every mode. The boolean that each login routine returns is not
     * used here.
     */
    private void login() {
        if (!agreementCheckBox.isChecked()) {
            showToast("请同意用户协议以及隐私政策");
        } else {
            LogUtil.d("mCurrentLoginMode-----1111" + loginMode);
            switch (loginMode) {
                case LOGIN_MODE_PHONE:
                    loginWithPhonePassword();
                    break;
                case LOGIN_MODE_FAST:
                    loginWithFastCode();
                    break;
                case LOGIN_MODE_ACCOUNT:
                    loginWithAccountPassword();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The same "+86" value is used both for phone-format checks and for the phone login call.
     */
    private String getAreaCode() {
        return "+86";
    }

    /**
     * Fills the fields only when a saved user name exists. The password cursor goes to 0 when the
     * saved password is null or empty, so length is never called on null.
     */
    private void fillSavedAccount() {
        Account act = PreferenceUtil.getAccount(this);
        String lastUserName = act.getUserName();
        if (lastUserName != null) {
            phoneEdit.setText(lastUserName);
            phoneEdit.setSelection(lastUserName.length());
            passwordEdit.setText(act.getPasswd());
            passwordEdit.setSelection(TextUtils.isEmpty(act.getPasswd()) ? 0 : act.getPasswd().length());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refills only when the phone field is empty, so text the user typed is not overwritten on
        // return to this screen.
        if (TextUtils.isEmpty(phoneEdit.getText())) {
            fillSavedAccount();
        }
    }

    /**
     * Checks in order: empty username, empty password, then phone format with "+86". Only when all
     * three pass are both keyboards hidden, loading shown and the login sent. Returns whether the
     * request was sent.
     */
    private boolean loginWithPhonePassword() {
        boolean hasSentLoginReauet = true;
        username = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (username == null || "".equals(username)) {
            showToast(R.string.username_null);
            hasSentLoginReauet = false;

        } else if (password == null || "".equals(password)) {
            showToast(R.string.password_null);
            hasSentLoginReauet = false;
        } else {
            if (!TextUtil.isPhoneNumberValid(getAreaCode(), username)) {
                showToast(R.string.mobile_number_not_correct);
                hasSentLoginReauet = false;

            } else {
                AndroidUtil.hideSoftInput(this, phoneEdit);
                AndroidUtil.hideSoftInput(this, passwordEdit);
                showLoadingMessage(getString(R.string.app_loading));
                LogUtil.d("login-----------------");
                userAgent.login(username, getAreaCode(), password, this);
                hasSentLoginReauet = true;
            }
        }
        return hasSentLoginReauet;
    }

    private void openWeChatLogin() {
        Intent intent = new Intent(this, WeChatLoginActvity.class);
        // Starts the WeChat login screen with the new-task flag.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * Works on trimmed input. By the third check the username is known to be non-empty, so only an
     * empty code reaches it. A null ticket means no ticket has been stored yet, so the code is
     * reported as wrong without sending anything.
     */
    private boolean loginWithFastCode() {
        boolean hasSentLoginRequest = true;
        username = phoneEdit.getText().toString().trim();
        String mValidateCode = validateCodeEdit.getText().toString().trim();
        if (TextUtils.isEmpty(username)) {
            hasSentLoginRequest = false;
            showToast(R.string.username_null);
        } else if (!TextUtil.isPhoneNumberValid(getAreaCode(), username)) {
            hasSentLoginRequest = false;
            showToast(R.string.mobile_number_not_correct);
        } else if (TextUtils.isEmpty(username) || TextUtils.isEmpty(mValidateCode)) {
            hasSentLoginRequest = false;
            showToast(R.string.enter_mobile_number_first);
        } else {
            if (ticket == null) {
                showToast(R.string.validate_code_is_error);
                hasSentLoginRequest = false;
            } else {
                AndroidUtil.hideSoftInput(this, phoneEdit);
                AndroidUtil.hideSoftInput(this, validateCodeEdit);
                showLoadingMessage(getString(R.string.app_loading));
                yunwaAgent.loginFast(username, mValidateCode, ticket);
                hasSentLoginRequest = true;
            }
        }
        return hasSentLoginRequest;
    }

    private boolean loginWithAccountPassword() {
        boolean hasSentLoginRequest = true;
        username = phoneEdit.getText().toString();
        password = passwordEdit.getText().toString();
        if (TextUtils.isEmpty(username)) {
            hasSentLoginRequest = false;
            showToast(R.string.username_null);
        } else if (TextUtils.isEmpty(password)) {
            hasSentLoginRequest = false;
            showToast(R.string.password_null);
        } else {
            AndroidUtil.hideSoftInput(this, phoneEdit);
            AndroidUtil.hideSoftInput(this, passwordEdit);
            showLoadingMessage(getString(R.string.app_loading));
            userAgent.login(username, password, this);
            hasSentLoginRequest = true;
        }
        return hasSentLoginRequest;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle;
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    bundle = data.getExtras();
                    String password = bundle.getString("login_password");
                    String username = bundle.getString("login_user_name");

                    if (TextUtil.isPhoneFormat(getAreaCode(), username)) {
                        phoneEdit.setText(username);
                        phoneEdit.setSelection(TextUtils.isEmpty(username) ? 0
                                : username.length());
                        passwordEdit.setText(password);
                    } else {
                        phoneEdit.setText(username);
                        passwordEdit.setText(password);
                    }

                    this.username = phoneEdit.getText().toString().trim();
                    this.password = passwordEdit.getText().toString().trim();
                    userAgent.login(this.username, getAreaCode(), this.password, this);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSuccess(String id, String user, String token) {
        dismissLoading();
        PreferenceUtil.saveAccount(Configuration.getContext(), new Account(username, password, token, id, user,
                "true"));
        Configuration.setToken(token);

        MainTabActivity_.intent(this).start();
        AndroidUtil.startPushService(Configuration.getContext());
        finish();
    }

    @Override
    public void onFail(String msg) {
        LogUtil.d("PPPP==" + msg);
        username = null;
        password = null;
        dismissLoading();
        // 30111: e-mail account not activated yet, -1: network failure
        if (JsonUtil.getResultCode(msg) == 30111) {
            showToast(R.string.email_has_not_active);
        } else if (JsonUtil.getResultCode(msg) == -1) {
            showToast(R.string.network_error);
        } else {
            showToast(R.string.username_or_password_error);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        EditText editText = (EditText) v;
        if (hasFocus && v.getId() == R.id.validateMessageEdit) {
            editText.setHintTextColor(getResources().getColor(R.color.dark_gray));
            editText.setTextColor(getResources().getColor(R.color.blue_light_btn));
            fastLoginLayout.setBackgroundResource(R.drawable.app_circle_rec_blue_bg);
        } else {
            editText.setHintTextColor(getResources().getColor(R.color.dark_gray));
            editText.setTextColor(getResources().getColor(R.color.dark_gray));
            fastLoginLayout.setBackgroundResource(R.drawable.app_circle_rec_gray_bg);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String s) {
        switch (requestCode) {
            // verification code sent, response carries the login ticket
            case 2701:
                try {
                    JSONObject ticketJSON = new JSONObject(s);
                    // getString throws when the key is missing; the catch then shows the parsed
                    // error and ticket keeps its previous value.
                    ticket = ticketJSON.getString("ticket");
                    LogUtil.d("validTicket---------" + ticket);
                    if (ticket != null) {
                        showToast(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(JsonUtil.parseErrorMsg(s));
                }
                break;
            // fast login result
            case 4201:
                dismissLoading();
                // When parsing yields null, only the loading message is dismissed and the screen
                // stays open.
                FastLoginInfo fastLoginInfo = JSON.parseObject(s, FastLoginInfo.class);
                if (fastLoginInfo!=null){
                    // The id and user are stored as empty strings, because only the access token
                    // is taken from the fast-login response.
                    PreferenceUtil.saveAccount(this, new Account(username, password, fastLoginInfo.getAccess_token(), "", "",
                            "true"));
                    Configuration.setToken(fastLoginInfo.getAccess_token());
                    MainTabActivity_.intent(this).start();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable throwable, String response) {
        dismissLoading();
        showToast(JsonUtil.parseErrorMsg(response));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        updateLoginButton();
    }

    /**
     * Enables login when the account is non-empty and either the password or the code is
     * non-empty, whatever the current mode. For example, account "1" with an empty password and
     * code "1234" enables the button even in password mode. The background is swapped together
     * with the enabled state.
     */
    void updateLoginButton() {
        String account = phoneEdit.getText().toString().trim();
        String pwd = passwordEdit.getText().toString().trim();
        String validCode = validateCodeEdit.getText().toString().trim();
        if ((!TextUtils.isEmpty(account) && !TextUtils.isEmpty(pwd)) || (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(validCode))) {
            loginButton.setEnabled(true);
            loginButton.setBackgroundResource(R.drawable.app_login_btn_selector);
        } else {
            loginButton.setBackgroundResource(R.drawable.app_circle_rec_grey_bg);
            loginButton.setEnabled(false);
        }
    }
}
