package com.oblabex.renter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValueVo implements Parcelable {
    /**
     * Parcelable needs this to rebuild instances and arrays from a Parcel.
     */
    public static final Parcelable.Creator<KeyValueVo> CREATOR = new Parcelable.Creator<KeyValueVo>() {
        @Override
        public KeyValueVo createFromParcel(Parcel source) {
            return new KeyValueVo(source);
        }

        @Override
        public KeyValueVo[] newArray(int size) {
            return new KeyValueVo[size];
        }
    };
    public String key;
    public String value;

    public KeyValueVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Write order must match the Parcel constructor: key first, then value.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public KeyValueVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    /**
     * Reads in the same order writeToParcel wrote. Either string may come back null.
     */
    protected KeyValueVo(Parcel in) {
        this.key = in.readString();
        this.value = in.readString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof KeyValueVo)) {
            return false;
        }
        KeyValueVo that = (KeyValueVo) o;
        String str = this.key;
        if (str != null) {
            return str.equals(that.key);
        }
        if (that.key == null) {
            String str2 = this.value;
            String str3 = that.value;
            return str2 != null ? str2.equals(str3) : str3 == null;
        }
        return false;
    }

    /**
     * A null part counts as 0. Key "a" with a null value gives 97 * 31 = 3007.
     */
    @Override
    public int hashCode() {
        String str = this.key;
        int i = 0;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.value;
        if (str == null && str2 != null) {
            i = str2.hashCode();
        }
        return hashCode + i;
    }
}
