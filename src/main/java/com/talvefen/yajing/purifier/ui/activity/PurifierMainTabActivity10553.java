/*
 * Hosts the purifier's four-tab main screen: tab i pairs the indicator built by
 * createTabIndicator(i) with fragmentClasses[i], and every fragment receives the same bundle
 * holding the device. onAfterViews needs the views and resources already bound. The selected tab's
 * label is kept enabled and the others disabled, which is what drives their selector icons.
 * onTabChanged moves that enabled state, records currentTab, then retitles the header and reshapes
 * the right-hand header control, whose click action depends on currentTab and isTrialDevice.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.YaJingStatus;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;
import com.talvefen.yajing.purifier.ui.recharge.FilterUsedFragment2;
import com.talvefen.yajing.purifier.ui.recharge.RechargeFragment4;
import com.talvefen.yajing.purifier.ui.recharge.WaterQualityStatusFragmentImpl;
import com.talvefen.yajing.purifier.ui.recharge.WaterUsageFragment;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_purifier_main)
public class PurifierMainTabActivity10553 extends BaseActivity10552 implements TabHost.OnTabChangeListener {

    private final String TAG = "PurifierMainTabActivity10553";

    /**
     * The array length sets how many tabs are built, so it must not exceed the four entries of
     * fragmentClasses or the loop in onAfterViews indexes past them.
     */
    @StringArrayRes(R.array.purifier_tab_main)
    String[] tabTitles;
    @DrawableRes(R.drawable.selector_purifier_water_quality)
    Drawable waterQualityDrawable;
    @DrawableRes(R.drawable.selector_purifier_filter_used)
    Drawable filterUsedDrawable;
    @DrawableRes(R.drawable.selector_purifier_water_used)
    Drawable waterUsedDrawable;
    @DrawableRes(R.drawable.selector_purifier_water_recharge)
    Drawable waterRechargeDrawable;

    /**
     * Share icon for the right-hand control, reused by updateRightButton whenever tab 0 is shown
     * again.
     */
    Drawable shareDrawable;

    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;

    /**
     * Passed unchanged to every tab fragment under the key "device".
     */
    @Extra
    SmartDevice device;

    private LayoutInflater inflater;

    /**
     * Label of the tab shown now; onTabChanged disables it before replacing it, so the previous
     * tab falls back to its disabled state.
     */
    private TextView selectedTabView;

    /**
     * Order must match tabTitles and the drawable cases in createTabIndicator, since all three are
     * matched by index.
     */
    private Class[] fragmentClasses = new Class[]{
            WaterQualityStatusFragmentImpl.class,
            FilterUsedFragment2.class,
            WaterUsageFragment.class,
            RechargeFragment4.class
    };

    /**
     * currentTab picks the right-button action; previousTab only records the tab shown before the
     * last switch.
     */
    private int previousTab, currentTab;

    /**
     * When true, the right-hand control only shows a toast.
     */
    public boolean isTrialDevice = false;

    @Override
    protected void onAfterViews() {
        super.onAfterViews();
        setHeaderTitle(getString(R.string.purifier_water_quality));

        shareDrawable = getResources().getDrawable(R.drawable.wq_share);
        // setCompoundDrawables draws with the drawable's own bounds, so they are set from its
        // minimum size first.
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, shareDrawable, null, null);
        rightText.setVisibility(View.VISIBLE);

        // One bundle is shared by all tab fragments and holds only the device.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);

        inflater = LayoutInflater.from(this);

        // setup must run before any addTab; tab fragments are placed in the realtabcontent
        // container.
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabTitles.length; i++) {
            // The tag is the tab index as text, which onTabChanged parses back into an int.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i));
            spec.setIndicator(createTabIndicator(i));
            tabHost.addTab(spec, fragmentClasses[i], bundle);
            tabHost.setOnTabChangedListener(this);
        }
        if (bundle.getBoolean("water_recharge"))
            tabHost.setCurrentTab(3);

        isTrialDevice = bundle.getBoolean("device-try");
    }

    /**
     * A tab change made here goes through onTabChanged, just as a tap does, so the header follows.
     */
    public void switchTab(int i) {
        tabHost.setCurrentTab(i);
    }

    /**
     * Inflates one tab label with its icon above the text. Only index 0 starts enabled and is
     * recorded as selected, matching the first tab shown. An index outside 0 to 3 yields null
     * instead of a view.
     */
    private View createTabIndicator(int i) {
        LogUtil.i("init tab item views[" + i + "]");
        View v = inflater.inflate(R.layout.item_maintab, null);
        TextView name = (TextView) v.findViewById(R.id.textview);
        name.setText(tabTitles[i]);
        switch (i) {
            case 0:
                selectedTabView = name;
                currentTab = 0;
                name.setCompoundDrawablesWithIntrinsicBounds(null, waterQualityDrawable, null, null);
                name.setEnabled(true);
                break;
            case 1:
                name.setCompoundDrawablesWithIntrinsicBounds(null, filterUsedDrawable, null, null);
                name.setEnabled(false);
                break;
            case 2:
                name.setCompoundDrawablesWithIntrinsicBounds(null, waterUsedDrawable, null, null);
                name.setEnabled(false);
                break;
            case 3:
                name.setCompoundDrawablesWithIntrinsicBounds(null, waterRechargeDrawable, null, null);
                name.setEnabled(false);
                break;
            default:
                v = null;
                break;
        }
        return v;
    }

    @Override
    public void onTabChanged(String tabId) {
        TextView tv;
        int i = Integer.valueOf(tabId);
        // Finds the label inside the indicator view at index i of the tab widget.
        tv = (TextView) tabHost.getTabWidget().getChildAt(i).findViewById(R.id.textview);
        tv.setEnabled(true);

        selectedTabView.setEnabled(false);

        selectedTabView = tv;

        previousTab = currentTab;
        currentTab = i;
        setHeaderTitle(tabTitles[currentTab]);
        updateRightButton(currentTab);
    }

    /**
     * Tab 0 shows the share icon with no text, tab 3 the recharge-history text with no icon. The
     * others hide the control with INVISIBLE, which keeps its space in the layout.
     */
    void updateRightButton(int position) {
        switch (position) {
            case 0:
                rightText.setCompoundDrawables(null, shareDrawable, null, null);
                rightText.setText("");
                rightText.setVisibility(View.VISIBLE);
                break;
            case 3:
                rightText.setCompoundDrawables(null, null, null, null);
                rightText.setText(getString(R.string.water_recharge_history));
                rightText.setVisibility(View.VISIBLE);
                break;
            default:
                rightText.setVisibility(View.INVISIBLE);
                break;
        }
    }

    @Override
    public void onRightButtonClicked(View view) {
        // Trial devices get a toast and never reach the share or history actions.
        if (isTrialDevice)
            showToast(getString(R.string.device_try));
        else {
            super.onRightButtonClicked(view);
            switch (currentTab) {
                case 0:
                    // Share dialog anchored to the bottom of the window and closable by tapping
                    // outside it.
                    ShareDialog dialog = new ShareDialog(this);
                    dialog.setCancelable(true);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.setTitle("分享到");
                    dialog.setShareContent("净水助手", "净水助手", "http://purifier.example/");
                    dialog.getWindow().setGravity(Gravity.BOTTOM);
                    dialog.show();
                    break;
                case 3:
                    YaJingStatus.getInstance();
                    WaterRechargeHistoryActivity10553_.intent(this).start();
                    break;
            }
        }
    }


}
