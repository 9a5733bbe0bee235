/*
 * Static helpers for device plugins and display. They map a device type and subtype to a plugin
 * package name and check whether it is installed, test type and subtype pairs against fixed codes,
 * size a ListView to its rows, and format numbers and debug labels.
 */
package com.talvefen.yajing.purifier.util;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.plugin.core.manager.PluginManagerHelper;
import com.talvefen.sdk.config.BuildConfig;
import com.talvefen.sdk.util.AndroidUtil;

import java.text.DecimalFormat;

public class PluginUtil {
    public static final String DEVICE_TYPE_1 = "1";
    public static final String DEVICE_TYPE_3 = "3";
    public static final String DEVICE_TYPE_2 = "2";

    public static final String DEVICE_TYPE_4 = "4";
    /**
     * Has the same value as DEVICE_TYPE_3, so checks with either constant match the same type.
     */
    public static final String DEVICE_TYPE_3_ALIAS = "3";

    /**
     * 判断插件是否安装
     */
    public static boolean isPluginInstalled(String deviceType, String deviceSubtype) {
        // For example, type 1 with subtype 1055 looks up the plugin id com.talvefen.p_1_1055, and
        // a missing descriptor means the plugin is not installed.
        String packageName = buildPluginPackageName(deviceType, deviceSubtype);
        return PluginManagerHelper.getPluginDescriptorByPluginId(packageName) != null;
    }

    public static String buildPluginPackageName(String deviceType, String deviceSubtype){
        return  "com.talvefen.p_" + deviceType + "_" + deviceSubtype;
    }

    /**
     * Sets the list height to the sum of its rows and dividers so the whole list shows at once;
     * with no adapter, nothing changes.
     */
    public static void setListViewHeightToContent(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if(listAdapter != null) {
            int totalitemHeight = 0;
            for(int adapterIndex = 0; adapterIndex < listAdapter.getCount(); ++adapterIndex) {
                View listItem = listAdapter.getView(adapterIndex, (View)null, listView);

                // Zero specs mean an unspecified size, so each row reports its natural height:
                // three rows of 40 px with a 2 px divider give 120 + 2 * 2 = 124 px.
                listItem.measure(0, 0);
                totalitemHeight += listItem.getMeasuredHeight();
            }

            int totalDividersHeight = listView.getDividerHeight() * (listAdapter.getCount() - 1);
            ViewGroup.LayoutParams listViewLayoutParams = listView.getLayoutParams();
            listViewLayoutParams.height = totalitemHeight + totalDividersHeight;
            listView.setLayoutParams(listViewLayoutParams);
        }
    }

    /**
     * Returns an empty string in non-debug builds, and otherwise a bracketed label naming HTTP or
     * HTTPS and whether logging is on.
     */
    public static String getDebugInfo() {
        if (!BuildConfig.API_DEBUG) {
            return "";
        }
        StringBuilder builder = new StringBuilder();
        builder.append("(测试，");
        if (BuildConfig.API_HTTPS) {
            builder.append("HTTPS，");
        } else {
            builder.append("HTTP，");
        }

        if (BuildConfig.LOG_DEBUG) {
            builder.append("日志打开）");
        } else {
            builder.append("日志关闭）,");
        }

        return builder.toString();
    }

    /**
     * The type and subtype checks call equals on their arguments, so both must be non-null.
     */
    public static boolean isType1Code1055(String deviceType, String deviceSubtype) {
        return deviceType.equals(DEVICE_TYPE_1) && deviceSubtype.equals("1055");
    }

    public static boolean isType2Code1055(String deviceType, String deviceSubtype) {
        return deviceType.equals(DEVICE_TYPE_2) && deviceSubtype.equals("1055");
    }

    public static boolean isType3Code1055(String deviceType, String deviceSubtype) {
        return deviceType.equals(DEVICE_TYPE_3) && deviceSubtype.equals("1055");
    }

    public static boolean isType3Code1061(String deviceType, String deviceSubtype) {
        return deviceType.equals(getType3()) && deviceSubtype.equals("1061");
    }

    /**
     * True for subtype 1055 with type 1, 2 or 3, the same as joining the three single-type checks
     * with OR.
     */
    public static boolean isAnyCode1055(String type, String subtype) {
        return (type.equals(DEVICE_TYPE_1) && subtype.equals("1055"))
                || (type.equals(DEVICE_TYPE_2) && subtype.equals("1055"))
                || (type.equals(DEVICE_TYPE_3) && subtype.equals("1055"));
    }
    public static boolean isType1Code104B(String type,String subtype) {
        return type.equals(getType1()) && subtype.equals("104B");
    }



    public static boolean isType4Code1090(String type, String subtype) {
        return type.equals(getType4()) && subtype.equals("1090");
    }

    public static String getType1() {
        return DEVICE_TYPE_1;
    }

    public static String getType3() {
        return DEVICE_TYPE_3;
    }

    public static String getType4() {
        return DEVICE_TYPE_4;
    }

    /**
     * Formats a number-like value with exactly two decimals and at least one integer digit, so 5
     * gives 5.00 and 3.14159 gives 3.14. Text that does not parse is returned unchanged after its
     * stack trace is printed.
     */
    public static String formatDecimal(Object value) {
        String result = "";
        try {
            Double dValue = new Double(value.toString());
            DecimalFormat myFormatter = new DecimalFormat("######0.00");
            result = myFormatter.format(dValue);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return value.toString();
        } catch (Exception ex) {
            ex.printStackTrace();
            return value.toString();
        }
        return result;
    }
    public static boolean isMainProcess(Context context) {
        // True only in the process whose name equals the app package, not in extra processes with
        // a suffixed name.
        return "com.talvefen.yajing.purifier".equals(AndroidUtil.getCurProcessName(context));
    }


}
