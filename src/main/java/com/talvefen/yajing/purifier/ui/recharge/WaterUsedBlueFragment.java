/*
 * Shows a device's water output as a line chart over a week, month or year, together with total
 * water and total run time. loadDevice builds the date formats and chart settings and marks the
 * week button selected. Unless the device-try extra is set, it also requests the weekly report
 * through the inherited agent. Button clicks request other report types and move the selection.
 * Replies reach OnFetchDataSuccess, where showReport parses the JSON totals and records and
 * populateChart plots the sorted records with one label and one point per record.
 */
package com.talvefen.yajing.purifier.ui.recharge;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.bean.Record;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@EFragment(R.layout.fragment_water_used)
public class WaterUsedBlueFragment extends DeviceFragment {

    // report types for getWaterRecord and "report_type"
    private static final String WEEK_TYPE = "2";
    private static final String MONTH_TYPE = "3";
    private static final String YEAR_TYPE = "4";

    /**
     * Log tag for the full response dump written in OnFetchDataSuccess.
     */
    private final String tag = "WaterUsedFragment";

    @ViewById(R.id.btn_week)
    Button weekButton;
    @ViewById(R.id.btn_month)
    Button monthButton;
    @ViewById(R.id.btn_year)
    Button yearButton;

    @ViewById(R.id.tv_duration)
    TextView durationText;
    @ViewById(R.id.tv_water_generate)
    TextView waterText;

    @ViewById(R.id.chart1)
    LineChart chart;


    /**
     * Created in loadDevice, so no report can be drawn before loadDevice has run. The short
     * formats label interior points and the long ones label the last point only.
     */
    private SimpleDateFormat dayFormat;
    private SimpleDateFormat dayOfMonthFormat;
    private SimpleDateFormat monthFormat;
    private SimpleDateFormat monthOfYearFormat;

    /**
     * Set from the activity intent; when true, only the initial weekly request is skipped, and the
     * buttons still send requests.
     */
    boolean deviceTry = false;

    /**
     * The superclass step runs first; deviceId and agent used below are inherited fields.
     */
    @Override
    protected void loadDevice() {
        super.loadDevice();

        deviceTry = getActivity().getIntent().getExtras().getBoolean("device-try");

        dayFormat = new SimpleDateFormat("yyyy/MM/dd");
        dayOfMonthFormat = new SimpleDateFormat("dd");
        monthFormat = new SimpleDateFormat("yyyy/MM");
        monthOfYearFormat = new SimpleDateFormat("MM");

        // The week button is selected to match the weekly request sent below.
        weekButton.setSelected(true);
        // The chart is configured before any request, so its styling and formatter exist before a
        // reply can be drawn.
        configureChart();

        if (!deviceTry) {
            agent.getWaterRecord(deviceId, WEEK_TYPE);
        }
    }

    private void configureChart() {

        chart.setDescription("");
        chart.setNoDataTextDescription("");
        chart.setNoDataText("暂无数据！");
        chart.setDrawGridBackground(false);
        chart.setTouchEnabled(true);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(true);
        // With pinch zoom off, a pinch scales x and y independently.
        chart.setPinchZoom(false);

        chart.setBackgroundColor(getResources().getColor(android.R.color.white));
        // The right axis and legend are hidden; a single data set needs neither.
        chart.getAxisRight().setEnabled(false);
        chart.getLegend().setEnabled(false);

        YAxis leftAxis = chart.getAxisLeft();
        // Requests about six left-axis labels; false lets the library choose a nearby count
        // instead of exactly six.
        leftAxis.setLabelCount(6, false);
        leftAxis.setTextColor(Color.BLACK);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);

        leftAxis.setDrawGridLines(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setAxisLineColor(Color.BLACK);
        // Left-axis values are printed with two decimals by WaterUsedBlueAxisFormatter, so 2.5
        // reads "2.50".
        leftAxis.setValueFormatter(new WaterUsedBlueAxisFormatter(this));

        XAxis xAxis = chart.getXAxis();
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.BLACK);
        xAxis.setAxisLineColor(Color.BLACK);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
    }

    /**
     * The request goes out first, and the chart changes only when the reply arrives. The month and
     * year handlers work the same way: each selects its own button and deselects the other two.
     */
    @Click(R.id.btn_week)
    public void onWeekClick() {
        agent.getWaterRecord(deviceId, WEEK_TYPE);
        weekButton.setSelected(true);
        monthButton.setSelected(false);
        yearButton.setSelected(false);
    }

    @Click(R.id.btn_month)
    public void onMonthClick() {
        agent.getWaterRecord(deviceId, MONTH_TYPE);
        weekButton.setSelected(false);
        monthButton.setSelected(true);
        yearButton.setSelected(false);
    }

    @Click(R.id.btn_year)
    public void onYearClick() {
        agent.getWaterRecord(deviceId, YEAR_TYPE);
        weekButton.setSelected(false);
        monthButton.setSelected(false);
        yearButton.setSelected(true);
    }

    /**
     * Every successful reply is logged, but only one whose who equals 2911 is rendered.
     */
    @Override
    public void OnFetchDataSuccess(int who, int state, String content) {
        Log.d(tag, "OnFetchDataSuccess:" + content);
        if (who == 2911) {
            showReport(content);
        }

    }

    @Override
    public void OnFetchDataFailed(int who, Throwable e, String content) {

    }

    /**
     * Refreshes the totals and the chart from one reply; empty or null content changes nothing on
     * screen.
     */
    private void showReport(String content) {
        if (!TextUtils.isEmpty(content)) {
            JSONObject jsonObject = JSON.parseObject(content);
            String type = jsonObject.getString("report_type");
            // An absent key reads as 0. Dividing by 100 gives two-decimal litres, so 12345 shows
            // "123.45L".
            int total_water = jsonObject.getIntValue("total_water_out");
            waterText.setText(String.format("%.2fL", total_water / 100.0f));
            int duration = jsonObject.getIntValue("total_elapsed_time");
            // Seconds become hours, so 7200 shows "2.00H".
            durationText.setText(String.format("%.2fH", duration / 3600.0f));
            JSONArray a = jsonObject.getJSONArray("record");
            // Without a record array the chart is cleared, so a stale curve never sits under new
            // totals.
            if (a != null) {
                List<Record> records = JSON.parseArray(a.toJSONString(), Record.class);
                // The list index becomes the x position, so the plotted order is Record's own
                // ordering.
                Collections.sort(records);
                populateChart(records, type);
            } else {
                chart.clear();
            }


        }
    }

    /**
     * xVals and yVals are filled in the same index order with one element per record, which keeps
     * labels and points aligned. A null type would fail at equals.
     */
    private void populateChart(List<Record> records, String type) {
        XAxis xAxis = chart.getXAxis();
        // The skip count persists on the shared x axis, so it is reset to 0 before a month report
        // can raise it again.
        xAxis.setLabelsToSkip(0);
        ArrayList<String> xVals = new ArrayList<String>();
        // In year reports the interior points show only the month and the last point shows year
        // and month. Day-based reports show the day of month, with the full date on the last
        // point.
        if (type.equals(YEAR_TYPE)) {
            for (int i = 0; i < records.size(); i ++) {
                Record r = records.get(i);
                if (i == records.size() - 1) {
                    xVals.add(monthFormat.format(r.create_time));
                } else {
                    xVals.add(monthOfYearFormat.format(r.create_time));
                }
            }
        } else {
            if (type.equals(MONTH_TYPE)) {
                // For month reports, four labels are skipped after each drawn one, so only indices
                // 0, 5, 10 and so on are labelled.
                xAxis.setLabelsToSkip(4);
            }
            for (int i = 0; i < records.size(); i ++) {
                Record r = records.get(i);
                if (i == records.size() - 1) {
                    xVals.add(dayFormat.format(r.create_time));
                } else {
                    xVals.add(dayOfMonthFormat.format(r.create_time));
                }
            }
        }

        ArrayList<Entry> yVals = new ArrayList<Entry>();
        for (int i = 0; i < records.size(); i++) {
            Record r = records.get(i);
            // The same divide-by-100 scaling as the total applies, so a water_out of 250 plots at
            // 2.50.
            yVals.add(new Entry(r.water_out / 100.0f, i));
        }

        // The set name is never displayed because the legend is disabled.
        LineDataSet set1 = new LineDataSet(yVals, "DataSet 1");
        set1.setLineWidth(1.75f);
        set1.setCircleRadius(3f);
        set1.setColor(getResources().getColor(R.color.base_blue));
        set1.setCircleColor(getResources().getColor(R.color.base_red));
        set1.setHighLightColor(getResources().getColor(R.color.base_red));
        set1.setCircleColorHole(getResources().getColor(R.color.base_red));
        set1.setFillColor(getResources().getColor(R.color.base_blue));
        set1.setDrawFilled(false);
        // Points carry no value text and the area under the line is unfilled.
        set1.setDrawValues(false);

        // create a data object with the datasets
        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1);

        // Each entry's x index selects its label from xVals.
        LineData data = new LineData(xVals, dataSets);

        // set data
        chart.setData(data);
        // The y values are animated over 1000 ms each time a report is drawn.
        chart.animateY(1000, Easing.EasingOption.EaseInOutQuart);
    }

}
