/*
 * Holds a renter's profile as strings, including identity, career, birthday and nationality data.
 * The explicit serialVersionUID keeps serialized copies compatible, and changing it makes earlier
 * copies unreadable.
 */
package com.oblabex.renter.model.mydata;

import java.io.Serializable;

public class RenterInfo implements Serializable{
    private static final long serialVersionUID = -1530796614613662431L;
    /**
     * 性别
     */
    public String sex;

    /**
     * 真实姓名
     */
    public String realName;

    /**
     * 证件号
     */
    public String idCard;

    /**
     * 职业
     */
    public String career;

    /**
     * 生日
     */
    public String birthday;

    /**
     * 星座id
     */
    public String constellationId;

    /**
     * 爱好
     */
    public String hobby;

    /**
     * 国籍id
     */
    public String nationalityId;

    public String nationLogoUrl;

    /**
     * 是否有证件
     */
    public String hasIdentity;
}
