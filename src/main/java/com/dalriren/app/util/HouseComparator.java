/*
 * Orders houses for display: mode "F" compares floors and falls back to rooms on a tie, and any
 * other mode, including null, compares rooms only.
 */
package com.dalriren.app.util;

import com.dalriren.app.entity.Houses;

import java.util.Comparator;

/**
 * 房屋排序："F" 按楼层号，再按房号（数字大小，非数字时按文字）；其它方式只按房号
 */
public class HouseComparator implements Comparator<Houses> {
    private String mode;

    public HouseComparator(String mode) {
        this.mode = mode;
    }

    @Override
    public int compare(Houses h1, Houses h2) {
        int result = 0;
        if ("F".equals(mode)) {
            result = compareNumber(h1.getBuilding_floor(), h2.getBuilding_floor());
        }
        return result != 0 ? result : compareNumber(h1.getRoom(), h2.getRoom());
    }

    /**
     * Null counts as "". When both values parse as integers after trimming, they compare
     * numerically, so "9" sorts before "10". Otherwise the untrimmed texts compare lexically.
     */
    private static int compareNumber(String a, String b) {
        String s1 = a == null ? "" : a;
        String s2 = b == null ? "" : b;
        try {
            return Integer.compare(Integer.parseInt(s1.trim()), Integer.parseInt(s2.trim()));
        } catch (NumberFormatException e) {
            return s1.compareTo(s2);
        }
    }
}
