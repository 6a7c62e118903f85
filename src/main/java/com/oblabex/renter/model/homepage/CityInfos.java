/*
 * Wraps a list of cities and supplies a comparator that orders them by the first letter of their
 * pinyin.
 */
package com.oblabex.renter.model.homepage;

import java.util.Comparator;
import java.util.List;

public class CityInfos {
    public List<CityInfo> citys;

    public static class CityComparator implements Comparator<CityInfo> {

        @Override
        public int compare(CityInfo lhs, CityInfo rhs) {
            // pinyin must be non-null and non-empty: null throws NullPointerException and ""
            // throws StringIndexOutOfBoundsException. Cities that share a first letter compare
            // equal, for example "beijing" and "baoding" give 0, so a stable sort keeps them in
            // input order.
            String a = lhs.pinyin.substring(0, 1);
            String b = rhs.pinyin.substring(0, 1);
            return 	a.compareTo(b);
        }
    }
}
