/*
 * Holds a renter's identity and profile data: name, phone, ID number, front and back ID photos
 * (each as a local value and a URL), and optional profile strings. isPersonalInfoCompleted reports
 * whether the identity part is filled in. The Parcel write and read methods move all thirteen
 * strings in one shared order, which CREATOR uses to rebuild instances.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.io.Serializable;

/**
 * 类描述：个人信息Entity
 */
public class PersonalInfoVo implements Parcelable, Serializable {
    // 姓名
    public String realName;
    // 手机号
    public String cellphone;
    // 身份证
    public String idCard;
    // 身份证正面照片
    public String frontPhoto;
    // 身份证正面照片URL
    public String frontPhotoURL;
    // 身份证反面照片
    public String backPhoto;
    // 身份证反面照片URL
    public String backPhotoURL;
    // 职业
    public String career;
    // 生日
    public String birthday;
    // 星座
    public String constellation;
    // 兴趣
    public String hobby;
    // 单位
    public String company;
    // 是否有合约公寓
    public String hasIdentity;

    public PersonalInfoVo() {
    }

    /**
     * Requires realName and idCard, plus each ID side from either its URL or its local value;
     * cellphone and the profile fields are not checked. Example: name and ID set, frontPhotoURL
     * set, backPhoto set and backPhotoURL empty returns true, while clearing backPhoto as well
     * returns false. A null argument returns false.
     */
    public static boolean isPersonalInfoCompleted(PersonalInfoVo info) {
        if (info == null)
            return false;
        if (TextUtils.isEmpty(info.realName) ||
                TextUtils.isEmpty(info.idCard) ||
                (TextUtils.isEmpty(info.frontPhotoURL) && TextUtils.isEmpty(info.frontPhoto)) ||
                (TextUtils.isEmpty(info.backPhotoURL) && TextUtils.isEmpty(info.backPhoto))
                )
            return false;
        return true;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order must match the Parcel constructor field for field; a new field has to be appended
     * on both sides.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.realName);
        dest.writeString(this.cellphone);
        dest.writeString(this.idCard);
        dest.writeString(this.frontPhoto);
        dest.writeString(this.frontPhotoURL);
        dest.writeString(this.backPhoto);
        dest.writeString(this.backPhotoURL);
        dest.writeString(this.career);
        dest.writeString(this.birthday);
        dest.writeString(this.constellation);
        dest.writeString(this.hobby);
        dest.writeString(this.company);
        dest.writeString(this.hasIdentity);
    }

    protected PersonalInfoVo(Parcel in) {
        this.realName = in.readString();
        this.cellphone = in.readString();
        this.idCard = in.readString();
        this.frontPhoto = in.readString();
        this.frontPhotoURL = in.readString();
        this.backPhoto = in.readString();
        this.backPhotoURL = in.readString();
        this.career = in.readString();
        this.birthday = in.readString();
        this.constellation = in.readString();
        this.hobby = in.readString();
        this.company = in.readString();
        this.hasIdentity = in.readString();
    }

    public static final Parcelable.Creator<PersonalInfoVo> CREATOR = new Parcelable.Creator<PersonalInfoVo>() {
        @Override
        public PersonalInfoVo createFromParcel(Parcel source) {
            return new PersonalInfoVo(source);
        }

        @Override
        public PersonalInfoVo[] newArray(int size) {
            return new PersonalInfoVo[size];
        }
    };
}
