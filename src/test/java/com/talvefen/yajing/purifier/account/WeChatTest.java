/*
 * Robolectric tests of signing in with a WeChat openid the cloud does not know yet. The choose
 * screen offers two paths: registering fast with a phone number, or binding an existing account.
 * After either path, a later WeChat sign-in with the same openid must reach the main tabs. Each
 * step chains AccountSteps helpers with AppRun.next, which yields the activity a step started, and
 * loggedOut ends the session between the two phases.
 */
package com.talvefen.yajing.purifier.account;

import android.app.Activity;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;
import com.talvefen.yajing.purifier.ui.activity.Register3qorBindChooseActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvefen.yajing.purifier.account.AccountSteps.click;
import static com.talvefen.yajing.purifier.account.AccountSteps.loggedOut;
import static com.talvefen.yajing.purifier.account.AccountSteps.mineTab;
import static com.talvefen.yajing.purifier.account.AccountSteps.register;
import static com.talvefen.yajing.purifier.account.AccountSteps.smsCode;
import static com.talvefen.yajing.purifier.account.AccountSteps.started;
import static com.talvefen.yajing.purifier.account.AccountSteps.tick;
import static com.talvefen.yajing.purifier.account.AccountSteps.toastAfter;
import static com.talvefen.yajing.purifier.account.AccountSteps.type;
import static com.talvefen.yajing.purifier.account.AccountSteps.weChat;
import static com.talvefen.yajing.purifier.account.AccountSteps.weChatAnswered;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WeChatTest {

    @Test
    public void unknownWeChatRegistersThenLogsStraightIn() throws Exception {
        // The choose screen must show the WeChat nickname passed here, as checked on the next
        // lines.
        Activity choose = weChat(AppRun.start(), "wx-open-1", "微信用户一");
        assertTrue(choose instanceof Register3qorBindChooseActivity_);
        assertTrue(AppRun.texts(choose).contains("微信用户一"));
        click(choose, R.id.btn_register_fast);
        Activity register = AppRun.next(choose);
        type(register, R.id.mobileNumberEdit, "13910000021");
        smsCode(register, "13910000021", R.id.validateMessageEdit);
        type(register, R.id.registerPWEdit, "secret1");
        // Submitting before the agreement checkbox is ticked must be refused with the
        // agreement_first toast; after the tick the same click goes through.
        assertEquals(register.getString(R.string.agreement_first), toastAfter(() -> click(register, R.id.btn_register)));
        tick(register, R.id.infoCheckbox);
        click(register, R.id.btn_register);
        // Registration completes asynchronously, so the test waits until the register screen has
        // started another activity before taking it with AppRun.next.
        AppRun.until(() -> started(register) != null);
        assertTrue(AppRun.next(register) instanceof MainTabActivity_);

        loggedOut();
        Activity weChat = weChatAnswered(AppRun.start(), "wx-open-1", "微信用户一");
        Activity main;
        // the Mine tab tapped at once: the cloud answers nothing meanwhile, the user's info included
        synchronized (AppRun.cloud) {
            main = AppRun.next(weChat);
            AppRun.tab(main, 3);
        }
        assertTrue(main instanceof MainTabActivity_);
        mineTab(main);
        // A fresh start after this sign-in must open the main tabs again, so the WeChat login
        // outlives the activity stack.
        assertTrue(AppRun.start() instanceof MainTabActivity_);
    }

    @Test
    public void unknownWeChatBindsAnAccount() throws Exception {
        register(AppRun.start(), "13910000022", "secret2");
        loggedOut();
        Activity choose = weChat(AppRun.start(), "wx-open-2", "微信用户二");
        click(choose, R.id.btn_bind);
        Activity bind = AppRun.next(choose);
        type(bind, R.id.mobileNumberEdit, "13910000022");
        type(bind, R.id.registerPWEdit, "wrong22");
        tick(bind, R.id.infoCheckbox);
        // The wrong password is refused with a toast and the bind screen stays open, so the
        // correct password can be retyped on the same screen.
        assertEquals("用户名或密码错误", toastAfter(() -> click(bind, R.id.btn_register)));
        type(bind, R.id.registerPWEdit, "secret2");
        click(bind, R.id.btn_register);
        AppRun.until(() -> started(bind) != null);
        assertTrue(AppRun.next(bind) instanceof MainTabActivity_);

        loggedOut();
        // The second sign-in with wx-open-2 skips the choose screen, because the openid is now
        // linked to the bound account.
        assertTrue(weChat(AppRun.start(), "wx-open-2", "微信用户二") instanceof MainTabActivity_);
    }
}
