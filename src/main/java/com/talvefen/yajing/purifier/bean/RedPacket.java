/*
 * Serializable red packet holding an id, a double amount and an overdue_time.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

public class RedPacket implements Serializable {
    public String id;
    public double amount;
    public long overdue_time;
}
