/*
 * Parcelable bundle for a monthly-pay application: the applicant's current MonthpayApplyData plus
 * six CodeName option lists covering bank, education, income, industry, marriage and position.
 * writeToParcel and the Parcel constructor must handle the fields in the same sequence, because a
 * Parcel is read by position. CREATOR sends unparceling to that constructor.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class MonthpayApply implements Parcelable {

    /**
     * bankList : [{"code":"string","name":"string"}]
     * educationList : [{"code":"string","name":"string"}]
     * incomeList : [{"code":"string","name":"string"}]
     * industryList : [{"code":"string","name":"string"}]
     * marriedList : [{"code":"string","name":"string"}]
     * positionList : [{"code":"string","name":"string"}]
     */

    public MonthpayApplyData applyInfo;
    public List<CodeName> bankList;
    public List<CodeName> educationList;
    public List<CodeName> incomeList;
    public List<CodeName> industryList;
    public List<CodeName> marriedList;
    public List<CodeName> positionList;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The nested object is written together with its class name, so readParcelable needs
        // MonthpayApplyData's class loader to rebuild it; a null applyInfo is written as null and
        // read back as null.
        dest.writeParcelable(this.applyInfo, flags);
        // writeTypedList stores a size and then each CodeName; a null list is stored as -1 and
        // comes back null from createTypedArrayList, while an empty list comes back empty.
        dest.writeTypedList(this.bankList);
        dest.writeTypedList(this.educationList);
        dest.writeTypedList(this.incomeList);
        dest.writeTypedList(this.industryList);
        dest.writeTypedList(this.marriedList);
        dest.writeTypedList(this.positionList);
    }

    public MonthpayApply() {
    }

    protected MonthpayApply(Parcel in) {
        this.applyInfo = in.readParcelable(MonthpayApplyData.class.getClassLoader());
        // Each list is rebuilt through CodeName.CREATOR in the written order, bank first and
        // position last.
        this.bankList = in.createTypedArrayList(CodeName.CREATOR);
        this.educationList = in.createTypedArrayList(CodeName.CREATOR);
        this.incomeList = in.createTypedArrayList(CodeName.CREATOR);
        this.industryList = in.createTypedArrayList(CodeName.CREATOR);
        this.marriedList = in.createTypedArrayList(CodeName.CREATOR);
        this.positionList = in.createTypedArrayList(CodeName.CREATOR);
    }

    public static final Parcelable.Creator<MonthpayApply> CREATOR = new Parcelable.Creator<MonthpayApply>() {
        @Override
        public MonthpayApply createFromParcel(Parcel source) {
            return new MonthpayApply(source);
        }

        @Override
        public MonthpayApply[] newArray(int size) {
            return new MonthpayApply[size];
        }
    };
}
