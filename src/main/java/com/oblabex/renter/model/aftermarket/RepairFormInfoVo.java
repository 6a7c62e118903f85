/*
 * Parcelable group of form fields with an id, a name and a hint. formItems is written as a typed
 * list and rebuilt with RepairFormInfoItemVo.CREATOR, after the three strings and in the same
 * order on both sides.
 */
package com.oblabex.renter.model.aftermarket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RepairFormInfoVo implements Parcelable {
    public String groupId;
    public String groupName;
    public String groupHint;
    /**
     * Starts empty so a new group can be filled directly; a Parcel that held a null list restores
     * formItems as null.
     */
    public ArrayList<RepairFormInfoItemVo> formItems = new ArrayList<>();


    public RepairFormInfoVo() {
    }

    protected RepairFormInfoVo(Parcel in) {
        this.groupId = in.readString();
        this.groupName = in.readString();
        this.groupHint = in.readString();
        this.formItems = in.createTypedArrayList(RepairFormInfoItemVo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupId);
        dest.writeString(this.groupName);
        dest.writeString(this.groupHint);
        dest.writeTypedList(this.formItems);
    }

    public static final Parcelable.Creator<RepairFormInfoVo> CREATOR = new Parcelable.Creator<RepairFormInfoVo>() {
        @Override
        public RepairFormInfoVo createFromParcel(Parcel source) {
            return new RepairFormInfoVo(source);
        }

        @Override
        public RepairFormInfoVo[] newArray(int size) {
            return new RepairFormInfoVo[size];
        }
    };
}
