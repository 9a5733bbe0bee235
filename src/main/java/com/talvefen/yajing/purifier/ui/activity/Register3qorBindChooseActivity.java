/*
 * Lets a user who arrived from a third-party login either register a new account or bind an
 * existing one. Once the views are bound, initData reads the OPENID and NAME extras. The button
 * handler then forwards openId with a type of 0 or 1 to RegisterFor3qOrBind_ and closes this
 * screen.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_3q_choose)
public class Register3qorBindChooseActivity extends BaseActivity {

    @ViewById
    TextView usernameView;

    String openId;
    String userName;

    @AfterViews
    void initData() {
        showHeaderTitle(getString(R.string.menu_item_3q_login));

        LogUtil.d("dbg-into-Register3qorBindChooseActivity");
        openId = getIntent().getStringExtra("OPENID");
        LogUtil.d("dbg-into-Register3qorBindChooseActivity-openid:" + openId);

        userName = getIntent().getStringExtra("NAME");
        // Without a name, the view keeps whatever text the layout gives it.
        if (!TextUtils.isEmpty(userName)) {
            usernameView.setText(userName);
        }

    }

    @Click({R.id.btn_register_fast, R.id.btn_bind})
    void onChooseButtonClick(View v) {
        // Without an openId neither path can proceed, so the screen shows a toast and stays open.
        if (TextUtils.isEmpty(openId)) {
            showToast(getString(R.string.fast_get_token_fail));
            return;
        }

        switch (v.getId()) {

            case R.id.btn_register_fast:// 直接注册
                RegisterFor3qOrBind_.newIntentBuilder(this).mType(0).openId(openId).start();
                break;

            case R.id.btn_bind:// 绑定

                RegisterFor3qOrBind_.newIntentBuilder(this).mType(1).openId(openId).start();
                break;

            default:
                break;
        }
        // Runs after either button, so the chooser leaves the back stack and going back from the
        // next screen skips it.
        finish();
    }

}
