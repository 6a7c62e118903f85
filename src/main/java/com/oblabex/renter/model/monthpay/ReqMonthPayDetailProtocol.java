/*
 * Parcelable request that nests a loan contract id inside an applyInfo object. The public
 * constructor builds that nesting in one step. The outer class and the nested ApplyInfoBean are
 * each Parcelable, and the outer one writes the inner with writeParcelable.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqMonthPayDetailProtocol implements Parcelable {

    /**
     * applyInfo : {"loanContractId":"022816d1-6c3d-41c4-a856-5337df41421a"}
     */

    public ApplyInfoBean applyInfo;

    /**
     * Always creates a fresh ApplyInfoBean, so applyInfo is not null after this constructor; a
     * null id is stored as given.
     */
    public ReqMonthPayDetailProtocol(String loanContractId) {
        this.applyInfo = new ApplyInfoBean();
        this.applyInfo.loanContractId = loanContractId;
    }

    /**
     * Nested holder with its own CREATOR, which the outer readParcelable needs in order to rebuild
     * it through this class's loader.
     */
    public static class ApplyInfoBean implements Parcelable {
        /**
         * loanContractId : 022816d1-6c3d-41c4-a856-5337df41421a
         */

        public String loanContractId;

        public ApplyInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.loanContractId);
        }

        protected ApplyInfoBean(Parcel in) {
            this.loanContractId = in.readString();
        }

        public static final Parcelable.Creator<ApplyInfoBean> CREATOR = new Parcelable.Creator<ApplyInfoBean>() {
            @Override
            public ApplyInfoBean createFromParcel(Parcel source) {
                return new ApplyInfoBean(source);
            }

            @Override
            public ApplyInfoBean[] newArray(int size) {
                return new ApplyInfoBean[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.applyInfo, flags);
    }

    protected ReqMonthPayDetailProtocol(Parcel in) {
        // Reads back the single nested object written by writeToParcel; a null applyInfo written
        // there comes back null.
        this.applyInfo = in.readParcelable(ApplyInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReqMonthPayDetailProtocol> CREATOR = new Parcelable.Creator<ReqMonthPayDetailProtocol>() {
        @Override
        public ReqMonthPayDetailProtocol createFromParcel(Parcel source) {
            return new ReqMonthPayDetailProtocol(source);
        }

        @Override
        public ReqMonthPayDetailProtocol[] newArray(int size) {
            return new ReqMonthPayDetailProtocol[size];
        }
    };
}
