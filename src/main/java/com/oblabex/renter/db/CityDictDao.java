/*
 * Forwards every call to CommDictionaryHelper. All lookups except getProvinces pass the
 * application context from Utils.getApp(), so callers need no Context. Several methods are aliases
 * for one helper call (findProvince and queryProvince, findCity and queryCity, getDict, queryDict,
 * queryDictionary and findDictionary), so their results are the same whichever name is used.
 * Nothing is cached here; each call rebuilds its answer through the helper.
 */
package com.oblabex.renter.db;

import android.content.Context;

import com.oblabex.renter.base.utils.Utils;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityCountry;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;

import java.util.List;

/**
 * The city and dictionary lookups of the financing forms, under the names they call; the same
 * lookups as CommDictionaryHelper, on the application's context.
 */
public class CityDictDao {

    private static Context app() {
        return Utils.getApp();
    }

    /**
     * Unlike the other lookups this one uses the caller's context; the helper only passes it on to
     * MetaDataStorage.
     */
    public static List<CityProvince> getProvinces(Context context) {
        return CommDictionaryHelper.getProvinces(context);
    }

    /**
     * A provinceId of 0 or less returns every city, because the helper filters only when the id is
     * positive.
     */
    public static List<City> getCities(int provinceId) {
        return CommDictionaryHelper.getCities(app(), provinceId);
    }

    /**
     * Always empty, because the helper keeps no district data; for the same reason findDistrict
     * and queryDistrict always return null.
     */
    public static List<CityDistrict> getDistricts(int cityId) {
        return CommDictionaryHelper.getDistricts(app(), cityId);
    }

    /**
     * Countries whose id is not numeric come back with id 0.
     */
    public static List<CityCountry> getCountries() {
        return CommDictionaryHelper.getCountryList(app());
    }

    public static CityProvince findProvince(int provinceId) {
        return CommDictionaryHelper.getProvince(app(), provinceId);
    }

    public static CityProvince queryProvince(int provinceId) {
        return CommDictionaryHelper.getProvince(app(), provinceId);
    }

    public static City findCity(int cityId) {
        return CommDictionaryHelper.getCity(app(), cityId);
    }

    public static City queryCity(int cityId) {
        return CommDictionaryHelper.getCity(app(), cityId);
    }

    public static CityDistrict findDistrict(int districtId) {
        return CommDictionaryHelper.getDistrict(app(), districtId);
    }

    public static CityDistrict queryDistrict(int districtId) {
        return CommDictionaryHelper.getDistrict(app(), districtId);
    }

    /**
     * A null type gives an empty list, and a type containing "Bank" gives the whole bank list;
     * getDictionaryList behaves identically.
     */
    public static List<CommDictionary> getCommDictionaries(String type) {
        return CommDictionaryHelper.getDictionaries(app(), type);
    }

    public static List<CommDictionary> getDictionaryList(String type) {
        return CommDictionaryHelper.getDictionaries(app(), type);
    }

    /** The entry of the type with the code, or null. */
    public static CommDictionary getDict(String type, String code) {
        return CommDictionaryHelper.getDictionary(app(), type, code);
    }

    public static CommDictionary queryDict(String type, String code) {
        return CommDictionaryHelper.getDictionary(app(), type, code);
    }

    public static CommDictionary queryDictionary(String type, String code) {
        return CommDictionaryHelper.getDictionary(app(), type, code);
    }

    public static CommDictionary findDictionary(String type, String code) {
        return CommDictionaryHelper.getDictionary(app(), type, code);
    }
}
