/*
 * Tops up 50.00, has the cloud grant a 3.00 red envelope, binds a type-2 purifier and drives its
 * recharge tab. The default choice totals 30.00 and one envelope shows as usable; picking it
 * closes the envelope list and shows a 3.00 deduction, and paying with the SMS code must end in
 * the success toast. The device's third tab then opens the recharge history, which has to show the
 * deduction and the 30 days bought.
 */
package com.talvefen.yajing.purifier.money;

import android.app.Activity;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity10552_;
import com.talvefen.yajing.purifier.ui.activity.WaterRechargeHistoryActivity10552_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Jobs 2, 3 and 6 on a type-2 purifier (days): a red envelope picked for the recharge, then the history. */
@RunWith(RobolectricTestRunner.class)
public class WaterRechargeDaysTest {

    private static final String MOBILE = "13910000004";


    @Test
    public void redEnvelopePickedLowersThePayThenTheHistory() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        MoneySteps.topUp(main, "50");
        AppRun.cloud.giveRedEnvelope(MOBILE, "3.00");
        AppRun.bound("M2-0001", "2");
        Activity device = MoneySteps.rechargeTab(main);
        AppRun.until(() -> MoneySteps.shows(device, "1个可用"));
        AppRun.until(() -> MoneySteps.shows(device, "合计:¥ 30.00"));

        RedEnvelopeActivity10552_ reds = MoneySteps.pickFirstRedEnvelope(device);
        assertTrue(reds.isFinishing());
        AppRun.until(() -> MoneySteps.shows(device, "-¥ 3.00"));
        assertTrue(MoneySteps.shows(device, "合计:¥ 27.00"));

        MoneySteps.submitWithCode(device, MOBILE);
        AppRun.until(() -> device.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        // 23.00 is 50.00 less the 27.00 paid: the envelope covers 3.00 of the 30.00 total, so the
        // balance falls by less than the total.
        MoneySteps.mineShowsBalance("23.00");

        MoneySteps.deviceTab(device, 3);
        device.findViewById(R.id.right).performClick();
        WaterRechargeHistoryActivity10552_ history = AppRun.next(device);
        AppRun.until(() -> MoneySteps.shows(history, "-¥ 3.00"));
        assertTrue(MoneySteps.shows(history, "30天"));
    }
}
