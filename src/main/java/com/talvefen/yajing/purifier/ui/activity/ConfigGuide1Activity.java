/*
 * Guide screen shown before Wi-Fi configuration. For company id "1061" it skips straight to
 * ConfigDeviceActivity_ and closes itself; otherwise it waits for the continue button, which opens
 * the same screen with the same category.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_config_guide1)
public class ConfigGuide1Activity extends BaseActivity {

    @Extra
    CategoryType categoryType;

    @AfterViews
    void connectDeviceIfSupported() {
        showHeaderTitle("连接设备");
        String companyId = categoryType.getCompany_id();
        if (companyId.equals("1061")) {
            ConfigDeviceActivity_.newIntentBuilder(this).withCategoryType(categoryType).start();
            finish();
        }
    }

    /**
     * Closes the guide first, then opens the configuration screen with the same category.
     */
    @Click(R.id.goon)
    void onConnectClicked(View v) {
        finish();
        LogUtil.d("categoryType----->" + categoryType.getSmart_config());
        if (categoryType != null) {
            ConfigDeviceActivity_.newIntentBuilder(this).withCategoryType(categoryType).start();
        }
    }
}
