/*
 * Serializable basic data for a room detail page: building images, config pairs, intro attributes,
 * share content, booking state, landlord or brand info and grouped pictures; isLandlord is boxed
 * and may be null.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import com.oblabex.renter.model.ShareContent;
import com.oblabex.renter.model.brands.PreferredBrand;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.LandLord;

import java.io.Serializable;
import java.util.List;

public class RoomDetailBasicInfo implements Serializable {

    public List<String> buildingImages;
    /**
     * KeyAndValue here comes from the roomsearch model, not the common one used by RoomConfig.
     */
    public List<KeyAndValue> roomDetailConfig;
    public RoomIntroAttrDTO roomIntroAttrDTO;
    /**
     * 分享
     */
    public ShareContent shareContent;
    /**
     * 0:不可约，1：已可约 ，2：已预约，3：不可预约，4：已有预约
     */
    public int isBespeak;
    /**
     * true 是房东房源，false非房东房源
     */
    public Boolean isLandlord;
    public LandLord landlordInfo;
    public PreferredBrand brandInfo;

    /**
     * 房源图片
     */
    public List<PictureGroupList> pictureGroupList;
}
