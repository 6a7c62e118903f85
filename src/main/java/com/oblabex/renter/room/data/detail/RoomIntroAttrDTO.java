package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.List;

/**
 * Display data for the room intro. The class does no mapping: rentTypeName, rentStatusVal,
 * centralizationFlag and roomPrototype are stored as received, and the value tables below are
 * documentation only.
 */
public class RoomIntroAttrDTO implements Serializable {

    /** 小区名（户型名）+楼栋名+房间号 + 楼层描述 */
    public String title;
    /** 租金+支付类型+面积 */
    public String subTitle;
    /**
     * 房间描述
     */
    public String roomDesc;

    /**
     * 户型描述
     * 标题：户型
     */
    public String detailDesc;

    /**
     * 主动体
     */
    public String mainTitle;

    /**
     * 副标题
     */
    public String customTitle;
    /**
     * 租客端长租出租类型：（长租1、整租2、多人合租3、单间4）\n
     * {1:"长租", 2:"整租", 3:"多人合租", 4:"单间"};
     */
    public String rentTypeName;

    /**
     * 租客端房源出租状态^房源状态：有房、在租、可预订、预定、暂不出租、暂不可租；
     * 4、5、6 状态显示在房态备注，置灰、感叹号
     * flat状态
     */
    public String rentStatusVal;

    /**
     * 租客端房源出租状态文案描述^房间状态：有房、在租、可预订、预定、暂不出租、暂不可租；
     * 4、5、6 状态显示在房态备注，置灰、感叹号
     */
    public String rentStatusName;

    /**
     * 面积
     */
    public String areaStr;

    /**
     * 房间编号
     */
    public String roomNo;

    /**
     * 流水号
     */
    public String serialNumber;
    /**
     * 入住时间
     */
    public String checkInTime;

    /**
     * 清退-服务费，长租 > 0
     */
    public String renterServiceChargeStr;
    /**
     * 集中式:1 是集中式，0 分散式
     */
    public Integer centralizationFlag;
    /**
     * 房间类型:0是分散式房间，1是集中式房间，2是优选房间
     */
    public Integer roomPrototype;

    /**
     * 支付方式
     */
    public List<PayType> payTypes;
    /**
     * 房间ID
     */
    public Integer oblaBexId;

    /**
     * 经纪人房间Id
     */
    public Integer brokerRoomId;
    /**
     * vr 链接
     */
    public String vrLink;

    /**
     * 免责条款 VO
     */
    public String disclaimerUrl;
    public String flatDesc;
}
