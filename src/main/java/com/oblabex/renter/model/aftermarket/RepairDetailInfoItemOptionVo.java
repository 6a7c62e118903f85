/*
 * Parcelable key/value option with an enabled flag plus linkman, phone, landlord, order-type and
 * room strings. Parcel data carries no field names, so writeToParcel and the Parcel constructor
 * must handle fields in the same order. A new field has to go in at the same position in both.
 */
package com.oblabex.renter.model.aftermarket;

import android.os.Parcel;
import android.os.Parcelable;

public class RepairDetailInfoItemOptionVo implements Parcelable {

    public String key;
    public String value;
    public Boolean enabled;

    public String linkman;
    public String linkphone;
    public String landlordId;
    public String orderType;
    public String roomId;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
        // writeValue is used because enabled is a nullable Boolean; readValue below restores null,
        // true or false.
        dest.writeValue(this.enabled);
        dest.writeString(this.linkman);
        dest.writeString(this.linkphone);
        dest.writeString(this.landlordId);
        dest.writeString(this.orderType);
        dest.writeString(this.roomId);
    }

    public RepairDetailInfoItemOptionVo() {
    }

    protected RepairDetailInfoItemOptionVo(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
        this.enabled = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.linkman = in.readString();
        this.linkphone = in.readString();
        this.landlordId = in.readString();
        this.orderType = in.readString();
        this.roomId = in.readString();
    }

    /**
     * Also used by RepairFormInfoItemVo, through createTypedArrayList, to rebuild its options list
     * from a Parcel.
     */
    public static final Creator<RepairDetailInfoItemOptionVo> CREATOR = new Creator<RepairDetailInfoItemOptionVo>() {
        @Override
        public RepairDetailInfoItemOptionVo createFromParcel(Parcel source) {
            return new RepairDetailInfoItemOptionVo(source);
        }

        @Override
        public RepairDetailInfoItemOptionVo[] newArray(int size) {
            return new RepairDetailInfoItemOptionVo[size];
        }
    };
}
