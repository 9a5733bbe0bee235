/*
 * Hosts a two-tab screen whose tabs show ForgetMobileFragmentImpl and ForgetEmailFragmentImpl. It
 * forwards a country choice returned under request code 12 to the countryPicker callback. initTabs
 * builds one tab per label once views are bound, using createTabView for each indicator.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.recharge.ForgetEmailFragmentImpl;
import com.talvefen.yajing.purifier.ui.recharge.ForgetMobileFragmentImpl;
import com.talvefen.yajing.purifier.ui.recharge.RegisterMobileFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_register_choose)
public class ForgetChooseActivity extends BaseActivity {

    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;
    @StringArrayRes(R.array.forget_tabhost)
    String[] tabLabels;
    @StringArrayRes(R.array.forget_title)
    String[] pageTitles;

    int currentTab;
    TextView firstTabView;
    private LayoutInflater inflater;
    int initialTab;
    /**
     * Indexed in step with tabLabels, so the label array may hold at most two entries or initTabs
     * throws ArrayIndexOutOfBoundsException.
     */
    private Class[] tabFragments = { ForgetMobileFragmentImpl.class,
            ForgetEmailFragmentImpl.class };

    /**
     * Must be non-null whenever request 12 returns RESULT_OK, since onActivityResult calls it
     * directly.
     */
    RegisterMobileFragment.RegisterResultCallback countryPicker;

    @AfterViews
    public void initTabs() {
        LogUtil.i("after views");
        showHeaderTitle(R.string.title_bar_text_forget);
        inflater = LayoutInflater.from(this);
        // Uses the framework FragmentManager, with R.id.realtabcontent as the content container.
        tabHost.setup(this, getFragmentManager(),
                R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < tabLabels.length; i++) {
            // Each tab's tag is its index as text ("0", then "1"), and its indicator comes from
            // createTabView.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i))
                    .setIndicator(createTabView(i));
            tabHost.addTab(spec, tabFragments[i], null);
            tabHost.setOnTabChangedListener(new ForgetChooseTabChangeListener(
                    this));
        }
    }

    private View createTabView(int index) {
        LogUtil.i("init tab item views[" + index + "]");
        View tabView = null;
        // Both indicators inflate item_tab and hide the label view. Tab 0 stays enabled and is
        // remembered in firstTabView with initialTab set to 0; tab 1 is disabled. Any other index
        // returns null.
        switch (index) {
            case 0:
                tabView = inflater.inflate(R.layout.item_tab, null);
                TextView text0 = (TextView) tabView.findViewById(R.id.radio_btn);
                text0.setText(tabLabels[index]);
                text0.setVisibility(View.GONE);
                text0.setEnabled(true);
                firstTabView = text0;
                initialTab = 0;
                break;
            case 1:
                tabView = inflater.inflate(R.layout.item_tab, null);
                TextView text1 = (TextView) tabView.findViewById(R.id.radio_btn);
                text1.setText(tabLabels[index]);
                text1.setVisibility(View.GONE);
                text1.setEnabled(false);
                break;
        }
        return tabView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            // Request 12 with RESULT_OK reads countryName and countryNumber from the returned
            // extras and passes them as (code, name); data must carry extras on that path. super
            // is called afterwards for every request code.
            case 12:
                if (resultCode == RESULT_OK) {
                    Bundle extras = data.getExtras();
                    String countryName = extras
                            .getString("countryName");
                    String mobileCode = extras
                            .getString("countryNumber");
                    countryPicker.onResult(mobileCode, countryName);
                    LogUtil.d("Register-----" + mobileCode);
                }
                break;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    public void showCurrentTab() {
        // currentTab is an index, which matches the "0" and "1" tags set in initTabs.
        tabHost.setCurrentTab(currentTab);
    }

}
