/*
 * Holds bank card details as four strings (branch, account, cellphone and sms) and passes them
 * between Android components as a Parcelable. writeToParcel writes the four strings in declaration
 * order, and the Parcel constructor, called by CREATOR, reads them back in that same order.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Note:
 * 银行卡信息
 */

public class BankingCardVo implements Parcelable {
    /**
     * 开户分行
     */
    public String bankBranch;
    public String account;
    public String cellphone;
    public String sms;

    public BankingCardVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.bankBranch);
        dest.writeString(this.account);
        dest.writeString(this.cellphone);
        dest.writeString(this.sms);
    }

    /**
     * Each readString takes the next value written, so this order must stay identical to
     * writeToParcel or values land in the wrong fields.
     */
    protected BankingCardVo(Parcel in) {
        this.bankBranch = in.readString();
        this.account = in.readString();
        this.cellphone = in.readString();
        this.sms = in.readString();
    }

    public static final Parcelable.Creator<BankingCardVo> CREATOR = new Parcelable.Creator<BankingCardVo>() {
        @Override
        public BankingCardVo createFromParcel(Parcel source) {
            return new BankingCardVo(source);
        }

        @Override
        public BankingCardVo[] newArray(int size) {
            return new BankingCardVo[size];
        }
    };
}
