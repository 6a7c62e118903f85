/*
 * Parcelable request that wraps a sale bill id and a renewal flag as applyInfo.saleBillInfo. The
 * Integer constructor builds the whole chain and sets continueApply to 1. ApplyInfoBean and
 * SaleBillInfoBean are each Parcelable. Every level writes its child with writeParcelable and
 * reads it back with that child's class loader, one to one.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

public class ReqMonthPayProtocol implements Parcelable {

    /**
     * saleBillInfo : {"continueApply":0,"billId":0}
     */

    public ApplyInfoBean applyInfo;

    /**
     * Example: new ReqMonthPayProtocol(42) yields applyInfo.saleBillInfo with billId 42 and
     * continueApply 1; no constructor here sets continueApply to any other value, so another value
     * must be assigned to the field after construction.
     */
    public ReqMonthPayProtocol(Integer billId) {
        applyInfo = new ApplyInfoBean();
        applyInfo.saleBillInfo = new SaleBillInfoBean();
        applyInfo.saleBillInfo.billId = billId;
        applyInfo.saleBillInfo.continueApply = 1;
    }

    public static class ApplyInfoBean implements Parcelable {


        /**
         * continueApply : 0
         * billId : 0
         */

        public SaleBillInfoBean saleBillInfo;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeParcelable(this.saleBillInfo, flags);
        }

        public ApplyInfoBean() {
        }

        protected ApplyInfoBean(Parcel in) {
            // Reads the nested SaleBillInfoBean with its own class loader; a null saleBillInfo
            // that was written comes back null.
            this.saleBillInfo = in.readParcelable(SaleBillInfoBean.class.getClassLoader());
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

    protected ReqMonthPayProtocol(Parcel in) {
        this.applyInfo = in.readParcelable(ApplyInfoBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<ReqMonthPayProtocol> CREATOR = new Parcelable.Creator<ReqMonthPayProtocol>() {
        @Override
        public ReqMonthPayProtocol createFromParcel(Parcel source) {
            return new ReqMonthPayProtocol(source);
        }

        @Override
        public ReqMonthPayProtocol[] newArray(int size) {
            return new ReqMonthPayProtocol[size];
        }
    };

    /**
     * Innermost level; both fields are nullable Integers, so they are parceled with writeValue,
     * which keeps null, rather than with writeInt.
     */
    public static class SaleBillInfoBean implements Parcelable {
        /**
         * 0初次申请，1非初次申请
         */
        public Integer continueApply;
        public Integer billId;

        public SaleBillInfoBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeValue(this.continueApply);
            dest.writeValue(this.billId);
        }

        protected SaleBillInfoBean(Parcel in) {
            // Order must match writeToParcel, continueApply first and then billId; swapping the
            // reads would silently exchange the two numbers, since both are Integers.
            this.continueApply = (Integer) in.readValue(Integer.class.getClassLoader());
            this.billId = (Integer) in.readValue(Integer.class.getClassLoader());
        }

        public static final Parcelable.Creator<SaleBillInfoBean> CREATOR = new Parcelable.Creator<SaleBillInfoBean>() {
            @Override
            public SaleBillInfoBean createFromParcel(Parcel source) {
                return new SaleBillInfoBean(source);
            }

            @Override
            public SaleBillInfoBean[] newArray(int size) {
                return new SaleBillInfoBean[size];
            }
        };
    }
}
