/*
 * Tests the device tab after logging out. It logs in, then logs out through the Mine tab's avatar,
 * the user info screen and a confirm dialog. Back on the main screen, the device tab must raise a
 * must-login dialog. Cancelling it leaves an empty list whose empty-state view opens the login
 * screen.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.widget.TextView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;


import static com.talvefen.yajing.purifier.device.DeviceSteps.count;
import static com.talvefen.yajing.purifier.AppRun.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class DeviceListLoggedOutTest {

    @Test
    public void loggedOutTheDeviceTabAsksForLoginAndItsEmptyStateOpensLogin() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000002");
        Fragment mine = tab(main, 3);
        mine.getView().findViewById(R.id.avatarLayout).performClick();
        Activity userInfo = AppRun.next(main);
        userInfo.findViewById(R.id.logoutLayout).performClick();
        // Logout goes through a confirm dialog; only its OK button leads on to the login screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.next(userInfo) instanceof LoginActivity_);

        // back on the main screen, logged out
        Fragment devices = tab(main, 1);
        Dialog login = ShadowDialog.getLatestDialog();
        assertTrue(login.isShowing());
        assertEquals(main.getString(R.string.user_must_login_text), ((TextView) login.findViewById(R.id.content)).getText().toString());
        login.findViewById(R.id.btnCancel).performClick();
        // Cancelling the dialog loads nothing, so the list has no rows.
        assertEquals(0, count(devices));
        devices.getView().findViewById(R.id.emptyTvLayout).performClick();
        assertTrue(AppRun.next(main) instanceof LoginActivity_);
    }
}
