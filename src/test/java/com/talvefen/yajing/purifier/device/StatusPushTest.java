package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Fragment;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.bound;
import static com.talvefen.yajing.purifier.device.DeviceSteps.count;
import static com.talvefen.yajing.purifier.AppRun.row;
import static com.talvefen.yajing.purifier.AppRun.tab;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class StatusPushTest {

    @Test
    public void aDeviceStatusPushReloadsTheList() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000004");
        Purifier first = bound("B1-0041", "1");
        Fragment devices = tab(main, 1);
        AppRun.until(() -> count(devices) == 2);
        bound("B1-0042", "2");
        // Two seconds of idling give the list time to reload if a binding alone triggered it; the
        // count staying at 2 shows it does not.
        AppRun.idle(2000);
        assertEquals(2, count(devices));
        first.setReadings(2, 160, 15);
        // Four entries means the reload brought in the second device as well.
        AppRun.until(() -> count(devices) == 4);

        // the water-quality tab of the open purifier follows the next status push
        row(devices, first.getDeviceId().substring(8)).performClick();
        Activity screen = AppRun.next(main);
        Fragment quality = screen.getFragmentManager().findFragmentByTag("0");
        AppRun.until(() -> texts(quality.getView()).contains("15"));
        // The third reading moves from 15 to 30, and the open screen must show the new value
        // without being reopened.
        first.setReadings(1, 170, 30);
        AppRun.until(() -> texts(quality.getView()).contains("30"));
        assertTrue(texts(quality.getView()).containsAll(java.util.List.of("170", "当前状态:待机")));
    }
}
