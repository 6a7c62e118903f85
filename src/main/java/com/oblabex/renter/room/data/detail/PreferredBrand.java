package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

/**
 * Brand details. brandStars, roomCount and roomPriceRange are Strings even where they hold counts
 * or ranges. LandLord and KeyAndValue must be serializable for this class to serialize.
 */
public class PreferredBrand implements Serializable{
    public String brandId;
    public String brandName;     //品牌名
    public String brandSlogan;     //品牌口号
    public String brandStars;     //公寓星级（五角星个数）
    public String brandCoverImageUrl;     //Banner底图片URL
    public String brandBrief;     //品牌简介
    public String brandSite;     //品牌官网

    public List<String> brandTags;      //品牌标签
    public String logoImg;
    public List<KeyAndValue> brandLabelConfig;
    public LandLord landlordInfo;
    public String appThemeRecommendPicUrl;     //租客App主题推荐页公寓头图
    public String roomPriceRange;

    public String roomCount;//在租房源
    public String roomCountNotice;//在租房源文案

    public List<KeyAndValue> labels;
    public List<String> icons;
    /** The landlord of a room without a brand, under the older room detail's name. */
    public LandLord landLord;
}
