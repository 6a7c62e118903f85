/*
 * Holds one wish-list room entry for the home page and lets it travel between Android components
 * by Java serialization or by Parcel. The Parcel path is symmetric: writeToParcel emits fields in
 * a fixed order, the protected Parcel constructor reads them back in that same order, and CREATOR
 * is how the framework reaches that constructor. Identity is narrower than the data: equals and
 * hashCode look only at the ids, the display titles, the background image and rentStatus. So two
 * entries that differ only in fields such as score, offers or isFavorite count as equal.
 */
package com.oblabex.renter.model.homepage;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.common.call.model.LandLord;
import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class WishHistory implements Serializable,Parcelable {

    public Integer recordId;

    public Integer roomId;

    public String titlePrice;

    public String titleRoomBasicInfo;

    public String titleRoomOtherInfo;

    public String titleComment;

    public String titleTime;

    public String bkgrdImgUrl;

    public boolean editable;

    public Integer rentStatus;

    public Integer rentType;

    public List<KeyAndValue> rentTypeConfig;

    public String metroInfo;

    public String landlordPhoneNum;

    public String remark;

    public Integer score;

    public String scoreDtl;

    public LandLord landlord;

    public List<KeyAndValue> offers;

    public String sourceType;

    public Boolean isChecked;

    public String titleRoomInfo;

    public Integer maxShowPrice;

    public Integer hasCouponReduction;

    /**
     * A primitive int, so an unset value reads as 0 and it travels with writeInt/readInt instead
     * of the nullable writeValue used for the Integer fields.
     */
    public int isFavorite;

    /**
     * Leaves every field at its Java default: null for object fields, false for editable, 0 for
     * isFavorite.
     */
    public WishHistory()
    {}
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WishHistory that = (WishHistory) o;

        // Each check is null-safe: both sides null counts as a match, and exactly one null is a
        // mismatch.
        if (recordId != null ? !recordId.equals(that.recordId) : that.recordId != null) {
            return false;
        }
        if (roomId != null ? !roomId.equals(that.roomId) : that.roomId != null) {
            return false;
        }
        if (titlePrice != null ? !titlePrice.equals(that.titlePrice) : that.titlePrice != null) {
            return false;
        }
        if (titleRoomInfo != null ? !titleRoomInfo.equals(that.titleRoomInfo) : that.titleRoomInfo != null) {
            return false;
        }
        if (titleRoomBasicInfo != null ? !titleRoomBasicInfo.equals(that.titleRoomBasicInfo) : that.titleRoomBasicInfo != null) {
            return false;
        }
        if (titleRoomOtherInfo != null ? !titleRoomOtherInfo.equals(that.titleRoomOtherInfo) : that.titleRoomOtherInfo != null) {
            return false;
        }
        if (titleComment != null ? !titleComment.equals(that.titleComment) : that.titleComment != null) {
            return false;
        }
        if (titleTime != null ? !titleTime.equals(that.titleTime) : that.titleTime != null) {
            return false;
        }
        if (bkgrdImgUrl != null ? !bkgrdImgUrl.equals(that.bkgrdImgUrl) : that.bkgrdImgUrl != null) {
            return false;
        }
        return rentStatus != null ? rentStatus.equals(that.rentStatus) : that.rentStatus == null;

    }

    @Override
    public int hashCode() {
        // Example: if only rentStatus is set, to 2, every earlier step keeps 0 and the result is
        // 2. With only recordId set to 1, the 31 multiplier is applied nine more times and the int
        // overflows, which is harmless for hashing.
        int result = recordId != null ? recordId.hashCode() : 0;
        result = 31 * result + (roomId != null ? roomId.hashCode() : 0);
        result = 31 * result + (titlePrice != null ? titlePrice.hashCode() : 0);
        result = 31 * result + (titleRoomInfo != null ? titleRoomInfo.hashCode() : 0);
        result = 31 * result + (titleRoomBasicInfo != null ? titleRoomBasicInfo.hashCode() : 0);
        result = 31 * result + (titleRoomOtherInfo != null ? titleRoomOtherInfo.hashCode() : 0);
        result = 31 * result + (titleComment != null ? titleComment.hashCode() : 0);
        result = 31 * result + (titleTime != null ? titleTime.hashCode() : 0);
        result = 31 * result + (bkgrdImgUrl != null ? bkgrdImgUrl.hashCode() : 0);
        result = 31 * result + (rentStatus != null ? rentStatus.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue is used for the boxed Integer and Boolean fields so that null survives the
        // round trip; writeInt would need a non-null value.
        dest.writeValue(this.recordId);
        dest.writeValue(this.roomId);
        dest.writeString(this.titlePrice);
        dest.writeString(this.titleRoomInfo);
        dest.writeString(this.titleRoomBasicInfo);
        dest.writeString(this.titleRoomOtherInfo);
        dest.writeString(this.titleComment);
        dest.writeString(this.titleTime);
        dest.writeString(this.bkgrdImgUrl);
        // Parcel has no boolean write here, so editable goes as one byte: 1 for true, 0 for false.
        dest.writeByte(this.editable ? (byte) 1 : (byte) 0);
        dest.writeValue(this.rentStatus);
        dest.writeValue(this.rentType);
        dest.writeList(this.rentTypeConfig);
        dest.writeString(this.metroInfo);
        dest.writeString(this.landlordPhoneNum);
        dest.writeString(this.remark);
        dest.writeValue(this.score);
        dest.writeString(this.scoreDtl);
        // LandLord is written with Java serialization, so it must stay Serializable for the cast
        // in the reader to work.
        dest.writeSerializable(this.landlord);
        dest.writeList(this.offers);
        dest.writeValue(this.isChecked);
        dest.writeInt(this.isFavorite);
        dest.writeValue(this.maxShowPrice);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Fields that writeToParcel
     * does not write keep their defaults.
     */
    protected WishHistory(Parcel in) {
        this.recordId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.roomId = (Integer) in.readValue(Integer.class.getClassLoader());
        this.titlePrice = in.readString();
        this.titleRoomInfo = in.readString();
        this.titleRoomBasicInfo = in.readString();
        this.titleRoomOtherInfo = in.readString();
        this.titleComment = in.readString();
        this.titleTime = in.readString();
        this.bkgrdImgUrl = in.readString();
        // Any non-zero byte reads back as true, matching the 1/0 encoding used when writing.
        this.editable = in.readByte() != 0;
        this.rentStatus = (Integer) in.readValue(Integer.class.getClassLoader());
        this.rentType = (Integer) in.readValue(Integer.class.getClassLoader());
        // readList appends into an existing list, so a fresh ArrayList is created first; both
        // lists therefore come back as new ArrayList instances.
        this.rentTypeConfig = new ArrayList<KeyAndValue>();
        in.readList(this.rentTypeConfig, KeyAndValue.class.getClassLoader());
        this.metroInfo = in.readString();
        this.landlordPhoneNum = in.readString();
        this.remark = in.readString();
        this.score = (Integer) in.readValue(Integer.class.getClassLoader());
        this.scoreDtl = in.readString();
        this.landlord = (LandLord) in.readSerializable();
        this.offers = new ArrayList<KeyAndValue>();
        in.readList(offers, KeyAndValue.class.getClassLoader());
        this.isChecked = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.isFavorite = in.readInt();
        this.maxShowPrice = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    /**
     * Android locates a Parcelable's factory through this public static field named CREATOR, so
     * renaming or removing it breaks unparceling.
     */
    public static final Parcelable.Creator<WishHistory> CREATOR = new Parcelable.Creator<WishHistory>() {
        @Override
        public WishHistory createFromParcel(Parcel source) {
            return new WishHistory(source);
        }

        @Override
        public WishHistory[] newArray(int size) {
            // Only allocates a null-filled array of the requested size for the framework to fill.
            return new WishHistory[size];
        }
    };
}
