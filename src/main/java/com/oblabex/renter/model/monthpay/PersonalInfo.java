/*
 * Parcelable personal details of a monthly-pay applicant: name, ID card number, marital and
 * education codes, email, three ID photo slots each with a KeyValueVo, a URL and an error code,
 * and an identity-verified flag. writeToParcel and the Parcel constructor walk the fields in one
 * shared order, and that order is the only contract between them.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.KeyValueVo;

public class PersonalInfo implements Parcelable {
    public String realName;
    public String idCard;
    public Integer married;
    public Integer education;
    public String email;
    public Integer idPhotoError;

    /* 0正常 1反面错误 2正面错误*/

    public String idPhotoURL;
    public KeyValueVo idPhoto;

    /**
     * key : string
     * value : string
     */

    public KeyValueVo backPhoto;
    public String backPhotoURL;
    public Integer backPhotoError;

    public KeyValueVo frontPhoto;
    public String frontPhotoURL;
    public Integer frontPhotoError;


    public boolean identityVerify;

    public PersonalInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.idCard);
        // Nullable Integer fields go through writeValue, which tags the type and keeps null, so
        // readValue returns either null or an Integer; writeInt could not carry null.
        dest.writeValue(this.married);
        dest.writeValue(this.education);
        dest.writeString(this.email);
        dest.writeValue(this.idPhotoError);
        dest.writeString(this.idPhotoURL);
        // Photo objects use writeParcelable, so reading them needs KeyValueVo's class loader; a
        // null photo comes back as null.
        dest.writeParcelable(this.idPhoto, flags);
        dest.writeParcelable(this.backPhoto, flags);
        dest.writeString(this.backPhotoURL);
        dest.writeValue(this.backPhotoError);
        dest.writeParcelable(this.frontPhoto, flags);
        dest.writeString(this.frontPhotoURL);
        dest.writeValue(this.frontPhotoError);
        // The boolean is packed into one byte, 1 for true and 0 for false; the constructor treats
        // any nonzero byte as true.
        dest.writeByte(this.identityVerify ? (byte) 1 : (byte) 0);
    }

    protected PersonalInfo(Parcel in) {
        this.realName = in.readString();
        this.idCard = in.readString();
        // Each readValue result is cast to Integer; the cast also passes when the value read is
        // null.
        this.married = (Integer) in.readValue(Integer.class.getClassLoader());
        this.education = (Integer) in.readValue(Integer.class.getClassLoader());
        this.email = in.readString();
        this.idPhotoError = (Integer) in.readValue(Integer.class.getClassLoader());
        this.idPhotoURL = in.readString();
        this.idPhoto = in.readParcelable(KeyValueVo.class.getClassLoader());
        this.backPhoto = in.readParcelable(KeyValueVo.class.getClassLoader());
        this.backPhotoURL = in.readString();
        this.backPhotoError = (Integer) in.readValue(Integer.class.getClassLoader());
        this.frontPhoto = in.readParcelable(KeyValueVo.class.getClassLoader());
        this.frontPhotoURL = in.readString();
        this.frontPhotoError = (Integer) in.readValue(Integer.class.getClassLoader());
        this.identityVerify = in.readByte() != 0;
    }

    public static final Parcelable.Creator<PersonalInfo> CREATOR = new Parcelable.Creator<PersonalInfo>() {
        @Override
        public PersonalInfo createFromParcel(Parcel source) {
            return new PersonalInfo(source);
        }

        @Override
        public PersonalInfo[] newArray(int size) {
            return new PersonalInfo[size];
        }
    };
}
