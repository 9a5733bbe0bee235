/*
 * Hosts a device's purifier screen as four fragment tabs under a shared header whose right-hand
 * text changes with the tab. onAfterViews sets a share icon on the right text and puts the device
 * extra into one bundle that every tab fragment receives. It then adds one indicator per title,
 * built by createTabView. onTabChanged moves the enabled look to the chosen indicator, updates
 * currentTab and the header, and resets the right text. onRightButtonClicked reads currentTab to
 * open either a share dialog or the recharge history.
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
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.YaJingStatus;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;
import com.talvefen.yajing.purifier.ui.recharge.FilterDetailFragment;
import com.talvefen.yajing.purifier.ui.recharge.RechargeDetailFragment;
import com.talvefen.yajing.purifier.ui.recharge.WaterGenerateFragment;
import com.talvefen.yajing.purifier.ui.recharge.WaterQualityLeftFragmentImpl;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_purifier_main)
public class PurifierMainTabActivity extends BaseActivity10551 implements TabHost.OnTabChangeListener {

    private final String tag = PurifierMainTabActivity.class.getSimpleName();

    @StringArrayRes(R.array.purifier_tab_main)
    String[] tabTitles;

    @DrawableRes(R.drawable.selector_purifier_water_quality)
    Drawable waterQualityIcon;

    @DrawableRes(R.drawable.selector_purifier_filter_used)
    Drawable filterUsedIcon;

    @DrawableRes(R.drawable.selector_purifier_water_used)
    Drawable waterUsedIcon;

    @DrawableRes(R.drawable.selector_purifier_water_recharge)
    Drawable waterRechargeIcon;

    @ViewById(R.id.tabhost)
    AppFragmentTabHost tabHost;

    Drawable shareDrawable;

    private LayoutInflater inflater;

    /**
     * Indexed in parallel with tabTitles: tab i shows tabTitles[i] and hosts tabClasses[i]. The
     * loop runs over tabTitles.length, so the title array must not have more than four entries.
     */
    private Class[] tabClasses = {WaterQualityLeftFragmentImpl.class, FilterDetailFragment.class, WaterGenerateFragment.class,
            RechargeDetailFragment.class};
	
    private TextView currentTabView;

    /**
     * currentTab starts at 0 from createTabView(0) and is the index onRightButtonClicked switches
     * on.
     */
    private int previousTab, currentTab;

    @Extra
    SmartDevice device;
    
    @Override
    protected void onAfterViews() {
        super.onAfterViews();

        setHeaderTitle(getString(R.string.purifier_water_quality));

        shareDrawable = getResources().getDrawable(R.drawable.wq_share);
        // setCompoundDrawables draws nothing for a drawable without bounds, so its minimum size is
        // set first; for example, a 48x48 icon gets bounds (0, 0, 48, 48).
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, shareDrawable, null, null);
        rightText.setVisibility(View.VISIBLE);
        
        // The share entry is hidden only when the app runs under this one package name;
        // updateRightText repeats the check for tab 0.
        if (Configuration.getContext().getPackageName().equals("com.talvefen.gree.superapp")){
        	rightText.setVisibility(View.INVISIBLE);
        }

        // One bundle is shared by all tabs, so each tab fragment receives the same "device"
        // argument.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);


        inflater = LayoutInflater.from(this);
        // The host must be given its fragment manager and content container before any tab is
        // added.
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabTitles.length; i++) {
            // The tab tag is the index as a string, for example "2" for the third tab, which
            // onTabChanged parses back into an int.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));
            tabHost.addTab(spec, tabClasses[i], bundle);
            tabHost.setOnTabChangedListener(this);
        }
    }

    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * Builds one indicator: title text plus a top icon from a selector drawable. Only tab 0 starts
     * enabled, and the enabled state is what marks the selected tab. Any index outside 0..3
     * returns null.
     */
    private View createTabView(int index) {
        LogUtil.i("init tab item views[" + index + "]");
        View v = inflater.inflate(R.layout.item_maintab, null);
        TextView tab_title = (TextView) v.findViewById(R.id.textview);

        tab_title.setText(tabTitles[index]);

        switch (index) {
            case 0:
                // Seeds currentTabView and currentTab, so the first onTabChanged has an indicator
                // to disable.
                currentTabView = tab_title;
                currentTab = 0;
                tab_title.setCompoundDrawablesWithIntrinsicBounds(null, waterQualityIcon, null, null);
                tab_title.setEnabled(true);
                break;

            case 1:
                tab_title.setCompoundDrawablesWithIntrinsicBounds(null, filterUsedIcon, null, null);
                tab_title.setEnabled(false);
                break;

            case 2:
                tab_title.setCompoundDrawablesWithIntrinsicBounds(null, waterUsedIcon, null, null);
                tab_title.setEnabled(false);
                break;

            case 3:
                tab_title.setCompoundDrawablesWithIntrinsicBounds(null, waterRechargeIcon, null, null);
                tab_title.setEnabled(false);
                break;

            default:
                v = null;
                break;
        }
        return v;
    }

    public boolean deviceTry = false;
    @Override
    public void onTabChanged(String index) {
        int cur = Integer.valueOf(index);
        // getChildAt(cur) is the indicator view added for tab cur, and its label is found by the
        // same textview id used in createTabView.
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(cur).findViewById(R.id.textview);
        tv.setEnabled(true);
        // Enabling the new label and disabling the old one keeps exactly one indicator in the
        // selected state.
        currentTabView.setEnabled(false);
        currentTabView = tv;

        previousTab = currentTab;
        currentTab = cur;

        // The header shows the chosen tab's title, which replaces the water-quality title set in
        // onAfterViews.
        setHeaderTitle(tabTitles[currentTab]);

        updateRightText(currentTab);

    }
    
    /**
     * The one right-hand view changes role per tab: tab 0 shows only the share icon, tab 3 shows
     * only the history label, and tabs 1 and 2 hide it. Each case clears what the other case set,
     * because the view is reused.
     */
    void updateRightText(int index) {
        switch (index) {
            case 0:// share
                rightText.setCompoundDrawables(null, shareDrawable, null, null);
                rightText.setText("");
                rightText.setVisibility(View.VISIBLE);
                
                if (Configuration.getContext().getPackageName().equals("com.talvefen.gree.superapp")){
                	rightText.setVisibility(View.INVISIBLE);
                }
                
                break;

            case 3:// recharge history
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
	public void onRightButtonClicked(View v) {
		// When deviceTry is true, only a toast is shown and neither super nor the tab action runs.
		if (deviceTry) {
			showToast(getString(R.string.device_try));
		} else {
			super.onRightButtonClicked(v);

			// Acts on the selected tab: tab 0 opens the share dialog and tab 3 opens the recharge
			// history for this device; tabs 1 and 2 do nothing here.
			switch (currentTab) {
			case 0:
				ShareDialog dialog = new ShareDialog(this);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setTitle("分享到");
				dialog.setShareContent("示例净水", "示例净水","http://water-share.example/");
				// The dialog is placed at the bottom of the screen, after its content is set and
				// before it is shown.
				dialog.getWindow().setGravity(Gravity.BOTTOM);
				dialog.show();
				break;

			case 3:
				YaJingStatus.getInstance();
				WaterRechargeHistoryActivity_.builder(this).setSmartDevice(device).start();
				break;

			default:
				break;
			}
		}
	}
}
