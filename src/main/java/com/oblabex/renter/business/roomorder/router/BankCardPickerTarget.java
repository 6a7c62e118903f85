package com.oblabex.renter.business.roomorder.router;

import com.oblabex.renter.business.roomorder.view.CityPickerActivity;
import com.oblabex.renter.business.roomorder.view.CommonDictInfoPickerActivity;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * The pickers of the monthly-rent financing forms: a dictionary entry (by its dictionary flag,
 * with the current entry preselected) or the region, each started for the request code the forms'
 * onActivityResult reads.
 */
public interface BankCardPickerTarget {

    String FLAG = "bundle_key_intent_common_picker_dict_flag";
    String DICT = "bundle_key_intent_common_picker_dict_data";

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 288)
    void pickBank(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 289)
    void pickFamilyRelation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 290)
    void pickContactRelation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 276)
    void pickEducation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 277)
    void pickMarried(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 277)
    void pickMarriage(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 278)
    void pickCompanyNature(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 279)
    void pickIndustry(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 280)
    void pickPosition(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 281)
    void pickIncome(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 292)
    void pickWorkTime(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CityPickerActivity.class, requestCode = 291)
    void pickCity(@Extra("bundle_key_intent_province_picker_data") CityProvince province,
                  @Extra("bundle_key_intent_city_picker_data") City city,
                  @Extra("bundle_key_intent_city_district_picker_data") CityDistrict district);

    @Route(value = CityPickerActivity.class, requestCode = 291)
    void setData(@Extra("bundle_key_intent_province_picker_data") CityProvince province,
                 @Extra("bundle_key_intent_city_picker_data") City city,
                 @Extra("bundle_key_intent_city_district_picker_data") CityDistrict district);
}
