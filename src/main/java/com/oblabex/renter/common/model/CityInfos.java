/*
 * Wraps a city list plus a comparator that orders cities by the first pinyin character alone.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;
import java.util.Comparator;
import java.util.List;

/**
 * 类描述：城市列表
 */
public class CityInfos implements Serializable {

    public List<CityInfo> cityList;



    public static class CityComparator implements Comparator<CityInfo> {

        @Override
        public int compare(CityInfo lhs, CityInfo rhs) {
            // Pinyin must be non-null and non-empty. "beijing" and "baoding" tie, because only "b"
            // is compared.
            String lStr = lhs.pinyin.substring(0, 1);
            String rStr = rhs.pinyin.substring(0, 1);

            return lStr.compareTo(rStr);
        }
    }
}
