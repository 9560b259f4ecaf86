/*
 * Comparator for the app list; Integer.compare with the arguments swapped gives descending order
 * without the overflow that subtracting could cause.
 */
package com.pelvirel.laidianshanguang.comparator;

import com.pelvirel.laidianshanguang.bean.CommLockInfo;

import java.util.Comparator;

/**
 * Orders the app list by current, highest first, so the well-known messaging apps lead.
 */
public class ComparatorApplist implements Comparator<CommLockInfo> {
    @Override
    public int compare(CommLockInfo a, CommLockInfo b) {
        // e.g. currents 5 and 2 give a negative result, so 5 sorts first.
        return Integer.compare(b.getCurrent(), a.getCurrent());
    }
}
