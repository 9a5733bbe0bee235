/*
 * Plain serializable record of a filter's id, name and percent, all strings.
 */
package com.talvefen.yajing.purifier.bean;

import java.io.Serializable;

public class Filter implements Serializable {
    public String id;
    public String name;
    public String percent;
}
