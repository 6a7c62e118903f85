/*
 * Represents an order label made of an image URL and text, usable both as a Parcelable and as a
 * Serializable. equals and hashCode both depend on exactly these two fields, so labels with the
 * same pair match in hash-based collections.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class OrderLabelVo implements Parcelable, Serializable {

    public String imageUrl;
    public String text;

    protected OrderLabelVo(Parcel in) {
        imageUrl = in.readString();
        text = in.readString();
    }

    public static final Creator<OrderLabelVo> CREATOR = new Creator<OrderLabelVo>() {
        @Override
        public OrderLabelVo createFromParcel(Parcel in) {
            return new OrderLabelVo(in);
        }

        @Override
        public OrderLabelVo[] newArray(int size) {
            return new OrderLabelVo[size];
        }
    };

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof OrderLabelVo))
            return false;

        OrderLabelVo orderLabelVo = (OrderLabelVo)obj;
        if (!this.imageUrl.equals(orderLabelVo.imageUrl))
            return false;

        if (!this.text.equals(orderLabelVo.text))
            return false;

        return true;
    }

    /**
     * Combines the two hashes as 31 * hash(imageUrl) + hash(text), using the same fields equals
     * compares.
     */
    @Override
    public int hashCode() {
        int hashCode = this.imageUrl.hashCode();
        hashCode = hashCode * 31 + this.text.hashCode();

        return hashCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Written in the order the Parcel constructor reads them: imageUrl, then text.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(text);
    }
}
