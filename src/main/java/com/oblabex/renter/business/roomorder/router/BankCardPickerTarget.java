/*
 * Declares screen starts for the financing forms: each method's @Route gives the screen to open
 * and the request code the result comes back under, and each @Extra gives the intent key its
 * argument travels under. Every dictionary picker opens the same CommonDictInfoPickerActivity with
 * the same two keys. The flag decides which list that screen shows, and the request code is what
 * tells the returned entries apart. A key renamed here must also be renamed where the opened
 * screen reads it, and a code changed here must also be changed where the form's onActivityResult
 * switches on it.
 */
package com.oblabex.renter.business.roomorder.router;

import com.oblabex.renter.business.roomorder.view.CityPickerActivity;
import com.oblabex.renter.business.roomorder.view.CommonDictInfoPickerActivity;
import com.oblabex.renter.business.roomorder.view.DynamicStepAddMogobaoInfoActivity;
import com.oblabex.renter.common.db.City;
import com.oblabex.renter.common.db.CityDistrict;
import com.oblabex.renter.common.db.CityProvince;
import com.oblabex.renter.common.db.CommDictionary;
import com.oblabex.renter.component.activity.roomorder.AddPersonInfoActivity;
import com.oblabex.renter.model.roomorder.MogoBaoInfoVo;
import com.oblabex.renter.model.roomorder.MogobaoSignRoomVo;
import com.oblabex.renter.model.roomorder.PersonalInfoVo;

import cn.bingod.antipyretic.library.annotation.Extra;
import cn.bingod.antipyretic.library.annotation.Route;

/**
 * The pickers of the monthly-rent financing forms: a dictionary entry (by its dictionary flag,
 * with the current entry preselected) or the region, each started for the request code the forms'
 * onActivityResult reads; also the renter and monthly-rent forms the signing screen opens.
 */
public interface BankCardPickerTarget {

    /**
     * These are shared key names, so the one picker screen reads its flag and its preselected
     * entry under the same keys whichever route started it.
     */
    String FLAG = "bundle_key_intent_common_picker_dict_flag";
    String DICT = "bundle_key_intent_common_picker_dict_data";

    /**
     * The bank picker and the two relation pickers use 288 to 290. Each field needs its own code,
     * because the form tells which field a returned entry fills by that code.
     */
    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 288)
    void pickBank(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 289)
    void pickFamilyRelation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 290)
    void pickContactRelation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    /**
     * The pickers from education through income take the consecutive codes 276 to 281.
     */
    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 276)
    void pickEducation(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 277)
    void pickMarried(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    /**
     * pickMarriage repeats pickMarried's route and code 277, so a result from either one lands in
     * the same branch of the form's result handler.
     */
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

    /**
     * Work time uses 292, outside the 276 to 281 run of the other personal-detail pickers.
     */
    @Route(value = CommonDictInfoPickerActivity.class, requestCode = 292)
    void pickWorkTime(@Extra(FLAG) String flag, @Extra(DICT) CommDictionary selected);

    /**
     * The region picker gets the current province, city and district as three separate extras and
     * answers under 291.
     */
    @Route(value = CityPickerActivity.class, requestCode = 291)
    void pickCity(@Extra("bundle_key_intent_province_picker_data") CityProvince province,
                  @Extra("bundle_key_intent_city_picker_data") City city,
                  @Extra("bundle_key_intent_city_district_picker_data") CityDistrict district);

    /**
     * setData is the same route as pickCity, with identical keys and code, so either name opens
     * the region picker the same way.
     */
    @Route(value = CityPickerActivity.class, requestCode = 291)
    void setData(@Extra("bundle_key_intent_province_picker_data") CityProvince province,
                 @Extra("bundle_key_intent_city_picker_data") City city,
                 @Extra("bundle_key_intent_city_district_picker_data") CityDistrict district);

    /** The signing screen's monthly-rent form, started for the result its onActivityResult reads (272). */
    @Route(value = DynamicStepAddMogobaoInfoActivity.class, requestCode = 272)
    void openMogobaoInfo(@Extra("bundle_key_intent_mogobao_channel") int channel,
                         @Extra("bundle_key_intent_mogobao_sign_room_info") MogobaoSignRoomVo signRoom,
                         @Extra("bundle_key_intent_mogobao_info") MogoBaoInfoVo mogoBaoInfo,
                         @Extra("bundle_key_intent_mogobao_info_modify") boolean readOnly,
                         @Extra("bundle_key_order_id") String orderId);

    /** The signing screen's renter form (add or modify), started for the result its onActivityResult reads (273). */
    @Route(value = AddPersonInfoActivity.class, requestCode = 273)
    void openPersonalInfo(@Extra("bundle_key_intent_personal_info") PersonalInfoVo personalInfo,
                          @Extra("bundle_key_intent_is_mogobao_pay_type") boolean mogobaoPayType,
                          @Extra("bundle_key_order_id") String orderId,
                          @Extra("bundle_key_intent_add_personal_info") int mode);
}
