/*
 * Collects feedback text and contact details, checks them locally, asks for confirmation, and
 * reacts to the server reply that arrives through the FetchDataCallback methods. ToolAPIHelper is
 * created and this activity registered as its listener once views exist; onDestroy removes the
 * registration.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.talvefen.sdk.api.v2.base.ToolAPIHelper;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.ToastUtil2;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 功能：意见反馈
 */
@EActivity(R.layout.activity_feedback)
public class FeedBackActivity extends BaseActivity implements View.OnFocusChangeListener, FetchDataCallback {

    @ViewById
    EditText feedbackEdit;
    @ViewById
    EditText contactEdit;
    ToolAPIHelper toolApi;
    boolean submitted = false;

    @AfterViews
    void initAfterViews() {
        showHeaderTitle(R.string.menu_item_feedback_text);
        toolApi = new ToolAPIHelper(this);
        toolApi.registerAPIListener(this);

        contactEdit.setOnFocusChangeListener(this);
    }

    @Click(R.id.submit)
    void onSubmitClicked() {
        submitFeedback();
    }

    @Override
    public void onRightButtonClicked(View view) {
        super.onRightButtonClicked(view);
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty content, empty contact, a
     * contact that is neither an email nor a phone number, then content over 140 characters. For
     * example, 150 characters with a valid email shows only the too-long message. The same text
     * with a contact rejected by both checks shows the contact error instead.
     */
    private void submitFeedback() {
        String content = feedbackEdit.getText().toString();
        String contact = contactEdit.getText().toString();
        if (TextUtils.isEmpty(content)) {
            showToast(R.string.feedback_content_can_not_be_null);
        } else if (TextUtils.isEmpty(contact)) {
            showToast(R.string.feedback_contact_can_not_be_null);
        } else if (!TextUtil.isEmail(contact) && !TextUtil.isPhoneNumberValid(contact)) {
            showToast(R.string.feedback_contact_is_error);
        } else if (content.length() > 140) {
            showToast(R.string.feedback_content_too_long);
        } else {
            // 弹出对话框
            DialogUtils.getConfirmDialog(this, "谢谢您的支持,请点击确定提交反馈信息", new FeedBackSubmitListener(this, contact, content)).create().show();
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        toolApi.unRegisterAPIListener(this);
    }

    @Override
    public void OnFetchDataSuccess(int backCode, int resultCode, String response) {
        dismissLoading();
        submitted = true;
        // Only backCode 2602 is handled. A result code of 0 parsed from the response shows the
        // success toast, and the activity finishes for that backCode whatever the result code is.
        // Any other backCode gets only the dismissLoading call and the flag.
        switch (backCode) {
            case 2602:
                int code = JsonUtil.getResultCode(response);
                if (code == 0) {
                    ToastUtil2.showToast(getApplicationContext(), getString(R.string.feedback_content_submit_success));
                }
                finish();
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int backCode, Throwable throwable, String response) {
        // On failure the screen stays open with the entered text, and shows the error message
        // parsed from the response.
        dismissLoading();
        submitted = true;
        ToastUtil2.showToast(getApplicationContext(), JsonUtil.parseErrorMsg(response));
    }
}
