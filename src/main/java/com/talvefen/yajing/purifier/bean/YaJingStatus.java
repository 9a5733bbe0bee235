/*
 * Decodes a comma-separated device status string into the status, inlet and outlet water quality,
 * and the remaining and used amounts. It then grades those readings into quality levels, text
 * labels and a percentage. parse builds a fresh object for each string, while getInstance hands
 * out one shared object that starts empty. The grading methods only read the fields, so their
 * results reflect whatever was last stored there.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

public class YaJingStatus implements Serializable {

    public static final int STATUS_STAND_BY = 1;
    public static final int STATUS_WORKING = 2;
    public static final int STATUS_LEAKING = 3;
    public static final int STATUS_HALT = 4;
    public static final int STATUS_SMALL = 5;

    public static final int QUALITY_GREAT = 1;
    public static final int QUALITY_GOOD = 2;
    public static final int QUALITY_BAD = 3;
    public static final int QUALITY_WORSE = 4;

    public String id;
    public int status;// 设备状态
    public int waterQualityIn;// 进水水质
    public int waterQualityOut;// 出水水质
    public int surplusAmount;// 剩余量
    public int usedAmount;// 用水量

    private static YaJingStatus instance;

    private YaJingStatus() {
    }

    public static YaJingStatus getInstance() {
        if (instance == null) {
            synchronized (YaJingStatus.class) {
                if (instance == null) {
                    instance = new YaJingStatus();
                }
            }
        }
        return instance;
    }

    public static YaJingStatus parse(String s00) {
        YaJingStatus instance = new YaJingStatus();
        String[] data = s00.split(",");
        // Eleven fields: the id comes first, then the status and the two quality readings. Fields
        // 4 to 8 are ignored, and the amounts are the last two fields.
        if (data.length == 11) {
            instance.id = data[0];
            instance.status = Integer.parseInt(data[1]);
            instance.waterQualityIn = Integer.parseInt(data[2]);
            instance.waterQualityOut = Integer.parseInt(data[3]);
            instance.surplusAmount = Integer.parseInt(data[9]);
            instance.usedAmount = Integer.parseInt(data[10]);
        } else if (data.length == 12) {
            instance.id = data[1];
            instance.status = Integer.parseInt(data[2]);
            instance.waterQualityIn = Integer.parseInt(data[3]);
            instance.waterQualityOut = Integer.parseInt(data[4]);
            instance.surplusAmount = Integer.parseInt(data[10]);
            instance.usedAmount = Integer.parseInt(data[11]);
        }
        // Any other field count returns an object with a null id and all readings at 0; a
        // non-numeric field throws NumberFormatException.
        return instance;
    }

    /**
     * 输出TDS<=20:非常棒；20<TDS<=46:不错噢;TDS>46:异常，请勿直饮
     */
    public int getOutQuality() {
        if (waterQualityOut <= 20) {
            return QUALITY_GREAT;
        } else if (waterQualityOut <= 46) {
            return QUALITY_GOOD;
        } else if (waterQualityOut <= 80) {
            return QUALITY_BAD;
        } else {
            return QUALITY_WORSE;
        }
    }

    public String getOutQualityDesc() {
        String value = "";
        switch (getOutQuality()) {
            case QUALITY_GREAT:
                value = "水质非常棒";
                break;
            case QUALITY_GOOD:
                value = "水质不错噢";
                break;
            case QUALITY_BAD:
                value = "水质异常\n请勿直饮";
                break;
            // QUALITY_BAD and QUALITY_WORSE share the same warning text, so the description cannot
            // tell them apart.
            default:
                value = "水质异常\n请勿直饮";
        }
        return value;
    }

    public String getInQualityStr() {
        String value = "";
        // Buckets the inlet reading by hundreds: 0-69 is ordinary quality, 70-299 light pollution,
        // 300-499 moderate pollution, and 500 and above severe pollution. For example, 250/100 is
        // 2, which gives light pollution.
        switch (waterQualityIn / 100) {
            case 0:
                if (waterQualityIn < 70) value = "普通水质";
                else value = "轻度污染";
                break;
            case 1:
                value = "轻度污染";
                break;
            case 2:
                value = "轻度污染";
                break;
            case 3:
                value = "中度污染";
                break;
            case 4:
                value = "中度污染";
                break;
            default:
                value = "严重污染";
        }
        return value;
    }

    /**
     * 输入TDS<=20:非常棒；20<TDS<=46:不错噢;TDS>46:异常，请勿直饮
     */
    public int getInQuality() {
        if (waterQualityIn <= 20) {
            return QUALITY_GREAT;
        } else if (waterQualityIn <= 46) {
            return QUALITY_GOOD;
        } else if (waterQualityIn <= 80) {
            return QUALITY_BAD;
        } else {
            return QUALITY_WORSE;
        }
    }

    public String getPercent() {
        // Maps the outlet reading linearly and truncates the result: 0 gives 100 and 175 gives 0.
        // Readings above 175 give negative results, such as -14 for 200.
        int p = (int) ((175 - waterQualityOut) / 175.0f * 100);
        return String.format("%d", p);
    }
}
