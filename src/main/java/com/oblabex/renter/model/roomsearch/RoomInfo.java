/*
 * One room in search result lists, with titles, price strings, location, tags, offers and a nested
 * RoomDetail; similarHouses can hold further RoomInfo. It implements the adapter library's
 * MultiItemEntity so a multi-type RecyclerView adapter can ask each item for its view type.
 */
package com.oblabex.renter.model.roomsearch;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

public class RoomInfo implements MultiItemEntity, Serializable {

    private static final long serialVersionUID = 7899647079533712007L;
    public String title;
    public String area;
    public String detailDesc;
    public List<String> metroInfo;
    public String rentTypeString;
    public String roomId;
    public String roomName;
    public KeyAndValue rentType;
    public String building;
    public String lat;
    public String lng;
    public String address;
    public String showPrice;
    public Integer maxShowPrice;
    public String imageNew;
    public String comName;
    public String paymentType;
    public String image;
    public String  roomNum;
    public List<KeyAndValue> offers;
    public List<String> specials;
    public String checkInTime;
    public String adIconUrl;
    public String salePrice;
    public String subtitleNew;
    public List<KeyAndValue> rentTypeConfig;
    public KeyAndValue flatType;
    /**
     * subtitle, subTitle and subtitleNew are three separate fields; setting one leaves the others
     * as they are.
     */
    public String subtitle;
    public String trackerId;
    public String subTitle;
    public String customTitle;
    public List<KeyAndValue> attributeConfig;
    public String districtName;
    public String trafficDesc;
    public String roomDesc;
    public boolean freeForegift;
    public String brandName;
    public List<RoomInfo> similarHouses;
    public RoomDetail roomDetail;
    public String rentTypeValue;
    public String rentTypeSubTitleStr;
    public String showPriceWithUnitStr;
    public String lastPublishTimeText;
    public String sourceType;
    public String source;
    public String metroDetail;

    public Integer hasCouponReduction;
    public Integer flatTag;

    /**
     * Boxed but starts as false, so it is null only if something sets it to null.
     */
    public Boolean isExpand=false;

    public RoomInfo(){

    }

    /**
     * Sets only roomId; every other field stays null, or false for the boolean and for isExpand.
     */
    public RoomInfo(String roomId){
        this.roomId =roomId;
    }


    @Override
    public int getItemType() {

        // Always 1, so every RoomInfo gets the same item type in the adapter.
        return 1;
    }
}
