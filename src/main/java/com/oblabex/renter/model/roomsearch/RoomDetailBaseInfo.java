/*
 * Holds the base information for one room's detail view as public mutable fields with no logic of
 * its own: text, images, metro data, location, landlord and a nested SingleRoom.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.room.data.detail.SingleRoom;

import java.io.Serializable;
import java.util.List;

public class RoomDetailBaseInfo implements Serializable {


    public String disclaimerUrl; //免责条款url

    public String title;

    public List<String> imageURL;

    public List<String> metroInfo;

    public String isKA;

    public Integer roomPrototype;

     public SingleRoom roomInfo;

    public List<KeyAndValue> offers;

    public KeyAndValue rentType;

    public String roomIntro;

    public List<KeyAndValue> metroLabels;

    public String flatIntro;

    public List<KeyAndValue> platformConfig;

    public String subTitle;

    public String reserveButton;

    public String publishTime;

    public String address;

    public int roomCnt; //房间数量

    /**
     * Coordinates are kept as strings, so callers must parse lat and lng before any numeric use; a
     * value the source omits stays null.
     */
    public String lat;

    public String lng;


    public LandLord landlord;

    public List<KeyAndValue> roomDetailConfig;

    public String roomDetailInfo;

    public String flatsNum;

    public String communityName;

    public String districtName;

    public String cityName;

    public String shareUrl;
    /**
     * As primitive ints, centralizationFlag and roomCnt read 0 when the source omits them.
     */
    public int centralizationFlag;

    public String brandName;
}
