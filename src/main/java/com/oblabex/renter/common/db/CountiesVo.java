/*
 * Holds the country list read from the static data, each entry an id and a name, both Strings;
 * getDataList returns null when the data had no list.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;
import java.util.List;

/**
 * 国家列表（静态数据文件 country）
 */
public class CountiesVo implements Serializable {

    private List<CountryVo> dataList;

    public List<CountryVo> getDataList() {
        return dataList;
    }

    public static class CountryVo implements Serializable {
        private String id;
        private String name;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }
    }
}
