/*
 * Holds a signed lease record and moves it through a Parcel: its contract photo URLs, typed photo
 * entries, an upload error code, the lease type and the lease id. writeToParcel and the Parcel
 * constructor handle the five fields in one fixed order, so a new field must be added at the same
 * position in both.
 */
package com.oblabex.renter.model.monthpay;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.KeyValueVo;

import java.util.List;

public class SignedOrderInfo implements Parcelable {

    /**
     * 协议图片的URL
     */
    public List<String> contractPhotoURL;
    public List<KeyValueVo> contractPhoto;
    /**
     * 合同图片URL上传失败记录的错误类型
     */
    public Integer contractPhotoError;

    /**
     * 租约类型
     */
    public String contractType;

    /**
     * 租约ID
     */
    public String signedOrderId;


    public SignedOrderInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(this.contractPhotoURL);
        dest.writeTypedList(this.contractPhoto);
        // writeValue stores a type marker with the value, so a null error code survives the round
        // trip and readValue in the constructor restores it as null.
        dest.writeValue(this.contractPhotoError);
        dest.writeString(this.contractType);
        dest.writeString(this.signedOrderId);
    }

    protected SignedOrderInfo(Parcel in) {
        this.contractPhotoURL = in.createStringArrayList();
        this.contractPhoto = in.createTypedArrayList(KeyValueVo.CREATOR);
        this.contractPhotoError = (Integer) in.readValue(Integer.class.getClassLoader());
        this.contractType = in.readString();
        this.signedOrderId = in.readString();
    }

    public static final Parcelable.Creator<SignedOrderInfo> CREATOR = new Parcelable.Creator<SignedOrderInfo>() {
        @Override
        public SignedOrderInfo createFromParcel(Parcel source) {
            return new SignedOrderInfo(source);
        }

        @Override
        public SignedOrderInfo[] newArray(int size) {
            return new SignedOrderInfo[size];
        }
    };
}
