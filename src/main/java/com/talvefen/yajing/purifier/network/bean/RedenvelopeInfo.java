package com.talvefen.yajing.purifier.network.bean;

import java.io.Serializable;

/**
 * A red envelope of the user (4215): amount in yuan, overdue_time in milliseconds, status 0 unused,
 * 1 used, 2 expired. Ordered by overdue_time, the soonest first.
 */
public class RedenvelopeInfo implements Serializable, Comparable<RedenvelopeInfo> {
    public String id;
    public String amount;
    public String overdue_time;
    public String status;

    public String getId() {
        return id;
    }

    public String getAmount() {
        return amount;
    }

    public String getOverdue_time() {
        return overdue_time;
    }

    public String getStatus() {
        return status;
    }

    public String getDisplayAmount() {
        return amount;
    }

    @Override
    public int compareTo(RedenvelopeInfo other) {
        return Long.compare(time(overdue_time), time(other.overdue_time));
    }

    private static long time(String value) {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            return Long.MAX_VALUE;
        }
    }
}
