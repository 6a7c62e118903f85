/*
 * Carries two ints, an auto-repay flag and a bill id, between Android components as a Parcelable.
 * writeToParcel writes autoRepay then billId, and the Parcel constructor, reached through CREATOR,
 * reads them back in that same order.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

public class SaleBillInfo implements Parcelable {

    /**
     * 是否打开自动支付方式 0为打开，1为不打开
     */
    public int autoRepay;

    /**
     * 秒杀成功的订单ID
     */
    public int billId;



    public SaleBillInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.autoRepay);
        dest.writeInt(this.billId);
    }

    /**
     * Reads the fields in the order writeToParcel wrote them, so swapping the two reads would
     * silently exchange the values.
     */
    protected SaleBillInfo(Parcel in) {
        this.autoRepay = in.readInt();
        this.billId = in.readInt();
    }

    public static final Parcelable.Creator<SaleBillInfo> CREATOR = new Parcelable.Creator<SaleBillInfo>() {
        @Override
        public SaleBillInfo createFromParcel(Parcel source) {
            return new SaleBillInfo(source);
        }

        @Override
        public SaleBillInfo[] newArray(int size) {
            return new SaleBillInfo[size];
        }
    };
}
