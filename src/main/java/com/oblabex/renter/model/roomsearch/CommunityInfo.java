/*
 * Serializable community entry with ids, name, count, price tag and string coordinates. The two
 * getLatLng methods parse the coordinates into a Baidu LatLng. equals and hashCode use communityId
 * alone, so sets and maps treat entries with the same id as one.
 */
package com.oblabex.renter.model.roomsearch;

import com.baidu.mapapi.model.LatLng;

import java.io.Serializable;

public class CommunityInfo implements Serializable {

    private static final long serialVersionUID = -3709238217351149006L;
    public String districtId;
    public String businessId;
    public String communityId;
    public String comName;
    public String count;
    public String lat;
    public String lng;
    public String pinyin;
    public String flatTag;
    public String minPrice;

    /**
     * Reads the passed community, not this one. A null argument throws NullPointerException, and a
     * null lat or lng makes parseDouble throw.
     */
    public LatLng getLatLng(CommunityInfo community) {
        double latitude = Double.parseDouble(community.lat);
        double longitude = Double.parseDouble(community.lng);
        return new LatLng(latitude, longitude);
    }

    /**
     * There is no empty check here: null throws NullPointerException and non-numeric text throws
     * NumberFormatException.
     */
    public LatLng getLatLng() {
        double latitude = Double.parseDouble(this.lat);
        double longitude = Double.parseDouble(this.lng);
        return new LatLng(latitude, longitude);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CommunityInfo that = (CommunityInfo) o;

        // Two entries whose communityId is null count as equal whatever their other fields hold.
        if (communityId != null) {
            return communityId.equals(that.communityId);
        } else return that.communityId == null;

    }

    @Override
    public int hashCode() {
        return communityId != null ? communityId.hashCode() : 0;
    }
}
