/*
 * Holds one price plan option for a room as display strings: its plan type, first-payment and
 * deposit figures, rent and custom-fee totals, product type, sort key and bill plan list. Android
 * can pass it between components through a Parcel. writeToParcel and the Parcel constructor must
 * walk the fields in the same order, and the platform calls CREATOR to rebuild instances. equals
 * and hashCode both cover all thirteen fields, so packages built from the same data compare equal
 * and can serve as set members or map keys.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.KeyValueVo;

import java.util.ArrayList;

public class RoomPricePackage implements Parcelable {
    /**
     * 话费规划ID:1-组合型费用，2-普通型费用
     */
    public String payTypeId;
    /**
     * 话费规划描述："组合型费用"
     */
    public String payTypeText;
    /**
     * 首期实付款:实际支付
     */
    public String realPrice;
    /**
     * 前期金额:（月份价格保留一位小数）
     */
    public String frontMoneyAmount;
    /**
     * 首期应付合计
     */
    public String totalFirstStageAmount;
    /**
     * 押金:（月份价格保留一位小数）
     */
    public String foregiftAmount;
    /**
     * 合计押金
     */
    public String totalForegift;
    /**
     * 合计租金
     */
    public String totalRentAmt;

    /**
     * Carried through parceling, equals and hashCode in the same way as the other amounts.
     */
    public String totalSubDepositFirstStageAmount;
    /**
     * 自定义费合计
     */
    public String totalCustomFees;

    /**金融产品:2=自如月付,1=租金30%*/
    public String finProdType;
    /**排序*/
    public String sort;
    /**账单规划列表*/
    public ArrayList<KeyValueVo> billPlanList;


    /**
     * Leaves every field null; callers fill the public fields directly afterwards.
     */
    public RoomPricePackage() {

    }

    /**
     * Returns 0 because no field is a file descriptor, so no special contents flag is needed.
     */
    @Override
    public int describeContents() {
        return 0;
    }


    /**
     * Writes the twelve strings and then the bill plan list. This order is the wire format, so a
     * new field must go at the same position here and in the Parcel constructor, or every later
     * field is read one place off.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.payTypeId);
        dest.writeString(this.payTypeText);
        dest.writeString(this.realPrice);
        dest.writeString(this.frontMoneyAmount);
        dest.writeString(this.totalFirstStageAmount);
        dest.writeString(this.foregiftAmount);
        dest.writeString(this.totalForegift);
        dest.writeString(this.totalRentAmt);
        dest.writeString(this.totalSubDepositFirstStageAmount);
        dest.writeString(this.totalCustomFees);
        dest.writeString(this.finProdType);
        dest.writeString(this.sort);
        // writeList records each element by its runtime type, so the elements must be of a kind
        // Parcel can write.
        dest.writeList(this.billPlanList);
    }

    /**
     * Reads the fields back in exactly the order writeToParcel wrote them; it is protected so
     * outside code builds instances through CREATOR.
     */
    protected RoomPricePackage(Parcel in) {
        this.payTypeId = in.readString();
        this.payTypeText = in.readString();
        this.realPrice = in.readString();
        this.frontMoneyAmount = in.readString();
        this.totalFirstStageAmount = in.readString();
        this.foregiftAmount = in.readString();
        this.totalForegift = in.readString();
        this.totalRentAmt = in.readString();
        this.totalSubDepositFirstStageAmount = in.readString();
        this.totalCustomFees = in.readString();
        this.finProdType = in.readString();
        this.sort = in.readString();
        // A fresh list is allocated because readList adds into an existing list rather than
        // creating one.
        this.billPlanList = new ArrayList<KeyValueVo>();
        // The KeyValueVo class loader lets Parcel find the element class while unmarshalling.
        in.readList(this.billPlanList, KeyValueVo.class.getClassLoader());
    }

    /**
     * Parcelable requires this static field; the platform looks it up by name to rebuild instances
     * from a Parcel and to allocate typed arrays.
     */
    public static final Parcelable.Creator<RoomPricePackage> CREATOR = new Parcelable.Creator<RoomPricePackage>() {
        @Override
        public RoomPricePackage createFromParcel(Parcel source) {
            return new RoomPricePackage(source);
        }

        @Override
        public RoomPricePackage[] newArray(int size) {
            return new RoomPricePackage[size];
        }
    };

    /**
     * Compares field by field. Each pair matches when both values are null or when equals on this
     * side returns true, and the list compares element-wise through KeyValueVo.equals. Only
     * RoomPricePackage instances, subclasses included, can match.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof RoomPricePackage)) return false;

        RoomPricePackage rpp = (RoomPricePackage) o;

        if (payTypeId != null ? !payTypeId.equals(rpp.payTypeId) : rpp.payTypeId != null)
            return false;
        if (payTypeText != null ? !payTypeText.equals(rpp.payTypeText) : rpp.payTypeText != null)
            return false;
        if (realPrice != null ? !realPrice.equals(rpp.realPrice) : rpp.realPrice != null)
            return false;
        if (frontMoneyAmount != null ? !frontMoneyAmount.equals(rpp.frontMoneyAmount) : rpp.frontMoneyAmount != null)
            return false;
        if (totalFirstStageAmount != null ? !totalFirstStageAmount.equals(rpp.totalFirstStageAmount) : rpp.totalFirstStageAmount != null)
            return false;
        if (foregiftAmount != null ? !foregiftAmount.equals(rpp.foregiftAmount) : rpp.foregiftAmount != null)
            return false;
        if (totalForegift != null ? !totalForegift.equals(rpp.totalForegift) : rpp.totalForegift != null)
            return false;
        if (totalRentAmt != null ? !totalRentAmt.equals(rpp.totalRentAmt) : rpp.totalRentAmt != null)
            return false;
        if (totalSubDepositFirstStageAmount != null ? !totalSubDepositFirstStageAmount.equals(rpp.totalSubDepositFirstStageAmount) : rpp.totalSubDepositFirstStageAmount != null)
            return false;
        if (totalCustomFees != null ? !totalCustomFees.equals(rpp.totalCustomFees) : rpp.totalCustomFees != null)
            return false;
        if (finProdType != null ? !finProdType.equals(rpp.finProdType) : rpp.finProdType != null)
            return false;
        if (sort != null ? !sort.equals(rpp.sort) : rpp.sort != null) return false;
        return billPlanList != null ? billPlanList.equals(rpp.billPlanList) : rpp.billPlanList == null;

    }

    /**
     * Folds the same thirteen fields as equals with the usual multiply-by-31 step, counting null
     * as 0, so equal packages always hash alike. For example, with only payTypeId "1" set, the
     * result is "1".hashCode(), which is 49, multiplied by 31 twelve times with int overflow
     * wrapping.
     */
    @Override public int hashCode() {
        int result = payTypeId != null ? payTypeId.hashCode() : 0;
        result = 31 * result + (payTypeText != null ? payTypeText.hashCode() : 0);
        result = 31 * result + (realPrice != null ? realPrice.hashCode() : 0);
        result = 31 * result + (frontMoneyAmount != null ? frontMoneyAmount.hashCode() : 0);
        result = 31 * result + (totalFirstStageAmount != null ? totalFirstStageAmount.hashCode() : 0);
        result = 31 * result + (foregiftAmount != null ? foregiftAmount.hashCode() : 0);
        result = 31 * result + (totalForegift != null ? totalForegift.hashCode() : 0);
        result = 31 * result + (totalRentAmt != null ? totalRentAmt.hashCode() : 0);
        result = 31 * result + (totalSubDepositFirstStageAmount != null ? totalSubDepositFirstStageAmount.hashCode() : 0);
        result = 31 * result + (totalCustomFees != null ? totalCustomFees.hashCode() : 0);
        result = 31 * result + (finProdType != null ? finProdType.hashCode() : 0);
        result = 31 * result + (sort != null ? sort.hashCode() : 0);
        result = 31 * result + (billPlanList != null ? billPlanList.hashCode() : 0);
        return result;
    }
}
