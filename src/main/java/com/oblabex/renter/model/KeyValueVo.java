/*
 * Holds a string key and value that can be passed in a Parcel. writeToParcel and the Parcel
 * constructor must use the same order, key then value, or the fields swap on read.
 */
package com.oblabex.renter.model;

import android.os.Parcel;
import android.os.Parcelable;

public class KeyValueVo implements Parcelable {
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

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.value);
    }

    public KeyValueVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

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
        String key = this.key;
        // When this key is non-null, equality depends on the key alone, so ("a","1") equals
        // ("a","2"). The values are compared only when both keys are null.
        if (key != null) {
            return key.equals(that.key);
        }
        if (that.key == null) {
            String value = this.value;
            String thatValue = that.value;
            return value != null ? value.equals(thatValue) : thatValue == null;
        }
        return false;
    }

    @Override
    public int hashCode() {
        String key = this.key;
        int i = 0;
        int hashCode = (key != null ? key.hashCode() : 0) * 31;
        String value = this.value;
        // Follows equals: a non-null key gives key.hashCode()*31 and the value is ignored, while a
        // null key gives the value's hash alone, or 0 when both are null.
        if (key == null && value != null) {
            i = value.hashCode();
        }
        return hashCode + i;
    }
}
