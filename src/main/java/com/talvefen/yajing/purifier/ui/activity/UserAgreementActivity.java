/*
 * Shows either the privacy policy or the user agreement, chosen by the mType extra. Once the views
 * are bound, setupContent sets the matching header title and renders the matching string resource
 * as HTML in the content view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.Html;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_user_agreement)
public class UserAgreementActivity extends BaseActivity {

    @ViewById
    TextView content;

    // 1 shows the privacy policy, anything else the user agreement
    @Extra
    int mType;

    @AfterViews
    void setupContent() {
        showHeaderTitle(Integer.valueOf(mType == 1 ? R.string.privacy_policy_title : R.string.user_agreement_title));
        // Html.fromHtml turns markup in the resource into styled text, so its tags appear as
        // formatting rather than as literal text.
        content.setText(Html.fromHtml(mType == 1 ? getString(R.string.privacy_policy_detail) : getString(R.string.user_agreement_detail)));
    }

}
