/*
 * Lets the user change the password. The three text fields are watched so that submit is enabled
 * only once enough input is present. Submit validates the values locally and sends the request
 * through userAgent. A success response clears the cached account and returns to login. The
 * activity registers as userAgent's listener in initViews and unregisters in onDestroy, so the
 * fetch callbacks reach it only while it exists.
 */
package com.talvefen.yajing.purifier.ui.activity;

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

import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_change_pw)
public class ChangePWActivity extends BaseActivity implements TextWatcher, android.view.View.OnFocusChangeListener, FetchDataCallback {

    @ViewById
    EditText oldPasswordEdit, newPasswordEdit, confirmPasswordEdit;

    @ViewById
    CheckBox showPasswordBox;

    @ViewById
    Button submitButton;

    private boolean requestDone = false;

    @AfterViews
    void initViews(){
        showHeaderTitle(R.string.menu_item_change_pw_text);

        userAgent.registerAPIListener(this);

        oldPasswordEdit.setOnFocusChangeListener(this);
        newPasswordEdit.setOnFocusChangeListener(this);
        confirmPasswordEdit.setOnFocusChangeListener(this);
        oldPasswordEdit.addTextChangedListener(this);
        newPasswordEdit.addTextChangedListener(this);
        confirmPasswordEdit.addTextChangedListener(this);

        updateSubmitButton();
    }


    /**
     * Only the new-password field switches between shown and masked. Changing the transformation
     * moves the caret, so it is put back at the end of the text.
     */
    @CheckedChange(R.id.showPasswordBox)
    void onShowPasswordChanged(CompoundButton box, boolean isChecked) {
        if(isChecked) {
            newPasswordEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }else {
            newPasswordEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        newPasswordEdit.setSelection(newPasswordEdit.getText().toString().length());
    }

    @Click(R.id.submitButton)
    void onSubmitClick() {
        submitChangePassword();
    }

    @Click(R.id.cancelButton)
    void onCancelClick()
    {
        finish();
    }

    private void submitChangePassword() {
        String oldPassword =  oldPasswordEdit.getText().toString();
        String newPassword =  newPasswordEdit.getText().toString();
        String confirmPassword =  confirmPasswordEdit.getText().toString();

        // Checks run in order and stop at the first failure. The length limit is 6 to 16
        // inclusive: "abcde" is too short, "abcdef" passes, and 17 characters is too long.
        // Confirmation is compared only after the length passes.
        if(TextUtils.isEmpty(oldPassword)) {
            showToast(R.string.old_password_null);
        }else if(TextUtils.isEmpty(newPassword)) {
            showToast(R.string.new_password_null);
        }else if(newPassword.length() < 6) {
            showToast(R.string.password_too_short);
        }else if(newPassword.length() > 16) {
            showToast(R.string.password_too_long);
        }else if(!newPassword.equals(confirmPassword)) {
            showToast(R.string.password_not_match);
        }else {
            // Both fetch callbacks dismiss the loading indicator.
            userAgent.changePasswd(oldPassword, newPassword);
            showLoadingMessage(getString(R.string.app_loading));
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
        updateSubmitButton();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        userAgent.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        dismissLoading();
        requestDone = true;

        switch (requestCode) {
            // Only this request code gets a success action. Other codes only clear the loading
            // state. On success, the account is removed through userInfoCache.rmAccountByChangePW,
            // this screen finishes and login starts.
            case 2104:
                showToast(R.string.change_password_success);
                userInfoCache.rmAccountByChangePW();
                finish();
                LoginActivity_.intent(this).start();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable throwable, String data) {
        dismissLoading();
        requestDone = true;
        // Any failure shows the error message parsed from data, whatever the request code.
        showToast(JsonUtil.parseErrorMsg(data));
    }

    @Override
    public void onFocusChange(final View v, boolean hasFocus) {

    }

    /**
     * Works on trimmed text, while submitChangePassword checks the raw text. A field holding only
     * spaces therefore counts as empty here but as filled on submit.
     */
    void updateSubmitButton() {
        String oldPassword =  oldPasswordEdit.getText().toString().trim();
        String newPassword =  newPasswordEdit.getText().toString().trim();
        String confirmPassword =  confirmPasswordEdit.getText().toString().trim();

        // The condition reduces to: old is empty, or both new and confirm are empty. Example: old
        // "a", new "", confirm "x" enables the button, and submit then reports the new password as
        // empty.
        if ((TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(newPassword))
                && (TextUtils.isEmpty(oldPassword) || TextUtils.isEmpty(confirmPassword))) {
            submitButton.setBackgroundResource(R.drawable.app_circle_rec_grey_bg);
            submitButton.setEnabled(false);
        } else {
            submitButton.setEnabled(true);
            submitButton.setBackgroundResource(R.drawable.app_login_btn_selector);
        }
    }

}
