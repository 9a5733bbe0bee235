/*
 * Shows a two-tab registration screen inside a fragment tab host. Once the views are bound,
 * setupTabs creates one tab per entry of the register_tabhost array. It pairs tab i with the
 * fragment class at the same index of tabClasses and builds each indicator with createTabView.
 * selectCurrentTab switches to whatever index currentTab holds.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.recharge.RegisterMobileFragment;
import com.talvefen.yajing.purifier.ui.recharge.RegisterMobileFragmentInjected;
import com.talvefen.yajing.purifier.ui.recharge.RegisterSecondTabFragment;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_register_choose)
public class RegisterChooseActivity extends BaseActivity {

    @StringArrayRes(R.array.register_tabhost)
    String[] tabTags;

    @StringArrayRes(R.array.register_title)
    String[] tabTitles;

    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;

    RegisterMobileFragment.RegisterResultCallback tabChangeListener;

    TextView firstTabTextView;
    private LayoutInflater inflater;

    /**
     * Indexed in step with tabTags, so the tag array must not have more entries than this list has
     * classes.
     */
    private Class[] tabClasses = {
            RegisterMobileFragmentInjected.class,
            RegisterSecondTabFragment.class};

    int defaultTab;
    int currentTab;

    @AfterViews
    public void setupTabs() {
        showHeaderTitle(R.string.register);

        inflater = LayoutInflater.from(this);
        // Each tab's fragment goes into the realtabcontent container and is managed by the
        // framework fragment manager.
        tabHost.setup(this, getFragmentManager(),
                R.id.realtabcontent);

        // 去掉取底部tab分割线
        tabHost.getTabWidget().setDividerDrawable(null);

        for (int i = 0; i < tabTags.length; i++) {
            // Tab tags are the indexes as strings, for example "0" and "1", not the localized
            // labels.
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));

            tabHost.addTab(tabSpec, tabClasses[i], null);
            // Set on every pass; each call replaces the previous listener, so one
            // RegisterChooseTabChangeListener remains active.
            tabHost.setOnTabChangedListener(new RegisterChooseTabChangeListener(this));
        }
    }

    public void setTabChangeListener(RegisterMobileFragment.RegisterResultCallback tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private View createTabView(int index) {
        LogUtil.i("init tab item views[" + index + "]");
        View view = inflater.inflate(R.layout.item_tab, null);
        TextView textView = (TextView) view.findViewById(R.id.radio_btn);
        textView.setText(tabTags[index]);
        // The label is hidden, so the indicator shows only the rest of the item_tab layout.
        textView.setVisibility(View.GONE);
        switch (index) {
            case 0:
                // Tab 0 is the only enabled label and is kept in firstTabTextView; tab 1 starts
                // disabled.
                textView.setEnabled(true);
                firstTabTextView = textView;
                defaultTab = 0;
                break;
            case 1:
                textView.setEnabled(false);
                break;
            default:
                // Any index past 1 gets a null indicator.
                view = null;
                break;
        }
        return view;
    }

    public void selectCurrentTab() {
        // currentTab stays 0 unless it is changed elsewhere, which selects the first tab.
        tabHost.setCurrentTab(currentTab);
    }
}
