/*
 * Holds the province list of the static data, each ProvincesBean an int id and a name, with
 * getters only; getProvinces returns null when the data had no list.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;
import java.util.List;

/**
 * 静态数据文件的内容（MetaDataStorage 读入）
 */
public class ProvincesVo implements Serializable {
    private List<ProvincesBean> provinces;

    public List<ProvincesBean> getProvinces() {
        return provinces;
    }

    public static class ProvincesBean implements Serializable {
        private int provinceId;
        private String provinceName;

        public int getProvinceId() {
            return provinceId;
        }

        public String getProvinceName() {
            return provinceName;
        }
    }
}
