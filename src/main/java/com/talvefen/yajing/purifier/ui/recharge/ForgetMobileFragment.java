/*
 * Two-step password reset by mobile number. In the first step the user enters a phone number,
 * requests an SMS code and types it in; the server's reply to the code request (request code 2701)
 * supplies a ticket that submit requires. Pressing next with valid input hides the phone and code
 * rows and reveals the password rows and the submit button. Submit then checks the password and
 * sends it with the ticket and code (request code 2112); success closes the hosting activity. The
 * fragment serves as its own click, text-change, focus and API listener.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.CountDownButton;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_forget_mobile)
public class ForgetMobileFragment extends BaseFragment implements TextWatcher, View.OnFocusChangeListener, FetchDataCallback {

    @ViewById
    RelativeLayout phoneLayout;

    @ViewById
    RelativeLayout pwLayout;

    @ViewById
    RelativeLayout confirmLayout;

    @ViewById
    LinearLayout smsLayout;

    @ViewById
    EditText mobileNumberEdit;

    @ViewById
    EditText validateMessageEdit;

    @ViewById
    EditText registerPWEdit;

    @ViewById
    EditText registerConfirmPW;

    @ViewById
    Button pwDeleteBtn;

    @ViewById
    Button btn_validate;

    @ViewById
    Button btn_next;

    @ViewById
    Button btn_submit;

    /**
     * Null until a 2701 response with a ticket key arrives, and both steps of submit refuse to
     * proceed while it is null; each later 2701 response replaces it.
     */
    private String ticket;

    /**
     * Set to true by every success or failure callback, whatever the request code.
     */
    private boolean fetchCompleted = false;

    @AfterViews
    void initImageLoader() {
        userAgent.registerAPIListener(this);

        mobileNumberEdit.setOnFocusChangeListener(this);

        // Submit stays hidden until the first step passes, so only next is offered at the start.
        btn_submit.setVisibility(View.GONE);
        registerPWEdit.setOnFocusChangeListener(this);

        validateMessageEdit.setOnFocusChangeListener(this);
        // This fragment watches both the code and phone fields, but afterTextChanged looks only at
        // the code.
        validateMessageEdit.addTextChangedListener(this);
        mobileNumberEdit.addTextChangedListener(this);
    }

    @Click({R.id.btn_submit, R.id.btn_validate, R.id.btn_next, R.id.phoneDel, R.id.pwDeleteBtn})
    void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_submit:
            submit(true);
            break;
        case R.id.btn_validate:
            requestValidateCode();
            break;
        case R.id.btn_next:
            submit(false);
            break;
        case R.id.phoneDel:
            mobileNumberEdit.setText("");
            break;
        case R.id.pwDeleteBtn:
            registerPWEdit.setText("");
            break;

        default:
            break;
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Because one watcher serves two fields, the code field is read here instead of s.
        // Trimming keeps a code made only of spaces from enabling next. For example, typing in the
        // phone field while the code is empty keeps next grey and disabled.
        String verifyCode = validateMessageEdit.getText().toString().trim();

        if (TextUtils.isEmpty(verifyCode)) {
            btn_next.setBackgroundResource(R.drawable.app_circle_rec_grey_bg);
            btn_next.setEnabled(false);
        } else {
            btn_next.setBackgroundResource(R.drawable.app_login_btn_selector);
            btn_next.setEnabled(true);
        }
    }

    /**
     * isConfirmSubmit is false for next and true for submit; the phone, code and ticket checks
     * apply to both, and the password checks only to submit.
     */
    private void submit(boolean isConfirmSubmit) {
        String registerPW = registerPWEdit.getText().toString();
        String pwDoubleConf = registerConfirmPW.getText().toString();
        String verifyCode = validateMessageEdit.getText().toString();
        String phone = mobileNumberEdit.getText().toString();

        // check mobile number
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(verifyCode)) {
            // The same message is used whether the phone or the code is empty.
            showToast(R.string.enter_mobile_number_first);
        } else if (!TextUtil.isPhoneNumberValid(phone)) {
            showToast(R.string.mobile_number_not_correct);
        } else if (ticket == null) {
            showToast(R.string.validate_code_is_error);
        } else if (!isConfirmSubmit) {
            // click "下一步"
            pwLayout.setVisibility(View.VISIBLE);
            // Nothing is sent to the server at this step; swapping the visible rows is its only
            // effect, and the phone and code stay in their fields for the final submit.
            confirmLayout.setVisibility(View.VISIBLE);
            smsLayout.setVisibility(View.GONE);
            phoneLayout.setVisibility(View.GONE);
            btn_next.setVisibility(View.GONE);
            btn_submit.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(registerPW) && !TextUtils.isEmpty(pwDoubleConf)) {// check password
            // Length bounds are inclusive, so 6 to 16 characters pass: "abc12" (5 characters) is
            // too short and a 17-character password too long. Only after that is it compared with
            // the confirmation.
            if (registerPW.length() < 6) {
                showToast(R.string.password_too_short);
            } else if (registerPW.length() > 16) {
                showToast(R.string.password_too_long);
            } else if (!registerPW.equals(pwDoubleConf)) {
                showToast(R.string.password_not_match);
            } else {

                LogUtil.d("btn_validate-----111111");

                // all ok, reset the password
                userAgent.resetPwdByMobile(registerPW, ticket, verifyCode);
                // The loading indicator is hidden by whichever callback receives the response.
                showLoading(getString(R.string.app_loading));
            }
        } else {
            showToast(R.string.password_null);
        }
    }

    private void requestValidateCode() {
        String mobileNumber = mobileNumberEdit.getText().toString();

        if (TextUtils.isEmpty(mobileNumber)) {
            showToast(R.string.mobile_number_not_null);
        } else if (!TextUtil.isPhoneNumberValid("86", mobileNumber)) {
            showToast(R.string.mobile_number_not_correct);
        } else {
            // start countDown and send mobile verify code
            startCountdown();
            userAgent.sendMobileVerifyCode(mobileNumber, "86", "2");
        }
    }

    private void startCountdown() {
        // A new CountDownButton is made for each request, driving btn_validate with the
        // get_validate label and the values 120 and 1; its finish listener does nothing.
        CountDownButton countDownButton = new CountDownButton(btn_validate, getString(R.string.get_validate), 120, 1);

        countDownButton.setListener(new CountdownFinishListener(this));
        countDownButton.startCountDown();
    }


    @Override
    public void OnFetchDataSuccess(int requestCode, int responseCode, String response) {

        // Loading is hidden and fetchCompleted set for every request code, before the switch picks
        // the case.
        hideLoading();
        fetchCompleted = true;
        JSONObject jObj;
        switch (requestCode) {
            case 2112: // password reset by mobile
                showToast(R.string.find_password_success);
                getActivity().finish();
                break;

            case 2701: // verify code sent
                try {
                    jObj = new JSONObject(response);
                    // org.json getString throws when the key is missing; that lands in the catch
                    // block, which shows the error parsed from the response, and ticket keeps its
                    // old value.
                    ticket = jObj.getString("ticket");
                    if (!(ticket == null)) {
                        showToast(R.string.validate_has_been_sent);
                    } else {
                        showToast(getString(R.string.get_validate_code_is_error));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    showToast(JsonUtil.parseErrorMsg(response));
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String response) {

        hideLoading();
        fetchCompleted = true;
        switch (requestCode) {
            case 2112: // password reset by mobile
                // Only a failed password reset shows a message here; other request codes are
                // ignored.
                showToast(JsonUtil.parseErrorMsg(response));
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering once the view is gone stops later responses from reaching this fragment.
        userAgent.unRegisterAPIListener(this);
    }


    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        // The cast holds because this listener is set only on the three EditText fields in
        // initImageLoader.
        EditText et = (EditText) v;
        if (hasFocus)
        {
            // The hint color is dark gray either way; only the typed text switches between blue
            // when focused and dark gray when not.
            et.setHintTextColor(getResources().getColor(R.color.dark_gray));
            et.setTextColor(getResources().getColor(R.color.blue_light_btn));
        }else{
            et.setHintTextColor(getResources().getColor(R.color.dark_gray));
            et.setTextColor(getResources().getColor(R.color.dark_gray));
        }

       // The surrounding row gets a blue background while its field has focus and a gray one
       // otherwise; other ids change only the colors.
       switch (v.getId()) {
            case R.id.mobileNumberEdit:
                phoneLayout.setBackgroundResource(hasFocus? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
                break;
           case R.id.registerPWEdit:
               pwLayout.setBackgroundResource(hasFocus? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
               break;
           case R.id.validateMessageEdit:
               smsLayout.setBackgroundResource(hasFocus? R.drawable.app_circle_rec_blue_bg : R.drawable.app_circle_rec_gray_bg);
               break;

           default:

        }
    }

    /**
     * Callback type carrying a phone number and a verification code.
     */
    public interface ResetCallback {
        public void onCredentials(String phone, String verifyCode);
    }
}
