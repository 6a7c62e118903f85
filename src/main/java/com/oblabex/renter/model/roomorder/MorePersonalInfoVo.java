/*
 * Stores the applicant's education, marital status, email and two identity photos, each photo as a
 * local value plus a URL. MogoBaoInfoVo.isMogobaoInfoCompleted accepts a photo when either member
 * of its pair is non-empty, and requires education, married and email outside mode 3. Writing and
 * reading a Parcel use the same seven-field order, which CREATOR relies on to rebuild instances.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 类描述：更多个人资料 段Vo
 */
public class MorePersonalInfoVo implements Parcelable {
    // 学历
    public String education;
    // 婚姻
    public String married;
    // Email
    public String email;
    // 身份证照片1
    public String idPhoto;
    // 身份证照片1 URL
    public String idPhotoURL;
    // 身份证及手持照片（两证合一）
    public String twoPartiesPhoto;
    // 身份证及手持照片URL（两证合一）
    public String twoPartiesPhotoUrl;


    public MorePersonalInfoVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Keep this order matched to the Parcel constructor; null strings come back as null after the
     * round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.education);
        dest.writeString(this.married);
        dest.writeString(this.email);
        dest.writeString(this.idPhoto);
        dest.writeString(this.idPhotoURL);
        dest.writeString(this.twoPartiesPhoto);
        dest.writeString(this.twoPartiesPhotoUrl);
    }

    protected MorePersonalInfoVo(Parcel in) {
        this.education = in.readString();
        this.married = in.readString();
        this.email = in.readString();
        this.idPhoto = in.readString();
        this.idPhotoURL = in.readString();
        this.twoPartiesPhoto = in.readString();
        this.twoPartiesPhotoUrl = in.readString();
    }

    public static final Parcelable.Creator<MorePersonalInfoVo> CREATOR = new Parcelable.Creator<MorePersonalInfoVo>() {
        @Override
        public MorePersonalInfoVo createFromParcel(Parcel source) {
            return new MorePersonalInfoVo(source);
        }

        @Override
        public MorePersonalInfoVo[] newArray(int size) {
            return new MorePersonalInfoVo[size];
        }
    };
}
