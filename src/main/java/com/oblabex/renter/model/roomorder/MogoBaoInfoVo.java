/*
 * Holds the extra applicant data sent with signing requests: personal details, employer, bank card
 * and contacts, each a nested Parcelable, plus an integer channel. isMogobaoInfoCompleted decides
 * whether that data is complete, using a short rule set when modelSource is 3 and a full one
 * otherwise. writeToParcel and the Parcel constructor share one field order, and CREATOR rebuilds
 * instances through that constructor.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

/**
 * 类描述：蘑菇宝资料 段Vo
 */
public class MogoBaoInfoVo implements Parcelable {
    public MorePersonalInfoVo morePersonalInfo;
    public CompanyVo company;
    public BankingCardVo bankingCard;
    public ContactVo contacts;
    public int loanRenterChannel;

    /**
     * Returns false at the first missing value; TextUtils.isEmpty treats null and zero-length
     * strings alike, so either fails a check. loanRenterChannel is not consulted.
     */
    public static boolean isMogobaoInfoCompleted(MogoBaoInfoVo mogoBaoInfoVo, int modelSource) {
        if (mogoBaoInfoVo == null)
            return false;

        // All four sections must exist in every mode, so a null company gives false even in mode
        // 3, where no company field is read.
        if (mogoBaoInfoVo.bankingCard == null
                || mogoBaoInfoVo.morePersonalInfo == null
                || mogoBaoInfoVo.company == null
                || mogoBaoInfoVo.contacts == null) {
            return false;
        }

        // Mode 3 needs only the bank branch, account and reserved phone, both photos, and the
        // contact's name and mobile. Example: all three card values set, idPhotoURL and
        // twoPartiesPhoto set, and contact name and mobile set returns true even with education
        // empty.
        if (modelSource == 3) {
            if (TextUtils.isEmpty(mogoBaoInfoVo.bankingCard.bankBranch)
                    || TextUtils.isEmpty(mogoBaoInfoVo.bankingCard.account)
                    || TextUtils.isEmpty(mogoBaoInfoVo.bankingCard.cellphone))
                return false;
            // A photo counts as present if its local value or its URL is non-empty; && binds
            // tighter than ||, so this reads as (no ID photo) or (no combined photo).
            if (TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.idPhoto) && TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.idPhotoURL)
                    || (TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.twoPartiesPhoto) && TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.twoPartiesPhotoUrl)))
                return false;

            if (TextUtils.isEmpty(mogoBaoInfoVo.contacts.contactName)
                    || TextUtils.isEmpty(mogoBaoInfoVo.contacts.contactMobile))
                return false;
            return true;
        }

        // Any modelSource other than 3 falls through to the full rule set, which starts with
        // education, marital status and email.
        if (TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.education)
                || TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.married)
                || TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.email)) {
            return false;
        }
        if ((TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.idPhoto) && TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.idPhotoURL))
                || (TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.twoPartiesPhoto) && TextUtils.isEmpty(mogoBaoInfoVo.morePersonalInfo.twoPartiesPhotoUrl))) {
            return false;
        }
        // Unlike mode 3, the card's cellphone is not required here, but every company field and
        // both the relative and the contact entries are.
        if (TextUtils.isEmpty(mogoBaoInfoVo.company.companyName)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.companyTel)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.province)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.city)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.district)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.companyaddress)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.entnature)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.industry)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.worktime)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.position)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.department)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.quarters)
                || TextUtils.isEmpty(mogoBaoInfoVo.company.income)
                || TextUtils.isEmpty(mogoBaoInfoVo.bankingCard.bankBranch)
                || TextUtils.isEmpty(mogoBaoInfoVo.bankingCard.account)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.relativesrelation)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.relativesreName)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.relativesreMobile)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.contactRelation)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.contactName)
                || TextUtils.isEmpty(mogoBaoInfoVo.contacts.contactMobile)
                )
            return false;

        return true;
    }

    public MogoBaoInfoVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in this exact order; reordering either side
        // shifts every later value.
        dest.writeParcelable(this.morePersonalInfo, flags);
        dest.writeParcelable(this.company, flags);
        dest.writeParcelable(this.bankingCard, flags);
        dest.writeParcelable(this.contacts, flags);
        dest.writeInt(this.loanRenterChannel);
    }

    protected MogoBaoInfoVo(Parcel in) {
        this.morePersonalInfo = in.readParcelable(MorePersonalInfoVo.class.getClassLoader());
        this.company = in.readParcelable(CompanyVo.class.getClassLoader());
        this.bankingCard = in.readParcelable(BankingCardVo.class.getClassLoader());
        this.contacts = in.readParcelable(ContactVo.class.getClassLoader());
        this.loanRenterChannel = in.readInt();
    }

    public static final Parcelable.Creator<MogoBaoInfoVo> CREATOR = new Parcelable.Creator<MogoBaoInfoVo>() {
        @Override
        public MogoBaoInfoVo createFromParcel(Parcel source) {
            return new MogoBaoInfoVo(source);
        }

        @Override
        public MogoBaoInfoVo[] newArray(int size) {
            return new MogoBaoInfoVo[size];
        }
    };
}
