/*
 * Small list helpers: an in-place duplicate removal and a natural-order sort.
 */
package com.talvefen.yajing.purifier.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ListUtil {

    /**
     * Keeps the first occurrence of each element in its original order, judged by equals and
     * hashCode, then refills the same list, so [a, b, a, c] becomes [a, b, c]. The list must
     * support clear and addAll.
     */
    public static void removeDuplicates(List list) {
        Set set = new HashSet();
        List result = new ArrayList();
        for (Object item : list) {
            if (set.add(item)) {
                result.add(item);
            }
        }
        list.clear();
        list.addAll(result);
        System.out.println(" remove duplicate " + list);
    }

    public static <T extends Comparable<? super T>> void sort(List<T> list) {
        Collections.sort(list);
    }
}
