/*
 * One room of a flat with its fees, features and pay types. Identity rests on roomId alone, so
 * collections treat two instances with the same roomId as one room.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RoomDetailRoomCentralized implements Serializable {

    private static final long serialVersionUID = 1L;

    public Integer roomId;
    public String roomName;
    public Integer level;
    public Integer agencyFee;
    public Integer manageFee;
    public String checkInTime;
    public Integer roomPrototype;
    public String sourceType;
    public String image;
    public String roomNo;

    public List<RoomFeatureFilterKey> roomFeatureKeys;
    public List<RoomFeature> roomFeatures;
    public List<RoomSelectPayType> roomPayTypes;
    public List<PayType> payTypes;

    //自定义字段
    public boolean isContain = false;
    public RoomRenter renter;

    /**
     * Compares roomId only: two rooms both with id 12 but different names are equal, and so are
     * two rooms whose ids are both null.
     */
    @Override
    public boolean equals(Object o){
        if(this==o)return true;

        if(null==o||getClass()!=o.getClass()){
            return false;
        }

        RoomDetailRoomCentralized roomRent=(RoomDetailRoomCentralized)o;

        return roomId != null ? roomId.equals(roomRent.roomId) : roomRent.roomId == null;
    }

    @Override
    public int hashCode(){
        // Uses the id itself as the hash, e.g. 12 gives 12, and 0 for a null id, which keeps it
        // consistent with equals.
        return roomId != null ? roomId : 0;
    }
}
