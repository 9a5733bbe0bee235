/*
 * Tests provisioning through the purifier's own access point. Product type row 2 opens the AP scan
 * list, which must show only the purifier's network from the Wi-Fi scan results, not the home
 * router. Picking that network opens the config screen with a router spinner that defaults to the
 * phone's current SSID. Entering the password binds the type-3 purifier, which then appears on the
 * device tab.
 */
package com.talvefen.yajing.purifier.device;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.widget.ListView;
import android.widget.Spinner;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.ConfigDeviceActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;
import com.talvefen.yajing.purifier.ui.activity.ScanWifiAPListActiivty_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AddThroughAccessPointTest {

    @Test
    public void listsThePurifiersAccessPointAndProvisionsThroughIt() throws Exception {
        Purifier purifier = AppRun.purifier("3");
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000021");
        DeviceSteps.onWifi("Home-5G");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        // There are two scan results: the home router (-40 dBm, 2412 MHz) and the purifier's AP
        // (-50 dBm, 2437 MHz); the list must keep only the latter.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home-5G", "aa:bb:cc:dd:ee:01", "", -40, 2412),
                ShadowScanResult.newInstance("YAJING-1A2B", "aa:bb:cc:dd:ee:02", "", -50, 2437)));

        ScanWifiAPListActiivty_ scan = (ScanWifiAPListActiivty_) DeviceSteps.productType(main, 2);
        ListView aps = (ListView) scan.findViewById(R.id.apListView);
        // The scan list fills asynchronously, so the test waits for the AP's name before asserting
        // the exact contents.
        AppRun.until(() -> texts(AppRun.laidOut(aps)).contains("YAJING-1A2B"));
        assertEquals("[YAJING-1A2B]", texts(AppRun.laidOut(aps)).toString());
        // With header views, the list's adapter puts the headers first, so position
        // getHeaderViewsCount() is the first real row, here the purifier's AP.
        int row = aps.getHeaderViewsCount();
        aps.performItemClick(aps.getAdapter().getView(row, null, aps), row, row);
        ConfigDeviceActivity_ config = AppRun.next(scan);
        Spinner routers = (Spinner) config.findViewById(R.id.ssidSpinner);
        // The spinner holds two entries and preselects Home-5G, the SSID that onWifi reported.
        assertEquals(2, routers.getCount());
        assertEquals("Home-5G", routers.getSelectedItem().toString());

        ((android.widget.EditText) config.findViewById(R.id.pwEdit)).setText("secret123");
        config.findViewById(R.id.connectStart).performClick();
        AppRun.until(() -> shadowOf(config).peekNextStartedActivity() != null);
        assertEquals(config.getString(R.string.device_add_ok), ShadowToast.getTextOfLatestToast());
        MainTabActivity again = AppRun.next(config);
        android.app.Fragment devices = AppRun.tab(again, 1);
        AppRun.until(() -> deviceList(devices).getAdapter().getCount() == 2);
        // A type-3 purifier is grouped under its own header text, and its row carries " (W)" and
        // the online state.
        assertEquals("[雅净净水器(三代), " + purifier.getDeviceId().substring(8) + " (W), 在线]", texts(deviceList(devices)).toString());
    }
}
