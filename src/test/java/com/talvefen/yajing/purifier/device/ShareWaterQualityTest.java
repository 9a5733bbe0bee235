/*
 * Opens a bound purifier's screen from the devices tab, taps its right title button and checks the
 * share dialog's texts are exactly a heading and two WeChat targets. Tapping the target tagged
 * with the WeChat share medium must end in the success toast with the dialog dismissed.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.view.ViewGroup;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class ShareWaterQualityTest {

    @Test
    public void sharesTheWaterQualityToWeChat() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000071");
        Purifier purifier = AppRun.bound("B7-0001", "1");
        Fragment devices = AppRun.tab(main, 1);
        // With one purifier bound, the list counts as loaded at two adapter entries.
        AppRun.until(() -> AppRun.deviceList(devices).getAdapter().getCount() == 2);
        AppRun.row(devices, purifier.getDeviceId().substring(8)).performClick();
        Activity screen = AppRun.next(main);

        screen.findViewById(R.id.right).performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        ViewGroup options = (ViewGroup) share.getWindow().getDecorView();
        assertEquals("[分享到, 微信好友, 朋友圈]", texts(options).toString());
        options.findViewWithTag(com.umeng.socialize.bean.SHARE_MEDIA.WEIXIN).performClick();
        // The success toast comes asynchronously, so the test waits for it rather than reading it
        // at once.
        AppRun.until(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isShowing());
    }
}
