/*
 * Password reset by email. The submit button checks the typed address and, if it passes, asks
 * userAgent to send the reset mail and shows a loading indicator. Results come back through the
 * FetchDataCallback methods, which act only on request code 2111: success closes the hosting
 * activity, and failure shows the server's error message. The fragment registers itself as API
 * listener once its views exist and unregisters in onDestroyView.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_forget_email)
public class ForgetEmailFragment extends BaseFragment implements FetchDataCallback {

    @ViewById
    EditText emailEdittext;

    private String email;
    private String resetToken;
    private String sentEmail;

    @AfterViews
    void initImageLoader() {
        // Pairs with the unregister call in onDestroyView; without it, no results for the reset
        // request reach this fragment.
        userAgent.registerAPIListener(this);
    }

    /**
     * submit the email
     */
    @Click(R.id.btn_submit)
    void onSubmitClicked(View v) {
        // The address is not trimmed, so text with surrounding spaces reaches TextUtil.isEmail
        // exactly as typed.
        email = emailEdittext.getText().toString();

        if (TextUtils.isEmpty(email)) {
            showToast(R.string.email_not_null);
        } else if (!TextUtil.isEmail(email)) {
            showToast(R.string.email_format_does_not);
        } else {
            userAgent.resetPwdByEmail(email);
            showLoading(getString(R.string.content_submit_forget));
        }
    }



    @Override
    public void OnFetchDataSuccess(int requestCode, int responseCode, String response) {
        switch (requestCode) {
            case 2111: // password reset by email
                hideLoading();
                showToast(R.string.email_has_been_sent);
                // Closing the hosting activity ends the reset flow once the server reports
                // success.
                getActivity().finish();
                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String response) {
        switch (requestCode) {
            case 2111: // password reset by email
                hideLoading();
                // The message shown is parsed from the response body rather than taken from the
                // Throwable.
                showToast(JsonUtil.parseErrorMsg(response));
                break;
            default:
                break;
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        userAgent.unRegisterAPIListener(this);
    }
}
