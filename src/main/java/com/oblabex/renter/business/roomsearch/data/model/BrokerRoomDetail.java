/*
 * Serializable record of one room listed by a broker: titles, community and building identifiers,
 * rent and deposit text, descriptions, main picture, owner contact and broker ids. Every field is
 * public and mutable and typed as String, including counts and flags such as depositCount and
 * isPutaway; hasElevator is the only boolean.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class BrokerRoomDetail implements Serializable {
    public String title;
    public String subTitle;
    /**房子Id*/
    public String flatsId;
    public String communityId;
    /**房子 名称*/
    public String flatsNum;
    /**楼号*/
    public String building;
    /**小区名称*/
    public String communityName;
    /**房号*/
    public String roomNo;
    /**室号类型*/
    public String roomCnt;
    /**月租*/
    public String rentPriceStr;
    public String rentTypeName;
    public String rentType;
    /**存入月数*/
    public String depositCount;
    public String depositStr;
    public String depositStrUnit;
    public String firstPayCount;
    public String depositPayStr;
    /**房间描述*/
    public String roomDesc;
    /**首月租金*/
    public String price;

    /**楼层数*/
    public String floorCountNum;

    public String centralizationFlag;
    public String mainPic;
    public String roomDetailInfo;
    public String roomIntro;
    public String areaStr;
    /**租客服务费*/
    public String renterServiceChargeStr;
    /**
     * renterServiceCharge sits beside renterServiceChargeStr, much as depositStr and
     * depositStrUnit sit beside depositCount; nothing in this class keeps such pairs consistent.
     */
    public String renterServiceCharge;
    public boolean hasElevator;
    public String flatIntro;
    public String isPutaway;
    public String shareUrl;

    public String flatDesc;
    public String flatAddress;
    public String ownerName;
    public String ownerCellPhone;
    public String brokerRoomId;
    public String brokerId;
    public String alertTip;

}
