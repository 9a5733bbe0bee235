/*
 * Tests the purifier detail screen for each of types 1 to 3. One purifier of each type is bound
 * and given water drawn 200, 20, 3 and 0 days ago, plus fixed readings. Each device row opens a
 * screen with three fragment tabs tagged "0" to "2": water quality, filter life, and water used by
 * week, month and year. The expected chart labels come from the same timestamps through day and
 * yearLabels, so they hold on any test date.
 */
package com.talvefen.yajing.purifier.device;

import android.app.Activity;
import android.app.Fragment;
import android.widget.TabHost;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.talvefen.yajing.purifier.AppRun;
import com.talvefen.yajing.purifier.R;
import com.talvefen.yajing.purifier.ui.activity.MainTabActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.ArrayList;
import java.util.Map;

import standin.cloud.Purifier;

import static com.talvefen.yajing.purifier.AppRun.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class PurifierScreensTest {

    /**
     * One day in milliseconds, declared long so that 200 * DAY (about 1.7e10) does not overflow
     * int.
     */
    static final long DAY = 24L * 3600 * 1000;

    @Test
    public void eachTypeShowsWaterQualityFilterLifeAndWaterUsedByWeekMonthYear() throws Exception {
        MainTabActivity main = (MainTabActivity) AppRun.loggedIn("13930000041");
        Map<String, Purifier> purifiers = new HashMap<>();
        for (String type : new String[]{"1", "2", "3"}) {
            Purifier purifier = AppRun.bound("B6-000" + type, type);
            purifiers.put(type, purifier);
            long now = System.currentTimeMillis();
            purifier.useWaterAt(now - 200 * DAY, 40, 1800);
            purifier.useWaterAt(now - 20 * DAY, 20, 900);
            purifier.useWaterAt(now - 3 * DAY, 5.5, 360);
            purifier.useWater(2, 180);
            // The values 2, 160 and 15 set here are the ones expected among the quality tab's
            // texts.
            purifier.setReadings(2, 160, 15);
        }
        Fragment devices = AppRun.tab(main, 1);
        // Six rows: one header and one purifier for each of the three types.
        AppRun.until(() -> AppRun.deviceList(devices).getAdapter().getCount() == 6);
        // The unit at index t is the one shown for type t+1 on the quality tab.
        String[] units = {"L", "天", "升"};
        // Totals of the drawn water: the week is 5.5+2=7.5 L and 360+180=540 s=0.15 h; the month
        // adds 20 L and 900 s, giving 27.5 L and 0.40 h; the year adds 40 L and 1800 s, giving
        // 67.5 L and 0.90 h.
        String[][] used = {{"7.50L", "0.15H", "[" + day("dd", 3) + ", " + day("yyyy/MM/dd", 0) + "]"}, {"27.50L", "0.40H", "[" + day("dd", 20) + ", " + day("dd", 3) + ", " + day("yyyy/MM/dd", 0) + "]"},
                {"67.50L", "0.90H", yearLabels()}};
        for (int t = 0; t < 3; t++) {
            // The row is found by the device id from its ninth character on, as the list labels
            // it.
            AppRun.row(devices, purifiers.get(String.valueOf(t + 1)).getDeviceId().substring(8)).performClick();
            Activity screen = AppRun.next(main);
            TabHost tabs = (TabHost) screen.findViewById(R.id.tabhost);
            AppRun.until(() -> texts(tab(screen, 0).getView()).contains("当前状态:制水中"));
            List<String> quality = texts(tab(screen, 0).getView());
            assertTrue(quality.toString(), quality.containsAll(List.of(units[t], "160", "15", "水质非常棒", "2", "净水效果91")));

            tabs.getTabWidget().getChildAt(1).performClick();
            AppRun.until(() -> texts(tab(screen, 1).getView()).contains("91%"));
            assertTrue(texts(tab(screen, 1).getView()).containsAll(List.of("PP棉", "81%", "76%", "滤芯状态良好")));

            tabs.getTabWidget().getChildAt(2).performClick();
            AppRun.idle(100);
            Fragment water = tab(screen, 2);
            // The water tab opens on the week view, so its total 7.50L is awaited first.
            AppRun.until(() -> texts(water.getView()).contains(used[0][0]));
            // year, month, then week again: each answer differs from the one before
            int[] buttons = {R.id.btn_week, R.id.btn_month, R.id.btn_year};
            // Clicking year, month, then week means each click changes the shown total, so every
            // wait sees a fresh answer; week comes last because it was the default.
            for (int b : new int[]{2, 1, 0}) {
                water.getView().findViewById(buttons[b]).performClick();
                String[] expected = used[b];
                AppRun.until(() -> texts(water.getView()).contains(expected[0]));
                assertTrue(texts(water.getView()).contains(expected[1]));
                // The other button is the next one cyclically, e.g. b=2 compares year with week;
                // only the chosen one is selected, and its text colour differs.
                TextView chosen = water.getView().findViewById(buttons[b]), other = water.getView().findViewById(buttons[(b + 1) % 3]);
                assertTrue(chosen.isSelected() && !other.isSelected());
                assertNotEquals(chosen.getCurrentTextColor(), other.getCurrentTextColor());
                assertEquals(expected[2], ((LineChart) water.getView().findViewById(R.id.chart1)).getData().getXVals().toString());
            }
            // The screen is finished before the next type's row is clicked from the main screen.
            screen.finish();
        }
    }

    /** The date days ago, as the chart labels it. */
    static String day(String pattern, int daysAgo) {
        // The date is formatted in the default locale and time zone; daysAgo * DAY is computed in
        // long because DAY is long.
        return new SimpleDateFormat(pattern).format(new Date(System.currentTimeMillis() - daysAgo * DAY));
    }

    /** One label a month with water drawn (200, 20, 3 and 0 days ago); the last one with its year. */
    static String yearLabels() {
        // The LinkedHashSet keeps the months in date order and drops repeats, e.g. when 3 days ago
        // and today fall in the same month, leaving three labels.
        Set<String> months = new LinkedHashSet<>(List.of(day("yyyy/MM", 200), day("yyyy/MM", 20), day("yyyy/MM", 3), day("yyyy/MM", 0)));
        List<String> labels = new ArrayList<>();
        for (String month : months) {
            // Only the last label keeps its "yyyy/MM" form; the others drop their first five
            // characters, leaving "MM".
            labels.add(labels.size() == months.size() - 1 ? month : month.substring(5));
        }
        return labels.toString();
    }

    /**
     * The detail screen's fragments are tagged by their tab index as a string.
     */
    static Fragment tab(Activity screen, int index) {
        return screen.getFragmentManager().findFragmentByTag(String.valueOf(index));
    }
}
