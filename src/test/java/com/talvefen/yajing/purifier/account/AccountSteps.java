package com.talvefen.yajing.purifier.account;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;


import static com.talvefen.yajing.purifier.AppRun.tab;
import static org.robolectric.Shadows.shadowOf;

/** Steps of the account jobs: typing, clicking, waiting for a toast, registering a mobile from Login. */
final class AccountSteps {

    private AccountSteps() {
    }

    /** No saved login any more: the user cache logs out. */
    static void loggedOut() {
        UserInfoCache.getCache(RuntimeEnvironment.getApplication()).removeAccount();
    }

    static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    static void tick(Activity screen, int id) {
        ((CheckBox) screen.findViewById(id)).setChecked(true);
    }

    static void click(Activity screen, int id) {
        screen.findViewById(id).performClick();
    }

    /** Clears the toasts, runs the action, and waits for the toast it leads to; returns its text. */
    static String toastAfter(Action action) throws Exception {
        ShadowToast.reset();
        action.run();
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Asks the screen's SMS code button for a code for the mobile and types the code the cloud sent. */
    static void smsCode(Activity screen, String mobile, int codeEdit) throws Exception {
        toastAfter(() -> click(screen, R.id.btn_validate));
        type(screen, codeEdit, AppRun.cloud.lastSmsCode(mobile));
    }

    /** From Login, registers the mobile with the password; Login then logs in: returns the main tabs. */
    static Activity register(Activity login, String mobile, String password) throws Exception {
        registered(login, mobile, password);
        return AppRun.next(login);
    }

    /** As register, but leaves the main tabs started and not set up. */
    static void registered(Activity login, String mobile, String password) throws Exception {
        click(login, R.id.btn_register);
        ShadowActivity.IntentForResult request = shadowOf(login).peekNextStartedActivityForResult();
        Activity register = AppRun.next(login);
        type(register, R.id.mobileNumberEdit, mobile);
        smsCode(register, mobile, R.id.validateMessageEdit);
        type(register, R.id.registerPWEdit, password);
        tick(register, R.id.infoCheckbox);
        click(register, R.id.btn_register);
        AppRun.until(register::isFinishing);
        shadowOf(login).receiveResult(request.intent, shadowOf(register).getResultCode(), shadowOf(register).getResultIntent());
        AppRun.until(() -> shadowOf(login).peekNextStartedActivity() != null);
    }

    /** Sets up the activity that the given one started last, keeping its controller to pause and resume it. */
    static ActivityController<Activity> nextController(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Logs in from Login with mobile and password; returns the toast text, or null when a screen started. */
    static String passwordLogin(Activity login, String mobile, String password) throws Exception {
        ShadowToast.reset();
        type(login, R.id.usernameEdit, mobile);
        type(login, R.id.pwEdit, password);
        tick(login, R.id.cb_privacy);
        click(login, R.id.btn_login_phone_or_email);
        AppRun.until(() -> ShadowToast.getTextOfLatestToast() != null || shadowOf(login).peekNextStartedActivity() != null);
        return shadowOf(login).peekNextStartedActivity() != null ? null : ShadowToast.getTextOfLatestToast();
    }

    /** Login → the WeChat button → the sign-in stand-in as this WeChat user → the screen the cloud's answer leads to. */
    static Activity weChat(Activity login, String openid, String name) throws Exception {
        return AppRun.next(weChatAnswered(login, openid, name));
    }

    /** As weChat, but returns the WeChat screen once it has started the next one, which is not yet set up. */
    static Activity weChatAnswered(Activity login, String openid, String name) throws Exception {
        System.setProperty("umeng.wechat.openid", openid);
        System.setProperty("umeng.wechat.name", name);
        System.setProperty("umeng.wechat.icon", AppRun.cloud.getUrl() + "/img/wechat.png");
        click(login, R.id.wcatLogin);
        Activity weChat = AppRun.next(login);
        try {
            AppRun.until(() -> started(weChat) != null);
            return weChat;
        } finally {
            System.clearProperty("umeng.wechat.openid");
            System.clearProperty("umeng.wechat.name");
            System.clearProperty("umeng.wechat.icon");
        }
    }

    /** Switches the main tabs to the Mine tab, waits for its user info (4203) and returns its fragment. */
    static Fragment mineTab(Activity main) throws Exception {
        tab(main, 3);
        Fragment mine = main.getFragmentManager().findFragmentByTag("3");
        if (UserInfoCache.getCache(main).isLogin()) {
            AppRun.until(() -> ((TextView) mine.getView().findViewById(R.id.accountBalanceTv)).getText().toString().endsWith("元"));
        }
        return mine;
    }

    /** Clicks a view of the Mine tab and sets up the screen it opens. */
    static <T extends Activity> T fromMine(Activity main, int viewId) throws Exception {
        mineTab(main).getView().findViewById(viewId).performClick();
        return AppRun.next(main);
    }

    /** Clicks the visible view under root that shows this text (dialogs built without ids). */
    static void clickText(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                clickText(((ViewGroup) root).getChildAt(i), text);
            }
        }
    }

    interface Action {
        void run() throws Exception;
    }

    static Intent started(Activity from) {
        return shadowOf(from).peekNextStartedActivity();
    }
}
