/*
 * Matches the device's located city against the cached city list and publishes the match. The
 * matched name and id are written into static fields on AppConfig, BDMapUtil and GDMapUtil. The
 * last saved city code is read from the "app_config" preferences.
 */
package com.oblabex.renter.appconfig;

import android.content.Context;

import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.SharedPreferencesUtil;
import com.oblabex.renter.common.model.CityInfo;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.CacheDB;
import com.oblabex.renter.common.utils.GDMapUtil;

public class CitySwitcher {

    /**
     * Matches when the names are equal or either one contains the other. For example, "Beijing"
     * and "Beijing City" match.
     */
    private static boolean isSameCity(String expected, String actual) {
        return expected.equals(actual) || actual.contains(expected) || expected.contains(actual);
    }

    public static int getSavedCityCode(Context context) {

        // Returns 0 when no city code has been saved.
        int cityCode = SharedPreferencesUtil.newInstance(context).setSharedPreferences("app_config").getInt("cityCode", 0);
        return cityCode;
    }

    /**
     * 切换城市: 按城市代码或城市名称模糊匹配缓存的城市列表.
     *
     * @param cityCode 从地图获取的定位城市代码
     * @param cityName 从地图获取的定位城市名称
     * @return 是否匹配到城市
     */
    public static boolean selectCity(int cityCode, String cityName) {
        if (CacheDB.cityInfos != null && CacheDB.cityInfos.cityList != null) {
            // The first entry whose id or name matches wins, so list order decides between
            // overlapping names.
            for (int i = 0; i < CacheDB.cityInfos.cityList.size(); i++) {
                CityInfo entity = CacheDB.cityInfos.cityList.get(i);
                if (entity.cityId == cityCode || isSameCity(entity.cityName, cityName)) {
                    AppConfig.cityName = BDMapUtil.cityName = GDMapUtil.cityName = entity.cityName;
                    BDMapUtil.cityCode = GDMapUtil.cityCode = entity.cityId;
                    return true;
                }
            }
        }

        return false;
    }

}
