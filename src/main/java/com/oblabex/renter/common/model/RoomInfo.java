/*
 * Serializable room list item carrying display strings for price, location, traffic and labels,
 * with ids and coordinates kept as strings. It nests a PrivateCustom card, a RoomDetail block,
 * similar rooms of the same type and HotLabelBean labels. getItemType returns 1, so a multi-item
 * adapter can tell it apart from RoomRecommend (2) and PrivateCustom (3).
 */
package com.oblabex.renter.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 首页列表内部业务逻辑实体
 */

public class RoomInfo implements Serializable, MultiItemEntity {

    /**
     * Pins the Java serialization version so it is not derived from the class shape. Changing it
     * makes instances serialized under the old value unreadable.
     */
    private static final long serialVersionUID = 7899647079533712007L;
    public String image;
    public String imageNew;
    public String pictureUrl;
    public String showPrice;
    public String salePrice;
    public String showPriceWithUnitStr;
    public String roomDesc;
    public String detailDesc;
    public String metroDetail;
    public String adIconUrl;
    public String clickSkipUrl;
    public String source;
    public String location;
    public String comName;
    public List<HotLabelBean> priceLabels;
    public List<LabelVo> labels;
    public List<KeyAndValue> offers;
    public HotLabelBean hotLabel;
    public HotLabelBean adLabel;
    public int roomExposureNum;
    public PrivateCustom privateCustom;
    public RoomDetail roomDetail;
    public String address;
    /**
     * Each similar house is itself a RoomInfo, so this list can nest. Its own similarHouses may be
     * null.
     */
    public List<RoomInfo> similarHouses;
    public List<KeyAndValue> attributeConfig; // 取"限男女"类型的值
    public List<KeyAndValue> rentTypeConfig; // 取"限月付"类型的值
    public KeyAndValue rentType; // 从rentTypeConfig 得到数据后再通过 minPrice 和 maxPrice 拼接成租金类型文案
    /**
     * Boxed Boolean that starts at false, so it is null only if set to null explicitly.
     */
    public Boolean isExpand = false;

    /**
     * 帮我找房
     */
    public String customTitle;
    public String lastPublishTimeText; // 最近发布时间
    public KeyAndValue flatType;
    public boolean freeForegift;                 // 免押金标识（false不显示，true显示）
    public boolean isMaxShowPrice;                  // 最大值标签是否展示（false不显示，true显示）
    @Deprecated
    public Integer maxShowPrice;
    public Integer hasCouponReduction;              // 优惠券减免标签 0：无 1：有
    public Integer flatTag;

    public String sourceType;
    public String rentTypeString;
    public String searchRequestProcessor;
    public String rentTypeSubTitleStr;
    public String paymentType;
    public String roomNum;
    public String roomName;
    public String roomId;
    public String subtitle;
    public String title;
    public String subtitleNew;
    public String subTitle;
    public String brandName;
    public String trafficTime; // KO原界面中的通勤时间
    public String trafficDesc; // 竞品界面中的距离
    public List<String> metroInfo; // 地铁距离 元素为具体描述 例如 1号线 人民南路站 > 560m
    public String rentTypeValue; // 租金类型 字面量值 "整短长" 类型
    public String lng;
    public String lat;
    public String cityId;
    public String communityId;
    public String districtName;
    public String building;
    public String area;
    public String checkInTime;
    public List<String> specials; //房源标签



    public String trackerId;//公寓房间id_房东id_tabId

    /**
     * Label bean with private fields behind getters and setters, unlike the public fields around
     * it. priceLabels, hotLabel and adLabel use it.
     */
    public static class HotLabelBean implements Serializable {

        private String iconPicUrl;
        private String title;
        private String type;

        public String getIconPicUrl() {
            return iconPicUrl;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        public void setIconPicUrl(String iconPicUrl) {
            this.iconPicUrl = iconPicUrl;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Sets only roomId. Other references stay null, the boolean flags false and roomExposureNum 0,
     * while isExpand keeps its false default.
     */
    public RoomInfo(String roomId) {
        this.roomId = roomId;
    }

    public RoomInfo() {
    }

    @Override
    public int getItemType() {
        return 1; // 正常样式
    }
}
