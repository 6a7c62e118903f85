/*
 * Serializable commute data: a maximum choice count, selectable choice types and room entries with
 * coordinates and images.
 */
package com.oblabex.renter.model.homepage;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.List;

/**
 * 目的地信息
 */
public class CommuteRoomInfo implements Serializable {
    /**
     * A primitive int, so it reads 0 until set.
     */
    public int chooseMaxNum;
    public List<ChooseTypesBean> chooseTypes;
    public List<RoomsBean> rooms;

    /**
     * Serializable, like the outer class, so a non-empty chooseTypes list can be serialized.
     */
    public static  class ChooseTypesBean implements Serializable {
        public String key;
        public String value;
        public boolean select;
    }

    /**
     * Each room keeps its choice values as a fastjson JSONObject, its id as an int and its
     * position as latitude and longitude doubles.
     */
    public static class RoomsBean implements Serializable {
        public List<String> imageUrls;
        public String address;
        public JSONObject chooseValue;
        public String title;
        public int roomId;
        public double lat;
        public double lng;
        /**
         * 房间来源类型
         **/
        public String sourceType;
    }
}
