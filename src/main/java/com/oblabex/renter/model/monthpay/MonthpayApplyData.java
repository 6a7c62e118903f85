/*
 * Parcelable state of one monthly-pay application: bank card, company, contacts, personal details,
 * sale bill and signed order as nested parcelables, plus a first-apply flag, tips and a loan
 * contract id as strings. writeToParcel and the Parcel constructor share one fixed sequence that
 * differs from the field declaration order: in both, tips is handled before loanContractId.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.roomorder.BankingCardVo;
import com.oblabex.renter.model.roomorder.CompanyVo;
import com.oblabex.renter.model.roomorder.ContactVo;

public class MonthpayApplyData implements Parcelable {


    public com.oblabex.renter.model.roomorder.BankingCardVo bankingCard;
    public CompanyVo company;
    public ContactVo contacts;
    /**
     * isFirstApply : 0
     */

    public String isFirstApply;
    public String loanContractId;
    public PersonalInfo personalInfo;
    public SaleBillInfo saleBillInfo;
    public SignedOrderInfo signedOrderInfo;
    public String tips;


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each nested object goes through writeParcelable, which records its class so that
        // readParcelable with that class's loader can rebuild it; a null field is stored as null.
        dest.writeParcelable(this.bankingCard, flags);
        dest.writeParcelable(this.company, flags);
        dest.writeParcelable(this.contacts, flags);
        dest.writeString(this.isFirstApply);
        dest.writeString(this.tips);
        dest.writeString(this.loanContractId);
        dest.writeParcelable(this.personalInfo, flags);
        dest.writeParcelable(this.saleBillInfo, flags);
        dest.writeParcelable(this.signedOrderInfo, flags);
    }

    public MonthpayApplyData() {
    }

    protected MonthpayApplyData(Parcel in) {
        this.bankingCard = in.readParcelable(com.oblabex.renter.model.roomorder.BankingCardVo.class.getClassLoader());
        this.company = in.readParcelable(CompanyVo.class.getClassLoader());
        this.contacts = in.readParcelable(ContactVo.class.getClassLoader());
        // Strings are read in the written order isFirstApply, tips, loanContractId; a new field
        // must be inserted at the same position in both methods, or every later value shifts.
        this.isFirstApply = in.readString();
        this.tips = in.readString();
        this.loanContractId = in.readString();
        this.personalInfo = in.readParcelable(PersonalInfo.class.getClassLoader());
        this.saleBillInfo = in.readParcelable(SaleBillInfo.class.getClassLoader());
        this.signedOrderInfo = in.readParcelable(SignedOrderInfo.class.getClassLoader());
    }

    public static final Parcelable.Creator<MonthpayApplyData> CREATOR = new Parcelable.Creator<MonthpayApplyData>() {
        @Override
        public MonthpayApplyData createFromParcel(Parcel source) {
            return new MonthpayApplyData(source);
        }

        @Override
        public MonthpayApplyData[] newArray(int size) {
            return new MonthpayApplyData[size];
        }
    };
}
