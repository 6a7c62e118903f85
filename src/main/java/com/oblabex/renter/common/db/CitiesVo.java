/*
 * Holds the city list of the static data, each CityVo giving a city's id, name and provinceId.
 * Both classes have only getters, so their values come only from whatever reads the data into
 * them, and getCitys returns null when the data had no list.
 */
package com.oblabex.renter.common.db;

import java.io.Serializable;
import java.util.List;

/**
 * 静态数据文件的内容（MetaDataStorage 读入）
 */
public class CitiesVo implements Serializable {
    private List<CityVo> citys;

    public List<CityVo> getCitys() {
        return citys;
    }

    public static class CityVo implements Serializable {
        private int cityId;
        private String cityName;
        private int provinceId;

        public int getCityId() {
            return cityId;
        }

        public String getCityName() {
            return cityName;
        }

        public int getProvinceId() {
            return provinceId;
        }
    }
}
