/*
 * Drives the devices tab through renaming a bound purifier and then deleting it. The rename helper
 * resets toasts, long-clicks a row, takes the menu dialog's positive button to reach the name
 * dialog, types a title and confirms, so each assertion reads the toast of that attempt only. The
 * test checks the empty and the 18-character refusals and an accepted 17-character name. It then
 * checks that the negative button of the same menu unbinds the device until the shown count is 0.
 */
package com.talvefen.yajing.purifier.device;

import android.app.AlertDialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.widget.EditText;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.bound;
import static com.talvefen.yajing.purifier.AppRun.deviceList;
import static com.talvefen.yajing.purifier.device.DeviceSteps.count;
import static com.talvefen.yajing.purifier.device.DeviceSteps.countText;
import static com.talvefen.yajing.purifier.AppRun.row;
import static com.talvefen.yajing.purifier.AppRun.tab;
import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class RenameDeleteTest {

    @Test
    public void renameKeepsTheOneTo17CharacterRuleAndDeleteUnbinds() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000003");
        Purifier purifier = bound("B1-0031", "1");
        Fragment devices = tab(main, 1);
        AppRun.until(() -> count(devices) == 2);
        // The row is found by the device id from its ninth character on, which is the text the
        // list shows before any rename.
        String shown = purifier.getDeviceId().substring(8);

        rename(devices, shown, "");
        assertEquals(main.getString(R.string.dialog_input_name_can_not_be_null), ShadowToast.getTextOfLatestToast());
        // Eighteen characters, ten plus eight, so one over the limit and refused.
        rename(devices, shown, "一二三四五六七八九十一二三四五六七八");
        assertEquals(main.getString(R.string.dialog_input_name_length_1_to_17), ShadowToast.getTextOfLatestToast());
        // Exactly 17 characters (five plus ten plus two), so it is accepted and shown with the "
        // (G)" suffix.
        rename(devices, shown, "厨房净水器一二三四五六七八九十一二");
        AppRun.until(() -> texts(deviceList(devices)).contains("厨房净水器一二三四五六七八九十一二 (G)"));
        // Once the new name shows, no row may still carry the old id text; the list's texts are
        // the failure message.
        assertFalse(texts(deviceList(devices)).toString(), texts(deviceList(devices)).toString().contains(shown));

        row(devices, "厨房净水器").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        AppRun.idle(100);
        AppRun.until(() -> count(devices) == 0);
        assertEquals("0", countText(devices));
    }

    static void rename(Fragment devices, String row, String title) {
        // Without the reset, an earlier attempt's toast could satisfy the next assertion.
        ShadowToast.reset();
        row(devices, row).performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The idle lets the name dialog open before it is fetched as the latest dialog.
        AppRun.idle(100);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_edittext)).setText(title);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
    }
}
