/*
 * Screen that adds a device from a bar code that is typed in or read by the scanner, then shows a
 * circular waiting indicator while the device is configured. startGprsConfig takes the code,
 * switches to the waiting layout and asks a DeviceAgent for the code's device info. The agent
 * answers through OnFetchDataSuccess and OnFetchDataFailed, and one success path builds a Device
 * from the returned "mac" value and adds it. A one-second Timer started by startConfigTimer and
 * messages sent to handler run during the wait. finishConfig ends the wait: after success it opens
 * the main tab screen, otherwise it restores the input layout.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvefen.sdk.api.v2.agent.DeviceAgent;
import com.talvefen.sdk.api.v2.bean.Device;
import com.talvefen.sdk.config.Configuration;
import com.talvefen.sdk.ui.widget.CircleProgressBar;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.volley.FetchDataCallback;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.util.zxing.CaptureActivity;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import java.util.Timer;

@EActivity(R.layout.activity_gprs_config)
public class GprsConfigActivity extends BaseActivity implements FetchDataCallback {
    @ViewById(R.id.et_bar_code)
    EditText barCodeEdit;

    @ViewById(R.id.iv_scan_bar_code)
    ImageView scanIcon;

    @ViewById(R.id.gprsConnectStart)
    Button connectButton;

    @ViewById(R.id.ll_gprs_config)
    LinearLayout configLayout;

    @ViewById(R.id.ll_connectWaiting)
    LinearLayout connectWaitingLayout;

    @ViewById(R.id.cpb_waitting)
    CircleProgressBar waitingProgressBar;
    /**
     * Non-null only while a countdown is scheduled; startConfigTimer creates it once, and
     * finishConfig and onDestroy cancel and clear it.
     */
    Timer configTimer;
    DeviceAgent deviceAgent;
    private String barCode;
    /**
     * Current position on the waiting bar, measured against MAX_PROGRESS; set back to 0 when an
     * attempt starts or ends without success.
     */
    int configProgress = 0;
    private static final int REQUEST_CODE_SCAN = 2;
    private final int MAX_PROGRESS = 120;
    private final int MSG_RESERVED = 103;
    private final int MSG_START_WAITING = 105;

    /**
     * finishConfig reads this to choose between leaving for the main screen and returning to the
     * input layout.
     */
    boolean configSuccess = false;
    @AfterViews
    void setupViews() {
        showHeaderTitle(Integer.valueOf(R.string.device_add));
        configLayout.setVisibility(View.VISIBLE);
        deviceAgent = new DeviceAgent(this);
        // Registering makes this activity receive the agent's request results; onDestroy
        // unregisters it.
        deviceAgent.registerAPIListener(this);
    }

    @Click(R.id.iv_scan_bar_code)
    void scanBarCode() {

        LogUtil.d("#dev_click#点击了扫码图标");
        Intent intent = new Intent(this, CaptureActivity.class);
        // The scanned value comes back in onActivityResult.
        startActivityForResult(intent, REQUEST_CODE_SCAN);

    }

    @Click(R.id.gprsConnectStart)
    void startGprsConfig() {
        String typed = barCodeEdit.getText().toString().trim();
        // A field ending in "..." is showing a truncated scan, so the full scanned value already
        // in barCode is kept. For example, a 30-character scan shows as its first 25 characters
        // plus "...", and the full 30-character code is still sent.
        if (!typed.endsWith("...")) {
            barCode = typed;
        }
        // With nothing typed and nothing scanned, the button does nothing.
        if (TextUtils.isEmpty(barCode)) {
            return;
        }
        resetProgress();
        // The request goes out only after the waiting layout is shown, so the result callbacks
        // find that layout visible.
        deviceAgent.getBarcodeDeviceInfo(barCode);
    }

    private void resetProgress() {
        configProgress = 0;
        waitingProgressBar.setTextRGBColor(64, 194, 254);
        waitingProgressBar.setCircleRGBColor(64, 194, 254);

        // The bar's scale runs from 0 to 120.
        waitingProgressBar.setMaxProgress(MAX_PROGRESS);
        configLayout.setVisibility(View.GONE);
        connectWaitingLayout.setVisibility(View.VISIBLE);
        // What starting the wait involves is left to the handler.
        handler.sendEmptyMessage(MSG_START_WAITING);
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String result) {
        // Loading is dismissed for every successful request code before the switch.
        dismissLoading();
        switch (requestCode) {
            case 2202: {
                // A 2202 success schedules GprsConfigRunnable five seconds later instead of acting
                // at once.
                handler.postDelayed(new GprsConfigRunnable(this), 5000);
                break;
            }
            case 3211: {
                // A 3211 success is acted on only when its "mac" field is non-empty; the device id
                // is the company id with that value appended.
                String sn = JsonUtil.parseJsonStringValue(result, "mac");
                if (!TextUtils.isEmpty(sn)) {
                    Device d = new Device();
                    d.setId(Configuration.getCompanyId(this) + sn);
                    d.setType("1");
                    d.setModel("1");
                    d.setHardware_version("1");
                    deviceAgent.addDevice(d);
                }
                break;
            }
        }
    }

    final void onConfigSuccess() {
        // This must be set before finishConfig runs, because finishConfig branches on it;
        // RESULT_OK tells a caller that started this screen for a result that configuration
        // succeeded.
        configSuccess = true;
        setResult(RESULT_OK);
        finishConfig();
        finish();
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String errorMsg) {
        switch (requestCode) {
            case 2202: {
                // On failure the waiting screen closes, the input layout comes back and the
                // server's message is shown.
                dismissLoading();
                finishConfig();
                showToast(JsonUtil.parseErrorMsg(errorMsg));
                break;
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any OK result that carries data is read as a scan, whichever request code started it.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                LogUtil.d("the result of scanning :" + data.getStringExtra("BAR_CODE"));
                barCode = data.getStringExtra("BAR_CODE");
                String mac = data.getStringExtra("BAR_CODE");
                // Codes over 25 characters are shown truncated with "..." while barCode keeps the
                // full value; startGprsConfig relies on that suffix to tell the two apart.
                if (mac.length() > 25) {
                    barCodeEdit.setText(mac.substring(0, 25) + "...");
                } else {
                    barCodeEdit.setText(mac);
                }

            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed and the timer cancelled so that neither outlives the activity.
        deviceAgent.unRegisterAPIListener(this);
        if (configTimer != null) {
            configTimer.cancel();
            configTimer = null;
        }
    }


    //以下关于GPRS配置计时器
    final void startConfigTimer() {
        // Only one countdown runs at a time; a second call while configTimer is set only logs. The
        // task first runs after one second and then repeats every second.
        if (configTimer == null) {
            configTimer = new Timer();
            LogUtil.d("waitingForConfigDevice---mConfigDeviceTimer---init");
            configTimer.schedule(new GprsConfigCountdownTask(this), 1000, 1000);
        } else {
            LogUtil.d("waitingForConfigDevice---mConfigDeviceTimer---not null");
        }

    }

    @Override
    public void onBackPressed() {
        // The countdown is stopped before the layouts are swapped back and the activity closes.
        if (configTimer != null) {
            configTimer.cancel();
        }
        configLayout.setVisibility(View.VISIBLE);
        connectWaitingLayout.setVisibility(View.GONE);
        super.onBackPressed();
    }

    Handler handler = new GprsConfigHandler(this);

    /**
     * 关闭配置页面
     */
    final void finishConfig() {
        try {
            // Clearing the field lets startConfigTimer create a new timer for the next attempt.
            if (configTimer != null) {
                configTimer.cancel();
                configTimer = null;
            }

            if (configSuccess) {

                MainTabActivity_.intent(this).start();
                finish();
            } else {

                // After a failed attempt the bar is zeroed and the input layout shown again, so
                // another code can be tried.
                configProgress = 0;

                configLayout.setVisibility(View.VISIBLE);
                connectWaitingLayout.setVisibility(View.GONE);
                waitingProgressBar.setProgress(configProgress);
            }
        } catch (Exception e) {
            // Any exception here is printed and otherwise ignored.
            e.printStackTrace();
        }
    }








}
