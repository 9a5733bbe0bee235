/*
 * Runs a four-tab purifier screen built on BaseActivity10552, using its own fragment classes for
 * each tab. onAfterViews sets a share icon on the header's right text and creates one indicator
 * per tab title. Each tab fragment gets the device extra in a shared bundle, and the method then
 * reads two boolean flags from that same bundle. onTabChanged keeps one indicator enabled and
 * updates currentTab, the header title and the right text. onRightButtonClicked uses currentTab to
 * open either a share dialog or the recharge history screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.talvefen.yajing.purifier.ui.recharge.AnnotatedRechargeFragment;
import com.talvefen.yajing.purifier.ui.recharge.FilterUsedFragmentInjector;
import com.talvefen.yajing.purifier.ui.recharge.WaterQualityFragmentImpl;
import com.talvefen.yajing.purifier.ui.recharge.WaterUsedYellowFragmentHelper;

import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.activity_purifier_main)
public class PurifierMainTabActivity10552 extends BaseActivity10552 implements TabHost.OnTabChangeListener {

    private final String tag = PurifierMainTabActivity10552.class.getSimpleName();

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
     * Position i here must match title i in tabTitles, since addTab pairs them by the same loop
     * index and four classes are listed.
     */
    private Class[] tabClasses = {WaterQualityFragmentImpl.class, FilterUsedFragmentInjector.class, WaterUsedYellowFragmentHelper.class,
            AnnotatedRechargeFragment.class};

    private TextView currentTabView;

    /**
     * currentTab is seeded to 0 by createTabView(0) and drives both updateRightText and
     * onRightButtonClicked.
     */
    private int previousTab, currentTab;

    @Extra
    SmartDevice device;

    @Override
    protected void onAfterViews() {
        super.onAfterViews();

        setHeaderTitle(getString(R.string.purifier_water_quality));

        shareDrawable = getResources().getDrawable(R.drawable.wq_share);
        // Bounds are set from the drawable's minimum size because setCompoundDrawables, unlike the
        // IntrinsicBounds variant, uses the bounds as given.
        shareDrawable.setBounds(0, 0, shareDrawable.getMinimumWidth(), shareDrawable.getMinimumHeight());
        rightText.setCompoundDrawables(null, shareDrawable, null, null);
        rightText.setVisibility(View.VISIBLE);

        // The device extra is placed under the key "device" in a single bundle given to every tab
        // fragment.
        Bundle bundle = new Bundle();
        bundle.putSerializable("device", device);

        inflater = LayoutInflater.from(this);
        // setup binds the host to the fragment manager and the realtabcontent container, which
        // addTab needs before it can attach fragments.
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);
        tabHost.getTabWidget().setDividerDrawable(null);
        for (int i = 0; i < tabTitles.length; i++) {
            // Each tab's tag is its index as text, so onTabChanged can turn it back into the
            // position with Integer.valueOf.
            TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));
            tabHost.addTab(spec, tabClasses[i], bundle);
            tabHost.setOnTabChangedListener(this);
        }

        // Tab 3 is selected only when the bundle holds true under "water_recharge"; getBoolean
        // returns false for a missing key.
        if (bundle.getBoolean("water_recharge")) {
            tabHost.setCurrentTab(3);
        }
        
        // deviceTry is read from the same bundle, with false as the default when the key is
        // absent.
        deviceTry = bundle.getBoolean("device-try");
    }

    public void selectTab(int index) {
        tabHost.setCurrentTab(index);
    }

    /**
     * Inflates an indicator with the tab title and a top selector icon; tab 0 starts enabled and
     * the rest disabled, which gives the selected look. Indices outside 0..3 yield null.
     */
    private View createTabView(int index) {
        LogUtil.i("init tab item views[" + index + "]");
        View v = inflater.inflate(R.layout.item_maintab, null);
        TextView tab_title = (TextView) v.findViewById(R.id.textview);

        tab_title.setText(tabTitles[index]);

        switch (index) {
            case 0:
                // Tab 0 is recorded as the current indicator here so the first tab switch can
                // disable it.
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
        // The indicator for tab cur is looked up in the tab widget by position, then its label by
        // id.
        TextView tv = (TextView) tabHost.getTabWidget().getChildAt(cur).findViewById(R.id.textview);
        tv.setEnabled(true);
        // Only the newly chosen label stays enabled; the previous one is disabled before
        // currentTabView moves on.
        currentTabView.setEnabled(false);
        currentTabView = tv;

        previousTab = currentTab;
        currentTab = cur;

        setHeaderTitle(tabTitles[currentTab]);

        updateRightText(currentTab);

    }

    /**
     * Tab 0 shows the share icon with empty text, tab 3 shows the history text with no icon, and
     * any other tab hides the view; each case resets both text and drawables because the same view
     * serves every tab.
     */
    void updateRightText(int index) {
        switch (index) {
            case 0:// share
                rightText.setCompoundDrawables(null, shareDrawable, null, null);
                rightText.setText("");
                rightText.setVisibility(View.VISIBLE);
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
		// In try mode only a toast is shown, and both super and the per-tab action are skipped.
		if (deviceTry) {
			showToast(getString(R.string.device_try));
		} else {
			super.onRightButtonClicked(v);

			switch (currentTab) {
			case 0:
				ShareDialog dialog = new ShareDialog(this);
				dialog.setCancelable(true);
				dialog.setCanceledOnTouchOutside(true);
				dialog.setTitle("分享到");
				dialog.setShareContent("示例净水", "示例净水","http://water-share.example/");
				dialog.show();
				break;

			case 3:
				YaJingStatus.getInstance();
				// Opens the history screen through its generated intent builder; unlike the share
				// case, no extra is attached here.
				WaterRechargeHistoryActivity10552_.intent(this).start();
				break;

			default:
				break;
			}
		}
	}
}
