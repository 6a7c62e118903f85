/*
 * Describes one form field: key, property, label, validation pattern, two flags, type and hint
 * texts, with the selected option in value and the choices in options. It is Parcelable and writes
 * fields in a fixed order that the Parcel constructor reads back in the same order. The two
 * booleans travel as single bytes, and value and options use RepairDetailInfoItemOptionVo's own
 * Parcelable code.
 */
package com.oblabex.renter.model.aftermarket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RepairFormInfoItemVo implements Parcelable {
    public String key;
    public String property;

    public String label;
    public String regExp;
    public boolean empty;
    public boolean enabled;
    public String type;
    public String hints;
    public String ruleHints;
    /**
     * Both start as an empty option and an empty list, so an item built with the no-arg
     * constructor has non-null value and options. The Parcel constructor replaces them with
     * whatever was written, which reads back as null if null was written.
     */
    public RepairDetailInfoItemOptionVo value = new RepairDetailInfoItemOptionVo();
    public ArrayList<RepairDetailInfoItemOptionVo> options = new ArrayList<>();


    public RepairFormInfoItemVo() {
    }

    protected RepairFormInfoItemVo(Parcel in) {
        this.key = in.readString();
        this.property = in.readString();
        this.label = in.readString();
        this.regExp = in.readString();
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        this.empty = in.readByte() != 0;
        this.enabled = in.readByte() != 0;
        this.type = in.readString();
        this.hints = in.readString();
        this.ruleHints = in.readString();
        this.value = in.readParcelable(RepairDetailInfoItemOptionVo.class.getClassLoader());
        this.options = in.createTypedArrayList(RepairDetailInfoItemOptionVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.key);
        dest.writeString(this.property);
        dest.writeString(this.label);
        dest.writeString(this.regExp);
        dest.writeByte(this.empty ? (byte) 1 : (byte) 0);
        dest.writeByte(this.enabled ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
        dest.writeString(this.hints);
        dest.writeString(this.ruleHints);
        dest.writeParcelable(this.value, flags);
        dest.writeTypedList(this.options);
    }

    public static final Parcelable.Creator<RepairFormInfoItemVo> CREATOR = new Parcelable.Creator<RepairFormInfoItemVo>() {
        @Override
        public RepairFormInfoItemVo createFromParcel(Parcel source) {
            return new RepairFormInfoItemVo(source);
        }

        @Override
        public RepairFormInfoItemVo[] newArray(int size) {
            return new RepairFormInfoItemVo[size];
        }
    };
}
