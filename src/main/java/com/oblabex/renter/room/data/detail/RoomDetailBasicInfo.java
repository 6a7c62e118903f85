/*
 * Serializable holder for the basic part of a room detail: brand, labels, config pairs, image
 * lists, the short intro, landlord and broker data, directions and share content, all as public
 * fields with no logic.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.ShareContent;

import java.io.Serializable;
import java.util.List;

/**
 * Each field is public and may be null when no value is set; the primitive isLandlord and
 * isBespeak read false and 0 in that case.
 */
public class RoomDetailBasicInfo implements Serializable {
    /**
     * 品牌优选信息
     */
    public PreferredBrand brandInfo;
    /**
     * 房间标签
     */
    public List<String> roomLabels;
    /**
     * 房态配置
     */
    public List<KeyAndValue> roomDetailConfig;
    /**
     * 流程推荐图片
     */
    public List<String> buildingImages;
    /**
     * 品牌公寓房间图集
     */
    public List<PictureGroupList> pictureGroupList;
    /**
     * 十八字介绍
     */
    public RoomIntroAttrDTO roomIntroAttrDTO;
    /**
     * 房东信息
     */
    public LandLord landlordInfo;
    /**
     * 经纪人的信息
     */
    public BrokerInfo brokerInfo;
    /**
     * 房间的朝向
     */
    public List<KeyAndValue> directions;
    /**
     * 是否是房东端房间
     */
    public boolean isLandlord;
    /**
     * 是否被预定
     */
    @Deprecated
    public int isBespeak;
    /**
     * 分享内容
     */
    public ShareContent shareContent;
}
