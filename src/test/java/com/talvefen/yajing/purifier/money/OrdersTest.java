package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

import com.talvefen.stub.pay.PaymentStandIn;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;
import com.talvefen.yajing.purifier.ui.activity.BillDetailsActivity_;
import com.talvefen.yajing.purifier.ui.activity.ChoosePayActivity_;
import com.talvefen.yajing.purifier.ui.activity.MyOrderActivity_;
import com.talvefen.yajing.purifier.ui.activity.OrderDetailsActivity_;
import com.talvefen.yajing.purifier.ui.activity.PayResultActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserBillListActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Jobs 4 and 5: my orders (by status, details, pay, share) and my bills (list, details). */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    private static final String MOBILE = "13910000002";


    @After
    public void unpaid() {
        // The payment switches are static, so they are set back to unpaid after each test.
        PaymentStandIn.paid = false;
        CloudServer.payments = (orderId, payType, amount) -> false;
    }

    @Test
    public void ordersByStatusDetailsPayAndShare() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        // The order is made but not paid, so the list shows it as still to pay.
        MoneySteps.topUpOrder(main, "20");
        MyOrderActivity_ orders = MoneySteps.mine(main, R.id.menuRecharge);
        ListView list = (ListView) orders.findViewById(R.id.dataListView);
        MoneySteps.rows(list, 1);
        View row = MoneySteps.row(list, 0);
        // An unpaid order offers the go-to-pay action.
        assertEquals(View.VISIBLE, row.findViewById(R.id.goToPayTV).getVisibility());

        orders.findViewById(R.id.cmpRB).performClick();
        // Under the completed filter the empty view shows and the list has no rows, because the
        // only order is unpaid.
        AppRun.until(() -> orders.findViewById(R.id.deviceListPullView2).getVisibility() == View.VISIBLE);
        assertEquals(0, list.getAdapter().getCount());
        orders.findViewById(R.id.allRB).performClick();
        MoneySteps.rows(list, 1);

        // Row views come fresh from the adapter, so each step reads row 0 again after the list has
        // changed.
        MoneySteps.row(list, 0).findViewById(R.id.detailLL).performClick();
        OrderDetailsActivity_ details = AppRun.next(orders);
        AppRun.until(() -> MoneySteps.shows(details, "¥20.00"));

        PaymentStandIn.paid = true;
        CloudServer.payments = (orderId, payType, amount) -> true;
        // Paid from the list row, not from the details screen.
        MoneySteps.row(list, 0).findViewById(R.id.goToPayTV).performClick();
        ChoosePayActivity_ choose = AppRun.next(orders);
        AppRun.until(() -> MoneySteps.shows(choose, "¥20.00"));
        MoneySteps.pay(choose, R.id.alipayButton);
        PayResultActivity_ result = AppRun.next(choose);
        AppRun.until(() -> MoneySteps.shows(result, result.getString(R.string.pay_succeed)));

        // After payment the paid filter lists the order, now with a share action.
        orders.findViewById(R.id.hasPayRB).performClick();
        MoneySteps.rows(list, 1);
        View paid = MoneySteps.row(list, 0);
        assertEquals(View.VISIBLE, paid.findViewById(R.id.shareInfoTV).getVisibility());
        paid.findViewById(R.id.shareInfoTV).performClick();
        // Tapping share must open a ShareDialog that is showing.
        AppRun.until(() -> ShadowDialog.getLatestDialog() instanceof ShareDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void billsAndABillsDetails() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        MoneySteps.topUpOrder(main, "35");
        UserBillListActivity_ bills = MoneySteps.mine(main, R.id.accountBalanceLayout);
        ListView list = (ListView) bills.findViewById(R.id.dataListView);
        MoneySteps.rows(list, 1);
        // The bill list's texts are the failure message if it does not show the amount.
        assertTrue(AppRun.texts(bills).toString(), MoneySteps.shows(bills, "35.00"));
        MoneySteps.row(list, 0).findViewById(R.id.rootView).performClick();
        BillDetailsActivity_ details = AppRun.next(bills);
        AppRun.until(() -> MoneySteps.shows(details, "¥35.00"));
        // A top-up bill shows neither contact nor water-volume fields.
        assertFalse(MoneySteps.shows(details, "联系人") || MoneySteps.shows(details, "水量"));
    }
}
