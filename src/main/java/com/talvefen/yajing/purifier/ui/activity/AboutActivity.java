/*
 * Shows the about screen. Once the views are bound, showVersion fills in the header title and the
 * version line. The version line also opens a hidden build-info dialog. Two agreement links open
 * UserAgreementActivity_ with a type code that depends on which view was tapped. lastClickTime is
 * the only state kept between taps.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.TextView;

import com.plugin.content.PluginDescriptor;
import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_about)
public class AboutActivity extends BaseActivity {

    @ViewById
    TextView versionText;

    @AfterViews
    void showVersion() {

        showHeaderTitle((Object) getString(R.string.menu_item_about_text));

        // Any exception while reading the version or building the line leaves "Unknown" in place
        // of a partial text.
        try {
            String version = AndroidUtil.getVersion(Configuration.getContext());
            versionText.setText(getString(R.string.app_about_version_code) + " v " + version + PluginUtil.getDebugInfo());
        } catch (Exception e) {
            e.printStackTrace();
            versionText.setText("Unknown");
        }
    }

    /**
     * Starts at 0, so the first tap always takes the recording branch, because the current time is
     * far more than 500 ms past 0.
     */
    private long lastClickTime = 0;

    // Two taps within 500 ms show the SDK build and installed plugin info.
    @Click(R.id.textView_version)
    void onVersionClicked(View v) {
        // Example: a tap at t=10000 records 10000. A tap at t=10300 differs by 300, which is not
        // over 500, so the dialog opens. The else branch leaves lastClickTime unchanged.
        if (System.currentTimeMillis() - lastClickTime > 500) {
            lastClickTime = System.currentTimeMillis();
        } else {
            StringBuilder sb = new StringBuilder();
            sb.append("[a.v]1d1e5e612923afdaae7c0b4eac7e2ee3e5f02446").append("\n");
            for (PluginDescriptor pi : PluginManagerHelper.getPlugins())
                sb.append("[p.i]" + pi.getPackageName() + "," + pi.getVersion() + "," + pi.getBuildOS() + "," + pi.getBuildHost() + "," + pi.getBuildTime()).append("\n");
            // The dialog text starts with the SDK build info, then the fixed line, then one line
            // per plugin giving package, version, build OS, host and time.
            DialogUtils.getMessageDialog(this, AndroidUtil.getSDKBuildInfo() + sb.toString()).show();
        }
    }

    @Click({R.id.tv_user_legal, R.id.tv_privacy_policy})
    void onAgreementClicked(View v) {
        // The type code passed on is 0 for the user agreement view and 1 for the privacy policy
        // view. Any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_user_legal:
                UserAgreementActivity_.intent(this).type(0).start();
                break;
            case R.id.tv_privacy_policy:
                UserAgreementActivity_.intent(this).type(1).start();
                break;

        }
    }
}
