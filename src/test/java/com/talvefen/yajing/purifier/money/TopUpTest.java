package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.widget.EditText;

import com.talvefen.stub.pay.PaymentStandIn;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.ChoosePayActivity_;
import com.talvefen.yajing.purifier.ui.activity.PayPendingActivity_;
import com.talvefen.yajing.purifier.ui.activity.PayResultActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: top up the balance with a package or an amount of one's own, and pay for it. */
@RunWith(RobolectricTestRunner.class)
public class TopUpTest {

    private static final String MOBILE = "13910000001";


    @After
    public void unpaid() {
        PaymentStandIn.paid = false;
        CloudServer.payments = (orderId, payType, amount) -> false;
    }

    @Test
    public void packagePaidShowsThePaidOrderAndTheBalanceGrows() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        UserRechargeActivity_ recharge = MoneySteps.mine(main, R.id.rechargeLayout);
        // At least three packages; the second, at index 1, costs ¥100.00.
        MoneySteps.rows(recharge.findViewById(R.id.dataListView), 3);
        MoneySteps.row(recharge.findViewById(R.id.dataListView), 1).findViewById(R.id.deviceItemRootView).performClick();
        AppRun.until(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        ChoosePayActivity_ choose = AppRun.next(recharge);
        AppRun.until(() -> MoneySteps.shows(choose, "¥100.00"));

        PaymentStandIn.paid = true;
        CloudServer.payments = (orderId, payType, amount) -> true;
        MoneySteps.pay(choose, R.id.alipayButton);
        PayResultActivity_ result = AppRun.next(choose);
        AppRun.until(() -> MoneySteps.shows(result, result.getString(R.string.pay_succeed)));
        assertTrue(MoneySteps.shows(result, "¥100.00"));
        assertTrue(MoneySteps.shows(result, "充值成功"));

        // A fresh start reloads the balance rather than reusing this screen's state.
        Activity again = AppRun.start();
        AppRun.tab(again, 3);
        // 105.00 minus the 100.00 just paid gives 5.00 as the balance before the top-up.
        AppRun.until(() -> MoneySteps.shows(again, "105.00" + again.getString(R.string.yuan)));
    }

    @Test
    public void ownAmountUnpaidStaysToPayAndUnconfirmedEndsOnPending() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        UserRechargeActivity_ recharge = MoneySteps.mine(main, R.id.rechargeLayout);
        ((EditText) recharge.findViewById(R.id.moneyFeeEditText)).setText("30");
        recharge.findViewById(R.id.submit).performClick();
        AppRun.until(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        ChoosePayActivity_ choose = AppRun.next(recharge);
        AppRun.until(() -> MoneySteps.shows(choose, "¥30.00"));

        // The billing stand-in answers "cancelled": the order stays on the pay screen, unpaid.
        assertEquals(4, shadowOf(MoneySteps.pay(choose, R.id.alipayButton)).getResultCode());
        // Nothing follows the pay screen, so the order stays there, unpaid.
        assertNull(shadowOf(choose).getNextStartedActivity());
        assertEquals(4, shadowOf(MoneySteps.pay(choose, R.id.weixinPayButton)).getResultCode());
        assertNull(shadowOf(choose).getNextStartedActivity());

        // WeChat says paid, but the cloud never confirms: ten polls, then the pending screen.
        PaymentStandIn.paid = true;
        MoneySteps.pay(choose, R.id.weixinPayButton);
        PayResultActivity_ result = AppRun.next(choose);
        // Up to fifteen seconds, idling between checks, for the result screen to give up and start
        // the pending one.
        MoneySteps.within(15, () -> shadowOf(result).peekNextStartedActivity() != null);
        PayPendingActivity_ pending = AppRun.next(result);
        // The result screen closes as the pending one opens.
        assertTrue(result.isFinishing());
        assertTrue(MoneySteps.shows(pending, pending.getString(R.string.pay_pending)));
    }

    @Test
    public void refusedAmounts() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        UserRechargeActivity_ recharge = MoneySteps.mine(main, R.id.rechargeLayout);
        EditText amount = (EditText) recharge.findViewById(R.id.moneyFeeEditText);
        recharge.findViewById(R.id.submit).performClick();
        assertEquals(recharge.getString(R.string.app_input_money), ShadowToast.getTextOfLatestToast());
        // Spaces around the zero still get the zero message, not the empty-amount one.
        amount.setText(" 0 ");
        recharge.findViewById(R.id.submit).performClick();
        assertEquals(recharge.getString(R.string.app_input_money_cant_not_be_0), ShadowToast.getTextOfLatestToast());
        amount.setText("0.00");
        recharge.findViewById(R.id.submit).performClick();
        // 0.00 passes the first two checks; its refusal arrives later as a toast, so the test
        // waits for it.
        AppRun.until(() -> "请输入正确的金额".equals(ShadowToast.getTextOfLatestToast()));
        // None of the three amounts may start a pay screen.
        assertNull(shadowOf(recharge).getNextStartedActivity());
    }
}
