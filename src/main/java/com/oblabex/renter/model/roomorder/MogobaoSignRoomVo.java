/*
 * Carries lease confirmation details as strings: check-in date, lease fields, total amount, room
 * address, and the renter's name, ID number and phone. It passes between Android components as a
 * Parcelable, and CREATOR builds copies through the Parcel constructor.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：蘑菇宝租约确认VO
 */
public class MogobaoSignRoomVo implements Parcelable {
    public String checkInDate;
    public String leases;
    public String leasesTotalAmount;
    public String roomAdress;
    public String renterName;
    public String renterIdCard;
    public String renterPhone;

    public MogobaoSignRoomVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The seven strings are written in declaration order, and the Parcel constructor must read
     * them in exactly that order or values land in the wrong fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.checkInDate);
        dest.writeString(this.leases);
        dest.writeString(this.leasesTotalAmount);
        dest.writeString(this.roomAdress);
        dest.writeString(this.renterName);
        dest.writeString(this.renterIdCard);
        dest.writeString(this.renterPhone);
    }

    protected MogobaoSignRoomVo(Parcel in) {
        this.checkInDate = in.readString();
        this.leases = in.readString();
        this.leasesTotalAmount = in.readString();
        this.roomAdress = in.readString();
        this.renterName = in.readString();
        this.renterIdCard = in.readString();
        this.renterPhone = in.readString();
    }

    public static final Parcelable.Creator<MogobaoSignRoomVo> CREATOR = new Parcelable.Creator<MogobaoSignRoomVo>() {
        @Override
        public MogobaoSignRoomVo createFromParcel(Parcel source) {
            return new MogobaoSignRoomVo(source);
        }

        @Override
        public MogobaoSignRoomVo[] newArray(int size) {
            return new MogobaoSignRoomVo[size];
        }
    };
}
