/*
 * Pairs an OrderRoomDetailInfo with an OrderDetailInfo so both travel in one Parcel. equals and
 * hashCode combine the two fields and treat null safely. Each field is written with
 * writeParcelable and read back in the same order with its own class loader.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderDetailVo implements Parcelable {
    public OrderRoomDetailInfo roomInfo;
    public OrderDetailInfo info;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Uses instanceof rather than getClass, so a subclass instance can compare equal to an
        // instance of this class.
        if (!(o instanceof OrderDetailVo)) return false;

        OrderDetailVo vo = (OrderDetailVo) o;

        return (roomInfo != null ? roomInfo.equals(vo.roomInfo) : vo.roomInfo == null) && (info != null ? info.equals(vo.info) : vo.info == null);
    }

    @Override
    public int hashCode() {
        int result = roomInfo != null ? roomInfo.hashCode() : 0;
        result = 31 * result + (info != null ? info.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.roomInfo, flags);
        dest.writeParcelable(this.info, flags);
    }

    public OrderDetailVo() {
    }

    protected OrderDetailVo(Parcel in) {
        // Reads must follow the write order, roomInfo then info; a field written as null reads
        // back as null.
        this.roomInfo = in.readParcelable(OrderRoomDetailInfo.class.getClassLoader());
        this.info = in.readParcelable(OrderDetailInfo.class.getClassLoader());
    }

    public static final Creator<OrderDetailVo> CREATOR = new Creator<OrderDetailVo>() {
        @Override
        public OrderDetailVo createFromParcel(Parcel source) {
            return new OrderDetailVo(source);
        }

        @Override
        public OrderDetailVo[] newArray(int size) {
            return new OrderDetailVo[size];
        }
    };
}
