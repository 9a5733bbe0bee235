/*
 * Shows how much life is left in four water filters, taken either from a server filter list in
 * JSON or from a comma-separated string in a device command. loadDevice fills two parallel lists
 * of progress bars and percentage labels, then requests the filter list unless the screen runs in
 * trial mode. OnFetchDataSuccess and handleCommand both pass their data to updateFilterUi. That
 * method writes entry i of the parsed list onto the i-th bar and label, then sets the overall good
 * or bad image and text. The lists must be built in loadDevice before any data arrives, because
 * updateFilterUi walks progressBars.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Filter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_filter_used)
public class FilterUsedFourFragment extends DeviceFragment2 {

    /**
     * Used only as the log tag in OnFetchDataSuccess.
     */
    private final String tag = "FilterUsedFragment10553";

    @ViewById(R.id.pb_n1_pp)
    ProgressBar progressN1;
    @ViewById(R.id.pb_n2_udf)
    ProgressBar progressN2;
    @ViewById(R.id.pb_n3_cto)
    ProgressBar progressN3;
    @ViewById(R.id.pb_n4_ro)
    ProgressBar progressN4;
    @ViewById(R.id.pb_n5_t33)
    ProgressBar progressN5;
    @ViewById(R.id.iv_filter_quality)
    ImageView qualityImage;
    @ViewById(R.id.tv_filter_desc)
    TextView descText;

    @ViewById(R.id.tv_n1_quality)
    TextView qualityN1;
    @ViewById(R.id.tv_n2_quality)
    TextView qualityN2;
    @ViewById(R.id.tv_n3_quality)
    TextView qualityN3;
    @ViewById(R.id.tv_n4_quality)
    TextView qualityN4;
    @ViewById(R.id.tv_n5_quality)
    TextView qualityN5;

    /**
     * progressBars and qualityViews are parallel: index i in both refers to the same row on screen
     * and to entry i of the parsed filter list.
     */
    private List<ProgressBar> progressBars;
    private List<TextView> qualityViews;
    private List<TextView> percentViews;

    /**
     * When true, no server request is made, so the rows change only through device commands.
     */
    boolean deviceTry = false;

    @Override
    protected void loadDevice() {
        super.loadDevice();
        // Bundle.getBoolean returns false when the "device-try" key is absent, so a missing extra
        // means a normal, non-trial session.
        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");

            // four filters shown: N1, N3, N4 and N5
            progressBars = new ArrayList<>(4);
            // The order here decides which parsed entry each row shows: entries 0 to 3 go to rows
            // N1, N3, N4 and N5. Row N2 gets no data and keeps its layout defaults.
            progressBars.add(progressN1);
            progressBars.add(progressN3);
            progressBars.add(progressN4);
            progressBars.add(progressN5);

            percentViews = new ArrayList<>(4);
            qualityViews = new ArrayList<>(4);
            qualityViews.add(qualityN1);
            qualityViews.add(qualityN3);
            qualityViews.add(qualityN4);
            qualityViews.add(qualityN5);
        if (!deviceTry) {
            // Only the request is sent here; the rows are filled later from whatever reaches
            // updateFilterUi.
            agent.getFilterList(deviceId);
        }
    }

    @Override
    public void handleCommand(HardwareCmd cmd) {
        // Commands for any other device id are dropped, so one device's data never shows on
        // another device's screen.
        if (!cmd.deviceId.equals(purifier.getId()))
            return;

        // Only optionCode 0 is treated as the filter percentage string; every other option code is
        // ignored here.
        if (cmd.optionCode == 0) {
            updateFilterUi(false, cmd.data);
        }
    }

    // fetch data from server
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultStatus, String response) {

        Log.d(tag, "OnFetchDataSuccess:" + response);
        // Only responses with requestCode 2909 are parsed as a filter array; all other request
        // codes are ignored.
        if (requestCode == 2909) {
            updateFilterUi(true, response);
        }
    }

    @Override
    public void OnFetchDataFailed(int errorType, Throwable error, String errorMsg) {
    }


    /**
     * isJson selects the parser. Null or empty data changes nothing. Any exception, such as bad
     * JSON, a non-numeric percent or a list shorter than progressBars, is printed and ends the
     * update. Rows already written keep their new values.
     */
    private void updateFilterUi(boolean isJson, String data) {
        LogUtil.d("updateUI:" + isJson + ", with data:" + data);

        try {
            if (!TextUtils.isEmpty(data)) {
                List<Filter> filterItems = null;
                if (isJson) {
                    filterItems = JSON.parseArray(data, Filter.class);
                    // a five entry list is cut to the four filters shown here
                    if(filterItems!=null && filterItems.size()==5){
                        filterItems.remove(filterItems.size()-1);
                    }
                } else {
                    // comma separated device data: fields 4 to 8 hold the filter percentages
                    filterItems = new ArrayList<Filter>();
                    String[] temp = data.split(",");
                    // Only exactly 11 fields are accepted. Otherwise the list stays empty, and
                    // get(0) in the loop below throws, which the catch swallows. For example,
                    // "a,b,c,d,80,75,60,9,50,x,y" yields 80, 75, 60, 9 and 50. With four bars,
                    // N1=80, N3=75, N4=60 and N5=9, and the fifth value is not shown.
                    if (temp.length == 11) {
                        for (int i = 4; i < 9; i++) {
                            Filter filter = new Filter();
                            filter.percent = temp[i];
                            filterItems.add(filter);
                        }
                    }
                }
                if (filterItems != null) {
                    LogUtil.d("filter====size========" + filterItems.size());
                    boolean needRefill = false;
                    for (int i = 0; i < progressBars.size(); i++) {
                        // parseInt accepts only whole numbers, so a value such as "80.5" throws
                        // and ends the update.
                        int percent = Integer.parseInt(filterItems.get(i).percent);
                        ProgressBar progressBar = progressBars.get(i);
                        TextView qualityTv = qualityViews.get(i);
                        // Below 10 the value moves to the secondary progress and the label turns
                        // orange. For example, 9 gives primary 0, secondary 9 and an orange "9%".
                        // At 10 or above, the primary progress is set, the secondary is cleared
                        // and the label is blue.
                        if (percent < 10) {
                            progressBar.setProgress(0);
                            progressBar.setSecondaryProgress(percent);
                            qualityTv.setTextColor(getResources().getColor(R.color.orange));
                            needRefill = true;
                        } else {
                            progressBar.setProgress(percent);
                            progressBar.setSecondaryProgress(0);
                            qualityTv.setTextColor(getResources().getColor(R.color.base_blue));
                        }
                        qualityTv.setText(percent + "%");
                    }
                    LogUtil.d("filter====bad========" + needRefill);
                    // A single filter below 10 is enough to switch the summary image and text to
                    // the bad state.
                    if (needRefill) {
                        qualityImage.setImageResource(R.drawable.filter_bad);
                        descText.setText(getString(R.string.filter_desc_bad));
                    } else {
                        qualityImage.setImageResource(R.drawable.filter_good);
                        descText.setText(getString(R.string.filter_desc_good));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
