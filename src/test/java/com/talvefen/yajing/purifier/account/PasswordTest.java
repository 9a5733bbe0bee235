package com.talvefen.yajing.purifier.account;

import android.app.Activity;
import android.view.View;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.ChangePWActivity_;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserInfoActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvefen.yajing.purifier.account.AccountSteps.click;
import static com.talvefen.yajing.purifier.account.AccountSteps.fromMine;
import static com.talvefen.yajing.purifier.account.AccountSteps.loggedOut;
import static com.talvefen.yajing.purifier.account.AccountSteps.passwordLogin;
import static com.talvefen.yajing.purifier.account.AccountSteps.register;
import static com.talvefen.yajing.purifier.account.AccountSteps.smsCode;
import static com.talvefen.yajing.purifier.account.AccountSteps.toastAfter;
import static com.talvefen.yajing.purifier.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PasswordTest {

    @Test
    public void resetForgottenPasswordByMobileCode() throws Exception {
        register(AppRun.start(), "13910000011", "secret1");
        // The account exists but no login is saved, so the start shows Login, which stays under
        // the reset screen for the logins below.
        loggedOut();
        Activity login = AppRun.start();
        click(login, R.id.forgetTV);
        Activity forget = AppRun.next(login);
        type(forget, R.id.mobileNumberEdit, "13910000011");
        smsCode(forget, "13910000011", R.id.validateMessageEdit);
        // The new-password fields stay hidden until the code step is passed with btn_next, which
        // also shows the submit button.
        assertFalse(forget.findViewById(R.id.registerPWEdit).isShown() || forget.findViewById(R.id.registerConfirmPW).isShown());
        click(forget, R.id.btn_next);
        assertEquals(View.VISIBLE, forget.findViewById(R.id.btn_submit).getVisibility());
        assertTrue(forget.findViewById(R.id.registerPWEdit).isShown() && forget.findViewById(R.id.registerConfirmPW).isShown());
        type(forget, R.id.registerPWEdit, "newpass1");
        type(forget, R.id.registerConfirmPW, "newpass2");
        // Two different entries are refused as a mismatch.
        assertEquals(forget.getString(R.string.password_not_match), toastAfter(() -> click(forget, R.id.btn_submit)));
        type(forget, R.id.registerConfirmPW, "newpass1");
        assertEquals(forget.getString(R.string.find_password_success), toastAfter(() -> click(forget, R.id.btn_submit)));
        // Success finishes the reset screen, leaving Login to log in with.
        assertTrue(forget.isFinishing());

        // The old password must now fail and the new one start the main tabs.
        assertEquals(login.getString(R.string.username_or_password_error), passwordLogin(login, "13910000011", "secret1"));
        assertNull(passwordLogin(login, "13910000011", "newpass1"));
        assertTrue(AppRun.next(login) instanceof MainTabActivity_);
    }

    @Test
    public void resetRefusesAnUnknownMobile() throws Exception {
        Activity login = AppRun.start();
        click(login, R.id.forgetTV);
        Activity forget = AppRun.next(login);
        type(forget, R.id.mobileNumberEdit, "13910000012");
        // A code is still sent for a mobile with no account; the refusal comes only when the new
        // password is submitted.
        smsCode(forget, "13910000012", R.id.validateMessageEdit);
        click(forget, R.id.btn_next);
        type(forget, R.id.registerPWEdit, "newpass1");
        type(forget, R.id.registerConfirmPW, "newpass1");
        assertEquals("该手机号未注册", toastAfter(() -> click(forget, R.id.btn_submit)));
    }

    @Test
    public void changePasswordThenLogInWithTheNewOne() throws Exception {
        Activity main = register(AppRun.start(), "13910000013", "secret3");
        Activity info = fromMine(main, R.id.avatarLayout);
        assertTrue(info instanceof UserInfoActivity_);
        click(info, R.id.pwLayout);
        Activity change = AppRun.next(info);
        assertTrue(change instanceof ChangePWActivity_);

        type(change, R.id.oldEdittext, "wrong33");
        type(change, R.id.passwdEdittext, "newpass3");
        type(change, R.id.confirmPasswdEdittext, "newpass3");
        // A wrong old password is refused with a literal message rather than a string resource.
        assertEquals("原密码错误", toastAfter(() -> click(change, R.id.btn_submit)));
        type(change, R.id.passwdEdittext, "12345");
        // The old password is still wrong, yet the toast is about length, so the five-character
        // new password is checked before the old one is.
        assertEquals(change.getString(R.string.password_too_short), toastAfter(() -> click(change, R.id.btn_submit)));

        type(change, R.id.oldEdittext, "secret3");
        type(change, R.id.passwdEdittext, "newpass3");
        type(change, R.id.confirmPasswdEdittext, "newpass4");
        // With the old password right and the length fine, only the mismatch of the two new
        // entries is left to refuse.
        assertEquals(change.getString(R.string.password_not_match), toastAfter(() -> click(change, R.id.btn_submit)));
        type(change, R.id.confirmPasswdEdittext, "newpass3");
        assertEquals(change.getString(R.string.change_password_success), toastAfter(() -> click(change, R.id.btn_submit)));
        // Success does not return to the profile: the screen started next is Login.
        Activity login = AppRun.next(change);
        assertTrue(login instanceof LoginActivity_);
        assertEquals(login.getString(R.string.username_or_password_error), passwordLogin(login, "13910000013", "secret3"));
        // Only the new password logs in now.
        assertNull(passwordLogin(login, "13910000013", "newpass3"));
        assertTrue(AppRun.next(login) instanceof MainTabActivity_);
    }
}
