/*
 * Parcelable model of a city with a parent id, a name, support and app flags, a pinyin code, logo
 * and background image URLs, and coordinates. Equality and hashing use only name, id and fid, so
 * two City objects that differ in timestamps, URLs or coordinates compare equal. writeToParcel and
 * the Parcel constructor must write and read all thirteen fields in the same order, and CREATOR
 * rebuilds instances through that constructor.
 */
package com.oblabex.renter.common.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 服务承载城市
 */
public class City implements Parcelable {

    // id
    public int id;
    // 父id
    public int fid;
    // 城市名
    public String name;
    // 创建日期
    public String createTime;
    // 更新时间
    public String updateTime;
    // 是否承载
    public int isSupport;
    // 是否有APP
    public int isApp;
    // 拼音
    public String code;

    // 城市logo
    public String logoUrl;

    // 城市背景图
    public String bgMapUrl;

    // 经度
    public double lng;

    // 纬度
    public double lat;

    /**
     * Carried through the parcel as its last field; it takes no part in equals or hashCode.
     */
    public String damain;

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof City)) {
            return false;
        }
        City inst = (City) o;
        // Requires this.name to be non-null; a null inst.name only makes the result false.
        return this.name.equals(inst.name)
                && inst.id == this.id
                && inst.fid == this.fid;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, so equal cities land in the same
        // bucket; ints are hashed through their decimal strings, e.g. id 5 contributes
        // "5".hashCode() = 53.
        int hashCode = 17;
        hashCode = 31 * hashCode + (this.name.hashCode());
        hashCode = 31 * hashCode + (String.valueOf(this.id).hashCode());
        hashCode = 31 * hashCode + (String.valueOf(this.fid).hashCode());
        return hashCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the read order in City(Parcel): adding, removing or reordering a field on
        // one side without the other shifts every later value.
        dest.writeInt(this.id);
        dest.writeInt(this.fid);
        dest.writeString(this.name);
        dest.writeString(this.createTime);
        dest.writeString(this.updateTime);
        dest.writeInt(this.isSupport);
        dest.writeInt(this.isApp);
        dest.writeString(this.code);
        dest.writeString(this.logoUrl);
        dest.writeString(this.bgMapUrl);
        dest.writeDouble(this.lng);
        dest.writeDouble(this.lat);
        dest.writeString(this.damain);
    }

    public City() {
    }

    protected City(Parcel in) {
        this.id = in.readInt();
        this.fid = in.readInt();
        this.name = in.readString();
        this.createTime = in.readString();
        this.updateTime = in.readString();
        this.isSupport = in.readInt();
        this.isApp = in.readInt();
        this.code = in.readString();
        this.logoUrl = in.readString();
        this.bgMapUrl = in.readString();
        this.lng = in.readDouble();
        this.lat = in.readDouble();
        this.damain = in.readString();
    }

    /**
     * Android's Parcelable contract looks up this static CREATOR field to rebuild City objects
     * from a Parcel.
     */
    public static final Parcelable.Creator<City> CREATOR = new Parcelable.Creator<City>() {
        @Override
        public City createFromParcel(Parcel source) {
            return new City(source);
        }

        @Override
        public City[] newArray(int size) {
            return new City[size];
        }
    };
}
