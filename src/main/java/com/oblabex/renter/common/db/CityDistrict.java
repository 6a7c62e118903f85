/*
 * Parcelable model of a district, linked to its city by cityId, with a name, a pinyin code and x/y
 * coordinates. writeToParcel and the Parcel constructor handle the same six fields in the same
 * order, and CREATOR rebuilds instances through that constructor. Unlike City and CityProvince it
 * overrides neither equals nor hashCode, so two instances are equal only when they are the same
 * object.
 */
package com.oblabex.renter.common.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 行政区 e.g. 北京  昌平区 ...
 */
public class CityDistrict implements Parcelable {
    public int id;

    public String name;

    public int cityId;

    public double xCoordinate;

    public double yCoordinate;

    public String code;//拼音

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Keep this order in step with CityDistrict(Parcel); reordering only one side silently
        // reads values into the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeInt(this.cityId);
        dest.writeDouble(this.xCoordinate);
        dest.writeDouble(this.yCoordinate);
        dest.writeString(this.code);
    }

    public CityDistrict() {
    }

    protected CityDistrict(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.cityId = in.readInt();
        this.xCoordinate = in.readDouble();
        this.yCoordinate = in.readDouble();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<CityDistrict> CREATOR = new Parcelable.Creator<CityDistrict>() {
        @Override
        public CityDistrict createFromParcel(Parcel source) {
            return new CityDistrict(source);
        }

        @Override
        public CityDistrict[] newArray(int size) {
            return new CityDistrict[size];
        }
    };
}
