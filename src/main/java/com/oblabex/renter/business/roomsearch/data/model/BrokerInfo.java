/*
 * Serializable broker profile: id, name, gender and certification codes held as strings, a virtual
 * phone number, a photo, a rank with its name and icon, and a list of rated services.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;
import java.util.List;

public class BrokerInfo implements Serializable {
    /**
     * 经纪人id
     */
    public String brokerId;
    /**
     * 名称
     */
    public String name;
    /**
     * 性别：1:先生，0:女士
     */
    public String gender;
    /**
     * 手机号（虚拟号）
     */
    public String virtualNum;
    /**
     * 图片地址
     */
    public String photoUrl;
    /**
     * 认证：0:未认证,1:已认证
     */
    public String zhiMaScore;
    /**
     * 经纪人服务
     */
    public List<BrokerService> service;
    /**
     * 经纪人等级
     */
    public Integer brokerRank;
    /**
     * 经纪人等级名称
     */
    public String brokerRankName;
    /**
     * 经纪人等级图标
     */
    public String labelIcon;
}
