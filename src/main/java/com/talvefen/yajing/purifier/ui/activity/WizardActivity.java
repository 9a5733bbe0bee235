/*
 * Shows a three-page image introduction with a page indicator and a finish button that appears
 * only on the last page. After views are bound, checkPluginUpdate attaches an ImagePagerAdapter
 * over WIZARD_IMAGES and registers this activity for page changes, and onPageSelected keeps the
 * indicator and button in step. Tapping finish records an app init version, starts the main plugin
 * when bootStart is true, and closes the screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.a.ImagePagerAdapter;
import com.talvefen.yajing.purifier.util.PreferenceUtil2;
import com.talvefen.yajing.purifier.widget.WizardIndicatorView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_wizard)
public class WizardActivity extends YaJingBaseActivity implements ViewPager.OnPageChangeListener {

    /**
     * The adapter, the indicator count and isLastPage all take the page count from this array's
     * length, so adding an image needs no other change.
     */
    private static final int[] WIZARD_IMAGES = { R.drawable.app_wizard_00, R.drawable.app_wizard_01, R.drawable.app_wizard_02 };

    @ViewById
    ViewPager viewPager;

    @ViewById
    TextView finishButton;

    @ViewById
    WizardIndicatorView indicator;

    ImagePagerAdapter pagerAdapter;

    int page;

    @Extra
    boolean bootStart = true;

    @AfterViews
    void checkPluginUpdate() {
        pagerAdapter = new ImagePagerAdapter(this, WIZARD_IMAGES);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        indicator.setPageCount(WIZARD_IMAGES.length);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Click(R.id.wizardFinish)
    void proceedAfterPluginCheck() {
        // Stored before the launch attempt, so it is saved even when the launch throws.
        PreferenceUtil2.setAppInitVersion(this, 174);

        if (bootStart) {
            try {
                // If reading smartDevice or the plugin descriptor throws, the exception is printed
                // and startMainPlugin is skipped; finish still runs.
                LogUtil.d("Plugin---Local-getPlugin_id()-->" + smartDevice.getPlugin_id() + "-Local-getVersion------>"
                        + PluginManagerHelper.getPluginDescriptorByPluginId(smartDevice.getPlugin_id()).getVersion());
                startMainPlugin();
            } catch (Exception er) {
                er.printStackTrace();
            }
        }
        finish();
    }

    @Override
    public void onPageScrolled(int oldScrollState, float offsetPercent, int offsetPixels) {

    }

    @Override
    public void onPageSelected(int page) {
        // Called when the selected page changes, so the button is hidden again when the user
        // swipes back from the last page.
        indicator.setSelectedPage(page);
        if (isLastPage(page)) {
            finishButton.setVisibility(View.VISIBLE);
        } else {
            finishButton.setVisibility(View.GONE);
        }
    }

    private boolean isLastPage(int position) {
        // With 3 images, position 2 gives 3 - 2 = 1 and is the last page; positions 0 and 1 are
        // not.
        return WIZARD_IMAGES.length - position == 1;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
