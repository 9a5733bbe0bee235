/*
 * Tests the device tab for a logged-in user. Purifiers bound through AppRun.bound appear grouped
 * under one header per type, each with its online state. countTv shows how many devices the last
 * page request brought. Pulling down reloads page one, the list footer loads the next page, and a
 * rename brings page one back.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Fragment;
import android.view.ViewGroup;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.bound;
import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.device.DeviceSteps.count;
import static com.talvefen.yajing.purifier.device.DeviceSteps.countText;
import static com.talvefen.yajing.purifier.device.DeviceSteps.pullDown;
import static com.talvefen.yajing.purifier.AppRun.tab;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceListTest {

    @Test
    public void listsBoundDevicesGroupedByTypeWithOnlineStateAndPages() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000001");
        Purifier first = bound("B1-0001", "1");
        // The second purifier is stopped, so it must show offline while the first shows online.
        bound("B1-0002", "2").stop();
        Fragment devices = tab(main, 1);
        // Four rows: two type headers plus the two purifiers.
        AppRun.until(() -> count(devices) == 4);
        String texts = texts(deviceList(devices)).toString();
        // The pattern requires the type-1 header and its online row, followed by the type-2 header
        // and its offline row, in that order.
        assertTrue(texts, texts.matches(".*雅净净水器, .*在线, 雅净净水器\\(二代\\), .*离线.*"));
        assertEquals("2", countText(devices));

        // nine more: the first page (10 devices) comes by pulling down, the 11th by the footer
        for (int i = 3; i <= 11; i++) {
            // The ids B1-0003 to B1-0011 are zero-padded to four digits, e.g. i=3 gives "B1-0003"
            // and i=11 gives "B1-0011".
            bound("B1-00" + (i < 10 ? "0" : "") + i, "3");
        }
        pullDown(devices.getView().findViewById(R.id.deviceListPullView));
        AppRun.until(() -> "10".equals(countText(devices)));
        // 13 rows are page one's 10 devices (one of type 1, one of type 2, eight of type 3) plus
        // their 3 type headers.
        assertEquals(13, count(devices));
        ViewGroup pull = devices.getView().findViewById(R.id.deviceListPullView);
        // The pull view's last child is clicked as the footer, which loads the next page: here the
        // single 11th device.
        pull.getChildAt(pull.getChildCount() - 1).performClick();
        AppRun.until(() -> "1".equals(countText(devices)));
        assertEquals(15, count(devices));

        // a rename brings page 1 back in place of the list
        RenameDeleteTest.rename(devices, first.getDeviceId().substring(8), "厨房");
        AppRun.until(() -> texts(deviceList(devices)).contains("厨房 (G)"));
        // The count falls back to 13 because only page one is loaded after the rename.
        assertEquals(13, count(devices));
    }
}
