package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.TabHost;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.talvefen.stub.pay.PaymentStandIn;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Objects;

import standin.cloud.CloudServer;

import static com.talvefen.yajing.purifier.AppRun.tab;
import static com.talvefen.yajing.purifier.AppRun.idle;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the money jobs, taken as a user takes them from the main tabs. */
final class MoneySteps {

    private MoneySteps() {
    }

    /** Clicks a view of the Mine tab and sets up the screen it opens. */
    static <T extends Activity> T mine(Activity main, int viewId) throws Exception {
        Fragment mine = tab(main, 3);
        mine.getView().findViewById(viewId).performClick();
        return AppRun.next(main);
    }

    /** Waits until the list view has at least the given number of rows. */
    static ListAdapter rows(View list, int count) throws InterruptedException {
        AppRun.until(() -> ((ListView) list).getAdapter() != null && ((ListView) list).getAdapter().getCount() >= count);
        return ((ListView) list).getAdapter();
    }

    /** The row view of the list's adapter at a position. */
    static View row(View list, int position) {
        return ((ListView) list).getAdapter().getView(position, null, (ListView) list);
    }

    /** Idles the main looper until the condition holds, for screens that poll on their own timer. */
    static void within(int seconds, java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < seconds * 20; i++) {
            idle(50);
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out");
    }

    /** Mine → recharge: orders a top-up of an amount of one's own; returns the pay screen once it shows the order. */
    static Activity topUpOrder(Activity main, String amount) throws Exception {
        Activity recharge = mine(main, R.id.rechargeLayout);
        ((EditText) recharge.findViewById(R.id.moneyFeeEditText)).setText(amount);
        recharge.findViewById(R.id.submit).performClick();
        AppRun.until(() -> shadowOf(recharge).peekNextStartedActivity() != null);
        Activity choose = AppRun.next(recharge);
        AppRun.until(() -> shows(choose, "¥" + amount));
        return choose;
    }

    /** Tops the balance up by a paid top-up of an amount of one's own (the test's paying switches). */
    static void topUp(Activity main, String amount) throws Exception {
        Activity choose = topUpOrder(main, amount);
        PaymentStandIn.paid = true;
        CloudServer.payments = (orderId, payType, paid) -> true;
        pay(choose, R.id.alipayButton);
        PaymentStandIn.paid = false;
        CloudServer.payments = (orderId, payType, paid) -> false;
    }

    /** Devices tab → the (only) device's row (AppRun.bound's show " (G)") → its screen, switched to its recharge tab (3). */
    static Activity rechargeTab(Activity main) throws Exception {
        Fragment devices = tab(main, 1);
        ListView list = devices.getView().findViewById(R.id.dataListView);
        AppRun.until(() -> list.getAdapter() != null && list.getAdapter().getCount() > 1);
        AppRun.row(devices, " (G)").performClick();
        Activity device = AppRun.next(main);
        deviceTab(device, 3);
        AppRun.until(() -> shows(device, "单价"));
        return device;
    }

    /** Switches the device screen to a tab, as a tap on its indicator does. */
    static void deviceTab(Activity device, int index) {
        ((TabHost) device.findViewById(R.id.tabhost)).getTabWidget().getChildTabViewAt(index).performClick();
        idle(300);
    }

    /** The balance that the Mine tab shows after a fresh start. */
    static void mineShowsBalance(String balance) throws Exception {
        Activity main = AppRun.start();
        tab(main, 3);
        AppRun.until(() -> shows(main, balance + main.getString(R.string.yuan)));
    }

    /** The recharge tab's submit → the SMS code dialog → the code the cloud sent → recharge. */
    static void submitWithCode(Activity device, String mobile) throws Exception {
        device.findViewById(R.id.btn_submit_order).performClick();
        Dialog verify = null;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            verify = shown.isShowing() && shown.findViewById(R.id.getVerifyBtn) != null ? shown : verify;
        }
        int toasts = ShadowToast.shownToastCount();
        // Until the user's mobile has arrived (2106) the button does nothing, so a user taps again.
        String before = AppRun.cloud.lastSmsCode(mobile);
        for (int i = 0; i < 50 && Objects.equals(before, AppRun.cloud.lastSmsCode(mobile)); i++) {
            verify.findViewById(R.id.getVerifyBtn).performClick();
            for (int j = 0; j < 10 && Objects.equals(before, AppRun.cloud.lastSmsCode(mobile)); j++) {
                Thread.sleep(20);
                idle(0);
            }
        }
        AppRun.until(() -> ShadowToast.shownToastCount() > toasts); // "the code has been sent", with the ticket
        ((EditText) verify.findViewById(R.id.codeET)).setText(AppRun.cloud.lastSmsCode(mobile));
        verify.findViewById(R.id.verifyBtn).performClick();
    }

    /** Pays on the ChoosePay screen with the given button; returns the payment screen once it has finished. */
    static Activity pay(Activity choose, int button) throws Exception {
        choose.findViewById(button).performClick();
        Activity pay = AppRun.next(choose);
        AppRun.until(() -> pay.isFinishing() || shadowOf(pay).peekNextStartedActivity() != null);
        if (!pay.isFinishing()) {
            AppRun.next(pay); // WeChat answers through wxapi.WXPayEntryActivity
        }
        AppRun.until(pay::isFinishing);
        deliver(choose, pay);
        return pay;
    }

    static boolean shows(Activity activity, String text) {
        List<String> texts = AppRun.texts(activity);
        return texts.stream().anyMatch(t -> t.contains(text));
    }


    /** The recharge tab's red envelope pick → the envelope list → its first envelope; returns the list's screen. */
    static <T extends Activity> T pickFirstRedEnvelope(Activity device) throws Exception {
        device.findViewById(R.id.ll_red_packet_select).performClick();
        T reds = AppRun.next(device);
        ListView list = (ListView) reds.findViewById(R.id.dataListView);
        rows(list, 1);
        list.performItemClick(row(list, 0), 0, 0);
        return reds;
    }

    /** Hands the result a finished screen set back to the screen that started it for a result. */
    static void deliver(Activity from, Activity finished) {
        shadowOf(from).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }
}
