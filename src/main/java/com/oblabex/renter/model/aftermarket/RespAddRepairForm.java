/*
 * Parcelable response holding form groups and a message string. The list is written with
 * writeTypedList and rebuilt with RepairFormInfoVo.CREATOR, so each nested group and field goes
 * through its own Parcelable code in the same order.
 */
package com.oblabex.renter.model.aftermarket;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class RespAddRepairForm implements Parcelable {
    public ArrayList<RepairFormInfoVo> repairInitInfoList;
    public String repairInitShowMsg;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null list is written as a length marker and reads back as null, not as an empty list.
        dest.writeTypedList(this.repairInitInfoList);
        dest.writeString(this.repairInitShowMsg);
    }

    public RespAddRepairForm() {
    }

    protected RespAddRepairForm(Parcel in) {
        this.repairInitInfoList = in.createTypedArrayList(RepairFormInfoVo.CREATOR);
        this.repairInitShowMsg = in.readString();
    }

    public static final Parcelable.Creator<RespAddRepairForm> CREATOR = new Parcelable.Creator<RespAddRepairForm>() {
        @Override
        public RespAddRepairForm createFromParcel(Parcel source) {
            return new RespAddRepairForm(source);
        }

        @Override
        public RespAddRepairForm[] newArray(int size) {
            return new RespAddRepairForm[size];
        }
    };
}
