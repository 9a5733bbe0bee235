/*
 * Shows water quality and usage for a purifier. loadDevice either fills fixed values when the
 * activity was started in trial mode or issues status requests, then picks litre or day units.
 * Status arrives either as a fetch success with request code 2206, whose JSON s00 field is used,
 * or as a hardware command with option code 0 for this purifier. Both paths reach updateUI, which
 * stores the raw string on the device and renders the parsed status fields.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.api.v2.agent.SensorAgent;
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
public class WaterQualityFragment extends DeviceFragment {

    @ViewById(R.id.tv_current_status)
    TextView currentStatusView;

    @ViewById(R.id.tv_out_water_quality)
    TextView outQualityView;

    @ViewById(R.id.tv_out_water_detail)
    TextView outDetailView;

    @ViewById(R.id.tv_auto_water_quality)
    TextView autoQualityView;

    @ViewById(R.id.tv_auto_water_quality_desc)
    TextView autoQualityDescView;

    @ViewById(R.id.tv_water_used_today)
    TextView usedTodayView;

    @ViewById(R.id.tv_water_left)
    TextView waterLeftView;

    @ViewById(R.id.tv_wq_descriptions)
    TextView descriptionView;

    @ViewById
    TextView dayUnitView;

    @ViewById
    TextView dayLabelView;

    boolean tryMode = false;

    @Override
    protected void loadDevice() {
        super.loadDevice();
        // getExtras() is dereferenced directly, so the launching Intent must carry extras; a
        // missing device-try key reads as false.
        tryMode = getActivity().getIntent().getExtras().getBoolean("device-try");
        if (tryMode) {
            outQualityView.setText("0");
            outDetailView.setText("水质非常棒");
            usedTodayView.setText("0");
            waterLeftView.setText("0");
            autoQualityView.setText("0");
            autoQualityDescView.setText("普通水质");
        } else {
            // Outside trial mode two requests go out: the inherited agent's status fetch and a
            // sensor control sent through a new SensorAgent.
            agent.getDeviceStatus(deviceId);
            requestDeviceStatus();
        }

        // The unit choice runs in both modes: devices matching isType2Code1055 show days, and all
        // others show litres.
        if (!PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
            dayUnitView.setText("L");
            dayLabelView.setText(getString(R.string.wq_water_left));

        } else {
            dayUnitView.setText("天");
            dayLabelView.setText(getString(R.string.wq_day_left));
        }
    }

    void requestDeviceStatus() {
        SensorAgent agent = new SensorAgent(getActivity());
        // A fresh SensorAgent is built on each call and sent option 0 with fixed string arguments.
        agent.controlSensor(deviceId, 0, "1", "-1");
    }

    @Override
    public void OnFetchDataSuccess(int requestCode, int resultCode, String data) {
        LogUtil.d("OnFetchDataSuccess:" + data);
        // Only request code 2206 is acted on; the s00 field of the JSON body goes to updateUI with
        // the timestamp check enabled.
        if (requestCode == 2206) {
            updateUI(true, JSON.parseObject(data).getString("s00"));
        }
    }

    @Override
    public void OnFetchDataFailed(int requestCode, Throwable error, String message) {

    }

    @Override
    public void handleHardwareCmd(HardwareCmd cmd) {
        // Commands for other devices or with non-zero option codes are ignored; these updates skip
        // the timestamp check, so today's usage is always shown.
        if (cmd.deviceId.equals(purifierDevice.getId()) && cmd.optionCode == 0) {
            updateUI(false, cmd.data);
        }
    }

    private void updateUI(boolean useLastUpdateTime, String data) {
        LogUtil.d("updateUI:" + useLastUpdateTime + ", with data:" + data);
        if (data != null) {
            // Starts as true, so usage is shown unless a parsed timestamp proves otherwise.
            boolean lastUpdateIsToday = true;
            try {
                if (useLastUpdateTime) {
                    // The first comma-separated field of data is parsed as a long timestamp and
                    // formatted in GMT+8; the last update counts as today if that string contains
                    // today's yyyy-MM-dd from the device clock.
                    String lastUpdateTimeGMT8 = AndroidUtil.getGMT8String(Long.valueOf(data.split(",")[0]));
                    String todayGMT8 = AndroidUtil.getTimeString(Calendar.getInstance().getTimeInMillis(), "yyyy-MM-dd");
                    lastUpdateIsToday = lastUpdateTimeGMT8.contains(todayGMT8);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The raw string is stored before mYaJingStatus is read below.
            purifierDevice.setS00(data);

            YaJingStatus yaJing = purifierDevice.mYaJingStatus;
            LogUtil.d("yaJing.status:" + yaJing.status);
            String statusStr = "";
            // Status codes outside 1..5 leave the label empty.
            switch (yaJing.status) {
                case 1:
                    // 待机
                    statusStr = getString(R.string.stand_by);
                    break;
                case 2:
                    // 工作
                    statusStr = getString(R.string.working);
                    break;
                case 3:
                    statusStr = getString(R.string.leaking);
                    break;
                case 4:
                    // 停机
                    statusStr = getString(R.string.halt);
                    break;
                case 5:
                    statusStr = getString(R.string.small_water);
                    break;
            }


            currentStatusView.setText(getString(R.string.wq_current_status, statusStr));
            outQualityView.setText(String.valueOf(yaJing.waterQualityOut));
            outDetailView.setText(yaJing.getOutQualityDesc());
            // Quality levels 1 and 2 share the good colour; any other level keeps the current text
            // colour.
            switch (yaJing.getOutQuality()) {
                case 1:
                case 2:
                    outQualityView.setTextColor(getResources().getColor(R.color.water_quality_good));
                    break;
                case 3:
                    outQualityView.setTextColor(getResources().getColor(R.color.water_quality_bad));
                    break;
                case 4:
                    outQualityView.setTextColor(getResources().getColor(R.color.water_quality_worse));
                    break;
            }
            autoQualityView.setText(String.valueOf(yaJing.waterQualityIn));
            autoQualityDescView.setText(yaJing.getInQualityStr());
            switch (yaJing.getInQuality()) {
                case 1:
                case 2:
                    autoQualityView.setTextColor(getResources().getColor(R.color.water_quality_good));
                    break;
                case 3:
                    autoQualityView.setTextColor(getResources().getColor(R.color.water_quality_bad));
                    break;
                case 4:
                    autoQualityView.setTextColor(getResources().getColor(R.color.water_quality_worse));
                    break;
            }
            // When the update is not from today, used-today shows 0 instead of the reported
            // amount.
            usedTodayView.setText(lastUpdateIsToday ? String.valueOf(yaJing.usedAmount) : "0" + "");
            waterLeftView.setText("" + yaJing.surplusAmount);
            descriptionView.setText(getString(R.string.wq_descriptions, yaJing.getPercent()));
        }
    }
}
