/*
 * Runs a splash screen that asks the server for splash adverts, shows one picked at random, and
 * moves on to the main flow after a minimum display time. Control passes from checkPluginUpdate to
 * the fetch callbacks, and the handled response and the failure callback end in scheduleJump.
 * jumpToMain is then reached from the delayed runnable, the skip view, or a failed ad link.
 * splashStartTime, skipped and jumpRunnable are shared between these paths.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.sdk.volley.toolbox.NetworkImageView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.AdvertisementInfo;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.List;
import java.util.Random;

@EActivity(R.layout.activity_advertisement)
public class AdvertisementActivity extends YaJingBaseActivity implements FetchDataCallback {

    AdvertisementInfo advertisement;
    @ViewById
    NetworkImageView adImage;

    /**
     * Set when the request is sent; scheduleJump measures the elapsed time from it.
     */
    long splashStartTime = 0;
    long splashEndTime = 0;

    Runnable jumpRunnable;
    boolean skipped = false;

    private final static long SPLASH_WAIT_TIME = 3500;

    @AfterViews
    void checkPluginUpdate() {
        LogUtil.d("============show AdvertisementActivity");
        splashStartTime = System.currentTimeMillis();

        // This registration is removed again in onDestroy.
        yunwaAgent.registerAPIListener(this);
        yunwaAgent.getAdvertisementSplash();
        adImage.setDefaultImageResId(R.drawable.app_splash);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        yunwaAgent.unRegisterAPIListener(this);
    }

    @Click(R.id.adFinish)
    void proceedAfterPluginCheck() {
        // Setting skipped stops a response that arrives later from scheduling a second jump.
        skipped = true;
        adImage.removeCallbacks(jumpRunnable);
        jumpToMain();
    }

    @Click(R.id.adImg)
    void onAdClicked() {
        if (advertisement == null)
            jumpToMain();
        else {
            try {
                // The link opens in whatever handles ACTION_VIEW. If parsing or starting the
                // activity throws, the code falls back to jumpToMain.
                Uri uri = Uri.parse(advertisement.getLink_url());
                startActivity(new Intent(Intent.ACTION_VIEW, uri));
            } catch (Exception e) {
                jumpToMain();
                e.printStackTrace();
            }
        }
    }

    void jumpToMain() {
        try {
            // If the plugin lookup or the log line throws, the code treats it as no plugin being
            // installed and runs checkUpdate(false) instead of launching main.
            LogUtil.d("Plugin---Local-getPlugin_id()-->" + smartDevice.getPlugin_id() + "-Local-getVersion------>" + PluginManagerHelper.getPluginDescriptorByPluginId(smartDevice.getPlugin_id()).getVersion());
            launchMainAndFinish();
        } catch (Exception e) {
            e.printStackTrace();
            LogUtil.d("Plugin-------->no installed  plugin");
            checkUpdate(false);
        }
    }

    void scheduleJump() {

        if (skipped) return;
        splashEndTime = System.currentTimeMillis();

        // Keep the splash visible for at least SPLASH_WAIT_TIME ms in total.
        long delay = (splashEndTime - splashStartTime) > SPLASH_WAIT_TIME ? 0 : (splashStartTime + SPLASH_WAIT_TIME - splashEndTime);
        jumpRunnable = new Runnable() {
            @Override
            public void run() {
                jumpToMain();
            }
        };
        // Posting on adImage lets proceedAfterPluginCheck cancel the pending jump with
        // removeCallbacks on the same view.
        adImage.postDelayed(jumpRunnable, delay);

    }

    @Override
    public void OnFetchDataSuccess(int urlId, int result, String response) {

        switch (urlId) {
            // Only the splash advert request is handled. Other ids fall through, and no jump is
            // scheduled for them.
            case 5109:
                List<AdvertisementInfo> ads = JSON.parseArray(response, AdvertisementInfo.class);
                if (ads.isEmpty()) scheduleJump();
                else {
                    // ad maps each position to itself, so ad[index] equals index and the pick is
                    // uniform over the list.
                    int[] ad = new int[ads.size()];
                    for (int i = 0; i < ads.size(); i++)
                        ad[i] = i;

                    int index = new Random().nextInt(ads.size());
                    advertisement = ads.get(ad[index]);

                    adImage.setImageUrl(advertisement.getImage_url(), ImageLoaderHelper.getInstance(this).getImageLoader());
                    scheduleJump();
                }


                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int urlId, Throwable error, String response) {
        // A failed request still schedules the jump, so a failed fetch ends the splash after the
        // same minimum time.
        scheduleJump();
    }

}
