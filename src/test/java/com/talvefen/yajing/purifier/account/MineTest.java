package com.talvefen.yajing.purifier.account;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.AboutActivity_;
import com.talvefen.yajing.purifier.ui.activity.FeedBackActivity_;
import com.talvefen.yajing.purifier.ui.activity.InvitActivity_;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;
import com.talvefen.yajing.purifier.ui.activity.ProblemActivity_;
import com.talvefen.yajing.purifier.ui.activity.Register3qorBindChooseActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserAgreementActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import static com.talvefen.yajing.purifier.account.AccountSteps.click;
import static com.talvefen.yajing.purifier.account.AccountSteps.clickText;
import static com.talvefen.yajing.purifier.account.AccountSteps.fromMine;
import static com.talvefen.yajing.purifier.account.AccountSteps.loggedOut;
import static com.talvefen.yajing.purifier.account.AccountSteps.mineTab;
import static com.talvefen.yajing.purifier.account.AccountSteps.passwordLogin;
import static com.talvefen.yajing.purifier.account.AccountSteps.register;
import static com.talvefen.yajing.purifier.account.AccountSteps.started;
import static com.talvefen.yajing.purifier.account.AccountSteps.tick;
import static com.talvefen.yajing.purifier.account.AccountSteps.toastAfter;
import static com.talvefen.yajing.purifier.account.AccountSteps.type;
import static com.talvefen.yajing.purifier.account.AccountSteps.weChat;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MineTest {

    @Test
    public void readTheUserAgreementAndThePrivacyText() throws Exception {
        Activity login = AppRun.start();
        click(login, R.id.tv_agreement);
        Activity agreement = AppRun.next(login);
        assertTrue(agreement instanceof UserAgreementActivity_);
        assertTrue(AppRun.texts(agreement).contains(agreement.getString(R.string.user_agreement_title)));
        // Login is still set up after the agreement screen opened, so its privacy link can be
        // clicked next.
        click(login, R.id.tv_privacy);
        Activity privacy = AppRun.next(login);
        assertTrue(AppRun.texts(privacy).contains(privacy.getString(R.string.privacy_policy_title)));
        String body = ((TextView) privacy.findViewById(R.id.tv_user_agreement)).getText().toString();
        // Both screens show their body in tv_user_agreement, so the privacy text must be longer
        // than 20 characters and differ from the agreement's.
        assertTrue(body.length() > 20 && !body.equals(((TextView) agreement.findViewById(R.id.tv_user_agreement)).getText().toString()));
    }

    @Test
    public void mineTabShowsTheUserThenTheLoginPrompt() throws Exception {
        Activity main = register(AppRun.start(), "13910000031", "secret1");
        // The red envelope shows as a count of 1个 on the Mine tab, while the balance must still
        // read 0.00元.
        AppRun.cloud.giveRedEnvelope("13910000031", "3.00");
        Fragment mine = mineTab(main);
        AppRun.until(() -> AppRun.texts(main).contains("1个"));
        // 用户 followed by the mobile is the name shown for a freshly registered account.
        assertTrue(AppRun.texts(main).containsAll(java.util.List.of("用户13910000031", "13910000031", "0.00元", "1个")));

        Activity info = fromMine(main, R.id.avatarLayout);
        // Logging out takes a confirming click on the dialog's btnOk, and then Login starts.
        click(info, R.id.logoutLayout);
        ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnOk).performClick();
        assertTrue(AppRun.next(info) instanceof LoginActivity_);
        // The logout removed the saved login, so a fresh start shows Login.
        assertTrue(AppRun.start() instanceof LoginActivity_);

        // The old main screen is still live; switching away to tab 1 lets mineTab switch back to
        // tab 3, and it skips waiting for a balance since no one is logged in.
        AppRun.tab(main, 1);
        mine = mineTab(main);
        assertEquals(View.VISIBLE, mine.getView().findViewById(R.id.notLoginLayout).getVisibility());
        assertTrue(AppRun.texts(main).contains(main.getString(R.string.unknow_data)));
        mine.getView().findViewById(R.id.notLoginLayout).performClick();
        assertTrue(AppRun.next(main) instanceof LoginActivity_);
    }

    @Test
    public void profileChangesTheNicknameAndUnbindsWeChat() throws Exception {
        Activity main = register(AppRun.start(), "13910000032", "secret2");
        Activity info = fromMine(main, R.id.avatarLayout);
        // The permissions are granted before the avatar dialog, so choosing the gallery starts a
        // screen for a result.
        shadowOf(info.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        click(info, R.id.avatarLayout);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "从相册选择");
        // Hands the picker's intent back to the profile screen as cancelled, with no data.
        shadowOf(info).receiveResult(shadowOf(info.getApplication()).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
        type(info, R.id.nickNameEdittext, "");
        // An empty nickname is refused; a filled one is then saved.
        assertEquals(info.getString(R.string.user_input_nickname_null_error), toastAfter(() -> click(info, R.id.btn_ok)));
        type(info, R.id.nickNameEdittext, "净水达人");
        assertEquals(info.getString(R.string.to_modify_success_text), toastAfter(() -> click(info, R.id.btn_ok)));
        info.finish();
        // Finishing the profile and switching tabs back to Mine lets the tab show the new
        // nickname, which the test waits for.
        AppRun.tab(main, 1);
        mineTab(main);
        AppRun.until(() -> AppRun.texts(main).contains("净水达人"));

        // WeChat bound to the account, then a login with its password on a new install
        loggedOut();
        // A WeChat openid with no account leads to the choose screen, where binding to an existing
        // mobile takes its password but no SMS code.
        Activity choose = weChat(AppRun.start(), "wx-open-31", "微信三");
        click(choose, R.id.btn_bind);
        Activity bind = AppRun.next(choose);
        type(bind, R.id.mobileNumberEdit, "13910000032");
        type(bind, R.id.registerPWEdit, "secret2");
        tick(bind, R.id.infoCheckbox);
        click(bind, R.id.btn_register);
        AppRun.until(() -> started(bind) != null);
        assertTrue(AppRun.next(bind) instanceof MainTabActivity_);
        loggedOut();
        Activity login = AppRun.start();
        passwordLogin(login, "13910000032", "secret2");
        Activity again = fromMine(AppRun.next(login), R.id.avatarLayout);
        // This login used the password only, yet the profile must show WeChat bound: its row turns
        // enabled, and clicking it offers to unbind.
        AppRun.until(() -> again.findViewById(R.id.bindWeiCatLayout).isEnabled());
        click(again, R.id.bindWeiCatLayout);
        assertEquals(again.getString(R.string.to_unbind_success_text),
                toastAfter(() -> ((Dialog) ShadowDialog.getLatestDialog()).findViewById(R.id.btnOk).performClick()));
        assertTrue(AppRun.next(again) instanceof LoginActivity_);
        loggedOut();
        // Once unbound, the same openid leads to the choose screen again instead of the main tabs.
        assertTrue(weChat(AppRun.start(), "wx-open-31", "微信三") instanceof Register3qorBindChooseActivity_);
    }

    @Test
    public void aboutFeedbackAndFaq() throws Exception {
        Activity main = register(AppRun.start(), "13910000033", "secret3");
        Activity about = fromMine(main, R.id.menuAbout);
        assertTrue(about instanceof AboutActivity_);
        String version = ((TextView) about.findViewById(R.id.textView_version)).getText().toString();
        // The shown version must contain " v " followed by the package's versionName from the
        // package manager.
        assertTrue(version, version.contains(" v " + main.getPackageManager().getPackageInfo(main.getPackageName(), 0).versionName));

        Activity feedback = fromMine(main, R.id.menuFeedback);
        assertTrue(feedback instanceof FeedBackActivity_);
        type(feedback, R.id.contactEdit, "13910000033");
        // A contact alone is refused: the feedback text may not be empty.
        assertEquals(feedback.getString(R.string.feedback_content_can_not_be_null), toastAfter(() -> click(feedback, R.id.submit)));
        type(feedback, R.id.feedbackEdit, "出水有点慢");
        click(feedback, R.id.submit);
        // Submitting asks for confirmation; the dialog's positive button sends it, toasts success
        // and finishes the screen.
        assertEquals(feedback.getString(R.string.feedback_content_submit_success), toastAfter(
                () -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick()));
        assertTrue(feedback.isFinishing());

        Activity faq = fromMine(main, R.id.menuProblem);
        assertTrue(faq instanceof ProblemActivity_);
        assertTrue(AppRun.texts(faq).contains(faq.getString(R.string.q1)));
    }

    @Test
    public void inviteFriendsListsThemWithTheRewardsAndShares() throws Exception {
        Activity main = register(AppRun.start(), "13910000034", "secret4");
        Activity invit = fromMine(main, R.id.menuYaoqing);
        assertTrue(invit instanceof InvitActivity_);
        // The reward amounts arrive later, so the test waits for the register reward to read 5.00.
        AppRun.until(() -> "5.00".contentEquals(((TextView) invit.findViewById(R.id.invit_register_moneny)).getText()));
        // Each reward layout shows label, amount and unit in this order: 5.00 yuan for a
        // registration, 20.00 for an install.
        assertEquals(java.util.List.of("注册奖励", "5.00", "元"), AppRun.texts(invit.findViewById(R.id.invit_register_layout)));
        assertEquals(java.util.List.of("安装奖励", "20.00", "元"), AppRun.texts(invit.findViewById(R.id.invit_install_layout)));
        String inviteUrl = invit.getIntent().getStringExtra(InvitActivity_.EXTRA_INVIT_URL);
        // The invite code is everything after invit_code= in the invite URL; adding 11, the length
        // of that key, skips past it.
        friendRegisters(inviteUrl.substring(inviteUrl.indexOf("invit_code=") + 11), "13910000035");

        Activity again = fromMine(main, R.id.menuYaoqing);
        ListView list = again.findViewById(R.id.dataListView);
        // Reopening the invite screen lists the one friend who registered with the code.
        AppRun.until(() -> list.getAdapter().getCount() == 1);
        assertTrue(AppRun.texts(again).toString(), AppRun.texts(again).containsAll(java.util.List.of("13910000035", "已成功邀请1人")));
        click(again, R.id.btn_invit);
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("分享成功", toastAfter(() -> AccountSteps.clickText(share.getWindow().getDecorView(), "微信好友")));
    }

    /** A friend registers through the invite link's page, which posts to the cloud. */
    private static void friendRegisters(String inviteCode, String mobile) throws Exception {
        // The first post, for the mobile alone, answers with JSON whose result_data holds a
        // ticket; the second post must send that ticket with the SMS code the cloud then holds for
        // the mobile.
        String ticket = JSON.parseObject(post("/sdk/2701", "user_mobile=" + mobile)).getJSONObject("result_data").getString("ticket");
        // The invite code is URL-encoded because it goes into a form body.
        post("/v2.0/yunwa/register_invit", "ticket=" + ticket + "&valid_code=" + AppRun.cloud.lastSmsCode(mobile)
                + "&password=friend1&invit_code=" + URLEncoder.encode(inviteCode, StandardCharsets.UTF_8));
    }

    private static String post(String path, String form) throws Exception {
        HttpURLConnection http = (HttpURLConnection) new URL(AppRun.cloud.getUrl() + path).openConnection();
        http.setRequestMethod("POST");
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        return new String(http.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
