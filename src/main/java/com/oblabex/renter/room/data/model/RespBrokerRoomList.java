/*
 * Holds one broker entry: name, rank with its icon and label, service area, counts, score,
 * contact, authentication and city.
 */
package com.oblabex.renter.room.data.model;

import java.io.Serializable;

public class RespBrokerRoomList implements Serializable {
    public String name;
    public String zhimaDesc;//芝麻描述

    public Integer rank;//管家等级

    public String rankIcon;//管家等级图标

    public String business;//服务地段

    public int id;

    public Integer roomTotalCount;//可用房源

    public Integer zhimaScore;//芝麻分数

    public String mobile;//联系方式

    public String isAuthIcon;
    /**
     * isAuth is an Integer here, while the other models keep it as a string.
     */
    public Integer isAuth;
    public String brokerRankName;//管家等级文案
    public String image;
    public Integer cityId;
}
