/*
 * Shows a purifier's water-quality screen: current status, outlet and inlet quality with colours,
 * today's usage, the remaining amount with its unit, and a percentage line. loadDevice either
 * fills fixed sample values in trial mode or asks the agent for the device status. Replies to
 * request 2206 and matching hardware commands both pass their comma-separated status string to
 * updateUI. updateUI stores that string on purifier and then reads every shown value from
 * purifier.mYaJingStatus. All views must be bound before loadDevice or updateUI runs.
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
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.Calendar;

@EFragment(R.layout.fragment_water_quality)
public class WaterQualityFragment2 extends DeviceFragment2 {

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
     * These two take their ids from their field names and are written only in loadDevice.
     */
    @ViewById
    TextView tvLeftDw, tvLeftDesc;

    /**
     * When true, no status request is sent, so the sample values stay until a hardware command for
     * this purifier arrives.
     */
    boolean deviceTry = false;


    @Override
    protected void loadDevice() {
        super.loadDevice();
        // The intent must carry an extras Bundle; a missing key reads as false.
        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");
        if (deviceTry) {
            outQualityText.setText("0");
            outDetailText.setText("水质非常棒");
            usedTodayText.setText("0");
            waterLeftText.setText("0");
            autoQualityText.setText("0");
            autoQualityDescText.setText("普通水质");
        } else {
            // The call does not wait for a reply; the views change only when updateUI later runs.
            agent.getDeviceStatus(deviceId);
        }

        // the remaining amount is shown in days or in litres depending on the device type
        if (PluginUtil.isType2Code1055(device.getType(),device.getCompany_id())  ) {
            tvLeftDw.setText("天");
            tvLeftDesc.setText(getString(R.string.wq_day_left));

        }else{
            tvLeftDw.setText("L");
            tvLeftDesc.setText(getString(R.string.wq_water_left));

        }


    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String response) {
        LogUtil.d("OnFetchDataSuccess:" + response);
        // Only responses to request 2206 are read. Their "s00" field is the comma-separated status
        // string. A missing field gives null, which updateUI ignores.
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
        // Both conditions must hold. Because equals is called on result.deviceId, that field must
        // not be null.
        if (result.deviceId.equals(purifier.getId()) && result.optionCode == 0) {
            // Hardware data skips the date check, so its used amount is always shown.
            updateUI(false, result.data);
        }
    }

    private void updateUI(boolean fromServer, String data) {
        String status = "";
        LogUtil.d("updateUI:" + fromServer + ", with data:" + data);
        // A null string leaves the stored purifier status and every view unchanged.
        if (data == null) {
            return;
        }

        // server data counts today's usage only if its timestamp is from today
        boolean isToday = true;
        if (fromServer) {
            try {
                String todayTime = AndroidUtil.getTimeString(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
                // The first comma field is parsed as epoch milliseconds. For data "abc,1,2",
                // Long.valueOf throws, the exception is printed and isToday stays true, so today's
                // usage is still shown.
                isToday = AndroidUtil.getGMT8String(Long.valueOf(data.split(",")[0])).contains(todayTime);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        purifier.setS00(data); //更新purifier的状态数据
        YaJingStatus yaJing = purifier.mYaJingStatus; //获取purifier的状态数据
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
        // A status outside 1 to 5 leaves status empty, so the label is formatted with an empty
        // string.
        statusText.setText(getString(R.string.wq_current_status, status));

        outQualityText.setText(String.valueOf(yaJing.waterQualityOut));
        outDetailText.setText(yaJing.getOutQualityDesc());
        // Levels 1 and 2 share the good colour; a level outside 1 to 4 keeps the view's previous
        // colour.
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

        // The appended empty string turns either branch into text, so a stale server record shows
        // 0.
        usedTodayText.setText((isToday ? yaJing.usedAmount : "0") + "");
        waterLeftText.setText(yaJing.surplusAmount + "");
        descriptionsText.setText(getString(R.string.wq_descriptions, yaJing.getPercent()));
    }

}
