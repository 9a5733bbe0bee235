/*
 * Shows remaining filter life for one device, with the number of filter rows chosen by PluginUtil
 * checks on the device type and company id. loadDevice picks five, four or three rows, hides the
 * rows it does not use, builds parallel lists of bars and labels, and requests the filter list
 * unless in trial mode. Server JSON arrives through OnFetchDataSuccess and device strings through
 * handleHardwareCmd, and both go to updateFilterUi. That method fills each row in order and sets
 * the good or bad summary. The bar and label lists are built only when one of the three PluginUtil
 * checks matches.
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
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Filter;
import com.talvefen.yajing.purifier.util.PluginUtil;

import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.util.ArrayList;
import java.util.List;

@EFragment(R.layout.fragment_filter_used)
public class FilterUsedFragment extends DeviceFragment {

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
     * progressBars and qualityViews are parallel: index i in both is one row and is filled from
     * entry i of the parsed filter list. Their size decides how many entries are read.
     */
    private List<ProgressBar> progressBars;
    private List<TextView> qualityViews;
    private List<TextView> percentViews;

    /**
     * Set from the activity's "device-try" extra; when true, no server request is made.
     */
    boolean deviceTry = false;

    /**
     * Row containers, used to hide the rows a device type does not have.
     */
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

    @Override
    protected void loadDevice() {
        super.loadDevice();
        // Bundle.getBoolean returns false when the key is absent, so a missing extra means a
        // normal session.
        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");
        // This type shows all five rows, so parsed entries 0 to 4 map to rows N1 to N5.
        if (PluginUtil.isType1Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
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
        } else if (PluginUtil.isType2Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
            // The isEmpty check comes first so equalsIgnoreCase is never called on a null name.
            // Only model YJ699, in any letter case, with type "2" gets three rows. Other models of
            // this type get five.
            if(!TextUtils.isEmpty(smartDevice.getModel_name())&&smartDevice.getModel_name().equalsIgnoreCase("YJ699")
                    && "2".equals(smartDevice.getType())){
                // INVISIBLE hides the rows but keeps their space in the layout, unlike GONE, so
                // the remaining rows do not move.
                filterLayoutN4.setVisibility(View.INVISIBLE);
                filterLayoutN5.setVisibility(View.INVISIBLE);
                progressBars = new ArrayList<>(3);
                progressBars.add(progressN1);
                progressBars.add(progressN2);
                progressBars.add(progressN3);

                percentViews = new ArrayList<>(3);
                qualityViews = new ArrayList<>(3);
                qualityViews.add(qualityN1);
                qualityViews.add(qualityN2);
                qualityViews.add(qualityN3);
            }else{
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
            }
        }
        else if (PluginUtil.isType3Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
        	// This type shows four rows, N1 to N4, and hides row N5 below.
        	progressBars = new ArrayList<>(4);
        	progressBars.add(progressN1);
        	progressBars.add(progressN2);
        	progressBars.add(progressN3);
        	progressBars.add(progressN4);
        	
        	percentViews = new ArrayList<>(4);
        	qualityViews = new ArrayList<>(4);
        	qualityViews.add(qualityN1);
        	qualityViews.add(qualityN2);
        	qualityViews.add(qualityN3);
        	qualityViews.add(qualityN4);
        	
        	
        	filterLayoutN5.setVisibility(View.INVISIBLE);
        	
        }

        if (!deviceTry) {
            // Only the request is sent here; the data reaches updateFilterUi later.
            agent.getFilterList(deviceId);
        }
    }

    @Override
    public void handleHardwareCmd(HardwareCmd cmd) {
        // Commands for other device ids are dropped, so only this device's data reaches the rows.
        if (!cmd.deviceId.equals(purifierDevice.getId()))
            return;

        // Only optionCode 0 carries the filter string handled here.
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

    }


    /**
     * isJson selects between the JSON array parser and the comma-split parser. Null or empty data
     * does nothing. Any exception is printed and stops the update, so rows written before the
     * failure keep their new values.
     */
    private void updateFilterUi(boolean isJson, String data) {
        LogUtil.d("updateUI:" + isJson + ", with data:" + data);

        try {
            if (!TextUtils.isEmpty(data)) {
                List<Filter> filterItems = null;
                if (isJson) {
                    filterItems = JSON.parseArray(data, Filter.class);
                    // The trim applies only to the four-row type. For example, entries 90, 80, 70,
                    // 60 and 50 lose the 50, and the four bars show 90, 80, 70 and 60. Other types
                    // keep all entries, and the loop reads only as many as there are bars.
                    if (filterItems != null && filterItems.size() == 5 && PluginUtil.isType3Code1055(smartDevice.getType(), smartDevice.getCompany_id())) {
                    	
                    	filterItems.remove(filterItems.size() - 1);
                    }
                } else {
                    // comma separated device data: fields 4 to 8 hold the filter percentages
                    filterItems = new ArrayList<Filter>();
                    String[] temp = data.split(",");
                    // Only exactly 11 fields are accepted, and fields 4 to 8 become five entries.
                    // For the three-row YJ699 case, only fields 4, 5 and 6 are shown. Any other
                    // field count leaves the list empty, and the loop fails on its first get.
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
                    // The loop count comes from progressBars, not from filterItems. Extra entries
                    // are ignored, and a shorter list throws at the first missing index.
                    for (int i = 0; i < progressBars.size(); i++) {
                        // Only whole-number strings parse; anything else throws and ends the
                        // update.
                        int percent = Integer.parseInt(filterItems.get(i).percent);
                        ProgressBar progressBar = progressBars.get(i);
                        TextView qualityTv = qualityViews.get(i);
                        // Values below 10 are drawn as secondary progress with an orange label and
                        // mark the filter set for refill. For example, 5 gives primary 0,
                        // secondary 5 and "5%".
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
                    // If any one row was below 10, the bad image and text are shown; otherwise the
                    // good ones.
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
