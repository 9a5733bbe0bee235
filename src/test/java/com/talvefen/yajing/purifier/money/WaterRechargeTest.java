/*
 * Exercises a type-1 purifier's water recharge paid from the balance. One test buys the default
 * package and then finds it in the device's recharge history, in the Mine screen's bill list and
 * in that bill's details. The other picks a package dearer than any balance these tests give and
 * follows the dialog to the top-up screen. Both get the logged-in main activity through main(),
 * which binds the purifier only on its first call.
 */
package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.ListView;
import android.widget.TextView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.BillDetailsActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserBillListActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;
import com.talvefen.yajing.purifier.ui.activity.WaterRechargeHistoryActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 2, 3 and 5 on a type-1 purifier: recharge water from the balance, its history, its bill. */
@RunWith(RobolectricTestRunner.class)
public class WaterRechargeTest {

    private static final String MOBILE = "13910000003";

    /**
     * Static, so it outlives the instance JUnit makes for each test method; whichever test runs
     * first binds M1-0001, and the other skips the binding.
     */
    private static boolean bound;

    private static Activity main() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        if (!bound) {
            AppRun.bound("M1-0001", "1");
            bound = true;
        }
        return main;
    }


    @Test
    public void packageFromTheBalanceThenHistoryAndBill() throws Exception {
        Activity main = main();
        MoneySteps.topUp(main, "50");
        Activity device = MoneySteps.rechargeTab(main);
        AppRun.until(() -> MoneySteps.shows(device, "¥ 50.00"));
        assertTrue(MoneySteps.shows(device, "合计:¥ 10.00"));
        // The three package buttons read 100, 500 and 1000 in that order; the 10.00 total above
        // and the 100L history entry below both come from the first one being chosen by default.
        assertEquals(List.of("100", "500", "1000"), AppRun.texts(device.findViewById(R.id.ll_water_recharge_choice)));
        MoneySteps.submitWithCode(device, MOBILE);
        AppRun.until(() -> device.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        // 40.00 is the 50.00 top-up less the 10.00 package; no red envelope is given in this
        // class.
        MoneySteps.mineShowsBalance("40.00");

        MoneySteps.deviceTab(device, 3);
        device.findViewById(R.id.right).performClick();
        WaterRechargeHistoryActivity_ history = AppRun.next(device);
        AppRun.until(() -> MoneySteps.shows(history, "100L"));

        UserBillListActivity_ bills = MoneySteps.mine(AppRun.start(), R.id.accountBalanceLayout);
        ListView list = (ListView) bills.findViewById(R.id.dataListView);
        MoneySteps.rows(list, 2);
        String success = bills.getString(R.string.order_recharge_water_suuccess);
        // Row 0 is the newest bill, because the cloud's bill list sorts by create_time descending,
        // so here it is the water recharge just paid, carrying the water-success text.
        assertTrue(AppRun.texts(MoneySteps.row(list, 0)).contains(success));
        MoneySteps.row(list, 0).findViewById(R.id.rootView).performClick();
        BillDetailsActivity_ bill = AppRun.next(bills);
        AppRun.until(() -> MoneySteps.shows(bill, "100L"));
        assertTrue(MoneySteps.shows(bill, "¥10.00") && AppRun.texts(bill).contains(success));
    }

    @Test
    public void tooLowABalanceOffersATopUp() throws Exception {
        Activity device = MoneySteps.rechargeTab(main());
        device.findViewById(R.id.packageTV3).performClick();
        // 100.00 is above the 50.00 the other test tops up, so the lack-of-balance dialog appears
        // whichever test runs first.
        AppRun.until(() -> MoneySteps.shows(device, "合计:¥ 100.00"));
        TextView chosen = device.findViewById(R.id.packageTV3), first = device.findViewById(R.id.packageTV1);
        assertTrue(chosen.isSelected() && !first.isSelected());
        // Selection must show as a text colour change as well as the selected state, and comparing
        // against the first button checks that the default choice was cleared.
        assertNotEquals(chosen.getCurrentTextColor(), first.getCurrentTextColor());
        device.findViewById(R.id.btn_submit_order).performClick();
        AlertDialog lack = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(device.getString(R.string.balance_lack), shadowOf(lack).getMessage().toString());
        // The positive button of the lack-of-balance dialog must lead to the top-up screen,
        // UserRechargeActivity_.
        lack.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppRun.idle(100);
        assertTrue(AppRun.next(device) instanceof UserRechargeActivity_);
    }
}
