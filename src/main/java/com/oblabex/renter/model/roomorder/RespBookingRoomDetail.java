/*
 * Describes one room for a unified order form and passes it between Android components as a
 * Parcelable. writeToParcel writes every field in a fixed order, and the protected Parcel
 * constructor reads them back in that same order, so the two must change together. The price
 * package travels as a nested Parcelable and the centralized rooms as a list. The platform
 * rebuilds instances through CREATOR.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.util.ArrayList;

/**
 * 统一写单房源信息
 */

public class RespBookingRoomDetail implements Parcelable {

    public String roomId;

    public String districtName;

    public String communityId;

    public String communityName;

    public String roomNum;

    public String roomName;

    public String face;

    public String area;

    public String buildingId;

    public String floorNum;

    public String floorCountNum;

    public String rentType;

    public String rentTypeName;

    public RoomPricePackage roomPricePackage;

    public String imagePath;

    //房间描述
    public String roomDescription;
    //房间概述
    public String roomSubDescription;
    // 集中式房源标识

    public String centralizationFlag;

    public ArrayList<CentralizeRooms> centralizeRooms;

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A Parcel stores no field names, so this order must match the reading constructor exactly;
     * one reordered or missing write shifts every later read.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.roomId);
        dest.writeString(this.districtName);
        dest.writeString(this.communityId);
        dest.writeString(this.communityName);
        dest.writeString(this.roomNum);
        dest.writeString(this.roomName);
        dest.writeString(this.face);
        dest.writeString(this.area);
        dest.writeString(this.buildingId);
        dest.writeString(this.floorNum);
        dest.writeString(this.floorCountNum);
        dest.writeString(this.rentType);
        dest.writeString(this.rentTypeName);
        // writeParcelable also writes the class name, so a null package is written as null and
        // read back as null.
        dest.writeParcelable(this.roomPricePackage, flags);
        dest.writeString(this.imagePath);
        dest.writeString(this.roomDescription);
        dest.writeString(this.roomSubDescription);
        dest.writeString(this.centralizationFlag);
        // Each element goes through Parcel.writeValue, so CentralizeRooms must be a type that
        // method accepts.
        dest.writeList(this.centralizeRooms);
    }

    public RespBookingRoomDetail() {
    }

    protected RespBookingRoomDetail(Parcel in) {
        this.roomId = in.readString();
        this.districtName = in.readString();
        this.communityId = in.readString();
        this.communityName = in.readString();
        this.roomNum = in.readString();
        this.roomName = in.readString();
        this.face = in.readString();
        this.area = in.readString();
        this.buildingId = in.readString();
        this.floorNum = in.readString();
        this.floorCountNum = in.readString();
        this.rentType = in.readString();
        this.rentTypeName = in.readString();
        // Passing RoomPricePackage's class loader lets the platform resolve that class while
        // unmarshalling.
        this.roomPricePackage = in.readParcelable(RoomPricePackage.class.getClassLoader());
        this.imagePath = in.readString();
        this.roomDescription = in.readString();
        this.roomSubDescription = in.readString();
        this.centralizationFlag = in.readString();
        // readList appends into an existing list, so the list is created first; a null list
        // written on the other side comes back empty rather than null.
        this.centralizeRooms = new ArrayList<CentralizeRooms>();
        in.readList(centralizeRooms, CentralizeRooms.class.getClassLoader());
    }

    /**
     * The platform calls createFromParcel to rebuild one instance and calls newArray when it
     * unparcels arrays of this type.
     */
    public static final Creator<RespBookingRoomDetail> CREATOR = new Creator<RespBookingRoomDetail>() {
        @Override
        public RespBookingRoomDetail createFromParcel(Parcel source) {
            return new RespBookingRoomDetail(source);
        }

        @Override
        public RespBookingRoomDetail[] newArray(int size) {
            return new RespBookingRoomDetail[size];
        }
    };
}
