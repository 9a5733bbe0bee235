/*
 * Mobile sign-up screen: the user enters a phone number, requests an SMS code, types a password,
 * accepts the agreement and submits. Requesting a code starts a countdown on the code button and
 * sends the number; the success reply for that request stores a ticket, and submitRegistration
 * refuses to send until that ticket exists. Text and focus listeners keep the register button and
 * the field styling in step with the input. Server replies arrive through OnFetchDataSuccess and
 * OnFetchDataFailed, keyed by function id; a registration success saves the credentials, returns
 * them to the calling activity and closes it. The fragment registers as API listener when its
 * views are bound and unregisters in onDestroyView.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.app.Activity;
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

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;
import com.talvefen.yajing.purifier.util.CountDownButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_register_mobile)
public class RegisterMobileFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener, FetchDataCallback {
    @ViewById
    RelativeLayout phoneLayout;
    @ViewById
    RelativeLayout passwordLayout;
    @ViewById
    EditText mobileNumberEdit;
    @ViewById
    EditText validateCodeEdit;
    @ViewById
    EditText passwordEdit;
    @ViewById
    EditText confirmPasswordEdit;
    @ViewById
    Button validateButton;
    @ViewById
    Button pwDeleteButton;
    @ViewById
    Button phoneDeleteButton;
    @ViewById
    Button registerButton;
    @ViewById
    LinearLayout smsLayout;
    @ViewById
    CheckBox agreementCheckBox;
    /**
     * Agreement page address, filled by the 4211 reply; it stays null until that reply parses, and
     * infoTv then opens the page with whatever value is here.
     */
    String detailUrl;
    /**
     * Set only by a successful code-request reply; submitRegistration blocks with a "code is
     * error" toast while it is null, so a code must be requested before registering.
     */
    private String ticket;

    /**
     * Runs from the subclass's onViewChanged once the views are bound, so the EditText fields are
     * non-null here. It registers for API replies, hooks focus and text listeners, asks for the
     * agreement address and sets the initial register-button state.
     */
    @AfterViews
    void initImageLoader() {
        userAgent.registerAPIListener(this);

        mobileNumberEdit.setOnFocusChangeListener(this);
        passwordEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);
        validateCodeEdit.setOnFocusChangeListener(this);

        mobileNumberEdit.addTextChangedListener(this);
        passwordEdit.addTextChangedListener(this);
        validateCodeEdit.addTextChangedListener(this);

        yunwaAgent.getUserAgreement();


        // Called once here because no text has changed yet; with empty fields this disables the
        // button and gives it the grey background.
        updateRegisterButtonState();
    }

    /**
     * Swaps the transformation on the password field only; confirmPasswordEdit is not touched.
     */
    @CheckedChange(R.id.pwCheckbox)
    void togglePasswordVisibility(CompoundButton button, boolean isChecked) {
        if (isChecked) {
            passwordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation resets the cursor, so it is moved back to the end of the
        // current text.
        passwordEdit.setSelection(passwordEdit.getText().toString().length());
    }

    /**
     * Shared entry point for the forwarding click listeners; the view id decides the action, and
     * ids not listed in the switch do nothing.
     */
    @Click({R.id.phoneDeleteBtn, R.id.pwDeleteBtn, R.id.btn_register, R.id.btn_validate, R.id.infoTv})
    void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_validate:
                requestValidateCode();
                break;

            case R.id.pwDeleteBtn:
                passwordEdit.setText("");
                break;

            case R.id.phoneDeleteBtn:
                mobileNumberEdit.setText("");
                break;

            case R.id.btn_register:
                submitRegistration();
                break;

            case R.id.infoTv:
                WebDetailActivity_.builder(getActivity()).setUrl(detailUrl).setTitle("服务协议").start();
                break;
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure, each with its own toast:
     * agreement, phone and code present, phone format, ticket, then password. All inputs are
     * trimmed first, so a password of spaces counts as empty.
     */
    private void submitRegistration() {
        String password = passwordEdit.getText().toString().trim();
        String inputCode = validateCodeEdit.getText().toString().trim();
        String phoneNumber = mobileNumberEdit.getText().toString().trim();
        if (!agreementCheckBox.isChecked()) {
            showToast(R.string.agreement_first);
            return;
        }
        if (TextUtils.isEmpty(phoneNumber) || TextUtils.isEmpty(inputCode)) {
            showToast(R.string.enter_mobile_number_first);
            return;
        }
        if (!TextUtil.isPhoneNumberValid(phoneNumber)) {
            showToast(R.string.mobile_number_not_correct);
            return;
        }

        if (ticket == null) {
            showToast(R.string.validate_code_is_error);
            return;
        }

        if (TextUtils.isEmpty(password)) {
            showToast(R.string.password_null);
            return;
        }
        // Accepted length is 6 to 16 characters inclusive: "abc12" (5) is too short, "abc123" (6)
        // passes, 17 characters is too long.
        if (password.length() < 6) {
            showToast(R.string.password_too_short);
            return;
        }
        if (password.length() > 16) {
            showToast(R.string.password_too_long);
            return;
        }

        // The loading indicator is hidden by either reply callback; the phone number is not passed
        // here, only the password, ticket and typed code.
        userAgent.registerMobile(password, ticket, inputCode);
        showLoading(getString(R.string.app_loading));
    }


    /**
     * An empty or malformed number only shows a toast; a valid one starts the countdown before the
     * request is sent, so the countdown keeps running even if the request later fails.
     */
    private void requestValidateCode() {
        String phoneNumber = mobileNumberEdit.getText().toString();
        if (null == phoneNumber || "".equals(phoneNumber)) {
            showToast(R.string.mobile_number_not_null);
        } else if (!TextUtil.isPhoneNumberValid(phoneNumber)) {
            showToast(R.string.mobile_number_not_correct);
        } else {
            startCountdown();
            final String areaCode = "86";
            LogUtil.d("btn_validate--areaCode---2222" + areaCode);
            String type = "1";
            userAgent.sendMobileVerifyCode(phoneNumber, areaCode, type);
        }
    }

    private void startCountdown() {
        // A new CountDownButton is built on every valid request and drives validateButton, with
        // get_validate as its label.
        CountDownButton countDown = new CountDownButton(validateButton, getString(R.string.get_validate), 120, 1);
        countDown.setListener(new ValidateCountdownListener(this));
        countDown.startCountDown();
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    /**
     * Every edit in the phone, password or code field re-evaluates the register button.
     */
    @Override
    public void afterTextChanged(Editable s) {
        updateRegisterButtonState();
    }


    /**
     * Enables the button when the phone is non-empty and at least one of password or code is
     * non-empty; for example, phone plus code with an empty password enables it, and
     * submitRegistration then rejects the empty password.
     */
    void updateRegisterButtonState() {
        String username = mobileNumberEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        String inputCode = validateCodeEdit.getText().toString().trim();
        if ((!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) || (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(inputCode))) {
            registerButton.setEnabled(true);
            registerButton.setBackgroundResource(R.drawable.app_login_btn_selector);
        } else {
            registerButton.setBackgroundResource(R.drawable.app_circle_rec_grey_bg);
            registerButton.setEnabled(false);
        }
    }


    /**
     * Unlisted function ids are ignored.
     */
    @Override
    public void OnFetchDataSuccess(int functionId, int errorCode, String data) {
        switch (functionId) {
            // verification code sent, the response carries the ticket
            case 2701:
                try {
                    JSONObject tempObj = new JSONObject(data);
                    // org.json getString throws when the key is missing, which lands in the catch
                    // and leaves any earlier ticket unchanged.
                    ticket = tempObj.getString("ticket");
                    LogUtil.d("validTicket---------" + (ticket != null));
                    if (null != ticket) {
                        showToast(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On a parse failure the raw reply is handed to JsonUtil.parseErrorMsg to show
                    // the server's message.
                    showToast(JsonUtil.parseErrorMsg(data));
                }
                break;

            // registration succeeded
            case 2103:
            case 4230:
                hideLoading();

                // Credentials are read from the fields at reply time, not from what was submitted,
                // so edits made while loading are what get saved.
                final String loginName = mobileNumberEdit.getText().toString();
                final String loginPassword = passwordEdit.getText().toString();

                PreferenceUtil.saveString(getActivity(), "login_user_name", loginName);
                PreferenceUtil.saveString(getActivity(), "login_password", loginPassword);
                // The same two values go back to the calling activity as result extras under the
                // preference keys, then the activity is finished.
                getActivity().setResult(Activity.RESULT_OK, new Intent()
                        .putExtra("login_user_name", loginName)
                        .putExtra("login_password", loginPassword));
                showToast(R.string.register_has_been_successed);

                getActivity().finish();
                break;

            // user agreement page
            case 4211:
                try {
                    // Uses fastjson rather than org.json; its getString yields null for a missing
                    // key, and any exception is only printed, leaving detailUrl as it was.
                    com.alibaba.fastjson.JSONObject jsonObject = JSON.parseObject(data);
                    detailUrl = jsonObject.getString("detail_url");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

        }

    }

    /**
     * Shared by every request: hides the loading indicator even when none is shown, such as a
     * failed code request or agreement fetch.
     */
    @Override
    public void OnFetchDataFailed(int functionId, Throwable throwable, String data) {
        hideLoading();
        showToast(JsonUtil.parseErrorMsg(data));
    }


    /**
     * Pairs with registerAPIListener in initImageLoader, so each bound view lifecycle registers
     * and unregisters once.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }


    /**
     * The cast holds because only the three EditText fields get this listener. Focus turns the
     * text blue and loss turns it grey, while the hint colour stays the same either way.
     */
    @Override
    public void onFocusChange(View view, boolean gainFocus) {
        EditText editText = (EditText) view;
        if (gainFocus) {
            editText.setHintTextColor(getResources().getColor(R.color.dark_gray));
            editText.setTextColor(getResources().getColor(R.color.blue_light_btn));
        } else {
            editText.setHintTextColor(getResources().getColor(R.color.dark_gray));
            editText.setTextColor(getResources().getColor(R.color.dark_gray));
        }

        // Each field's outlined container switches between blue and grey backgrounds; the ids here
        // are the layout ids matched to the fields in the subclass's onViewChanged.
        switch (view.getId()) {
            case R.id.mobileNumberEdit:
                phoneLayout.setBackgroundResource(gainFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
                break;

            case R.id.registerPWEdit:
                passwordLayout.setBackgroundResource(gainFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
                break;

            case R.id.validateMessageEdit:
                smsLayout.setBackgroundResource(gainFocus ? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
                break;

        }
    }

    public interface RegisterResultCallback {
        void onResult(String userName, String password);
    }
}
