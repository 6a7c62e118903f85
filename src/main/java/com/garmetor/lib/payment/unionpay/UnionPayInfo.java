/*
 * Holds the trade number and mode for a UnionPay payment. It is Parcelable so that pay2 can pass
 * it to UnionPayAssistActivity as an Intent extra.
 */
package com.garmetor.lib.payment.unionpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.garmetor.lib.payment.base.PaymentInfo;

/**
 * 银联支付信息
 */
public class UnionPayInfo implements PaymentInfo, Parcelable {

    private String mode;
    private String tradeNo;

    public UnionPayInfo() { }

    public String getMode() {
        return mode;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor: mode, then tradeNo.
        // Changing only one side would swap the two values.
        dest.writeString(mode);
        dest.writeString(tradeNo);
    }

    protected UnionPayInfo(Parcel in) {
        mode = in.readString();
        tradeNo = in.readString();
    }

    /**
     * Used when UnionPayAssistActivity reads the extra back with getParcelableExtra.
     */
    public static final Creator<UnionPayInfo> CREATOR = new Creator<UnionPayInfo>() {
        @Override
        public UnionPayInfo createFromParcel(Parcel source) {
            return new UnionPayInfo(source);
        }

        @Override
        public UnionPayInfo[] newArray(int size) {
            return new UnionPayInfo[size];
        }
    };
}
