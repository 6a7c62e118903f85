/*
 * Recommended room card for a multi-item list, with price, picture, location, labels, tracker id
 * and a PrivateCustom card. getItemType returns 2 to keep it apart from RoomInfo (1) and
 * PrivateCustom (3).
 */
package com.oblabex.renter.common.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RoomRecommend implements Serializable, MultiItemEntity {

    public String showPrice;
    public String pictureUrl;
    public String location;
    public List<RoomLabel> priceLabels;
    public String cityId;
    public String communityId;
    public String roomId;
    public String clickSkipUrl;
    public String adIconUrl;
    public String sourceType;
    public String detailDesc;
    public String subTitle;
    public String title;
    public RoomLabel hotLabel;
    public RoomLabel adLabel;
    public List<RoomLabel> labels;
    public boolean maxShowPrice;
    public String trackerId;
    public PrivateCustom privateCustom;
    public boolean isMaxShowPrice;

    @Override
    public int getItemType() {
        return 2; // 推荐样式
    }

    /**
     * Inside this class the name RoomLabel resolves to this nested type, not the same-package
     * top-level RoomLabel. priceLabels, labels, hotLabel and adLabel all use it.
     */
    public static class RoomLabel implements Serializable {

        public String title;
        public String type;
        public String iconPicUrl;
    }
}
