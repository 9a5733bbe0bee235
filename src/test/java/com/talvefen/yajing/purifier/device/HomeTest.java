/*
 * Tests the home tab, the fragment tagged "0": the activity list loaded from the cloud, the banner
 * header and the buttons. Clicks are checked through the intents they start, taken in order from
 * Robolectric's started-activity queue, so each getNextStartedActivity matches the click just
 * before it. The events layout is the exception: it switches the main tab host to tab 2 instead of
 * starting an activity.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Fragment;
import android.content.Intent;
import android.widget.ListView;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.CategoryActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;
import com.talvefen.yajing.purifier.ui.activity.MyOrderActivity_;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;
import com.talvefen.yajing.purifier.ui.widget.viewflow.ViewFlow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Test
    public void bannerAndActivitiesOpenInTheInAppPageAndTheButtonsLeadOn() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000091");
        Fragment home = main.getFragmentManager().findFragmentByTag("0");
        ListView products = (ListView) home.getView().findViewById(R.id.dataListView);
        AppRun.until(() -> texts(AppRun.laidOut(products)).contains("滤芯套餐上门安装"));
        // The activity title must appear exactly once among the list's texts.
        assertEquals(1, java.util.Collections.frequency(texts(products), "滤芯套餐上门安装"));
        // The rows show texts built from the cloud's base URL, such as activity-2's page.
        assertTrue(texts(products).containsAll(List.of("充值100送5元", AppRun.cloud().getUrl() + "/page/activity-2")));
        ListView header = (ListView) home.getView().findViewById(R.id.header);
        AppRun.until(() -> header.getAdapter() != null && header.getAdapter().getCount() > 0);
        ViewFlow banner = (ViewFlow) AppRun.laidOut(header).getChildAt(0).findViewById(R.id.myViewFlow);
        // The banner gets 4 s of idle time before its selected view is clicked; the checks that
        // follow expect the item then shown to carry activity-2's title and page.
        AppRun.idle(4000);

        // the banner shown, then an activity, open in the in-app page
        banner.getSelectedView().findViewById(R.id.iv_marquee).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebDetailActivity_.class.getName(), page.getComponent().getClassName());
        assertEquals("滤芯套餐上门安装", page.getStringExtra("mTitle"));
        assertEquals(AppRun.cloud().getUrl() + "/page/activity-2", page.getStringExtra("mUrl"));
        // The first list row opens activity-1's page, with its image URL passed as the thumbnail
        // extra.
        AppRun.laidOut(products).getChildAt(0).findViewById(R.id.itemRootView).performClick();
        page = shadowOf(main).getNextStartedActivity();
        assertEquals(AppRun.cloud().getUrl() + "/page/activity-1", page.getStringExtra("mUrl"));
        assertEquals(AppRun.cloud().getUrl() + "/img/activity-1.png", page.getStringExtra("mThumbUrl"));

        home.getView().findViewById(R.id.TryBtn).performClick();
        Intent tryIt = shadowOf(main).getNextStartedActivity();
        assertEquals(CategoryActivity_.class.getName(), tryIt.getComponent().getClassName());
        // The try button opens the category screen flagged as a device trial.
        assertTrue(tryIt.getBooleanExtra("isDeviceTry", false));
        home.getView().findViewById(R.id.bookBtn).performClick();
        Intent bookings = shadowOf(main).getNextStartedActivity();
        assertEquals(MyOrderActivity_.class.getName(), bookings.getComponent().getClassName());
        // The bookings button passes mWhere 2; the default of 0 would fail the check if the extra
        // were absent.
        assertEquals(2, bookings.getIntExtra("mWhere", 0));
        home.getView().findViewById(R.id.eventLayout).performClick();
        assertEquals(2, main.tabHost.getCurrentTab());
    }
}
