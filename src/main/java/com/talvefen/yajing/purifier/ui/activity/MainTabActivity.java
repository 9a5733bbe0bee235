/*
 * Runs the app's main screen: a host of four fragment tabs, a header, and a message icon that
 * shows whether any push message is flagged. Once the views are bound, initViews restores the
 * login token, refreshes the user cache, registers this activity as the YunwaAgent callback,
 * builds one tab per tabNames entry and starts the keepalive broadcast, the heartbeat service and
 * the push service. Each onResume asks for page pushPageIndex of push messages when the user is
 * logged in. OnFetchDataSuccess merges the reply into pushMessages, and updateMessageBadge then
 * picks the icon. onStop advances the page, an ad push resets it to 1, and onDestroy stops the
 * services and ends the process.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.bean.ADPushData;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.AppFragmentTabHost;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.YunwaAgent;
import com.talvefen.yajing.purifier.ui.recharge.DeviceListFragment_;
import com.talvefen.yajing.purifier.ui.recharge.HomeFragmentBinder;
import com.talvefen.yajing.purifier.ui.recharge.MineFragment2;
import com.talvefen.yajing.purifier.ui.recharge.ProductFragment;
import com.talvefen.yajing.purifier.util.ListUtil;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.DrawableRes;
import org.androidannotations.annotations.res.StringArrayRes;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EActivity(R.layout.activity_main_tab)
public class MainTabActivity extends BaseActivity implements FetchDataCallback {

    /**
     * Filled from resources before initViews runs; its length sets how many tabs are built.
     */
    @StringArrayRes(R.array.app_tabhost)
    String[] tabNames;

    @StringArrayRes(R.array.app_title)
    String[] titles;

    @DrawableRes(R.drawable.icon_activity_selector)
    Drawable activityDrawable;

    @DrawableRes(R.drawable.icon_device_selector)
    Drawable deviceDrawable;

    @DrawableRes(R.drawable.icon_home_selector)
    Drawable homeDrawable;

    @DrawableRes(R.drawable.icon_mine_selector)
    Drawable mineDrawable;

    /**
     * Created in initViews; its replies arrive through the FetchDataCallback methods below.
     */
    YunwaAgent yunwaAgent2;
    @ViewById(R.id.tabhost)
    public AppFragmentTabHost tabHost;

    @ViewById(R.id.messageNum)
    TextView messageNumView;
    @ViewById(R.id.message)
    LinearLayout messageLayout;
    @ViewById
    ImageView messageIcon;

    /**
     * Messages gathered across fetched pages; a page 1 reply replaces the list, and later pages
     * append to it.
     */
    List<ADPushData> pushMessages;
    /**
     * Ids whose preference flag is true, checked against pushMessages by updateMessageBadge; a
     * non-empty list switches the message icon.
     */
    List<String> unreadMessageIds;

    int firstTabIndex;
    /**
     * Tab index that restoreCurrentTab selects.
     */
    int currentTab;
    TextView homeTabText;
    /**
     * Built on first use by showLoginDialog and reused on later calls.
     */
    Dialog loginDialog;

    private LayoutInflater inflater;

    //homeTab, DevicesTab, ActivityTab, MineTab

    private Class[] tabClasses = {HomeFragmentBinder.class, DeviceListFragment_
            .class, ProductFragment.class, MineFragment2.class};

    /**
     * Page of push messages to request next. Example: a logged-in user stops the app twice, so
     * onStop raises it from 1 to 3; if page 3 comes back empty, OnFetchDataSuccess sets it back to
     * 1 and fetches again.
     */
    int pushPageIndex = 1;
    int pendingTab = 0;

    /**
     * Time in ms of the back press that showed the exit toast; starting at 0 means the first press
     * always shows it.
     */
    private long lastBackPressTime = 0;

    @AfterViews
    void initViews() {

        pushMessages = new ArrayList<>();
        unreadMessageIds = new ArrayList<>();

        // The token is copied from PreferenceUtil into Configuration only when Configuration has
        // none and the preference value is non-empty; otherwise the Configuration token stays.
        String aSharedPreferencesToken = Configuration.getToken(this);
        if (TextUtils.isEmpty(aSharedPreferencesToken) && !TextUtils.isEmpty(PreferenceUtil.getToken(this))) {
            Configuration.setToken(PreferenceUtil.getToken(this));
        }
        // initViews runs during onCreate, so userInfoCache is set before onResume calls
        // refreshPushMessages.
        initUserCache();


        yunwaAgent2 = new YunwaAgent(Configuration.getContext());
        // This registration is paired with the unregister in onDestroy.
        yunwaAgent2.registerAPIListener(this);

        headerTitle.setText(titles[0]);
        leftButton.setVisibility(View.GONE);
        messageLayout.setVisibility(View.VISIBLE);
        rightButton.setBackgroundResource(R.drawable.btn_more_menu_n);
        LogUtil.i("after views");

        inflater = LayoutInflater.from(this);
        tabHost.setup(this, getFragmentManager(), R.id.realtabcontent);

        // A null divider removes the separators between tab indicators.
        tabHost.getTabWidget().setDividerDrawable(null);

        // tabClasses is indexed in step with tabNames, so tabNames must not hold more than four
        // entries; a fifth would overrun tabClasses, and createTabView returns null for it.
        for (int i = 0; i < tabNames.length; i++) {
            // Each tab's tag is its index as a string, from "0" to "3".
            TabHost.TabSpec tabSpec = tabHost.newTabSpec(String.valueOf(i)).setIndicator(createTabView(i));

            tabHost.addTab(tabSpec, tabClasses[i], null);
            LogUtil.d("tabSpec.getTag()----" + tabSpec.getTag());
            tabHost.setOnTabChangedListener(new MainTabChangeListener(this));
        }

        // 启动保活服务
        sendKeepaliveBroadcast();

        AndroidUtil.startForgroundHeartbeatService(Configuration.getContext());
        AndroidUtil.startPushService(Configuration.getContext());

        // The services start after the tabs exist; onDestroy undoes the binding and stops the
        // heartbeat service.
        bindPushService();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Runs on every return to the foreground, so the message list and icon are refreshed each
        // time.
        refreshPushMessages();
    }

    void refreshPushMessages() {
        // A logged-out user skips the fetch, but the icon is still recomputed from the messages
        // already held.
        if (userInfoCache.isLogin()) {
            yunwaAgent2.getPushMsg(pushPageIndex);
        }

        updateMessageBadge(pushMessages);
    }

    private void initUserCache() {
        LogUtil.d("===============");
        userInfoCache = UserInfoCache.getCache(this);

        userInfoCache.refreshCache();
    }

    private void sendKeepaliveBroadcast() {
        sendBroadcast(new Intent("com.talvefen.sdk.push.keepalive"));
    }

    /**
     * The dialog is built once and cached. It can be closed with the back key but not by touching
     * outside, and its window background is made transparent so that only the inflated layout
     * shows.
     */
    public void showLoginDialog() {
        if (loginDialog == null) {
            View view = LayoutInflater.from(MainTabActivity.this).inflate(R.layout
                    .view_dialog, null);
            AlertDialog.Builder builder = DialogUtils.getDialog(MainTabActivity.this);
            TextView content = (TextView) view.findViewById(R.id.content);
            Button btnKeey = (Button) view.findViewById(R.id.btnCancel);
            Button btnLogin = (Button) view.findViewById(R.id.btnOk);
            content.setText(getString(R.string.user_must_login_text));
            btnKeey.setText(getString(R.string.user_keep));
            btnLogin.setText(getString(R.string.user_go_login));
            btnKeey.setOnClickListener(new MainTabDismissClickListener(this));
            btnLogin.setOnClickListener(new MainTabLogoutClickListener(this));
            builder.setView(view);
            loginDialog = builder.create();
            loginDialog.setCancelable(true);
            loginDialog.setCanceledOnTouchOutside(false);
            loginDialog.getWindow()
                    .setBackgroundDrawableResource(android.R.color.transparent);
        }
        loginDialog.show();
    }

    @Click(R.id.message)
    void onMessageClick() {
        if (userInfoCache.isLogin()) {
            MessageActivity_.intentBuilder(MainTabActivity.this).start();
        } else {
            showLoginDialog();
        }
    }

    @Override
    public void onRightButtonClicked(View v) {
        // A logged-out user gets the login prompt; otherwise fine location permission is
        // requested, and each result goes to MainTabPermissionConsumer.
        if (!userInfoCache.isLogin()) {
            showLoginDialog();
        } else {
            com.tbruyelle.rxpermissions2.RxPermissions rxPermissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
            rxPermissions.requestEach(Manifest.permission.ACCESS_FINE_LOCATION)
                    .subscribe(new MainTabPermissionConsumer(this));
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

        if (userInfoCache.isLogin()) {
            // The page only advances when the user is logged in, so the next onResume asks for the
            // following page.
            pushPageIndex++;
        }
    }

    private View createTabView(int position) {
        LogUtil.i("init tab item views[" + position + "]");
        View view = inflater.inflate(R.layout.item_maintab, null);
        TextView labelView = (TextView) view.findViewById(R.id.textview);
        labelView.setText(tabNames[position]);
        // Only the home label starts enabled; the other three start disabled, and any position
        // past 3 yields no view.
        switch (position) {
            case 0:
                homeTabText = labelView;
                firstTabIndex = 0;
                labelView.setCompoundDrawablesWithIntrinsicBounds(null, homeDrawable, null,
                        null);
                labelView.setEnabled(true);
                break;
            case 1:
                labelView.setCompoundDrawablesWithIntrinsicBounds(null, deviceDrawable, null
                        , null);
                labelView.setEnabled(false);
                break;
            case 2:
                labelView.setCompoundDrawablesWithIntrinsicBounds(null, activityDrawable, null
                        , null);
                labelView.setEnabled(false);
                break;
            case 3:
                labelView.setCompoundDrawablesWithIntrinsicBounds(null, mineDrawable, null,
                        null);
                labelView.setEnabled(false);
                break;
            default:
                return null;
        }

        return view;
    }

    public void restoreCurrentTab() {
        tabHost.setCurrentTab(currentTab);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Finishing takes two back presses within 2000 ms. Example: with lastBackPressTime at 0, a
        // press at 10000 shows the toast and stores 10000; a press at 11500 comes 1500 ms later,
        // so the activity finishes. Both branches consume the event.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - lastBackPressTime) > 2000) {
                ToastUtil.showMessage(getApplicationContext(), getString(R.string
                        .twice_click_to_exit));
                lastBackPressTime = System.currentTimeMillis();

                return true;
            } else {
                finish();
                return true;
            }

        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cleanup runs before the process is killed at the end of this method.
        yunwaAgent2.unRegisterAPIListener(this);

        unbindPushService();
        AndroidUtil.stopForgroundHeartbeatService(Configuration.getContext());

        // 杀死进程
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        LogUtil.d("=============" + data);
        switch (requestCode) {
            case 2913:
                // Replies with request code 2913 are parsed as a JSON array of ADPushData.
                List<ADPushData> allPushMessageList = JSON.parseArray(data, ADPushData.class);

                // An empty page beyond the first sends the index back to 1 and requests page 1
                // again; the rest of this pass still runs on the empty list, so pushMessages is
                // left as it was.
                if (allPushMessageList.size() == 0 && pushPageIndex > 1) {
                    pushPageIndex = 1;
                    refreshPushMessages();
                }

                // Sorts by ADPushData's natural ordering before the merge.
                Collections.sort(allPushMessageList);

                // A page 1 reply replaces everything held and later pages are appended; the merged
                // list then goes through ListUtil.removeDuplicates.
                if (pushPageIndex == 1) {
                    pushMessages.clear();
                    pushMessages.addAll(allPushMessageList);
                } else {
                    pushMessages.addAll(allPushMessageList);
                }

                ListUtil.removeDuplicates(pushMessages);

                updateMessageBadge(pushMessages);

                break;
            default:
                break;
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable e, String data) {

    }

    void updateMessageBadge(List<ADPushData> data) {
        // A null list leaves the icon untouched.
        if (data != null) {

            try {
                for (ADPushData apd : data) {
                    LogUtil.d("setMessageNumView------>" + apd.getMsg_id() + "----" +
                            PreferenceUtil.getBoolean(MainTabActivity.this, apd.getMsg_id()));
                    // A true preference under the message id adds the id; false removes one
                    // occurrence of it, and removeDuplicates below collapses repeats left by
                    // earlier passes.
                    if (PreferenceUtil.getBoolean(MainTabActivity.this, apd.getMsg_id
                            ())) {
                        unreadMessageIds.add(apd.getMsg_id());
                    } else {
                        unreadMessageIds.remove(apd.getMsg_id());
                    }
                }

                ListUtil.removeDuplicates(unreadMessageIds);


                // The numeric count view is always hidden; only the icon shows whether any id is
                // flagged.
                messageNumView.setVisibility(View.GONE);
                if (unreadMessageIds.size() > 0) {
                    messageIcon.setBackgroundResource(R.drawable
                            .icon_xiaoxi_new);
                } else {
                    messageIcon.setBackgroundResource(R.drawable
                            .icon_xiaoxi_empty);
                }
            } catch (Exception e) {
                // Any failure while reading flags or updating views is printed and ignored, and
                // the icon keeps whatever it last showed.
                e.printStackTrace();
            }

        }

    }

    @Override
    public void onPushMessage(String jsonMessage) {
        super.onPushMessage(jsonMessage);

        LogUtil.d("onPushOnlineStatus--------->" + jsonMessage);
        // Each online-status push is sent on as a broadcast with action
        // com.talvefen.online.status.
        sendBroadcast(new Intent("com.talvefen.online.status"));
    }

    @Override
    public void onAdPushReceived(ADPushData data) {
        super.onAdPushReceived(data);

        LogUtil.d("onPushAdData--------->");
        // A new ad push restarts paging and fetches page 1 again.
        pushPageIndex = 1;
        refreshPushMessages();
    }
}
