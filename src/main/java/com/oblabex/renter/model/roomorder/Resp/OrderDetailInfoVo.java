/*
 * Groups a named set of OrderDetailInfoItemVo entries with a style, a configuration and a status
 * code, and lets the group be copied, compared and sent through an Android Parcel. clone builds a
 * new object and clones each item into a fresh list. equals and hashCode look at the three strings
 * and the item list but not at dataStatus. writeToParcel and the Parcel constructor must handle
 * the five fields in the same order.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderDetailInfoVo implements Parcelable {

    public String groupName;// 分组名
    public String style;// 风格
    public String deploy;// 配置
    public ArrayList<OrderDetailInfoItemVo> items;// 小Item 列表模式
    /**
     * Left out of equals and hashCode, so two groups that differ only here compare equal and hash
     * the same.
     */
    public int dataStatus;// 数据状态

    @Override
    public Object clone() throws CloneNotSupportedException {
        OrderDetailInfoVo vo = new OrderDetailInfoVo();
        vo.groupName = this.groupName;// 分组名
        vo.style = this.style;// 风格
        vo.deploy = this.deploy;// 配置
        vo.dataStatus = this.dataStatus;// 数据状态

        // A null items list stays null in the copy; otherwise each element is cloned into a new
        // list, so adding to or removing from the copy's list does not touch this one.
        if (this.items != null) {
            vo.items = new ArrayList<>();
            int len = this.items.size();
            for (int i = 0; i < len; i++) {
                OrderDetailInfoItemVo tmp = this.items.get(i);
                vo.items.add((OrderDetailInfoItemVo) tmp.clone());
            }
        }
        return vo;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OrderDetailInfoVo that = (OrderDetailInfoVo) o;

        if (groupName != null ? !groupName.equals(that.groupName) : that.groupName != null)
            return false;
        if (style != null ? !style.equals(that.style) : that.style != null) return false;
        if (deploy != null ? !deploy.equals(that.deploy) : that.deploy != null) return false;
        // List equality compares elements in order using each item's equals; a null list only
        // matches null, so an empty list and a null list are unequal.
        return items != null ? items.equals(that.items) : that.items == null;
    }

    @Override
    public int hashCode() {
        // With all fields null the result is 0; with only groupName set to "a" (hash 97) it is
        // 97*31^3 = 2889727.
        int result = groupName != null ? groupName.hashCode() : 0;
        result = 31 * result + (style != null ? style.hashCode() : 0);
        result = 31 * result + (deploy != null ? deploy.hashCode() : 0);
        result = 31 * result + (items != null ? items.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "OrderDetailInfoVo{" +
                "groupName='" + groupName + '\'' +
                ", style='" + style + '\'' +
                ", deploy='" + deploy + '\'' +
                ", items=" + items +
                ", dataStatus=" + dataStatus +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.groupName);
        dest.writeString(this.style);
        dest.writeString(this.deploy);
        dest.writeList(this.items);
        dest.writeInt(this.dataStatus);
    }

    public OrderDetailInfoVo() {
    }

    protected OrderDetailInfoVo(Parcel in) {
        this.groupName = in.readString();
        this.style = in.readString();
        this.deploy = in.readString();
        // The list is assigned before readList fills it, so items is non-null after unparcelling.
        this.items = new ArrayList<OrderDetailInfoItemVo>();
        in.readList(this.items, OrderDetailInfoItemVo.class.getClassLoader());
        this.dataStatus = in.readInt();
    }

    public static final Creator<OrderDetailInfoVo> CREATOR = new Creator<OrderDetailInfoVo>() {
        @Override
        public OrderDetailInfoVo createFromParcel(Parcel source) {
            return new OrderDetailInfoVo(source);
        }

        @Override
        public OrderDetailInfoVo[] newArray(int size) {
            return new OrderDetailInfoVo[size];
        }
    };
}
