/*
 * Shows remaining filter life with five rows, or three renamed rows when the purifier model is
 * YJ699. loadDevice builds parallel bar and label lists for the chosen rows, hides unused rows,
 * and requests the filter list unless in trial mode. Server JSON arrives through
 * OnFetchDataSuccess and device strings through handleCommand, and both go to updateFilterUi. That
 * method fills rows in order and sets the good or bad summary. A failed request shows a toast with
 * the parsed error message.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.talvefen.sdk.hardware.HardwareCmd;
import com.talvefen.sdk.util.JsonUtil;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.sdk.util.ToastUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Filter;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_filter_used)
public class FilterUsedModelFragment extends DeviceFragment2 {

    /**
     * Used only as the log tag in OnFetchDataSuccess.
     */
    private final String tag = "FilterUsedFragment";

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

    @ViewById(R.id.tv_filter_n1)
    TextView filterN1Title;
    @ViewById(R.id.tv_filter_n2)
    TextView filterN2Title;
    @ViewById(R.id.tv_filter_n3)
    TextView filterN3Title;
    @ViewById(R.id.tv_filter_n4)
    TextView filterN4Title;
    @ViewById(R.id.tv_filter_n5)
    TextView filterN5Title;

    /**
     * progressBars and qualityViews are parallel: index i is one row and is filled from entry i of
     * the parsed list.
     */
    private List<ProgressBar> progressBars;
    private List<TextView> qualityViews;
    private List<TextView> percentViews;

    @ViewById(R.id.filterLL1)
    LinearLayout filterLayoutN1;
    @ViewById(R.id.filterLL2)
    LinearLayout filterLayoutN2;
    @ViewById(R.id.filterLL3)
    LinearLayout filterLayoutN3;

    @ViewById(R.id.filterLL4)
    LinearLayout filterLayoutN4;

    @ViewById(R.id.filterLL5)
    LinearLayout filterLayoutN5;

    /**
     * Set from the "device-try" extra; when true, no server request is made.
     */
    boolean deviceTry = false;

    @Override
    protected void loadDevice() {
        super.loadDevice();
        // Bundle.getBoolean returns false when the key is absent, so a missing extra means a
        // normal session.
        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");
        // This condition and the else-if below are exact complements: an empty name or any model
        // other than YJ699 takes this branch, and YJ699 takes the other. So the lists are always
        // built. For example, a model named "yj699" takes the three-row branch, because the
        // comparison ignores case.
        if (TextUtils.isEmpty(purifier.getModel_name()) || (!TextUtils.isEmpty(purifier.getModel_name())  && !purifier.getModel_name().equalsIgnoreCase("YJ699"))) {

            progressBars = new ArrayList<>(5);
            progressBars.add(progressN1);
            progressBars.add(progressN2);
            progressBars.add(progressN3);
            progressBars.add(progressN4);
            progressBars.add(progressN5);

            percentViews = new ArrayList<>(5);
            qualityViews = new ArrayList<>(5);
            qualityViews.add(qualityN1);
            qualityViews.add(qualityN2);
            qualityViews.add(qualityN3);
            qualityViews.add(qualityN4);
            qualityViews.add(qualityN5);
        } else if (!TextUtils.isEmpty(purifier.getModel_name()) && purifier.getModel_name().equalsIgnoreCase("YJ699")) {
            // INVISIBLE keeps the space of rows 4 and 5, so rows 1 to 3 stay where they are.
            filterLayoutN4.setVisibility(View.INVISIBLE);
            filterLayoutN5.setVisibility(View.INVISIBLE);
            progressBars = new ArrayList<>(3);
            progressBars.add(progressN1);
            progressBars.add(progressN2);
            progressBars.add(progressN3);

            // Only the three shown rows get the YJ699 titles; the hidden rows keep theirs.
            filterN1Title.setText(getString(R.string.filter_699_1));
            filterN2Title.setText(getString(R.string.filter_699_2));
            filterN3Title.setText(getString(R.string.filter_699_3));

            percentViews = new ArrayList<>(3);
            qualityViews = new ArrayList<>(3);
            qualityViews.add(qualityN1);
            qualityViews.add(qualityN2);
            qualityViews.add(qualityN3);
        }
        if (!deviceTry) {
            agent.getFilterList(deviceId);
        }
    }

    @Override
    public void handleCommand(HardwareCmd cmd) {
        // Commands for other device ids are ignored.
        if (!cmd.deviceId.equals(purifier.getId()))
            return;

        // Only optionCode 0 is handled as the filter string.
        if (cmd.optionCode == 0) {
            updateFilterUi(false, cmd.data);
        }
    }

    // fetch data from server
    @Override
    public void OnFetchDataSuccess(int requestCode, int resultStatus, String response) {

        Log.d(tag, "OnFetchDataSuccess:" + response);
        // Only requestCode 2909 responses are parsed as the filter array.
        if (requestCode == 2909) {
            updateFilterUi(true, response);
        }
    }

    @Override
    public void OnFetchDataFailed(int errorType, Throwable error, String errorMsg) {
        // JsonUtil.parseErrorMsg turns the raw error message into the text shown in the toast.
        ToastUtil.showMessage(getActivity(), JsonUtil.parseErrorMsg(errorMsg));
    }


    /**
     * isJson selects the parser. Null or empty data does nothing. Any exception, such as bad JSON,
     * a non-integer percent or too few entries, is printed and ends the update part way.
     */
    private void updateFilterUi(boolean isJson, String data) {
        LogUtil.d("updateUI:" + isJson + ", with data:" + data);

        try {
            if (!TextUtils.isEmpty(data)) {
                List<Filter> filterItems = null;
                if (isJson) {
                    // The parsed list is used at its full size with no trimming. The loop below
                    // reads only as many entries as there are bars.
                    filterItems = JSON.parseArray(data, Filter.class);
                } else {
                    // comma separated device data: fields 4 to 8 hold the filter percentages
                    filterItems = new ArrayList<Filter>();
                    String[] temp = data.split(",");
                    // Only exactly 11 fields are accepted, and fields 4 to 8 become entries 0 to
                    // 4. For example, "a,b,c,d,80,75,60,9,50,x,y" shows 80, 75 and 60 for YJ699,
                    // or all five values otherwise.
                    if (temp.length == 11) {
                        for (int i = 4; i < 9; i++) {
                            Filter filter = new Filter();
                            filter.percent = temp[i];
                            filterItems.add(filter);
                        }
                    }
                }

                if (filterItems != null) {
                    boolean needRefill = false;
                    for (int i = 0; i < progressBars.size(); i++) {
                        // parseInt takes only whole-number strings; anything else throws and ends
                        // the update.
                        int percent = Integer.parseInt(filterItems.get(i).percent);
                        ProgressBar progressBar = progressBars.get(i);
                        TextView qualityTv = qualityViews.get(i);
                        // For example, 9 gives primary 0, secondary 9 and an orange "9%", and
                        // marks the set for refill. 10 or more goes into the primary progress with
                        // a blue label.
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
                    // A single row below 10 is enough to show the bad image and text.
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
