/*
 * Drives the Login screen through its three account paths against the loopback cloud: password
 * login, SMS-code login and registration. Each test starts the app with AppRun.start, acts through
 * the AccountSteps helpers, and reads the outcome as a toast text or as the screen that gets
 * started. A login or registration that succeeds leaves a saved login, so the next start opens the
 * main tabs; loggedOut clears it when a test needs Login again.
 */
package com.talvefen.yajing.purifier.account;

import android.app.Activity;
import android.widget.RadioButton;

import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.talvefen.yajing.purifier.account.AccountSteps.click;
import static com.talvefen.yajing.purifier.account.AccountSteps.loggedOut;
import static com.talvefen.yajing.purifier.account.AccountSteps.passwordLogin;
import static com.talvefen.yajing.purifier.account.AccountSteps.register;
import static com.talvefen.yajing.purifier.account.AccountSteps.smsCode;
import static com.talvefen.yajing.purifier.account.AccountSteps.started;
import static com.talvefen.yajing.purifier.account.AccountSteps.tick;
import static com.talvefen.yajing.purifier.account.AccountSteps.toastAfter;
import static com.talvefen.yajing.purifier.account.AccountSteps.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    @Test
    public void logInWithPhoneAndPassword() throws Exception {
        // Registering first gives the account a password to log in with later; the second start
        // proves the registration saved a login.
        assertTrue(register(AppRun.start(), "13910000001", "secret1") instanceof MainTabActivity_);
        assertTrue(AppRun.start() instanceof MainTabActivity_);
        loggedOut();
        Activity login = AppRun.start();

        type(login, R.id.usernameEdit, "13910000001");
        type(login, R.id.pwEdit, "secret1");
        // With the privacy box unticked the click only toasts and starts nothing, which the next
        // line checks.
        assertEquals("请同意用户协议以及隐私政策", toastAfter(() -> click(login, R.id.btn_login_phone_or_email)));
        assertNull(started(login));

        // passwordLogin returns the toast on failure and null when a screen started, so null on
        // the next line means the right password got through.
        assertEquals(login.getString(R.string.username_or_password_error), passwordLogin(login, "13910000001", "wrong12"));
        assertNull(passwordLogin(login, "13910000001", "secret1"));
        assertTrue(AppRun.next(login) instanceof MainTabActivity_);
    }

    @Test
    public void logInWithSmsCode() throws Exception {
        Activity login = AppRun.start();
        ((RadioButton) login.findViewById(R.id.fastLoginRB)).setChecked(true);
        type(login, R.id.usernameEdit, "1391000");
        // A seven-digit mobile is refused before any code is sent: the cloud holds none for it.
        assertEquals(login.getString(R.string.mobile_number_not_correct), toastAfter(() -> click(login, R.id.btn_validate)));
        assertNull(AppRun.cloud.lastSmsCode("1391000"));

        type(login, R.id.usernameEdit, "13910000002");
        smsCode(login, "13910000002", R.id.validateMessageEdit);
        tick(login, R.id.cb_privacy);
        click(login, R.id.btn_login_phone_or_email);
        // No toast marks success here, so the test waits for Login to start the next screen.
        AppRun.until(() -> started(login) != null);
        assertTrue(AppRun.next(login) instanceof MainTabActivity_);
        assertTrue(AppRun.start() instanceof MainTabActivity_);
    }

    @Test
    public void registrationChecksAgreementPasswordCodeAndMobile() throws Exception {
        Activity login = AppRun.start();
        click(login, R.id.btn_register);
        Activity register = AppRun.next(login);
        assertTrue(AppRun.texts(register).contains("密码"));
        type(register, R.id.mobileNumberEdit, "13910000004");
        smsCode(register, "13910000004", R.id.validateMessageEdit);
        type(register, R.id.registerPWEdit, "12345");
        // Password 12345 is also too short, yet the toast names the unticked agreement, so that
        // check runs first.
        assertEquals(register.getString(R.string.agreement_first), toastAfter(() -> click(register, R.id.btn_register)));
        tick(register, R.id.infoCheckbox);
        assertEquals(register.getString(R.string.password_too_short), toastAfter(() -> click(register, R.id.btn_register)));
        type(register, R.id.registerPWEdit, "secret4");
        // Types whichever of two fixed codes differs from the one the cloud sent, so the code is
        // surely wrong: if 000000 was sent, 111111 is typed.
        type(register, R.id.validateMessageEdit, "000000".equals(AppRun.cloud.lastSmsCode("13910000004")) ? "111111" : "000000");
        assertEquals("验证码错误", toastAfter(() -> click(register, R.id.btn_register)));

        // A second mobile is registered fully so that its later sign-up is a duplicate.
        assertTrue(register(AppRun.start(), "13910000005", "secret5") instanceof MainTabActivity_);
        loggedOut();
        Activity again = AppRun.start();
        click(again, R.id.btn_register);
        Activity second = AppRun.next(again);
        type(second, R.id.mobileNumberEdit, "13910000005");
        smsCode(second, "13910000005", R.id.validateMessageEdit);
        type(second, R.id.registerPWEdit, "secret5");
        tick(second, R.id.infoCheckbox);
        assertEquals("该手机号已注册", toastAfter(() -> click(second, R.id.btn_register)));
        // The refused registration saved no login, so a start still shows Login.
        assertTrue(AppRun.start() instanceof LoginActivity_);
    }
}
