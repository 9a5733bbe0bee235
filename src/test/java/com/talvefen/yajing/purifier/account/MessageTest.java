package com.talvefen.yajing.purifier.account;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.ListView;

import com.talvefen.yajing.purifier.AppRun;
import com.tencent.smtt.sdk.WebView;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MessageActivity_;
import com.talvefen.yajing.purifier.ui.activity.WebDetailActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static com.talvefen.yajing.purifier.account.AccountSteps.click;
import static com.talvefen.yajing.purifier.account.AccountSteps.nextController;
import static com.talvefen.yajing.purifier.account.AccountSteps.register;
import static com.talvefen.yajing.purifier.account.AccountSteps.registered;
import static com.talvefen.yajing.purifier.account.AccountSteps.toastAfter;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /**
     * Reports which drawable resource the message icon's background was created from, so the badge
     * state compares as icon_xiaoxi_new or icon_xiaoxi_empty.
     */
    private static int badge(Activity main) {
        return shadowOf(main.findViewById(R.id.messageIcon).getBackground()).getCreatedFromResId();
    }

    @Test
    public void messageCentreListsAndOpensPushedMessagesAndTheBadgeFollows() throws Exception {
        Activity login = AppRun.start();
        registered(login, "13910000041", "secret1");
        // registered leaves the main tabs started but not set up; setting them up here keeps the
        // controller for the pause and resume below.
        ActivityController<Activity> tabs = nextController(login);
        Activity main = tabs.get();
        AppRun.cloud.pushMessage("13910000041", "滤芯提醒", "该换滤芯了", AppRun.cloud.getUrl() + "/page/faq");
        AppRun.cloud.pushMessage("13910000041", "活动通知", "充值有礼", "https://example.com/activity");
        // Both pushes must turn the badge to its new-message drawable before the centre is opened.
        AppRun.until(() -> badge(main) == R.drawable.icon_xiaoxi_new);

        click(main, R.id.message);
        Activity messages = AppRun.next(main);
        assertTrue(messages instanceof MessageActivity_);
        ListView list = messages.findViewById(R.id.messageListView);
        AppRun.until(() -> list.getAdapter().getCount() == 2);
        assertTrue(AppRun.texts(messages).containsAll(List.of("滤芯提醒", "该换滤芯了", "活动通知", "充值有礼")));

        for (int i = 0; i < 2; i++) {
            // Clicks row i with no view; each row opens a web screen whose URL must be one of the
            // two pushed links, in either order.
            list.performItemClick(null, i, i);
            Activity detail = AppRun.next(messages);
            assertTrue(detail instanceof WebDetailActivity_);
            String url = ((WebView) detail.findViewById(R.id.webView)).getUrl();
            assertTrue(url, url.equals(AppRun.cloud.getUrl() + "/page/faq") || url.equals("https://example.com/activity"));
        }
        // Pausing and resuming the main screen after both messages were opened must bring the
        // badge back to empty.
        tabs.pause().resume();
        AppRun.until(() -> badge(main) == R.drawable.icon_xiaoxi_empty);
    }

    @Test
    public void pushedAdvertShowsANotificationThatOpensTheMessageCentre() throws Exception {
        register(AppRun.start(), "13910000042", "secret2");
        AppRun.cloud.pushAdvert("13910000042", "新品上市", AppRun.cloud.getUrl() + "/img/banner-1.png", AppRun.cloud.getUrl() + "/page/about");
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        AppRun.until(() -> !shadowOf(manager).getAllNotifications().isEmpty());
        Notification notification = shadowOf(manager).getAllNotifications().get(0);
        assertEquals("新品上市", shadowOf(notification).getContentTitle().toString());
        // The notification's pending intent keeps the intent it would start; building
        // MessageActivity_ from it stands for tapping the notification.
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        Activity messages = Robolectric.buildActivity(MessageActivity_.class, open).setup().get();
        ListView list = messages.findViewById(R.id.messageListView);
        // Only the advert was pushed to this mobile, so the centre lists one row.
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppRun.texts(messages).contains("新品上市"));
    }

    @Test
    public void webPageOfAProductOpensItsLinkAndShares() throws Exception {
        Activity main = register(AppRun.start(), "13910000043", "secret3");
        AppRun.tab(main, 2);
        ListView products = main.findViewById(R.id.dataListView);
        AppRun.until(() -> products.getAdapter() != null && products.getAdapter().getCount() > 0);
        // Builds row 0's view from the adapter and clicks its itemRootView to open the product's
        // page.
        products.getAdapter().getView(0, null, products).findViewById(R.id.itemRootView).performClick();
        Activity detail = AppRun.next(main);
        assertTrue(((WebView) detail.findViewById(R.id.webView)).getUrl().startsWith(AppRun.cloud.getUrl() + "/page/"));
        click(detail, R.id.right);
        Dialog share = ShadowDialog.getLatestDialog();
        // The share dialog has no view ids, so clickText finds its target by the shown text.
        assertEquals("分享成功", toastAfter(() -> AccountSteps.clickText(share.getWindow().getDecorView(), "朋友圈")));
    }
}
