/*
 * Parcelable code and name pair used for the option lists of a monthly-pay application, such as
 * banks or education levels; writeToParcel writes the two strings and the protected constructor,
 * reached through CREATOR, reads them back.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

public class CodeName implements Parcelable {

    /**
     * code : string
     * name : string
     */

    public String code;
    public String name;

    public CodeName() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    /**
     * Reads code and then name, matching writeToParcel; swapping the two reads would silently
     * exchange the values.
     */
    protected CodeName(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    public static final Parcelable.Creator<CodeName> CREATOR = new Parcelable.Creator<CodeName>() {
        @Override
        public CodeName createFromParcel(Parcel source) {
            return new CodeName(source);
        }

        @Override
        public CodeName[] newArray(int size) {
            return new CodeName[size];
        }
    };
}
