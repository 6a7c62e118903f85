/*
 * Holds a landlord's profile for display: name, icon, count of available rooms, city id, brief,
 * share content, authentication details, background image and brand name.
 */
package com.oblabex.renter.room.data.model;

import com.oblabex.renter.common.model.ShareContent;

import java.io.Serializable;

public class LandordInfo implements Serializable {
    /**
     * 房东名字
     */
    public String landlordName;
    /**
     * 房东头像
     */
    public String landlordIcon;
    /**
     * 旗下可选房源
     */
    public int totalRooms;
    /**
     * 城市id，找相同房东使用
     */
    public int cityId;
    /**
     * 说明
     */
    public String brief;
    /**
     * 分享
     */
    public ShareContent shareContent;
    /**
     * isAuth is a string code, so compare it as text, not as a number.
     */
    public String isAuth;//是否认证用户 1：是2：否
    public String isAuthDesc;//认证描述
    public String isAuthIcon;//认证ICON
    public String licencePicUrl;//营业执照照片
    public String zhimaDesc;//芝麻描述
    public String bgImage;//背景图
    public String brandName;//品牌名称

}
