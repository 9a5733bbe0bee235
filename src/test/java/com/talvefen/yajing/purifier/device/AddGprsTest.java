/*
 * Tests adding a GPRS purifier from the GPRS config screen, which is reached through product type
 * row 0. The first test registers a bar code with the cloud and feeds a generated bar-code picture
 * to the scanner through a system property. It hands the scanner's result back to the config
 * screen, binds the purifier, and checks that the device tab lists it. The second test types a
 * code that is already bound and expects a toast, with the form shown again.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.EditText;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.GprsConfigActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddGprsTest {

    @Test
    public void scansTheBarCodeLooksItUpAndBindsTheGprsPurifier() throws Exception {
        String code = "YJ2016GPRS000123456789012345";
        // The cloud knows the purifier under this code before the user logs in, so the bind
        // started later can look it up.
        Purifier purifier = AppRun.cloud().addGprsPurifier(code, "1");
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000031");
        Activity choice = DeviceSteps.productType(main, 0);
        choice.findViewById(R.id.rl_gprs_config).performClick();
        GprsConfigActivity_ gprs = AppRun.next(choice);

        // The picture path is set before the scan button is clicked, so the scanner started by
        // that click has an image to read.
        System.setProperty("talvefen.scan.image", DeviceSteps.barCodePicture(code));
        gprs.findViewById(R.id.iv_scan_bar_code).performClick();
        // The intent is peeked before AppRun.next takes the scanner, because receiveResult needs
        // the same intent the scanner was started with.
        Intent scan = shadowOf(gprs).peekNextStartedActivity();
        Activity scanner = AppRun.next(gprs);
        ShadowActivity shadow = shadowOf(scanner);
        assertTrue(scanner.isFinishing());
        shadowOf(gprs).receiveResult(scan, shadow.getResultCode(), shadow.getResultIntent());
        // The 28-character code is shown as its first 25 characters followed by "...".
        assertEquals(code.substring(0, 25) + "...", ((EditText) gprs.findViewById(R.id.et_bar_code)).getText().toString());

        gprs.findViewById(R.id.gprsConnectStart).performClick();
        // the code waits 5 s after the bind before it goes on
        for (int i = 0; i < 40 && !gprs.isFinishing(); i++) {
            AppRun.idle(500);
            Thread.sleep(50);
        }
        assertTrue(gprs.isFinishing());
        MainTabActivity again = AppRun.next(gprs);
        Fragment devices = AppRun.tab(again, 1);
        // One purifier gives two rows: its type's group header and the purifier itself, as the
        // expected texts on the next line show.
        AppRun.until(() -> deviceList(devices).getAdapter().getCount() == 2);
        // The purifier's label is its device id from the ninth character on, followed by " (G)".
        assertEquals("[雅净净水器, " + purifier.getDeviceId().substring(8) + " (G), 在线]", texts(deviceList(devices)).toString());
    }

    @Test
    public void aTypedCodeOfAPurifierBoundAlreadyBringsTheFormBackWithTheReason() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000032");
        // The code is bound before the form is filled, so the bind from this screen is refused.
        AppRun.bound("YJ2016GPRS0002", "1");
        Activity choice = DeviceSteps.productType(main, 0);
        choice.findViewById(R.id.rl_gprs_config).performClick();
        GprsConfigActivity_ gprs = AppRun.next(choice);
        ((EditText) gprs.findViewById(R.id.et_bar_code)).setText("YJ2016GPRS0002");
        // Clearing earlier toasts lets the wait below see only a toast raised by this click.
        ShadowToast.reset();
        gprs.findViewById(R.id.gprsConnectStart).performClick();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("设备已绑定", ShadowToast.getTextOfLatestToast());
        // After the refusal, the input form is visible again and the waiting panel is hidden.
        assertTrue(gprs.findViewById(R.id.ll_gprs_config).isShown());
        assertFalse(gprs.findViewById(R.id.ll_connectWaiting).isShown());
    }
}
