/*
 * Collects the router SSID and password, runs a one-shot device-configuration task, and shows a
 * circular progress screen until the device is added, the attempt fails or the user leaves.
 * initConfigUi fills the SSID, either from the allSsids extra through a spinner or from the
 * phone's current connection. It then builds configTask from the category's task type and
 * registers a DeviceAgent listener. onConnectClicked validates the input, executes the task and
 * starts the progress UI by posting MSG_PROGRESS to uiHandler. Task callbacks post result codes to
 * uiHandler, and request 2202 results arrive through OnFetchDataSuccess/OnFetchDataFailed.
 * finishConfig stops both timers and the task, then either opens the main tab screen or restores
 * the form, using the shared progressValue, configSucceeded, deviceId/deviceKey and timer fields.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.connect.ConfigDeviceTaskFactory;
import com.talvefen.sdk.connect.ConnectWakeLock;
import com.talvefen.sdk.connect.TalvefenConfigDeviceTask;
import com.talvefen.sdk.connect.WifiScanAgent;
import com.talvefen.sdk.device.TalvefenConnectDevice;
import com.talvefen.sdk.interfaces.ConfigDeviceCallback;
import com.talvefen.sdk.ui.widget.CircleProgressBar;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.DialogUtils;
import com.talvefen.sdk.util.DialogUtils2;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.PreferenceUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.CategoryType;
import com.talvefen.yajing.purifier.ui.adapter.StringSpinnerAdapter;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.CheckedChange;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ItemSelect;
import org.androidannotations.annotations.ViewById;

import java.util.Timer;

@EActivity(R.layout.activity_connectdevice)
public class ConfigDeviceActivity extends BaseActivity implements ConfigDeviceCallback, FetchDataCallback {

    /**
     * Router-side SSID of the device, passed as the first argument to configTask.execute.
     */
    @Extra
    String deviceSsid;
    /**
     * Passed to the task as its fourth argument, as a string.
     */
    @Extra
    int networkId;
    /**
     * When non-empty, these names fill the spinner; otherwise the SSID comes from the phone's
     * current Wi-Fi connection.
     */
    @Extra
    String[] allSsids;
    @Extra
    String qrcodeCode;

    /**
     * Handed to ConfigDeviceTaskFactory each time a task is built, so a recreated task reports to
     * the same connector.
     */
    final TalvefenConnectDevice deviceListener = new ConfigDeviceTalvefenConnector(this);

    @ViewById
    TextView tipText;
    @ViewById
    Spinner ssidSpinner;
    @ViewById
    RelativeLayout titleContent;
    @ViewById
    LinearLayout titleLayout;
    @ViewById
    EditText ssidEdit;
    @ViewById
    EditText pwEdit;
    @ViewById
    Button connectStartButton;
    @ViewById
    CircleProgressBar connectProgress;
    @ViewById
    CheckBox pwCheckBox;
    @ViewById
    LinearLayout connectWaitingLayout;
    @ViewById
    LinearLayout connectConfigLayout;

    private StringSpinnerAdapter ssidAdapter;

    /**
     * Set in initConfigUi; checkWifiSsidAndSave dereferences it, so it needs initConfigUi to have
     * run.
     */
    WifiManager wifiManager;

    /**
     * Null means not scheduled; only finishConfig nulls these, which lets the start*Timer methods
     * schedule a fresh timer.
     */
    Timer connectTimer;
    Timer configWaitTimer;

    String[] ssidArray;

    /**
     * Shares its unit with the progress bar, whose maximum is MAX_WAIT_SECONDS; it is reset to 0
     * on start and on finish.
     */
    int progressValue = 0;

    /**
     * MSG_CONFIG_OK and MSG_CONFIG_FAIL are posted by the task callbacks below, and MSG_PROGRESS
     * by startProgressUi.
     */
    private final int MSG_CONFIG_OK = 101;
    private final int MSG_CONFIG_STEP = 102;
    private final int MSG_CONFIG_FAIL = 103;
    private final int MSG_CONFIG_TIMEOUT = 104;
    private final int MSG_PROGRESS = 105;
    /**
     * Both the progress bar maximum and the limit past which a failed add request ends the
     * attempt.
     */
    private final int MAX_WAIT_SECONDS = 120;

    /**
     * Required: initConfigUi and onConnectClicked read its company id and task type without a null
     * check.
     */
    @Extra
    CategoryType categoryType;

    /**
     * Only the request 2202 handlers set this to true; finishConfig branches on it.
     */
    boolean configSucceeded = false;
    boolean addingDevice = false;

    /**
     * Everything runs inside one try, so an exception (for example a null categoryType) skips the
     * remaining steps and leaves configTask and deviceAgent2 null.
     */
    @AfterViews
    void initConfigUi() {
        showHeaderTitle(R.string.device_add);
        titleContent.setVisibility(View.VISIBLE);
        // The SSID can't be typed; it comes from the spinner or from the current connection.
        ssidEdit.setEnabled(false);

        try {
            String companyId = categoryType.getCompany_id();
            // A null company id throws here and is caught below, skipping the rest of the setup.
            if (companyId.equals("1061")) {
                tipText.setText(getString(R.string.str_text_config_text_for_1061));
            } else {
                tipText.setText(getString(R.string.str_text_config_text1));
            }

            if (allSsids != null && allSsids.length > 0) {
                showSsidSpinner();
            } else {
                ssidSpinner.setVisibility(View.GONE);
                ssidEdit.setVisibility(View.VISIBLE);

                // With no SSID list, fall back to the network the phone is connected to now.
                WifiInfo currentInfo = WifiScanAgent.getInstance(this).getWifiManager().getConnectionInfo();
                if (currentInfo != null && !TextUtils.isEmpty(currentInfo.getSSID())) {
                    // getSSID() may return the name wrapped in double quotes, so "\"Home\""
                    // becomes Home. Double-quote characters inside the name are stripped too.
                    String ssid = currentInfo.getSSID().replace("\"", "");
                    ssidEdit.setText(ssid);
                    ssidEdit.setSelection(ssid.length());
                }
            }

            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);

            // The first task is built here; onConnectClicked builds a new one once this has
            // FINISHED.
            configTask = ConfigDeviceTaskFactory.getTask(Configuration.getContext(), categoryType.getTaskType(), deviceListener, this);
            LogUtil.d("categoryType.getTaskType()---" + categoryType.getTaskType());

            // Unregistered in onDestroy.
            deviceAgent2 = new DeviceAgent(getApplicationContext());
            deviceAgent2.registerAPIListener(this);

            // The tips dialog appears only while the flag is true; clearing it afterwards stops it
            // from reappearing on later visits.
            if (PreferenceUtil.getBoolean(this, "show_config_dialog")) {
                showAddDeviceTips();
                PreferenceUtil.saveBoolean(this, "show_config_dialog", false);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs a non-empty allSsids. Preselects the first name and its saved password.
     */
    void showSsidSpinner() {
        ssidAdapter = new StringSpinnerAdapter(getApplicationContext(), allSsids);
        ssidAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        ssidSpinner.setAdapter(ssidAdapter);
        ssidAdapter.notifyDataSetChanged();

        ssidEdit.setText(allSsids[0]);
        ssidEdit.setSelection(allSsids[0].length());

        loadPasswordForSsid(allSsids[0]);

        // ssidEdit is hidden but still holds the chosen SSID, and onConnectClicked reads the SSID
        // from it.
        ssidSpinner.setVisibility(View.VISIBLE);
        ssidEdit.setVisibility(View.GONE);
    }

    @Click(R.id.left)
    @Override
    public void onLeftButtonClicked() {
        onBackPressed();
        configSucceeded = false;
    }

    /**
     * Tries the HTML message dialog first; if that throws, it falls back to a forced dialog whose
     * text is the HTML converted to a plain string.
     */
    @Click(R.id.configHelp)
    void showAddDeviceTips() {
        try {
            DialogUtils2.getMessageDialog(this, getString(R.string.add_devices_title), Html.fromHtml(getString(R.string.add_devices_des))).show();
        } catch (Throwable t) {
            DialogUtils.getCustomForceDialog(this, getString(R.string.add_devices_title), Html.fromHtml(getString(R.string.add_devices_des)).toString(),
                    new ConfigDeviceDismissListener(this)).create().show();
        }
    }

    @CheckedChange(R.id.pwCheckbox)
    void onPasswordVisibilityChanged(CompoundButton checkbox, boolean checked) {
        if (checked) {
            pwEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            pwEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Moves the cursor to the end of the text after the display mode changes.
        pwEdit.setSelection(pwEdit.getText().toString().length());
    }

    /**
     * The SSID is always required. The password check and the soft-keyboard hiding apply only to
     * task types other than 5.
     */
    @Click(R.id.connectStart)
    void onConnectClicked() {
        if (TextUtils.isEmpty(ssidEdit.getText().toString().trim())) {
            showToast(R.string.ssid_null);

        } else {
            if (categoryType.getTaskType() != 5) {//配网类型为5时无需密码
                if (TextUtils.isEmpty(pwEdit.getText().toString().trim())) {
                    showToast(R.string.password_null);
                    return;
                }

                AndroidUtil.hideSoftInput(this, pwEdit);
                AndroidUtil.hideSoftInput(this, ssidEdit);
            }

            try {
                LogUtil.d(configTask.getStatus().toString());
                // handleConfigResult fills it again from the new result.
                deviceId = null;//每次配网前清空deviceId
                // FINISHED intentionally falls through to PENDING, so a spent task is replaced and
                // the new one is executed in the same tap. RUNNING does nothing, so a second tap
                // neither starts a second run nor resets the progress.
                switch (configTask.getStatus()) {
                    case FINISHED://task只能执行一次，需要重新new task
                        configTask = ConfigDeviceTaskFactory.getTask(Configuration.getContext(), categoryType.getTaskType(), deviceListener, this);

                    case PENDING:
                        // Argument order: device SSID, router SSID, password, then network id;
                        // networkId 3 is sent as "3". The SSID and password are trimmed.
                        configTask.execute(deviceSsid, ssidEdit.getText().toString().trim(), pwEdit.getText().toString().trim(),
                                networkId + "");
                        startProgressUi();
                        break;

                    case RUNNING:

                    default:
                        break;
                }
                titleContent.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
                // Releases ConnectWakeLock when starting the task throws.
                ConnectWakeLock.releaseWakeLock();
            }
        }

    }

    /**
     * index points into allSsids; a null array or an index out of range is caught and printed.
     */
    @ItemSelect(R.id.ssidSpinner)
    void onSsidSelected(boolean isSelect, int index) {
        try {
            ssidEdit.setText(allSsids[index]);
            loadPasswordForSsid(allSsids[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Passwords are stored in preferences under the SSID string itself (written by
     * checkWifiSsidAndSave). A missing or empty entry clears the field, so the last network's
     * password isn't carried over.
     */
    private void loadPasswordForSsid(String ssid) {
        String password = PreferenceUtil.getString(this, ssid);
        if (!TextUtils.isEmpty(password)) {
            pwEdit.setText(password);

        } else {
            pwEdit.setText("");
        }
    }


    //config
    private void startProgressUi() {
        progressValue = 0;
        connectProgress.setTextRGBColor(64, 194, 254);
        connectProgress.setCircleRGBColor(64, 194, 254);
        connectProgress.setMaxProgress(MAX_WAIT_SECONDS);
        connectConfigLayout.setVisibility(View.GONE);
        connectWaitingLayout.setVisibility(View.VISIBLE);
        titleLayout.setVisibility(View.GONE);
        uiHandler.sendEmptyMessage(MSG_PROGRESS);

    }


    /**
     * One-shot task; onConnectClicked checks its status before every run.
     */
    TalvefenConfigDeviceTask configTask;

    /**
     * Parsed from the "id,key" string in handleConfigResult.
     */
    String deviceId;
    String deviceKey;

    DeviceAgent deviceAgent2;

    @Override
    public void onConnectWIFISSID(String ssid) {

    }

    @Override
    public void onConnectAPSuccess() {
        LogUtil.d("==============");

    }

    @Override
    public void onPingDeviceSuccess() {
        LogUtil.d("==============");
    }

    @Override
    public void onTCPConnectSuccess() {
        LogUtil.d("==============");
    }

    // 配网成功
    @Override
    public void onTCPConfigSuccess(String result) {
        handleConfigResult(result);
    }

    /**
     * Splits the result on commas: "abc123,k9" gives deviceId "abc123" and deviceKey "k9". A
     * result with no comma throws on index 1, and a null result throws too; both post
     * MSG_CONFIG_FAIL. The wait timer is cancelled but not nulled here.
     */
    void handleConfigResult(String result) {
        if (configWaitTimer != null) {
            configWaitTimer.cancel();
        }

        try {
            deviceId = result.split(",")[0];
            deviceKey = result.split(",")[1];

            uiHandler.sendEmptyMessage(MSG_CONFIG_OK);
        } catch (Exception e) {
            e.printStackTrace();
            uiHandler.sendEmptyMessage(MSG_CONFIG_FAIL);
        }
    }

    @Override
    public void onTCPConfigFail() {
        LogUtil.d("==============");
        uiHandler.sendEmptyMessage(MSG_CONFIG_FAIL);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        if (configWaitTimer != null) {
            configWaitTimer.cancel();
        }
        try {
            deviceAgent2.unRegisterAPIListener(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Nulls each timer after cancelling it, so the next start*Timer call can schedule a new one.
     * On success it opens the main tab screen and closes this one; otherwise it shows the form
     * again and resets the progress to 0.
     */
    final void finishConfig() {
        try {
            if (connectTimer != null) {
                connectTimer.cancel();
                connectTimer = null;
            }
            if (configWaitTimer != null) {
                configWaitTimer.cancel();
                configWaitTimer = null;
            }
            if (configTask != null) {
                configTask.finish();
            }

            if (configSucceeded) {
                MainTabActivity_
                        .intent(this)
                        .start();
                finish();

            } else {
                progressValue = 0;
                connectConfigLayout.setVisibility(View.VISIBLE);
                connectWaitingLayout.setVisibility(View.GONE);
                titleLayout.setVisibility(View.VISIBLE);
                connectProgress.setProgress(progressValue);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The null check keeps a single timer. Its task first runs after 1000 ms, then every 1000 ms
     * on the java.util.Timer background thread.
     */
    final void startConnectTimer() {
        if (connectTimer == null) {
            connectTimer = new Timer();
            connectTimer.schedule(new ConfigDeviceAddDeviceTask(this), 1000, 1000);
        }
    }

    /**
     * Same scheduling as startConnectTimer, using the config-wait task; it logs instead when a
     * timer already exists.
     */
    final void startConfigWaitTimer() {
        if (configWaitTimer == null) {
            configWaitTimer = new Timer();
            LogUtil.d("waitingForConfigDevice---mConfigDeviceTimer---init");
            configWaitTimer.schedule(new ConfigDeviceConfigWaitTask(this), 1000, 1000);
        } else {
            LogUtil.d("waitingForConfigDevice---mConfigDeviceTimer---not null");
        }
    }

    /**
     * The current SSID may come back wrapped in quotes, so it is matched with contains: "\"Home\""
     * contains "Home". On a mismatch it shows a confirm dialog with settings and cancel listeners.
     * On a match it saves the password under the entered SSID, where loadPasswordForSsid reads it
     * back.
     */
    final void checkWifiSsidAndSave(String ssid) {
        WifiInfo currentInfo = wifiManager.getConnectionInfo();
        LogUtil.d("onConectWIFISSID==========ssid====" + ssid);
        LogUtil.d("onConectWIFISSID==========currentInfo.getSSID()====" + currentInfo.getSSID());
        if (!currentInfo.getSSID().contains(ssid)) {
            DialogUtils.getConfirmDialog(this,
                    "所配置路由器密码错误,请检查后重试",
                    new ConfigDeviceWirelessSettingsListener(this), new ConfigDeviceCancelListener(this)
            ).create().show();

        } else {
            PreferenceUtil.saveString(this, ssidEdit.getText().toString(), pwEdit.getText().toString());
        }
    }

    /**
     * Stops both timers and the task before leaving, so nothing keeps running for a screen that is
     * closing.
     */
    @Override
    public void onBackPressed() {
        if (connectTimer != null) {
            connectTimer.cancel();
        }
        if (configWaitTimer != null) {
            configWaitTimer.cancel();
        }
        if (configTask != null) {
            configTask.finish();
        }

        super.onBackPressed();
    }

    /**
     * Built at field initialisation with this activity; the MSG_* codes above are posted to it.
     */
    Handler uiHandler = new ConfigDeviceMessageHandler(this);

    /**
     * Only request 2202 is handled. Cancelling the connect timer stops its task from running
     * again, and finishConfig then opens the main tab screen.
     */
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String response) {
        switch (requestCode) {
            case 2202: // 添加设备请求
                connectTimer.cancel();
                showToast(R.string.device_add_ok);
                configSucceeded = true;
                finishConfig();
                break;
        }
    }

    /**
     * For other result codes of request 2202, the attempt ends only once progressValue passes
     * MAX_WAIT_SECONDS, e.g. at 121. Below that nothing happens and the connect timer keeps
     * running.
     */
    @Override
    public void OnFetchDataFailed(final int requestCode, Throwable e, String response) {
        switch (requestCode) {
            case 2202: // 添加设备请求
                if (JsonUtil.getResultCode(response) == 20002) {// 此结果码视为添加成功
                    connectTimer.cancel();
                    showToast(R.string.device_add_ok);
                    configSucceeded = true;
                    finishConfig();
                } else {
                    if (progressValue > MAX_WAIT_SECONDS) {
                        showToast(R.string.device_add_fail);
                        finishConfig();
                    }
                }
                break;


        }
    }

}
