package com.talvefen.yajing.purifier.money;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.ListView;

import com.talvefen.stub.pay.PaymentStandIn;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.BookAddrListActivity_;
import com.talvefen.yajing.purifier.ui.activity.BookPackageActivity_;
import com.talvefen.yajing.purifier.ui.activity.ChoosePayActivity_;
import com.talvefen.yajing.purifier.ui.activity.MyOrderActivity_;
import com.talvefen.yajing.purifier.ui.activity.PayResultActivity_;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.cloud.CloudServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Job 7: addresses (add with the area picker, edit, delete), then a filter package booked and paid. */
@RunWith(RobolectricTestRunner.class)
public class BookingTest {

    /**
     * One account for both tests; fillAndSave also types it as the contact's mobile.
     */
    private static final String MOBILE = "13910000007";


    /** The address form: contact, mobile, the area picked (Beijing, Beijing, Chaoyang) and the detail; then save. */
    private static void fillAndSave(Activity addr, String contact, String detail) throws Exception {
        ((EditText) addr.findViewById(R.id.contactsET)).setText(contact);
        ((EditText) addr.findViewById(R.id.mobileET)).setText(MOBILE);
        ((EditText) addr.findViewById(R.id.detailET)).setText(detail);
        addr.findViewById(R.id.areaSelectRL).performClick();
        Activity area = AppRun.next(addr);
        // A one-element array lets the wait lambda store the list it found.
        ListView[] shown = new ListView[1];
        for (String name : new String[]{"北京市", "北京市", "朝阳区"}) {
            // The province and city levels both start with 北京市, so the wait also needs a list
            // other than the one just tapped; otherwise the second pass would tap the province
            // list again.
            ListView before = shown[0];
            // Up to ten seconds, idling the looper between checks, since each level loads on its
            // own.
            MoneySteps.within(10, () -> (shown[0] = level(area, name)) != null && shown[0] != before);
            ListView list = shown[0];
            list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        }
        // The picker finishes after the third tap, and only then does it hold a result.
        AppRun.until(area::isFinishing);
        // The picked area is handed to the form explicitly before saving, so the saved address
        // carries it.
        MoneySteps.deliver(addr, area);
        addr.findViewById(R.id.saveBtn).performClick();
    }

    /** The area picker's list on top, once its first entry is the given name. */
    private static ListView level(Activity area, String first) {
        android.app.Fragment top = area.getFragmentManager().findFragmentById(R.id.content);
        ListView list = top == null ? null : (ListView) top.getView();
        // Null while the top fragment is missing, its list is empty or its first entry is another
        // name, so the caller keeps waiting.
        return list != null && list.getAdapter().getCount() > 0 && first.equals(list.getAdapter().getItem(0).toString()) ? list : null;
    }

    @After
    public void unpaid() {
        // Static switches: left on paid, they would make payments in later tests succeed.
        PaymentStandIn.paid = false;
        CloudServer.payments = (orderId, payType, amount) -> false;
    }

    @Test
    public void addressesAddEditDelete() throws Exception {
        BookAddrListActivity_ addr = MoneySteps.mine(AppRun.loggedIn(MOBILE), R.id.menuAddr);
        // On opening, the list shows and the form is hidden.
        assertFalse(addr.findViewById(R.id.contactsET).isShown() || addr.findViewById(R.id.saveBtn).isShown());
        addr.findViewById(R.id.addAddresBtn2).performClick();
        assertFalse(addr.findViewById(R.id.addressLV).isShown() || addr.findViewById(R.id.addAddresBtn).isShown());
        // Saving the empty form is refused with the contact hint toast.
        addr.findViewById(R.id.saveBtn).performClick();
        assertEquals(addr.getString(R.string.edit_hink_contact), ShadowToast.getTextOfLatestToast());
        fillAndSave(addr, "张三", "建国路1号");
        ListView list = (ListView) addr.findViewById(R.id.addressLV);
        MoneySteps.rows(list, 1);
        // The row must show the picked district before the detail.
        assertTrue(AppRun.texts(MoneySteps.row(list, 0)).toString().matches(".*朝阳区.*建国路1号.*"));

        MoneySteps.row(list, 0).findViewById(R.id.editTV).performClick();
        ((EditText) addr.findViewById(R.id.detailET)).setText("建国路2号");
        addr.findViewById(R.id.saveBtn).performClick();
        // Editing saves the same address, so the one row updates in place.
        AppRun.until(() -> AppRun.texts(MoneySteps.row(list, 0)).toString().contains("建国路2号"));

        MoneySteps.row(list, 0).findViewById(R.id.delTV).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btnOk).performClick();
        // Deleting the only address, once confirmed, empties the list.
        AppRun.until(() -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void packageBookedOrderedAndPaid() throws Exception {
        Activity main = AppRun.loggedIn(MOBILE);
        AppRun.tab(main, 0).getView().findViewById(R.id.bookBtn).performClick();
        MyOrderActivity_ orders = AppRun.next(main);
        orders.findViewById(R.id.rightBtn).performClick();
        BookAddrListActivity_ addr = AppRun.next(orders);
        addr.findViewById(R.id.addAddresBtn2).performClick();
        fillAndSave(addr, "李四", "科技园3号");
        ListView list = (ListView) addr.findViewById(R.id.addressLV);
        MoneySteps.rows(list, 1);
        // Tapping the address row opens the package screen for that address.
        MoneySteps.row(list, 0).findViewById(R.id.itemLL).performClick();
        BookPackageActivity_ book = AppRun.next(addr);
        ListView packages = (ListView) book.findViewById(R.id.packageLV);
        MoneySteps.rows(packages, 2);
        packages.performItemClick(MoneySteps.row(packages, 0), 0, 0);
        AppRun.until(() -> org.robolectric.Shadows.shadowOf(book).peekNextStartedActivity() != null);
        ChoosePayActivity_ choose = AppRun.next(book);
        // The pay screen must show the first package's price and the chosen address.
        AppRun.until(() -> MoneySteps.shows(choose, "¥199.00") && MoneySteps.shows(choose, "科技园3号"));

        PaymentStandIn.paid = true;
        CloudServer.payments = (orderId, payType, amount) -> true;
        MoneySteps.pay(choose, R.id.weixinPayButton);
        PayResultActivity_ result = AppRun.next(choose);
        AppRun.until(() -> MoneySteps.shows(result, result.getString(R.string.pay_succeed)));
        assertTrue(MoneySteps.shows(result, "滤芯套餐A"));
    }
}
