/*
 * Builds plain lists for the pickers from MetaDataStorage snapshots on every call. Each bean is
 * copied into a new City, CityProvince or CityCountry, and a missing snapshot or inner list gives
 * an empty list, never null. The single-item lookups (getProvince, getCity, getDistrict,
 * getNationality, getDictionary) rebuild the whole list, scan it linearly and return the first
 * match or null. The extra dictionary names (getDictList, queryByType, getDictItem, findByKey)
 * delegate to getDictionaries and getDictionary.
 */
package com.oblabex.renter.db;

import android.content.Context;
import android.text.TextUtils;

import com.oblabex.renter.common.db.CitiesVo;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityCountry;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.common.db.ConfigsVo;
import com.oblabex.renter.common.db.CountiesVo;
import com.oblabex.renter.common.db.ProvincesVo;
import com.oblabex.renter.common.db.UserOptionsVo;
import com.oblabex.renter.common.metadata.MetaDataStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * Provinces, cities, countries and dictionaries for the pickers and forms, read from the
 * metadata files the app syncs at start (MetaDataStorage: province, city, country, user options
 * and the config). A dictionary is looked up by its type: "constellation" is in the user options,
 * the bank lists (a type naming "Bank") are the config's bankList, and any other type is the
 * config's entries of that group. The synced files hold no districts, so the district lookups
 * answer none.
 */
public class CommDictionaryHelper {

    public static List<CityProvince> getProvinces(Context context) {
        // A new list on every call; callers may change it without affecting later calls.
        List<CityProvince> provinces = new ArrayList<>();
        ProvincesVo vo = MetaDataStorage.getProvinces(context);
        if (vo != null && vo.getProvinces() != null) {
            for (ProvincesVo.ProvincesBean bean : vo.getProvinces()) {
                CityProvince province = new CityProvince();
                province.id = bean.getProvinceId();
                province.proName = bean.getProvinceName();
                provinces.add(province);
            }
        }
        return provinces;
    }

    /** The cities of a province; a provinceId of 0 or less gives every city. */
    public static List<City> getCities(Context context, int provinceId) {
        List<City> cities = new ArrayList<>();
        CitiesVo vo = MetaDataStorage.getCities(context);
        if (vo != null && vo.getCitys() != null) {
            for (CitiesVo.CityVo bean : vo.getCitys()) {
                // For example, provinceId 0 keeps all cities, while provinceId 5 keeps only cities
                // whose province id is 5. fid records that parent province id.
                if (provinceId <= 0 || bean.getProvinceId() == provinceId) {
                    City city = new City();
                    city.id = bean.getCityId();
                    city.fid = bean.getProvinceId();
                    city.name = bean.getCityName();
                    cities.add(city);
                }
            }
        }
        return cities;
    }

    public static List<CityDistrict> getDistricts(Context context, int cityId) {
        // Ignores both arguments and always returns a new empty list, so getDistrict never finds a
        // match.
        return new ArrayList<>();
    }

    public static CityProvince getProvince(Context context, int provinceId) {
        // The province list is rebuilt on each lookup. With duplicate ids, the first in snapshot
        // order wins.
        for (CityProvince province : getProvinces(context)) {
            if (province.id == provinceId) {
                return province;
            }
        }
        return null;
    }

    public static City getCity(Context context, int cityId) {
        // Passes 0 so that every city is scanned regardless of province.
        for (City city : getCities(context, 0)) {
            if (city.id == cityId) {
                return city;
            }
        }
        return null;
    }

    public static CityDistrict getDistrict(Context context, int districtId) {
        for (CityDistrict district : getDistricts(context, 0)) {
            if (district.id == districtId) {
                return district;
            }
        }
        return null;
    }

    public static List<CityCountry> getCountryList(Context context) {
        List<CityCountry> countries = new ArrayList<>();
        CountiesVo vo = MetaDataStorage.getCountries(context);
        if (vo != null && vo.getDataList() != null) {
            for (CountiesVo.CountryVo bean : vo.getDataList()) {
                CityCountry country = new CityCountry();
                // Ids arrive as strings. A null or non-numeric id throws NumberFormatException and
                // is stored as 0, so several countries can share id 0.
                try {
                    country.id = Integer.parseInt(bean.getId());
                } catch (NumberFormatException e) {
                    country.id = 0;
                }
                country.chName = bean.getName();
                countries.add(country);
            }
        }
        return countries;
    }

    /** The country (nationality) with the id, or null. */
    public static CityCountry getNationality(Context context, String countryId) {
        for (CityCountry country : getCountryList(context)) {
            // Compares as text. country.id is turned back into decimal, so "086" does not match
            // 86, and a country whose id failed to parse matches "0". A null countryId matches
            // nothing and returns null.
            if (String.valueOf(country.id).equals(countryId)) {
                return country;
            }
        }
        return null;
    }

    public static List<CommDictionary> getDictionaries(Context context, String type) {
        List<CommDictionary> dictionaries = new ArrayList<>();
        // This check runs before the config is read, so constellation entries always come from the
        // user options. groupName is set to the requested type, so these entries look like config
        // entries to callers.
        if ("constellation".equals(type)) {
            UserOptionsVo options = MetaDataStorage.getUserOptionsVo(context);
            if (options != null && options.getConstellation() != null) {
                for (UserOptionsVo.ConstellationBean bean : options.getConstellation()) {
                    CommDictionary dictionary = new CommDictionary();
                    dictionary.id = bean.getId();
                    dictionary.code = bean.getCode();
                    dictionary.value = bean.getName();
                    dictionary.groupName = type;
                    dictionaries.add(dictionary);
                }
            }
            return dictionaries;
        }
        ConfigsVo configs = MetaDataStorage.getConfigs(context);
        // A null type returns empty here after the constellation check, so the contains and equals
        // calls below never see null.
        if (configs == null || type == null) {
            return dictionaries;
        }
        // This is a case-sensitive substring match. "BankList" or "issueBank" both return the
        // whole bankList regardless of each entry's groupName, while "bank" does not match and
        // falls through to the group filter.
        if (type.contains("Bank")) {
            if (configs.bankList != null) {
                dictionaries.addAll(configs.bankList);
            }
            return dictionaries;
        }
        // Other types filter the combined bankList and corpInfo entries by exact groupName. Bank
        // entries come first, then corp entries, and that order decides which duplicate
        // getDictionary finds.
        List<CommDictionary> all = new ArrayList<>();
        if (configs.bankList != null) {
            all.addAll(configs.bankList);
        }
        if (configs.corpInfo != null) {
            all.addAll(configs.corpInfo);
        }
        for (CommDictionary dictionary : all) {
            if (type.equals(dictionary.groupName)) {
                dictionaries.add(dictionary);
            }
        }
        return dictionaries;
    }

    public static List<CommDictionary> getDictList(Context context, String type) {
        return getDictionaries(context, type);
    }

    public static List<CommDictionary> queryByType(Context context, String type) {
        return getDictionaries(context, type);
    }

    /** The entry of the type with the code, or null. */
    public static CommDictionary getDictionary(Context context, String type, String code) {
        // A null or empty code returns null without reading any metadata; entries whose code is
        // null never match.
        if (TextUtils.isEmpty(code)) {
            return null;
        }
        // With duplicate codes in one type, the first entry in list order is returned.
        for (CommDictionary dictionary : getDictionaries(context, type)) {
            if (code.equals(dictionary.code)) {
                return dictionary;
            }
        }
        return null;
    }

    public static CommDictionary getDictItem(Context context, String type, String code) {
        return getDictionary(context, type, code);
    }

    public static CommDictionary findByKey(Context context, String type, String code) {
        return getDictionary(context, type, code);
    }
}
