/*
 * Parcelable model of a province-level region holding an id, proName and a pinyin code. Equality
 * and hashing use only proName and id, so code is ignored when comparing. Fields are parcelled as
 * id, proName, code in both directions, and CREATOR rebuilds instances through the Parcel
 * constructor.
 */
package com.oblabex.renter.common.db;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 省级行政区，如北京，天津
 */
public class CityProvince implements Parcelable {
    public int id;
    public String proName;
    public String code;//拼音

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof CityProvince)) {
            return false;
        }
        CityProvince inst = (CityProvince) o;
        // Requires this.proName to be non-null; a null inst.proName just gives false.
        return this.proName.equals(inst.proName)
                && inst.id == this.id;
    }

    @Override
    public int hashCode() {
        // Hashes proName and then id to match equals; id goes through its decimal string, e.g. id
        // 12 adds "12".hashCode() = 1569.
        int hashCode = 17;
        hashCode = 31 * hashCode + (this.proName.hashCode());
        hashCode = 31 * hashCode + (String.valueOf(this.id).hashCode());
        return hashCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as CityProvince(Parcel) reads them.
        dest.writeInt(this.id);
        dest.writeString(this.proName);
        dest.writeString(this.code);
    }

    public CityProvince() {
    }

    protected CityProvince(Parcel in) {
        this.id = in.readInt();
        this.proName = in.readString();
        this.code = in.readString();
    }

    public static final Parcelable.Creator<CityProvince> CREATOR = new Parcelable.Creator<CityProvince>() {
        @Override
        public CityProvince createFromParcel(Parcel source) {
            return new CityProvince(source);
        }

        @Override
        public CityProvince[] newArray(int size) {
            return new CityProvince[size];
        }
    };
}
