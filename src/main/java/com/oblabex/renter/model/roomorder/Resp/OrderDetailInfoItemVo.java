/*
 * Holds one labeled order entry made of an id, icon, name, value, image list and an availability
 * int, and can be passed through Android Parcels. equals and hashCode use the same five fields and
 * both skip dataStatus, so two items that differ only in it are equal. toString and clone still
 * include dataStatus. Parcel writing and reading share one field order, and CREATOR exposes the
 * reading constructor.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.ArrayList;

/**
 * 订单信息
 */
public class OrderDetailInfoItemVo implements Parcelable {
    public String itemId;// 1-订单编号  2-物业费  3-宽带费  4-电费  5-签约人 6-房东电话 7-租期 8-账单 9-交租 10-纸质协议 11-电子版合同 12-押金ID
    public String itemIcon;
    public String itemName;
    public String itemValue;
    public int dataStatus; //1-不可用  0-可用

    public ArrayList<String> itemImages;

    public OrderDetailInfoItemVo() {

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        OrderDetailInfoItemVo target = new OrderDetailInfoItemVo();
        target.itemId = this.itemId;
        target.itemIcon = this.itemIcon;
        target.itemName = this.itemName;
        target.itemValue = this.itemValue;
        if (this.itemImages != null) target.itemImages = (ArrayList) this.itemImages.clone();
        target.dataStatus = this.dataStatus;
        return target;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        OrderDetailInfoItemVo that = (OrderDetailInfoItemVo) o;

        if (itemId != null) {
            if (!itemId.equals(that.itemId)) return false;
        } else if (that.itemId != null) {
            return false;
        }

        if (itemIcon != null) {
            if (!itemIcon.equals(that.itemIcon)) return false;
        } else if (that.itemIcon != null) {
            return false;
        }

        if (itemName != null) {
            if (!itemName.equals(that.itemName)) return false;
        } else if (that.itemName != null) {
            return false;
        }

        if (itemValue != null) {
            if (!itemValue.equals(that.itemValue)) return false;
        } else if (that.itemValue != null)
            return false;

        if (itemImages != null)
            return itemImages.equals(that.itemImages);
        else if (that.itemImages != null)
            return false;

        return true;
    }

    /**
     * Returns "" for both null and empty itemName, so the result is never null. getItemValue below
     * does the same for itemValue.
     */
    public String getItemName() {
        return TextUtils.isEmpty(itemName) ? "" : itemName;
    }

    public String getItemValue() {
        return TextUtils.isEmpty(itemValue) ? "" : itemValue;
    }

    @Override
    public int hashCode() {
        int result = itemId != null ? itemId.hashCode() : 0;
        result = 31 * result + (itemIcon != null ? itemIcon.hashCode() : 0);
        result = 31 * result + (itemName != null ? itemName.hashCode() : 0);
        result = 31 * result + (itemValue != null ? itemValue.hashCode() : 0);
        result = 31 * result + (itemImages != null ? itemImages.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderDetailInfoItemVo{" +
                "itemId='" + itemId + '\'' +
                ", itemIcon='" + itemIcon + '\'' +
                ", itemName='" + itemName + '\'' +
                ", itemValue='" + itemValue + '\'' +
                ", itemImages=" + itemImages +
                ", dataStatus=" + dataStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.itemId);
        dest.writeString(this.itemIcon);
        dest.writeString(this.itemName);
        dest.writeString(this.itemValue);
        dest.writeStringList(this.itemImages);
        dest.writeInt(this.dataStatus);
    }

    protected OrderDetailInfoItemVo(Parcel in) {
        this.itemId = in.readString();
        this.itemIcon = in.readString();
        this.itemName = in.readString();
        this.itemValue = in.readString();
        // Pairs with writeStringList and builds a new ArrayList from the written strings.
        this.itemImages = in.createStringArrayList();
        this.dataStatus = in.readInt();
    }

    /**
     * Required by Parcelable. It rebuilds instances through the protected constructor and makes
     * typed arrays.
     */
    public static final Creator<OrderDetailInfoItemVo> CREATOR = new Creator<OrderDetailInfoItemVo>() {
        @Override
        public OrderDetailInfoItemVo createFromParcel(Parcel source) {
            return new OrderDetailInfoItemVo(source);
        }

        @Override
        public OrderDetailInfoItemVo[] newArray(int size) {
            return new OrderDetailInfoItemVo[size];
        }
    };
}
