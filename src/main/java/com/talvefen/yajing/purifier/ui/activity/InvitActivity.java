/*
 * Screen listing the users the current user has invited, with a count of successful invitations,
 * optional register and install reward amounts, and a share dialog for the link passed in as
 * shareUrl. Each onResume asks yunwaAgent for the invitation list and the reward templates. Both
 * answers come back to OnFetchDataSuccess or OnFetchDataFailed, which fill the shared invitList or
 * the reward layouts and then call finishRefresh. finishRefresh stops any pull animation and,
 * through updateEmptyView, shows either the list or the empty placeholder. A pull on either
 * refresh view re-requests only the invitation list.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.ui.widget.AbPullToRefreshView;
import com.talvefen.sdk.ui.widget.PullToRefreshView;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.network.bean.InvitInfo;
import com.talvefen.yajing.purifier.network.bean.ProductInfo;
import com.talvefen.yajing.purifier.network.bean.RedTemplateInfo;
import com.talvefen.yajing.purifier.ui.dialog.ShareDialog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EActivity(R.layout.activity_invit)
public class InvitActivity extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener,
        AbPullToRefreshView.OnHeaderRefreshListener, FetchDataCallback {
    @ViewById
    ListView listView;
    /**
     * There are two pull-to-refresh containers, one around the list and one around the empty
     * placeholder; updateEmptyView makes one visible and hides the other.
     */
    @ViewById
    PullToRefreshView listRefreshView, emptyRefreshView;

    @ViewById
    LinearLayout registerRewardLayout, installRewardLayout;
    @ViewById
    TextView successCountText, registerRewardText, installRewardText;
    @ViewById
    TextView emptyHint, emptyText;
    @ViewById
    ImageView emptyImage;

    /**
     * Read from the launching intent's extras; an empty value blocks the share dialog.
     */
    @org.androidannotations.annotations.Extra
    String shareUrl;

    InvitListAdapter adapter;

    Handler handler;

    /**
     * The adapter receives this same list object, so filling it and calling notifyDataSetChanged
     * updates the rows.
     */
    private List<InvitInfo> invitList;

    @AfterViews
    void setupViews() {
        showHeaderTitle((Object) getString(R.string.menu_item_yaoqing_friend_text));

        // The loading message stays up until the first callback, success or failure, dismisses it.
        showLoadingMessage(getString(R.string.app_loading));


        emptyImage.setImageResource(R.drawable.content_empty);
        // Until data arrives, the empty placeholder reads as loading; updateEmptyView replaces
        // that text later.
        emptyText.setText(getString(R.string.app_loading));

        handler = new Handler();
        invitList = new ArrayList<>();
        adapter = new InvitListAdapter(this, invitList);
        listView.setAdapter(adapter);
        // The listener is registered here, before the first requests go out in onResume, which
        // runs after this setup.
        yunwaAgent.registerAPIListener(this);

        listRefreshView.setOnHeaderRefreshListener(this);
        listRefreshView.setOnFooterLoadListener(this);
        emptyRefreshView.setOnHeaderRefreshListener(this);
        emptyRefreshView.setOnFooterLoadListener(this);
        // Loading more is turned off on both views, so only the header pull is expected to fire.
        listRefreshView.setLoadMoreEnable(false);
        emptyRefreshView.setLoadMoreEnable(false);
    }

    @Override
    public void onResume() {
        // Both requests go out on every resume, including the first, so returning to the screen
        // reloads both the list and the rewards.
        yunwaAgent.getuserInvitList();
        yunwaAgent.getRedenvetTemplateList();
        super.onResume();
    }

    void updateEmptyView() {
        emptyText.setText(getString(R.string.invit_no_data));
        // For example, with 3 invitations the text is invit_has_success followed by "3" and then
        // person_dw.
        successCountText.setText(getString(R.string.invit_has_success) + invitList.size() + getString(R.string.person_dw));
        LogUtil.d("checkShowEmptyView------>" + invitList.size());
        // An empty list shows the placeholder view; otherwise the list view is shown.
        if (invitList.size() == 0) {
            emptyRefreshView.setVisibility(View.VISIBLE);
            listRefreshView.setVisibility(View.GONE);
        } else {
            listRefreshView.setVisibility(View.VISIBLE);
            emptyRefreshView.setVisibility(View.GONE);
        }
    }

    void finishRefresh() {
        // Each header or footer animation is ended only if it is running, so this can be called
        // after any response.
        if (listRefreshView != null && listRefreshView.isPullRefreshing()) {
            listRefreshView.onHeaderRefreshFinish();
        }
        if (listRefreshView != null && listRefreshView.isPullLoading()) {
            listRefreshView.onFooterLoadFinish();
        }
        if (emptyRefreshView != null && emptyRefreshView.isPullRefreshing()) {
            emptyRefreshView.onHeaderRefreshFinish();
        }
        if (emptyRefreshView != null && emptyRefreshView.isPullLoading()) {
            emptyRefreshView.onFooterLoadFinish();
        }
        // The visible view is chosen again after each refresh ends.
        updateEmptyView();
    }

    void refreshInvitList() {
        yunwaAgent.getuserInvitList();
        // Only the invitation list is re-fetched; InvitRefreshRunnable is posted five seconds
        // later on the activity's handler.
        handler.postDelayed(new InvitRefreshRunnable(this), 5000);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshInvitList();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // A footer pull does the same as a header pull.
        refreshInvitList();
    }

    @Click(R.id.footer_holder)
    void showInviteDialog() {
        // Without a link, the user gets an error toast instead of the dialog.
        if (TextUtils.isEmpty(shareUrl)) {
            showToast(getString(R.string.invit_url_error));
        } else {

            ShareDialog shareDialog = new ShareDialog(this);
            shareDialog.setCancelable(true);
            shareDialog.setCanceledOnTouchOutside(true);
            shareDialog.setTitle(getString(R.string.invit_way));
            shareDialog.setShareContent(getString(R.string.invit_share_text), shareUrl);
            shareDialog.show();
        }
    }

    //////////////////////网络请求回调//////////////////////////////

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String json) {
        dismissLoading();
        switch (requestCode) {
            case 4227:
                try {
                    // Parsing happens before the clear, so a parse exception leaves the earlier
                    // rows in place.
                    List<InvitInfo> invitInfos = JSON.parseArray(json, InvitInfo.class);
                    // Clearing and then adding replaces the contents instead of appending to them.
                    invitList.clear();
                    invitList.addAll(invitInfos);
                    adapter.notifyDataSetChanged();

                    // The hint shows only when the list is empty.
                    emptyHint.setVisibility(invitList.size() > 0 ? View.GONE : View.VISIBLE);
                    emptyText.setText(getString(R.string.invit_no_data));
                    successCountText.setText(getString(R.string.invit_has_success) + invitList.size() + getString(R.string.person_dw));

                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;

            case 5113:

                try {
                    List<RedTemplateInfo> redTemplateInfos = JSON.parseArray(json, RedTemplateInfo.class);
                    try {
                        // With no templates at all, both reward rows are hidden.
                        if (redTemplateInfos.size() == 0) {
                            hideRewardLayouts();
                        }

                        // A template can show one row, both rows or neither. Rows are only made
                        // visible here, so a type missing from a non-empty list keeps whatever
                        // visibility it had before.
                        for (RedTemplateInfo redTemplateInfo : redTemplateInfos) {
                            if (redTemplateInfo.isRegisterType()) {
                                registerRewardLayout.setVisibility(View.VISIBLE);
                                registerRewardText.setText(redTemplateInfo.getTotal_amount());
                            }
                            if (redTemplateInfo.isInstallType()) {
                                installRewardLayout.setVisibility(View.VISIBLE);
                                installRewardText.setText(redTemplateInfo.getTotal_amount());
                            }
                        }
                    } catch (Exception e) {
                        // If filling the rows throws, both reward rows are hidden so that no
                        // partly filled amounts stay on screen.
                        hideRewardLayouts();
                        e.printStackTrace();
                    }
                } catch (Exception e) {
                    // A parse failure is printed and leaves the reward rows unchanged.
                    e.printStackTrace();
                }


                break;
        }
        // After the list is parsed, so the empty/list switch follows this response whichever of
        // the two requests answers last.
        finishRefresh();
    }

    void hideRewardLayouts() {
        registerRewardLayout.setVisibility(View.GONE);
        installRewardLayout.setVisibility(View.GONE);
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String result) {
        // Pull animations stop and the visible view is chosen again even when a request fails.
        finishRefresh();
        dismissLoading();
        switch (requestCode) {
            case 4227:
                // Only invitation-list failures reach the user, and only when the parsed message
                // is non-empty.
                if (!TextUtils.isEmpty(JsonUtil.parseErrorMsg(result))) {
                    showToast(JsonUtil.parseErrorMsg(result));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the agent's callbacks from reaching this activity after it is destroyed.
        yunwaAgent.unRegisterAPIListener(this);
    }

    ///////////////////////////////////////////内部类//////////////////////////////////////////////

    class InvitListAdapter extends BaseAdapter {

        /**
         * Holds the activity's invitList reference, so rows follow changes the activity makes to
         * that list.
         */
        Context context;
        List<InvitInfo> invitList;
        Handler handler;

        public InvitListAdapter(Context context, List<InvitInfo> designers) {
            this.context = context;
            this.invitList = designers;
            this.handler = new Handler();
        }

        @Override
        public int getCount() {
            return invitList.size();
        }

        @Override
        public Object getItem(int index) {
            // An index at or past the end gives null instead of throwing.
            return index >= getCount() ? null : invitList.get(index);
        }

        public ProductInfo getProduct(int index) {
            return index >= getCount() ? null : (ProductInfo) getItem(index);
        }

        @Override
        public long getItemId(int position) {
            // The row position is used as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            try {
                // For a position past the end, the recycled view is returned untouched.
                if (position >= getCount()) {
                    return convertView;
                }

                ViewHolder holder;
                // A row is inflated only when no view is recycled, and its phone TextView is
                // cached in the tag for later reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.item_invit, null);
                    holder = new ViewHolder();
                    holder.phoneView = (TextView) convertView.findViewById(R.id.phone);

                    convertView.setTag(holder);
                } else {
                    holder = (ViewHolder) convertView.getTag();
                }
                // An empty mobile number clears the row's text.
                if (!TextUtils.isEmpty(invitList.get(position).getUser_mobile())) {
                    holder.phoneView.setText(invitList.get(position).getUser_mobile());
                } else {
                    holder.phoneView.setText("");
                }
            } catch (Exception e) {
                // Any exception during binding is printed, and the view is returned as it stands.
                e.printStackTrace();
            }
            return convertView;
        }

        /**
         * Caches the row's single TextView so findViewById runs only when the row is inflated.
         */
        class ViewHolder {
            TextView phoneView;
        }
    }

}
