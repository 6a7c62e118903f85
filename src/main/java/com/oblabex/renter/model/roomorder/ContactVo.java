/*
 * Holds an emergency contact and one other contact, each with a relation code, name and mobile,
 * and passes them through a Parcel. writeToParcel and the Parcel constructor, which CREATOR calls,
 * handle the six strings in declaration order.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Class Note:
 * 联系人,入住须知
 */
public class ContactVo implements Parcelable {

    /**
     * 紧急联系人与租客关系，分类代码
     */
    public String relativesrelation;

    /**
     * 紧急联系人姓名
     */
    public String relativesreName;

    /**
     * 紧急联系人电话
     */
    public String relativesreMobile;

    /**
     * 其他联系人与租客关系，分类代码
     */
    public String contactRelation;

    /**
     * 其他联系人名字
     */
    public String contactName;

    /**
     * 其他联系人电话
     */
    public String contactMobile;

    public ContactVo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.relativesrelation);
        dest.writeString(this.relativesreName);
        dest.writeString(this.relativesreMobile);
        dest.writeString(this.contactRelation);
        dest.writeString(this.contactName);
        dest.writeString(this.contactMobile);
    }

    /**
     * Reads in the order writeToParcel wrote; reordering either side without the other swaps
     * values, such as a relation code ending up in a name field.
     */
    protected ContactVo(Parcel in) {
        this.relativesrelation = in.readString();
        this.relativesreName = in.readString();
        this.relativesreMobile = in.readString();
        this.contactRelation = in.readString();
        this.contactName = in.readString();
        this.contactMobile = in.readString();
    }

    /**
     * Android locates this static field by name to recreate ContactVo objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ContactVo> CREATOR = new Parcelable.Creator<ContactVo>() {
        @Override
        public ContactVo createFromParcel(Parcel source) {
            return new ContactVo(source);
        }

        @Override
        public ContactVo[] newArray(int size) {
            return new ContactVo[size];
        }
    };
}
