/*
 * Shows the account tab: a login prompt when the user is logged out, otherwise the avatar,
 * nickname, mobile, balance and red-envelope count, with a menu of account screens. updateUserInfo
 * runs after the views are bound and on every resume. When the user is logged in, it shows cached
 * data from userInfoCache and calls yunwaAgent.getUserBaseInfo. A response with request code 4203
 * then overwrites the fields and stores the invite URL. Account menu items require login, which is
 * checked through the host MainTabActivity_'s dialog. Help items and the login button do not.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.util.TextUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.UserInfo;
import com.talvefen.yajing.purifier.ui.activity.AboutActivity_;
import com.talvefen.yajing.purifier.ui.activity.BookAddrListActivity_;
import com.talvefen.yajing.purifier.ui.activity.FeedBackActivity_;
import com.talvefen.yajing.purifier.ui.activity.InvitActivity_;
import com.talvefen.yajing.purifier.ui.activity.LoginActivity_;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity_;
import com.talvefen.yajing.purifier.ui.activity.MyOrderActivity_;
import com.talvefen.yajing.purifier.ui.activity.ProblemActivity_;
import com.talvefen.yajing.purifier.ui.activity.RedEnvelopeActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserBillListActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserInfoActivity_;
import com.talvefen.yajing.purifier.ui.activity.UserRechargeActivity_;
import com.talvefen.yajing.purifier.ui.widget.CircleNetworkImageView;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_mine)
public class MineFragment extends BaseFragment {

    @ViewById
    LinearLayout loginLayout;

    @ViewById
    LinearLayout userLayout;

    @ViewById
    CircleNetworkImageView avatar;

    @ViewById
    TextView nickname;

    @ViewById
    TextView mobile;

    @ViewById
    TextView balanceText;

    @ViewById
    TextView redEnvelopeText;

    /**
     * Null until a 4203 response arrives, so the invite menu passes null before then.
     */
    String inviteUrl;
    /**
     * Starts as "0" and is replaced by the balance from each 4203 response.
     */
    String accountBalance = "0";

    @AfterViews
    void initImageLoader() {
        updateUserInfo();
    }


    @Override
    public void onResume() {
        super.onResume();

        updateUserInfo();
    }

    void updateUserInfo() {
        // When logged out, shows the login layout and sets both counters to the unknow_data
        // placeholder, without sending any request.
        if (!userInfoCache.isLogin()) {
            loginLayout.setVisibility(View.VISIBLE);
            userLayout.setVisibility(View.GONE);
            balanceText.setText(getString(R.string.unknow_data));
            redEnvelopeText.setText(getString(R.string.unknow_data));
        } else {
            // When logged in, requests fresh base info and refreshes the cache, then fills the
            // views from the cached UserInfo until a 4203 response replaces them.
            yunwaAgent.getUserBaseInfo();
            userInfoCache.refreshCache();
            loginLayout.setVisibility(View.GONE);
            userLayout.setVisibility(View.VISIBLE);

            avatar.setDefaultImageResId(R.drawable.icon_user);
            avatar.setImageUrl(userInfoCache.getUserInfo().getAvatar(),
                    ImageLoaderHelper.getInstance(getActivity()).getImageLoader());
            // A nickname that passes TextUtil.isPhoneNumberValid gets a fixed prefix string; any
            // other nickname is shown unchanged.
            nickname.setText(TextUtil.isPhoneNumberValid(userInfoCache.getUserInfo().getUser_nickname()) ?
                    "用户" + userInfoCache.getUserInfo().getUser_nickname() : userInfoCache.getUserInfo().getUser_nickname());
            mobile.setText(userInfoCache.getUserInfo().getUser_mobile());
        }
    }


    /**
     * The annotation lists raw resource ids, while the switch below matches R.id names. A listed
     * id that matches no case does nothing. Every id here is behind the login check.
     */
    @Click({2131624104, 2131624339, 2131624330, 2131624340, 2131624343, 2131624335,
            2131624337, 2131624341, 2131624344})
    void onMenuClick(View view) {

        MainTabActivity_ container = (MainTabActivity_) getActivity();

        if (!userInfoCache.isLogin()) {
            container.showLoginDialog();
        } else {
            switch (view.getId()) {
                case R.id.avatarLayout:
                    UserInfoActivity_.intent(getActivity()).start();
                    break;
                case R.id.accountBalanceLayout:
                    UserBillListActivity_.intentBuilder(getActivity()).start();
                    break;
                case R.id.redEnvelopeLayout:
                    RedEnvelopeActivity_.intent(getActivity()).start();
                    break;
                case R.id.rechargeLayout:
                    UserRechargeActivity_.intent(getActivity()).start();
                    break;
                // The order screen opens with where(0) or where(1) here, while HomeFragment's book
                // button uses where(2).
                case R.id.menuMybook:
                    MyOrderActivity_.intentBuilder(getActivity()).where(0).start();
                    break;
                case R.id.menuRecharge:
                    MyOrderActivity_.intentBuilder(getActivity()).where(1).start();
                    break;
                case R.id.menuYaoqing:
                    InvitActivity_.intent(getActivity()).invitUrl(inviteUrl).start();
                    break;
                case R.id.menuAddr:
                    BookAddrListActivity_.intent(getActivity()).where(0).start();
                    break;
            }
        }
    }

    /**
     * Help screens open without a login check.
     */
    @Click({R.id.menuProblem, R.id.menuFeedback, R.id.menuAbout})
    void onHelpClick(View view) {
        switch (view.getId()) {
            case R.id.menuProblem:
                ProblemActivity_.builder(getActivity()).start();
                break;
            case R.id.menuFeedback:
                FeedBackActivity_.intent(getActivity()).start();
                break;
            case R.id.menuAbout:
                AboutActivity_.intentBuilder(getActivity()).start();
                break;
        }
    }


    @Click({R.id.loginBtn})
    void onLoginClick() {
        LoginActivity_.intent(getActivity()).start();
    }

    /**
     * Only request code 4203 is handled. The result is parsed as UserInfo and, if non-null,
     * updates the stored balance and invite URL and redraws every user field, appending the unit
     * strings to the balance and the count.
     */
    @Override
    public void OnFetchDataSuccess(int requestCode, int whatData, String result) {
        super.OnFetchDataSuccess(requestCode, whatData, result);

        if (4203 == requestCode) {
            UserInfo userInfo = JSON.parseObject(result, UserInfo.class);
            if (userInfo != null) {
                accountBalance = userInfo.getAccount_balance();
                inviteUrl = userInfo.getInvit_url();

                balanceText.setText(userInfo.getAccount_balance() + getString(R.string.yuan));
                redEnvelopeText.setText(userInfo.getRed_envelope_count() + getString(R.string.ge));

                avatar.setImageUrl(userInfo.getAvatar(),
                        ImageLoaderHelper.getInstance(getActivity()).getImageLoader());
                nickname.setText(
                        TextUtil.isPhoneNumberValid(userInfo.getUser_nickname()) ?
                                "用户" + userInfo.getUser_nickname() : userInfo.getUser_nickname());
                mobile.setText(userInfo.getUser_mobile());
            }
        }
    }


    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String content) {
        super.OnFetchDataFailed(requestCode, error, content);
    }
}
