/*
 * Runs the same steps as the type-2 test, but on a type-3 purifier whose litres are typed rather
 * than picked. Typing 200 into et_choice must total 20.00, and the 3.00 envelope brings that to
 * 17.00. Paying leaves 33.00 of the 50.00 topped up, and the history must show the deduction and
 * 200L.
 */
package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.widget.EditText;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity10553_;
import com.talvefen.yajing.purifier.ui.activity.WaterRechargeHistoryActivity10553_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertTrue;

/** Jobs 2, 3 and 6 on a type-3 purifier (litres, an own volume): a red envelope picked for the recharge, then the history. */
@RunWith(RobolectricTestRunner.class)
public class WaterRechargeLitresTest {

    private static final String MOBILE = "13910000005";


    @Test
    public void redEnvelopePickedLowersThePayThenTheHistory() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        MoneySteps.topUp(main, "50");
        AppRun.cloud.giveRedEnvelope(MOBILE, "3.00");
        AppRun.bound("M3-0001", "3");
        Activity device = MoneySteps.rechargeTab(main);
        AppRun.until(() -> MoneySteps.shows(device, "1个可用"));
        ((EditText) device.findViewById(R.id.et_choice)).setText("200");
        // 200 litres for 20.00 puts this type's unit price at 0.10 a litre, and 17.00 below is
        // that total less the 3.00 envelope.
        AppRun.until(() -> MoneySteps.shows(device, "合计:¥ 20.00"));

        RedEnvelopeActivity10553_ reds = MoneySteps.pickFirstRedEnvelope(device);
        assertTrue(reds.isFinishing());
        AppRun.until(() -> MoneySteps.shows(device, "-¥ 3.00"));
        assertTrue(MoneySteps.shows(device, "合计:¥ 17.00"));

        MoneySteps.submitWithCode(device, MOBILE);
        AppRun.until(() -> device.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        MoneySteps.mineShowsBalance("33.00");

        MoneySteps.deviceTab(device, 3);
        device.findViewById(R.id.right).performClick();
        WaterRechargeHistoryActivity10553_ history = AppRun.next(device);
        AppRun.until(() -> MoneySteps.shows(history, "-¥ 3.00"));
        // Type-3 records count litres and show as 200L, where the type-2 history shows days; the
        // cloud sets volume_type 2 only for type-2 devices.
        assertTrue(MoneySteps.shows(history, "200L"));
    }
}
