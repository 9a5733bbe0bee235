/*
 * Shows a purifier's current status, outlet and inlet water quality with colours, today's usage,
 * the remaining amount and a percentage line. loadDevice either writes sample zeros in trial mode
 * or requests the device status from the agent. A reply to request 2206 and a hardware command for
 * this purifier with optionCode 0 both pass their comma-separated status string to updateUI.
 * updateUI stores the string on purifier through setS00 and then reads each shown value from
 * purifier.mYaJingStatus. The views must be bound before loadDevice runs.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.AndroidUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.YaJingStatus;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.Calendar;

@EFragment(R.layout.fragment_water_quality)
public class WaterQualityStatusFragment extends DeviceFragment2 {

    @ViewById(R.id.tv_current_status)
    TextView statusText;
    @ViewById(R.id.tv_out_water_quality)
    TextView outQualityText;
    @ViewById(R.id.tv_out_water_detail)
    TextView outDetailText;
    @ViewById(R.id.tv_auto_water_quality)
    TextView autoQualityText;
    @ViewById(R.id.tv_auto_water_quality_desc)
    TextView autoQualityDescText;
    @ViewById(R.id.tv_water_used_today)
    TextView usedTodayText;
    @ViewById(R.id.tv_water_left)
    TextView waterLeftText;
    @ViewById(R.id.tv_wq_descriptions)
    TextView descriptionsText;

    /**
     * Set only in loadDevice from the activity's intent extras.
     */
    boolean deviceTry = false;


    @Override
    protected void loadDevice() {
        super.loadDevice();
        // Needs an extras Bundle on the intent; an absent key gives false.
        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");
        if (deviceTry) {
            outQualityText.setText("0");
            outDetailText.setText("水质非常棒");
            usedTodayText.setText("0");
            waterLeftText.setText("0");
            autoQualityText.setText("0");
            autoQualityDescText.setText("普通水质");
        } else {
            // Not awaited; the views keep their contents until updateUI runs.
            agent.getDeviceStatus(deviceId);
        }
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String response) {
        LogUtil.d("OnFetchDataSuccess:" + response);
        // Only responses to request 2206 are read. A missing "s00" gives null, which updateUI ignores.
        if (requestCode == 2206) {
            JSONObject object = JSON.parseObject(response);
            String data = object.getString("s00");
            updateUI(true, data);
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable exp, String message) {
    }


    @Override
    public void handleCommand(HardwareCmd result) {
        // Commands for other devices, or with a non-zero optionCode, are ignored.
        if (result.deviceId.equals(purifier.getId()) && result.optionCode == 0) {
            // Hardware data bypasses the date check, so its used amount is shown as is.
            updateUI(false, result.data);
        }
    }

    private void updateUI(boolean fromServer, String data) {
        String status = "";
        LogUtil.d("updateUI:" + fromServer + ", with data:" + data);
        // With null data, neither the purifier nor any view is touched.
        if (data == null) {
            return;
        }

        // server data counts today's usage only if its timestamp is from today
        boolean isToday = true;
        if (fromServer) {
            try {
                String todayTime = AndroidUtil.getTimeString(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
                // The first comma field must be epoch milliseconds. A non-numeric field makes
                // Long.valueOf throw; the exception is printed and isToday keeps its true default.
                isToday = AndroidUtil.getGMT8String(Long.valueOf(data.split(",")[0])).contains(todayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        purifier.setS00(data);
        YaJingStatus yaJing = purifier.mYaJingStatus;
        LogUtil.d("yaJing.status:" + yaJing.status);

//        1：待机
//        2：出水中
//        3：漏水
//        4：休眠
//        5：小出水模式
        switch (yaJing.status) {
            case 1:
                status = getString(R.string.stand_by);
                break;
            case 2:
                status = getString(R.string.working);
                break;
            case 3:
                status = getString(R.string.leaking);
                break;
            case 4:
                status = getString(R.string.halt);
                break;
            case 5:
                status = getString(R.string.small_water);
                break;
        }
        // For a status outside 1 to 5, status stays empty and the formatted label carries no state
        // text.
        statusText.setText(getString(R.string.wq_current_status, status));

        outQualityText.setText(String.valueOf(yaJing.waterQualityOut));
        outDetailText.setText(yaJing.getOutQualityDesc());
        // Levels 1 and 2 both use the good colour; any other level keeps the previous text colour.
        switch (yaJing.getOutQuality()) {
            case 1:
            case 2:
                outQualityText.setTextColor(getResources().getColor(R.color.water_quality_good));
                break;
            case 3:
                outQualityText.setTextColor(getResources().getColor(R.color.water_quality_bad));
                break;
            case 4:
                outQualityText.setTextColor(getResources().getColor(R.color.water_quality_worse));
                break;
        }

        autoQualityText.setText(String.valueOf(yaJing.waterQualityIn));
        autoQualityDescText.setText(yaJing.getInQualityStr());
        // Inlet quality is coloured by the same level mapping as the outlet.
        switch (yaJing.getInQuality()) {
            case 1:
            case 2:
                autoQualityText.setTextColor(getResources().getColor(R.color.water_quality_good));
                break;
            case 3:
                autoQualityText.setTextColor(getResources().getColor(R.color.water_quality_bad));
                break;
            case 4:
                autoQualityText.setTextColor(getResources().getColor(R.color.water_quality_worse));
                break;
        }

        // If the server record is not from today, 0 is shown instead of usedAmount.
        usedTodayText.setText((isToday ? yaJing.usedAmount : "0") + "");
        waterLeftText.setText(yaJing.surplusAmount + "");
        // getPercent supplies the format argument of wq_descriptions.
        descriptionsText.setText(getString(R.string.wq_descriptions, yaJing.getPercent()));
    }

}
