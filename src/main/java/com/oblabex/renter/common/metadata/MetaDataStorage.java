/*
 * Keeps app metadata in static fields, read through MetaDataManager.loadMetaData from six named
 * files: province, city, area, config, country and user_options. init loads all six eagerly. Each
 * static getter returns its cached object and loads its one file with the caller's context only
 * while the field is still null, so getters work before or without init. getCorpInfo loads nothing
 * itself; it copies values from the loaded config data into one shared CorpInfo. getCountry
 * searches the loaded country list.
 */
package com.oblabex.renter.common.metadata;

import android.content.Context;

import com.garmetor.sdk.mgmetadata.MetaDataManager;
import com.oblabex.renter.common.db.AreasVo;
import com.oblabex.renter.common.db.CitiesVo;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.common.db.ConfigsVo;
import com.oblabex.renter.common.db.CorpInfo;
import com.oblabex.renter.common.db.CountiesVo;
import com.oblabex.renter.common.db.ProvincesVo;
import com.oblabex.renter.common.db.UserOptionsVo;

import java.util.List;

/**
 * @detail 静态数据服务 的Template Model
 */

public class MetaDataStorage {

    private volatile static MetaDataStorage singleton;

    private static final String STATIC_FILE_NAME_PROVINCE = "province";
    private static final String STATIC_FILE_NAME_CITY = "city";
    private static final String STATIC_FILE_NAME_AREA = "area";
    private static final String STATIC_FILE_NAME_CONFIG = "config";
    private static final String STATIC_FILE_NAME_COUNTRY = "country";
    private static final String STATIC_FILE_USER_OPTIONS = "user_options";

    private static ConfigsVo configsVo;
    private static UserOptionsVo userOptionsVo;
    private static CountiesVo countiesVo;
    private static CitiesVo citiesVo;
    private static AreasVo areasVo;
    private static ProvincesVo provincesVo;
    /**
     * Starts as an empty CorpInfo and is the same object that getCorpInfo fills and returns each
     * time, so any caller holding it sees later updates.
     */
    private static CorpInfo corpInfo = new CorpInfo();

    private MetaDataStorage() {
    }

    public static MetaDataStorage getInstance() {
        if (singleton == null) {
            synchronized (MetaDataStorage.class) {
                if (singleton == null) {
                    singleton = new MetaDataStorage();
                }
            }
        }
        return singleton;
    }

    /**
     * Assigns every cache field, replacing anything a getter already loaded. If loadMetaData
     * returns null for a file, that field stays null and the next getter call for it retries the
     * load.
     */
    public void init(Context context) {
        configsVo = (ConfigsVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_CONFIG, ConfigsVo.class);
        userOptionsVo = (UserOptionsVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_USER_OPTIONS, UserOptionsVo.class);
        countiesVo = (CountiesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_COUNTRY, CountiesVo.class);
        citiesVo = (CitiesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_CITY, CitiesVo.class);
        provincesVo = (ProvincesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_PROVINCE, ProvincesVo.class);
        areasVo = (AreasVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_AREA, AreasVo.class);
    }

    /**
     * getCities, getConfigs, getCountries, getProvinces and getUserOptionsVo follow the same
     * pattern. A null field triggers one load with the given context, while a non-null field is
     * returned without using the context.
     */
    public static AreasVo getAreas(Context context) {
        if (areasVo == null) {
            areasVo = (AreasVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_AREA, AreasVo.class);
        }
        return areasVo;
    }

    public static CitiesVo getCities(Context context) {
        if (citiesVo == null) {
            citiesVo = (CitiesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_CITY, CitiesVo.class);
        }
        return citiesVo;

    }

    public static ConfigsVo getConfigs(Context context) {
        if (configsVo == null) {
            configsVo = (ConfigsVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_CONFIG, ConfigsVo.class);
        }
        return configsVo;
    }

    public static CorpInfo getCorpInfo() {
        if (corpInfo == null) {
            corpInfo = new CorpInfo();
        }
        if (configsVo != null) {
            List<CommDictionary> corpInfoList = configsVo.corpInfo;
            if (corpInfoList != null) {
                if (corpInfoList.isEmpty()) {
                    return corpInfo;
                }
                for (CommDictionary vo : corpInfoList) {
                    if ("corpTele-1".equals(vo.code)) {
                        corpInfo.corpTele = vo.value;
                    }
                    if ("corpEmail-1".equals(vo.code)) {
                        corpInfo.corpEmail = vo.value;
                    }
                    if ("weiChatNum-1".equals(vo.code)) {
                        corpInfo.weiChatNum = vo.value;
                    }
                    if ("copyright-1".equals(vo.code)) {
                        corpInfo.copyright = vo.value;
                    }
                }
            }
        }
        return corpInfo;
    }

    public static CountiesVo getCountries(Context context) {
        if (countiesVo == null) {
            countiesVo = (CountiesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_COUNTRY, CountiesVo.class);
        }
        return countiesVo;
    }

    /**
     * Scans the list in order and returns the first entry whose getId equals countryId. It returns
     * null when the data is missing, empty or has no match. countryId must not be null once the
     * list has entries, because equals is called on it.
     */
    public static CountiesVo.CountryVo getCountry(Context context, String countryId) {
        CountiesVo countiesVo = getCountries(context);
        if (countiesVo == null) {
            return null;
        }
        List<CountiesVo.CountryVo> countryVoList = countiesVo.getDataList();
        if (countryVoList == null || countryVoList.isEmpty()) {
            return null;
        }
        for (CountiesVo.CountryVo vo : countryVoList) {
            if (countryId.equals(vo.getId())) {
                return vo;
            }
        }
        return null;
    }

    public static ProvincesVo getProvinces(Context context) {
        if (provincesVo == null) {
            provincesVo = (ProvincesVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_NAME_PROVINCE, ProvincesVo.class);
        }
        return provincesVo;
    }

    public static UserOptionsVo getUserOptionsVo(Context context) {
        if (userOptionsVo == null) {
            userOptionsVo = (UserOptionsVo) MetaDataManager.getInstance().loadMetaData(context, STATIC_FILE_USER_OPTIONS, UserOptionsVo.class);
        }
        return userOptionsVo;
    }


}
