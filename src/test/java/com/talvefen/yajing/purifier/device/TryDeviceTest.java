/*
 * Follows the try-a-device path from the home tab: the try button, the device category grid, its
 * first category, then the second of three types. Choosing that type must download and install the
 * plugin package. It must then start the plugin for a result, with the try flag set and a sample
 * device in the extras.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.plugin.core.PluginLoader;
import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TryDeviceTest {

    @Test
    public void tryingAPurifierDownloadsAndInstallsItsPluginAndAsksForItsStart() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000081");
        // The home tab's fragment is registered under the tag "0".
        Fragment home = main.getFragmentManager().findFragmentByTag("0");
        home.getView().findViewById(R.id.TryBtn).performClick();
        Activity category = AppRun.next(main);
        GridView grid = (GridView) category.findViewById(R.id.smart_device_list);
        AppRun.until(() -> grid.getAdapter().getCount() > 0);
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.deviceItemRootView).performClick();
        Activity types = AppRun.next(category);
        ListView list = (ListView) types.findViewById(R.id.categoryListView);
        // The type list is ready once it holds three entries; the second, at position 1, is the
        // one tried.
        AppRun.until(() -> list.getAdapter().getCount() == 3);

        // The plugin must be absent beforehand, so that its installation is the effect of this
        // tap.
        assertFalse(PluginLoader.isInstalled("com.talvefen.p_1055_2"));
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        AppRun.until(() -> shadowOf(types).peekNextStartedActivity() != null);
        // Installed with version "1", checked only once the plugin screen has been started.
        assertTrue(PluginLoader.isInstalled("com.talvefen.p_1055_2", "1"));
        // The plugin is started for a result, with the plugin package name as its action.
        Intent plugin = shadowOf(types).getNextStartedActivityForResult().intent;
        assertEquals("com.talvefen.p_1055_2", plugin.getAction());
        assertTrue(plugin.getBooleanExtra("device-try", false));
        SmartDevice device = (SmartDevice) plugin.getSerializableExtra("device");
        assertEquals("1055123456098765", device.getDevice_id());
        assertEquals("2", device.getType());
    }
}
