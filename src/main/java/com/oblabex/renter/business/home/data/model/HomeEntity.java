/*
 * Serializable aggregate holding one public field per home-screen section response, such as
 * marketing, featured brands and nearby rooms. Each field is null until assigned. Serializing an
 * instance also serializes whatever each field holds, so each assigned value must itself be
 * serializable.
 */
package com.oblabex.renter.business.home.data.model;

import com.oblabex.renter.common.metadata.RespHomeFunction;
import com.oblabex.renter.common.model.CarnivalIn;
import com.oblabex.renter.common.model.RespHotBusinessArea;

import java.io.Serializable;

public class HomeEntity implements Serializable {

    //首页广告
    public RespMarketing mMarketing;

    //找房方式
    public RespHomeFunction mHomeFunction;

    //品牌关注
    public RespFeaturedBrands mFeaturedBrands;

    public RespHotBusinessArea mHotBusinessArea;

    public RespBrokerRooms mBrokerRooms;

    //附近房源
    public RespNearbyRooms mNearbyRooms;

    //品牌推荐
    public RespChoiceKaBrand mChoiceKaBrand;

    //经纪人推荐
    public RespFeaturedBrokers mFeaturedBrokers;

    //房东房源
    public RespLandlordRooms mLandlordRooms;

    //活动入口
    public CarnivalIn mCarnivalIn;

}
