/*
 * Extends SmartDevice with a parsed status: each s00 string set on the device is normalised and
 * decoded into mYaJingStatus. isOnline, getTitle and compareTo read the inherited online, title,
 * model name and device id values.
 */
package com.talvefen.yajing.purifier.bean;

import android.content.Context;
import android.text.TextUtils;

import com.talvefen.sdk.bean.SmartDevice;
import com.talvefen.sdk.util.LogUtil;
import com.talvefen.yajing.purifier.R;

public class PurifierDevice extends SmartDevice implements Comparable {

    /**
     * Replaced on each successful setS00 and null until one succeeds.
     */
    public YaJingStatus mYaJingStatus;

    @Override
    public boolean isOnline() {
        if (!TextUtils.isEmpty(getOnline())) {
            // The device is online only when the online string parses to exactly 1; an empty or
            // null string means offline.
            return Integer.valueOf(getOnline()) == 1;
        } else {
            return false;
        }
    }

    public String getId() {
        return getDevice_id();
    }

    public String getTitle(Context mContext) {
        String modeName = "";
        if (!TextUtils.isEmpty(getModel_name()))
            modeName = " (" + getModel_name() + ")";

        if (!TextUtils.isEmpty(getTitle())) {
            return getTitle() + modeName;
        } else {
            // With no title, falls back to the app name, a dash and the first six characters of
            // the device id, plus the model suffix when there is one.
            return mContext.getString(R.string.app_name) + "-" + getId().substring(0, 6) + modeName;
        }
    }

    @Override
    public void setS00(String s00) {
        // Any exception from splitting, trimming or parsing is swallowed, and mYaJingStatus keeps
        // its previous value.
        try {
            String[] array = s00.split(",");
            if (array[0].length() > 10) {// data from http carries an extra leading field
                LogUtil.d("found http s00 data");
                s00 = s00.substring(s00.indexOf(",") + 1);
            }
            super.setS00(s00);
            mYaJingStatus = YaJingStatus.parse(getS00());
        } catch (Exception e) {
        }
    }

    @Override
    public int compareTo(Object o) {
        if (o instanceof PurifierDevice) {
            PurifierDevice d = (PurifierDevice) o;
            return (getId().compareTo(d.getId()));
        } else return 0;
    }
}
