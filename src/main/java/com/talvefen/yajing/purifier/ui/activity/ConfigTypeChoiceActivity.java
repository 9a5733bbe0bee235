/*
 * Presents two connection choices under the header title set in initHeader. The Wi-Fi row opens
 * the first configuration guide carrying the received category, and the GPRS row opens the GPRS
 * configuration screen for a result.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_config_choose)
public class ConfigTypeChoiceActivity extends BaseActivity {

    @ViewById
    RelativeLayout wifiConfigLayout;
    @ViewById
    RelativeLayout gprsConfigLayout;

    @Extra
    CategoryType categoryType;
    /**
     * Stays false unless the launching intent carries an isDeviceTry extra.
     */
    @Extra
    boolean isDeviceTry = false;
    private int selectedType = 0;

    @AfterViews
    void initHeader() {
        showHeaderTitle("净水器类型");
    }

    @Click({R.id.rl_wifi_config, R.id.rl_gprs_config})
    void onChoiceClicked(View v) {
        // Only categoryType is passed on along the Wi-Fi path; the GPRS screen is started with
        // request code 1 and no extras.
        switch (v.getId()) {
            case R.id.rl_wifi_config:
                selectedType = 0;
                ConfigGuide1Activity_.intent(this).withCategoryType(categoryType).start();
                break;
            case R.id.rl_gprs_config:
                selectedType = 1;
                GprsConfigActivity_.intent(this).startForResult(1);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
}
