/*
 * Room entry for recommendation lists that carries an optional full RoomDetail alongside summary
 * fields. As a MultiItemEntity, it tells a multi-type list adapter which view type to use.
 */
package com.oblabex.renter.model.roomsearch;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.RoomDetail;

import java.io.Serializable;
import java.util.List;

public class RecommendRoomInfo implements Serializable, MultiItemEntity {

    public RoomDetail roomDetail;
    public String roomId;
    public String title;
    public String subtitleNew;
    public String imageNew;
    public String adIconUrl;
    public Integer hasCouponReduction;
    public String detailDesc;

    //show price and rent type
    public Integer maxShowPrice;
    public List<KeyAndValue> rentTypeConfig;

    public List<String> metroInfo;
    public String lastPublishTimeText;

    //广告认证使用
    public String sourceType;

    //推荐单元位使用
    public String showPrice;
    public String trackerId;

    /**
     * Every instance reports type 2, so the adapter gives all of these entries the same item
     * layout; other entity types in the same list need different numbers to get other layouts.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
