/*
 * Serializable water-use record for one device, sortable by create_time.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

public class Record implements Serializable, Comparable<Record> {
    public String id;
    public String device_id;
    public String product_id;
    public int elapsed_time;// time
    public int water_in;
    public int water_out;
    public long create_time;
    public String send_status;
    public String send_time;

    @Override
    public int compareTo(Record o) {
        // Reduces the long difference to -1, 0 or 1, so sorting puts the oldest create_time first.
        long delta = this.create_time - o.create_time;
        if (delta > 0) return 1;
        if (delta < 0) return -1;
        return 0;
    }
}
