/*
 * Splash screen that, once its views are bound, posts a SplashDelayedStartRunnable to run after
 * 1500 ms and removes it again in onDestroy. proceedAfterPluginCheck picks the next screen from
 * the cached login state, plays a slide transition and finishes the splash.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.BroadcastReceiver;
import android.os.Handler;

import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.activity_splash_app)
public class SplashActivity extends YaJingBaseActivity {

    private final BroadcastReceiver receiver = new SplashPluginInstallReceiver(this);

    private Handler delayHandler;
    private Runnable delayedStart;

    @AfterViews
    void checkPluginUpdate() {
        delayHandler = new Handler();
        delayedStart = new SplashDelayedStartRunnable(this);
        // The handler is created here, so delayHandler stays null if the activity is destroyed
        // before its views are bound. onDestroy checks for that case.
        delayHandler.postDelayed(delayedStart, 1500);
    }

    @Override
    protected void onDestroy() {
        if (delayHandler != null) {
            delayHandler.removeCallbacks(delayedStart);
        }
        super.onDestroy();
    }

    final void proceedAfterPluginCheck() {
        if (!UserInfoCache.getCache(this).isLogin()) {
            //跳转到用户登录activity
            LoginActivity_.intent(SplashActivity.this).start();
        } else {
            //跳转到用户MainTabActivity activity
            MainTabActivity_.intent(SplashActivity.this).start();
        }

        // Called right after start() so the slide animation applies to that launch.
        overridePendingTransition(R.anim.activity_push_right_in,R.anim.activity_push_left_out);

        // Finishing removes the splash from the back stack, so pressing back on the next screen
        // does not return here.
        finish();
    }

}
