/*
 * Parcelable monthly-pay detail response. It holds a MonthlyPayBean summary (auto-repay state, end
 * flag, identifier, title, total amount, card number) and a list of MonthlyPlanBean groups, each
 * holding PlanListBean installments. Each of the four classes has its own CREATOR and a protected
 * Parcel constructor that mirrors its writeToParcel. The outer levels hand off to the inner ones,
 * using writeParcelable for the single summary and writeTypedList for the lists. Reads are
 * positional at every level, so a field added to any class must go at the same place in both its
 * write and read methods.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class RespMonthPayDetailBean implements Parcelable {


    /**
     * monthlyPay : {"autoRepay":0,"isMonthlyEnd":true,"mogoBaoId":"string","title":"string","totalAmount":"string"}
     * monthlyPlan : [{"planList":[{"payStatus":0,"amount":"string","dueDateTip":"string","payed":"string","poundageTip":"string"}]}]
     */

    public MonthlyPayBean monthlyPay;
    /**
     * May be null; writeTypedList records a null list as -1 and createTypedArrayList returns null
     * for it, so null and empty lists stay distinct after parceling.
     */
    public List<MonthlyPlanBean> monthlyPlan;


    public static class MonthlyPayBean implements Parcelable {
        /**
         * autoRepay : 0
         * isMonthlyEnd : true
         * mogoBaoId : string
         * title : string
         * totalAmount : string
         */

        public int autoRepay;
        public boolean isMonthlyEnd;
        public String mogoBaoId;
        public String title;
        public String totalAmount;
        public String cardNumber;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // autoRepay is a primitive int, so writeInt suffices; an unset value is 0, not null.
            dest.writeInt(this.autoRepay);
            // The boolean is stored as one byte, 1 or 0, and read back as true for any nonzero
            // byte.
            dest.writeByte(this.isMonthlyEnd ? (byte) 1 : (byte) 0);
            dest.writeString(this.mogoBaoId);
            dest.writeString(this.title);
            dest.writeString(this.totalAmount);
            dest.writeString(this.cardNumber);
        }

        public MonthlyPayBean() {
        }

        protected MonthlyPayBean(Parcel in) {
            this.autoRepay = in.readInt();
            this.isMonthlyEnd = in.readByte() != 0;
            this.mogoBaoId = in.readString();
            this.title = in.readString();
            this.totalAmount = in.readString();
            this.cardNumber = in.readString();
        }

        public static final Parcelable.Creator<MonthlyPayBean> CREATOR = new Parcelable.Creator<MonthlyPayBean>() {
            @Override
            public MonthlyPayBean createFromParcel(Parcel source) {
                return new MonthlyPayBean(source);
            }

            @Override
            public MonthlyPayBean[] newArray(int size) {
                return new MonthlyPayBean[size];
            }
        };
    }

    /**
     * One group of installments; its only state is planList, which is parceled as a typed list of
     * PlanListBean.
     */
    public static class MonthlyPlanBean implements Parcelable {
        public List<PlanListBean> planList;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeTypedList(this.planList);
        }

        public MonthlyPlanBean() {
        }

        protected MonthlyPlanBean(Parcel in) {
            // Uses PlanListBean.CREATOR directly, so no class loader is needed; each element is
            // rebuilt through PlanListBean's Parcel constructor.
            this.planList = in.createTypedArrayList(PlanListBean.CREATOR);
        }

        public static final Parcelable.Creator<MonthlyPlanBean> CREATOR = new Parcelable.Creator<MonthlyPlanBean>() {
            @Override
            public MonthlyPlanBean createFromParcel(Parcel source) {
                return new MonthlyPlanBean(source);
            }

            @Override
            public MonthlyPlanBean[] newArray(int size) {
                return new MonthlyPlanBean[size];
            }
        };

        /**
         * Single installment row; title is declared last and is also written and read last, after
         * poundageTip, which keeps the two methods aligned.
         */
        public static class PlanListBean implements Parcelable {
            /**
             * payStatus : 0
             * amount : string
             * dueDateTip : string
             * payed : string
             * poundageTip : string
             */

            public int payStatus;
            public String amount;
            public String dueDateTip;
            public String payed;
            public String poundageTip;
            public String title;

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // payStatus goes first as an int, then the five strings in declaration order; the
                // constructor below reads them in exactly this sequence.
                dest.writeInt(this.payStatus);
                dest.writeString(this.amount);
                dest.writeString(this.dueDateTip);
                dest.writeString(this.payed);
                dest.writeString(this.poundageTip);
                dest.writeString(this.title);
            }

            public PlanListBean() {
            }

            protected PlanListBean(Parcel in) {
                this.payStatus = in.readInt();
                this.amount = in.readString();
                this.dueDateTip = in.readString();
                this.payed = in.readString();
                this.poundageTip = in.readString();
                this.title = in.readString();
            }

            public static final Parcelable.Creator<PlanListBean> CREATOR = new Parcelable.Creator<PlanListBean>() {
                @Override
                public PlanListBean createFromParcel(Parcel source) {
                    return new PlanListBean(source);
                }

                @Override
                public PlanListBean[] newArray(int size) {
                    return new PlanListBean[size];
                }
            };
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The summary is written with writeParcelable, which stores its class name, and then the
        // plan list as a typed list; the Parcel constructor reads them back in the same two-step
        // order.
        dest.writeParcelable(this.monthlyPay, flags);
        dest.writeTypedList(this.monthlyPlan);
    }

    public RespMonthPayDetailBean() {
    }

    protected RespMonthPayDetailBean(Parcel in) {
        // readParcelable needs MonthlyPayBean's class loader to resolve the stored class name; the
        // plan list then uses MonthlyPlanBean.CREATOR.
        this.monthlyPay = in.readParcelable(MonthlyPayBean.class.getClassLoader());
        this.monthlyPlan = in.createTypedArrayList(MonthlyPlanBean.CREATOR);
    }

    public static final Parcelable.Creator<RespMonthPayDetailBean> CREATOR = new Parcelable.Creator<RespMonthPayDetailBean>() {
        @Override
        public RespMonthPayDetailBean createFromParcel(Parcel source) {
            return new RespMonthPayDetailBean(source);
        }

        @Override
        public RespMonthPayDetailBean[] newArray(int size) {
            return new RespMonthPayDetailBean[size];
        }
    };
}
