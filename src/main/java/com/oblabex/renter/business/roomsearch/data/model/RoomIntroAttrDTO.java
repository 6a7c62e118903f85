/*
 * Flat serializable transfer object with the intro attributes of a room listing: titles, address
 * and location, price, deposit and commission text, rent and shelf status, apartment details,
 * owner contact and ids. Most values, amounts and coordinates included, are strings that callers
 * must parse; ids and codes are boxed Integers that may be null, while the four boolean flags are
 * primitives that default to false.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.model.roomsearch.PayType;

import java.io.Serializable;
import java.util.List;

public class RoomIntroAttrDTO implements Serializable {
    public String title;
    public String subTitle;
    /**
     * 押付
     */
    public String roomDetailInfo;
    /**
     * 房源配置
     */
    public String roomDetailString;
    public String address;
    public String building;
    public String area;
    public String roomType;
    public String areaStr;
    public String roomName;
    public String cityName;
    public String communityName;
    public String districtName;
    public String brandName;
    public String contactName;
    public String programmUrlString;
    /**
     * Coordinates are kept as text; parse them before doing any math.
     */
    public String lngString;
    public String latString;
    public List<PayType> payTypes;
    public String price;
    /**
     * 租赁方式
     */
    public String rentTypeName;
    /**
     * 保证金
     */
    public String depositStr;
    /**
     * 保证金押期
     */
    public String depositPayStr;
    /**
     * Both bounds are strings; nothing here checks that minAmount does not exceed maxAmount.
     */
    public String minAmount;
    public String maxAmount;
    public String imageUrl;
    public String mainPic;
    /**
     * A raw status value paired with its display name; the two should be changed together.
     */
    public String rentStatusVal;
    public String rentStatusName;
    public String alertTip;
    public String disclaimerUrl;
    public String serialNumber;
    public Integer flatsId;
    public String flatsNum;
    // 房巾二维码
    public String flatIntro;
    //公寓简介
    public String flatDesc;
    //公寓地址
    public String flatAddress;
    /**
     * 首个代付
     */
    public Integer firstPayCount;

    /**
     * 租金
     */
    public String rentPrice;

    /**
     * 租金
     */
    public String rentPriceStr;
    public String shareTitle;
    public String shareText;
    public String shareUrl;
    public String roomNo;
    /**
     * Same value and name pairing as the rent status, here for the putaway state.
     */
    public String putawayStatusVal;
    public String putawayStatusName;
    /**
     * 保证金佣金 用户自身推广码查询
     */
    public Integer depositCount;
    /**
     * 居间费佣金 用户自身推广码查询
     */
    public Integer renterServiceCharge;
    /**
     * 居间费佣金Str，精确小数点后两位
     */
    public String renterServiceChargeStr;
    /**
     * Boxed ids: a missing value reads as null, not 0.
     */
    public Integer oblaBexId;
    public Integer brokerRoomId;
    public Integer sourceType;
    public Integer communityId;
    public Integer renterId;
    public Integer isPutaway;
    public Integer rentType;
    public Integer hasPhoto;
    public String depositStrUnit;
    public Integer floorNum;
    public Integer roomPrototype;
    public Integer brokerId;
    /**
     * Primitive flags: a missing value reads as false, the same as an explicit false.
     */
    public boolean hasElevator;
    public boolean onlineStatus;
    public Integer roomCnt;
    /**
     * 是否支持砍价，1：支持
     */
    public Integer reserveButton;
    /**
     * 公寓层数
     */
    public Integer floorCountNum;
    /**
     * 集中供暖（1:有，0/null:无）
     */
    public Integer centralizationFlag;
    /**
     * 是否直接报名
     */
    public String isKA;
    /**
     * 房间通用别名
     */
    public String roomAliasName;
    public String ownerName;
    public String ownerCellPhone;

    public Integer freeDepositZhimaScore;

    public boolean freeForegift;
    public String checkInTime;

    public String nearestSubway;

    public String roomDesc;

    /**
     *  房源标签详情
     */
    public String detailDesc;
    /**
     *  表示是否展示次级页面，不展示，由底层做处理，客户端不用处理只用展示
     */
    public boolean detailDisplay;
}
