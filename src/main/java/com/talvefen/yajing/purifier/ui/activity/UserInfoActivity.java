/*
 * Shows and edits the signed-in user's profile read from userInfoCache: avatar, nickname, mobile
 * number and whether a third-party account of type "2" is linked. Changes go out through userAgent
 * and yunwaAgent. Replies come back through OnFetchDataSuccess or OnFetchDataFailed, which branch
 * on the request code. This activity is registered with both agents in afterViews and unregistered
 * in onDestroy. An avatar change moves through permission requests, the camera or gallery, a crop
 * step in onActivityResult, and then saveProfile, which uploads cropFile. onResume redraws the
 * cached profile and asks for the third-party list each time the screen returns.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.sdk.cache.data.v2.UserInfoCache;
import com.talvefen.sdk.cache.image.ImageLoaderHelper;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.ScreenUtils;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.dialog.AvatarPickDialog;
import com.talvefen.yajing.purifier.ui.widget.CircleImageView;
import com.talvefen.yajing.purifier.ui.widget.CircleNetworkImageView;
import com.talvefen.yajing.purifier.util.ImageUtils;

import java.io.File;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;
import org.json.JSONArray;

/**
 * ACTIVITY 用户信息页面 包括手机、昵称、头像的展示等功能
 */
@EActivity(R.layout.activity_change_userinfo)
public class UserInfoActivity extends BaseActivity implements FetchDataCallback {
    /**
     * These codes tell onActivityResult which outside activity returned: 1 the camera, 2 the
     * gallery, 3 the cropper.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK_IMAGE = 2;
    private static final int REQUEST_CROP = 3;

    @ViewById
    TextView accountLabel;

    @ViewById
    TextView nicknameText;

    @ViewById
    TextView mobileSummaryText;

    @ViewById
    TextView bindWeiCatText;

    /**
     * Read when the basic-info reply (2105) arrives; nicknameText is updated only if this is
     * non-empty.
     */
    String pendingNickname;
    String pendingText;

    @ViewById
    ImageView mobileArrow, weiCatArrow;

    // 绑定微猫layout
    @ViewById
    RelativeLayout weiCatLayout;

    AvatarPickDialog avatarPickDialog;

    /**
     * Both dialogs are built on first use and reused on every later show.
     */
    Dialog unbindWeiCatDialog, logoutDialog; // 解绑微猫、注销dialog

    private String userId;
    /**
     * Built in afterViews as the user id plus ".png"; for example, id "42" gives "42.png".
     */
    private String avatarFileName;      // 头像文件名
    /**
     * The camera's output target and the crop source. It is a file URI below Android N and a
     * FileProvider content URI from N on.
     */
    private Uri photoUri;               // 图片的Uri路径
    /**
     * Set to cropFile just before each crop is launched, and decoded when the crop result returns.
     */
    private Uri cropUri;                // 裁剪头像的Uri地址

    @ViewById
    CircleNetworkImageView avatarView;

    @ViewById
    CircleImageView localAvatarView;

    @ViewById
    EditText nicknameInput;

    @ViewById
    TextView mobileText;

    //图片保存的路径
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/photo.jpg");
    //裁剪过图片的存放路径
    File cropFile = new File(Environment.getExternalStorageDirectory().getPath() + "/crop_photo.jpg");

    /**
     * Set from the third-party list reply and used to enable weiCatLayout.
     */
    boolean weiCatBound = false;

    @AfterViews
    void afterViews() {
        initAgents();
        showHeaderTitle((Object) getString(R.string.user_manager));
        userAgent.registerAPIListener(this);
        // Assumes the cache already holds a user; a null user here would fail before the listeners
        // below are registered.
        userId = userInfoCache.getUserInfo().getId();
        avatarFileName = userId + ".png";
        yunwaAgent.registerAPIListener(this);

        avatarView.setDefaultImageResId(R.drawable.icon_user);

        // Stays disabled until the third-party list reply shows a linked account.
        weiCatLayout.setEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        showUserInfo();

        // The reply arrives as request code 2006 in OnFetchDataSuccess.
        yunwaAgent.get3PList();
    }

    /**
     * 展示用户信息，如头像、昵称、手机号
     */
    void showUserInfo() {
        // With no cached user, the screen keeps whatever it last showed.
        if (userInfoCache.getUserInfo() != null) {
            avatarView.setImageUrl(userInfoCache.getUserInfo().getAvatar(),
                    ImageLoaderHelper.getInstance(this).getImageLoader());

            nicknameInput.setText(userInfoCache.getUserInfo().getUser_nickname());
            nicknameText.setText(userInfoCache.getUserInfo().getUser_nickname());

            if(!TextUtils.isEmpty(userInfoCache.getUserInfo().getUser_mobile())) {
                mobileText.setText(userInfoCache.getUserInfo().getUser_mobile());
                mobileSummaryText.setText(userInfoCache.getUserInfo().getUser_mobile());

                // The arrow is shown only when no mobile number is stored, so it hints that one
                // can still be added.
                mobileArrow.setVisibility(View.GONE);
            } else {
                mobileArrow.setVisibility(View.VISIBLE);
            }

            // Places the cursor at the end of the nickname; for "abc" the selection index becomes
            // 3.
            nicknameInput.setSelection(nicknameInput.getText().toString().length());
        }
    }

    /**
     * 展示头像选择对话框
     */
    void showAvatarPicker() {
        // Created once and reused on every later call.
        if(avatarPickDialog == null) {
            avatarPickDialog = new AvatarPickDialog(this, new UserInfoDialogOptionClickListener(this));
        }

        avatarPickDialog.show();
    }

    /**
     * 修改昵称
     */
    @Click(R.id.btnSave)
    void saveNickname() {
        // An empty nickname gets its own message; anything longer than 14 characters gets the
        // length message, so a 15-character name is rejected and a 14-character one is sent.
        if (TextUtils.isEmpty(nicknameInput.getText().toString())) {
            showToast(getString(R.string.user_input_nickname_null_error));
        } else if (nicknameInput.getText().toString().length() < 1 || nicknameInput.getText().toString().length() > 14) {
            showToast(getString(R.string.user_input_nickname_length_error));
        } else {
            showLoadingMessage(getString(R.string.app_loading));
            User user = userInfoCache.getUserInfo();
            userAgent.changeBasicInfo("", user.getUser_mobile(), nicknameInput.getText().toString());
        }
    }

    @Click({2131624124, 2131624104, 2131624050, 2131624108, 2131624112, 2131624115, 2131624080})
    void onViewClicked(View view) {
        // Only the cases below act; a clicked id without a case does nothing.
        switch (view.getId()) {
            case R.id.addrLayout: // 地址管理
                BookAddrListActivity_.intent(this).start();
                break;
            case R.id.pwLayout:
                ChangePWActivity_.intent(this).start(); // 修改密码
                break;
            case R.id.avatarLayout: // 申请相机和存储权限
                com.tbruyelle.rxpermissions2.RxPermissions permissions = new com.tbruyelle.rxpermissions2.RxPermissions(this);
                // requestEach emits one result per permission, camera first and then storage, each
                // handled by UserInfoPermissionConsumer.
                permissions.requestEach(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(new UserInfoPermissionConsumer(this));
                break;
            case R.id.bindWeiCatLayout: // 解绑微猫
                showUnbindWeiCatDialog();
                break;
            case R.id.nameLayout: // 修改昵称
                showNicknameEditor(view);
                break;
            case R.id.logoutLayout: // 注销
                showLogoutDialog();
                break;
        }
    }

    /**
     * 修改昵称
     */
    void showNicknameEditor(View parent) {
        try {
            LayoutInflater inflater = LayoutInflater.from(this);
            View popupWindow = inflater.inflate(R.layout.pop_set_user_info, null);
            // The popup fills the screen width and the screen height minus the status bar. It is
            // shown at y equal to the status bar height, so on a 1920-pixel screen with a 72-pixel
            // bar it is 1848 pixels tall and starts at 72.
            PopupWindow pop = new PopupWindow(popupWindow,
                    ScreenUtils.getScreenWidth(getApplicationContext()),
                    ScreenUtils.getScreenHeight(getApplicationContext()) - ScreenUtils.getStatusHeight(getApplicationContext()), true);
            pop.setFocusable(true);

            pop.setBackgroundDrawable(new BitmapDrawable());
            pop.showAtLocation(parent, Gravity.NO_GRAVITY, 0, ScreenUtils.getStatusHeight(getApplicationContext()));
            TextView title = (TextView) popupWindow.findViewById(R.id.title);
            EditText nickname = (EditText) popupWindow.findViewById(R.id.nickname);

            // The field is prefilled only when a cached user exists; otherwise it opens empty.
            if (userInfoCache.getUserInfo() != null) {
                nickname.setText(userInfoCache.getUserInfo().getUser_nickname());
            }

            title.setText(getString(R.string.user_my_name));
            popupWindow.findViewById(R.id.comfirm).setOnClickListener(new UserInfoNicknameSaveClickListener(this, nickname, pop));

            popupWindow.findViewById(R.id.cancel).setOnClickListener(new UserInfoNicknameCancelClickListener(this, pop));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //调用系统相机
    void launchCamera() {
        photoUri = Uri.fromFile(photoFile);

        // From Android N on, handing a file URI to another app raises FileUriExposedException, so
        // a content URI from the provider replaces it. The authority must match the provider
        // declared for this app.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            photoUri = FileProvider.getUriForFile(this,
                    "com.talvefen.yajing.purifier.fileprovider", photoFile);
        }

        com.talvefen.yajing.purifier.util.ImageUtils.openCamera(this, photoUri, REQUEST_CAMERA);
    }


    //从本地选择图片
    final void pickImage() {
        // Asks for a pick from external image storage; the result returns as REQUEST_PICK_IMAGE.
        Intent gallery = new Intent(Intent.ACTION_PICK, null);
        gallery.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                "image/*");
        startActivityForResult(gallery, REQUEST_PICK_IMAGE);
    }

    //裁剪头像
    private void cropImage(Uri imageUri, int size) {
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(imageUri, "image/*");//设置Uri及类型
        intent.putExtra("crop", "true");//显示View可裁剪
        // The crop frame is 5 by 4, but outputX and outputY are both size, so the output is
        // square.
        intent.putExtra("aspectX", 5);//裁剪框比例
        intent.putExtra("aspectY", 4);
        intent.putExtra("outputX", size);//输出图片大小
        intent.putExtra("outputY", size);
        // With return-data set, the cropper puts the bitmap into the "data" extra, which is what
        // handleCropData reads.
        intent.putExtra("return-data", true);
        intent.putExtra("output", photoUri);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        startActivityForResult(intent, REQUEST_CROP);
    }

    private void handleCropData(Intent cropintent) {
        try {
            Bundle extras = cropintent.getExtras();
            // A reply without extras leaves the avatar unchanged and sends nothing.
            if (extras != null) {
                Bitmap photo = extras.getParcelable("data");
                avatarView.setDefaultImageBitmap(photo);
                saveProfile();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    void saveProfile() {
        // If the avatar view still shows the cached avatar URL, only the trimmed nickname is sent.
        // Any other URL triggers an upload of cropFile together with the nickname.
        if(TextUtils.equals(avatarView.getImageUrl(), userInfoCache.getUserInfo().getAvatar())) {
            userAgent.changeBasicInfo(null, null, nicknameInput.getText().toString().trim());
        } else {
            showLoadingMessage(getString(R.string.to_uploading_text));
            userAgent.uploadAvatar(cropFile, nicknameInput.getText().toString().trim(), new UserInfoAvatarUploadCallback(this));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bitmap selectedAvatar;
        switch (requestCode) {
            case REQUEST_CAMERA: // camera
                if (resultCode != RESULT_OK) {
                    break;
                }
                // The camera photo at photoUri is cropped into cropFile at a 1:1 ratio and 480×480
                // pixels.
                cropUri = Uri.fromFile(cropFile);
                ImageUtils.startCrop(this, photoUri, cropUri, 1, 1, 480, 480, REQUEST_CROP);
                break;
            case REQUEST_PICK_IMAGE: // image picked from album
                if (resultCode != RESULT_OK || data == null) {
                    break;
                }
                cropUri = Uri.fromFile(cropFile);
                // The picked content URI is turned into a file path. From N on, that path is
                // wrapped in a FileProvider URI before being handed to the cropper.
                String filePath = ImageUtils.getImagePath(this, data.getData());
                Uri uri = Uri.parse(filePath);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    uri = FileProvider.getUriForFile(this, "com.talvefen.yajing.purifier.fileprovider",
                            new File(uri.getPath()));
                }
                ImageUtils.startCrop(this, uri, cropUri, 1, 1, 480, 480, REQUEST_CROP);
                break;
            case REQUEST_CROP: // cropped image
                if (resultCode != RESULT_OK) {
                    break;
                }
                // Reads the cropped file back from cropUri; if decoding yields null, nothing is
                // shown or uploaded.
                selectedAvatar = ImageUtils.decodeBitmap(cropUri, this);
                if (selectedAvatar != null) {
                    avatarView.setDefaultImageBitmap(selectedAvatar);
                    saveProfile();
                }
                break;
        }
        // Runs for every request code, including cancelled or unknown ones.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 数据请求成功的回调
     */
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String message) {
        // The loading indicator is closed before branching, whichever request completed.
        dismissLoading();

        switch (requestCode) {
            case 2106:
                // The reply body is parsed as a User, and its avatar URL is shown.
                User user = JSON.parseObject(message, User.class);
                user.log();

                avatarView.setImageUrl(user.getAvatar(),
                        ImageLoaderHelper.getInstance(this).getImageLoader());
                break;
            case 2105: // 修改basic info
                if (!TextUtils.isEmpty(pendingNickname)) {
                    nicknameText.setText(pendingNickname);
                }
                showToast(getString(R.string.to_modify_success_text));
                // The cache is refreshed so that later reads see the changed profile.
                userInfoCache.refreshCache();
                break;
            case 5111: // 解绑微猫
                showToast(getString(R.string.to_unbind_success_text));

                // Clearing the token and the cached account before opening login means the user
                // must sign in again. This screen then finishes.
                Configuration.setToken(null);
                UserInfoCache.getCache(Configuration.getContext()).removeAccount();

                LoginActivity_.intent(this).start();
                finish();
                break;
            case 2006: // 获取第三方列表
                try {
                    JSONArray array = new JSONArray(message);

                    int count = array.length();
                    // The loop stops at the first entry whose type is "2", so weiCatBound is true
                    // if any entry has that type. For types ["1","2","3"] it stops at index 1 with
                    // true. An empty array leaves the flag at false.
                    for (int i = 0; i < count; i++) {
                        String thirdPartyType = array.getJSONObject(i).getString("third_party_type");

                        weiCatBound = thirdPartyType.equals("2");
                        if (weiCatBound) {
                            break;
                        }
                    }

                    if (weiCatBound) {
                        bindWeiCatText.setText(getString(R.string.to_unbind_text));
                        bindWeiCatText.setEnabled(false);

                        weiCatArrow.setVisibility(View.VISIBLE);
                        weiCatLayout.setEnabled(weiCatBound);
                    } else {
                        bindWeiCatText.setText(getString(R.string.unbind_text));
                        bindWeiCatText.setEnabled(true);

                        weiCatLayout.setEnabled(weiCatBound);
                        weiCatArrow.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 数据请求失败的回调
     */
    @Override
    public void OnFetchDataFailed(int requestCode, Throwable t, String message) {
        dismissLoading();
        // The toast shows the error text extracted from the failure body by JsonUtil.
        showToast(JsonUtil.parseErrorMsg(message));
    }

    /**
     * 解绑微猫的对话框
     */
    void showUnbindWeiCatDialog() {
        if (unbindWeiCatDialog == null) {
            LayoutInflater inflater = LayoutInflater.from(this);
            View viewDialog = inflater.inflate(R.layout.view_dialog,
                    null);

            AlertDialog.Builder builder = DialogUtils.getDialog(this);

            TextView content = (TextView) viewDialog.findViewById(R.id.content);
            Button btnCancel = (Button) viewDialog.findViewById(R.id.btnCancel);
            Button btnOK = (Button) viewDialog.findViewById(R.id.btnOk);

            content.setText(getString(R.string.user_uind_weicat_text));
            btnCancel.setText(getString(R.string.user_cancel));
            btnOK.setText(getString(R.string.to_unbind_text));
            btnCancel.setOnClickListener(new UserInfoDismissFirstClickListener(this));
            btnOK.setOnClickListener(new UserInfoUnbindThirdPartyClickListener(this));

            builder.setView(viewDialog);
            unbindWeiCatDialog = builder.create();
            // Back can cancel the dialog but a touch outside it cannot. The transparent window
            // background lets the custom layout's own background show.
            unbindWeiCatDialog.setCancelable(true);
            unbindWeiCatDialog.setCanceledOnTouchOutside(false);

            unbindWeiCatDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        unbindWeiCatDialog.show();
    }

    /**
     * 注销的对话框
     */
    void showLogoutDialog() {

        if (logoutDialog == null) {

            LayoutInflater inflater = LayoutInflater.from(this);
            View viewDialog = inflater.inflate(R.layout.view_dialog,
                    null);

            AlertDialog.Builder builder = DialogUtils.getDialog(this);

            TextView content = (TextView) viewDialog.findViewById(R.id.content);
            Button btnCancel = (Button) viewDialog.findViewById(R.id.btnCancel);
            Button btnOK = (Button) viewDialog.findViewById(R.id.btnOk);
            content.setText(getString(R.string.user_logout));
            btnCancel.setText(getString(R.string.user_cancel));
            btnOK.setText(getString(R.string.button_ok));

            btnCancel.setOnClickListener(new UserInfoDismissSecondClickListener(this));
            btnOK.setOnClickListener(new UserInfoLogoutClickListener(this));

            builder.setView(viewDialog);
            logoutDialog = builder.create();
            // Same settings as the unbind dialog: back cancels it, outside touches do not, and the
            // window background is transparent.
            logoutDialog.setCancelable(true);
            logoutDialog.setCanceledOnTouchOutside(false);

            logoutDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        logoutDialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Unregistering stops both agents from calling back into this activity after it is
        // destroyed.
        yunwaAgent.unRegisterAPIListener(this);
        userAgent.unRegisterAPIListener(this);
    }
}
