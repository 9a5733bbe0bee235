/*
 * Tests provisioning a purifier over Wi-Fi. With the phone reported on a router, the user goes
 * from product type row 0 through the Wi-Fi guide to the config screen, which must prefill the
 * SSID. Three connect attempts follow: one with no password is refused by a toast, one is made to
 * fail by failNext, and the last succeeds, finishing the screen and adding the purifier to the
 * device tab.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Fragment;
import android.widget.EditText;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.ConfigDeviceActivity_;
import com.talvefen.yajing.purifier.ui.activity.ConfigGuide1Activity_;
import com.talvefen.yajing.purifier.ui.activity.ConfigTypeChoiceActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddOverWifiTest {

    @Test
    public void provisionsThePurifierOverWifiBindsItAndTheListShowsIt() throws Exception {
        Purifier purifier = AppRun.purifier("1");
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000011");
        // This must come before the config screen opens, since that screen prefills its SSID field
        // from the connection info.
        DeviceSteps.onWifi("Home-5G");
        ConfigTypeChoiceActivity_ choice = (ConfigTypeChoiceActivity_) DeviceSteps.productType(main, 0);
        choice.findViewById(R.id.rl_wifi_config).performClick();
        ConfigGuide1Activity_ guide = AppRun.next(choice);
        guide.findViewById(R.id.next_btn).performClick();
        ConfigDeviceActivity_ config = AppRun.next(guide);
        assertEquals("Home-5G", ((EditText) config.findViewById(R.id.ssidEdit)).getText().toString());
        assertFalse(config.findViewById(R.id.connectWaiting).isShown());

        // no router password: refused; a failed provisioning restores the form with the code's failure message
        config.findViewById(R.id.connectStart).performClick();
        // The refusal happens synchronously, so the toast is read without waiting.
        assertEquals(config.getString(R.string.password_null), ShadowToast.getTextOfLatestToast());
        // failNext makes the purifier's next provisioning fail, so the next attempt takes the
        // failure path.
        purifier.failNext();
        ((EditText) config.findViewById(R.id.pwEdit)).setText("secret123");
        config.findViewById(R.id.connectStart).performClick();
        AppRun.until(() -> config.getString(R.string.device_config_fail).equals(ShadowToast.getTextOfLatestToast()));
        // Both the failure toast and the form coming back are awaited, since each appears only
        // after the asynchronous attempt ends.
        AppRun.until(() -> config.findViewById(R.id.connectConfig).isShown());

        // The password typed before is still in the field, so this third attempt succeeds.
        config.findViewById(R.id.connectStart).performClick();
        // Success is signalled by the config screen starting the main screen; the success toast
        // and finishing are checked after that.
        AppRun.until(() -> shadowOf(config).peekNextStartedActivity() != null);
        assertEquals(config.getString(R.string.device_add_ok), ShadowToast.getTextOfLatestToast());
        assertTrue(config.isFinishing());
        MainTabActivity again = AppRun.next(config);
        Fragment devices = AppRun.tab(again, 1);
        AppRun.until(() -> deviceList(devices).getAdapter().getCount() == 2);
        // The message argument prints the whole row list on failure; " (W)" marks a purifier added
        // over Wi-Fi, where GPRS ones show " (G)".
        assertTrue(texts(deviceList(devices)).toString(), texts(deviceList(devices)).contains(purifier.getDeviceId().substring(8) + " (W)"));
    }
}
