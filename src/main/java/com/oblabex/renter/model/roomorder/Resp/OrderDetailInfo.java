/*
 * Holds an order's status fields, bill and loan settings and two lists of item entries, and can be
 * passed inside an Android Parcel. equals and hashCode use the same eighteen fields, which are
 * every field except contractId. writeToParcel writes those fields in a fixed order, the Parcel
 * constructor reads them back in that order, and the platform reaches that constructor through
 * CREATOR. The two lists are compared element by element, so their element types' equals decide
 * list equality.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class OrderDetailInfo implements Parcelable {
    /**
     * Not used by equals, hashCode or the parcel, so it has no effect on equality and is null on
     * an instance rebuilt from a parcel.
     */
    public String contractId;
    public String orderId;
    public String orderType;
    public String orderStatusId;
    public String orderStatusName;
    public String orderStatusDesc;
    public String surrenderStatusId;
    public int loanChannel;// 贷款渠道 0 默认--不显示贷款入口 1-贷款入口 普通 2-优质贷款入口 高分
    public String mogoBaoStatusId;
    public String mogoBaoStatusName;
    public int billTotal;// 订单是否多账单 0:单账单 1:多账单
    public String billType;// 账单类型：1日付，2周付，3月付， 4季付, 5半年付, 6年付，7其它
    public String saleBillId;// 杂账单ID [billType=7时]
    public String contractType;//1:租房/0存量房
    public String name;
    public String mogoBaoPrompt;  //（首页功能项中显示，点击跳详情，不显示跳登录页）
    /**
     * Compared with ArrayList.equals, so both the order of elements and each OrderDetailInfoVo's
     * equals matter.
     */
    public ArrayList<OrderDetailInfoVo> info;
    public int signedBy;//1:信用签约 0:非信用签约
    public ArrayList<OrderDetailInfoItemVo> historyOrders; // 历史订单

    /**
     * Leaves every field null or 0 until the caller fills it.
     */
    public OrderDetailInfo() {

    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof OrderDetailInfo)) return false;
        OrderDetailInfo other = (OrderDetailInfo) o;
        if (loanChannel != other.loanChannel) return false;
        if (billTotal != other.billTotal) return false;
        if (signedBy != other.signedBy) return false;

        // Each String field follows this null-safe pattern: a pair matches when both are null or
        // when equals holds.
        if (orderId != null) {
            if (!orderId.equals(other.orderId))
                return false;
        } else if (other.orderId != null)
            return false;

        if (orderType != null) {
            if (!orderType.equals(other.orderType))
                return false;
        } else if (other.orderType != null)
            return false;

        if (orderStatusId != null) {
            if (!orderStatusId.equals(other.orderStatusId))
                return false;
        } else if (other.orderStatusId != null)
            return false;

        if (orderStatusName != null) {
            if (!orderStatusName.equals(other.orderStatusName))
                return false;
        } else if (other.orderStatusName != null) {
            return false;
        }

        if (orderStatusDesc != null) {
            if (!orderStatusDesc.equals(other.orderStatusDesc))
                return false;
        } else if (other.orderStatusDesc != null) {
            return false;
        }

        if (surrenderStatusId != null) {
            if (!surrenderStatusId.equals(other.surrenderStatusId))
                return false;
        } else if (other.surrenderStatusId != null) {
            return false;
        }

        if (mogoBaoStatusId != null) {
            if (!mogoBaoStatusId.equals(other.mogoBaoStatusId)) return false;
        } else if (other.mogoBaoStatusId != null) {
            return false;
        }

        if (mogoBaoStatusName != null) {
            if (!mogoBaoStatusName.equals(other.mogoBaoStatusName)) return false;
        } else if (other.mogoBaoStatusName != null) {
            return false;
        }

        if (billType != null) {
            if (!billType.equals(other.billType)) return false;
        } else if (other.billType != null) {
            return false;
        }

        if (saleBillId != null) {
            if (!saleBillId.equals(other.saleBillId)) return false;
        } else if (other.saleBillId != null) {
            return false;
        }

        if (contractType != null) {
            if (!contractType.equals(other.contractType)) return false;
        } else if (other.contractType != null) {
            return false;
        }

        if (name != null) {
            if (!name.equals(other.name)) return false;
        } else if (other.name != null) {
            return false;
        }

        if (mogoBaoPrompt != null) {
            if (!mogoBaoPrompt.equals(other.mogoBaoPrompt)) return false;
        } else if (other.mogoBaoPrompt != null) {
            return false;
        }

        if (info != null) {
            if (!info.equals(other.info)) return false;
        } else if (other.info != null)
            return false;

        // As the last check, the list comparison result is returned directly instead of falling
        // through to true.
        if (historyOrders != null)
            return historyOrders.equals(other.historyOrders);
        else if (other.historyOrders != null)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        int result = orderId != null ? orderId.hashCode() : 0;
        result = 31 * result + (orderType != null ? orderType.hashCode() : 0);
        result = 31 * result + (orderStatusId != null ? orderStatusId.hashCode() : 0);
        result = 31 * result + (orderStatusName != null ? orderStatusName.hashCode() : 0);
        result = 31 * result + (orderStatusDesc != null ? orderStatusDesc.hashCode() : 0);
        result = 31 * result + (surrenderStatusId != null ? surrenderStatusId.hashCode() : 0);
        result = 31 * result + loanChannel;
        result = 31 * result + (mogoBaoStatusId != null ? mogoBaoStatusId.hashCode() : 0);
        result = 31 * result + (mogoBaoStatusName != null ? mogoBaoStatusName.hashCode() : 0);
        result = 31 * result + (billType != null ? billType.hashCode() : 0);
        result = 31 * result + (saleBillId != null ? saleBillId.hashCode() : 0);
        result = 31 * result + (contractType != null ? contractType.hashCode() : 0);
        result = 31 * result + (name != null ? name.hashCode() : 0);
        result = 31 * result + (mogoBaoPrompt != null ? mogoBaoPrompt.hashCode() : 0);
        result = 31 * result + (billTotal);
        result = 31 * result + (info != null ? info.hashCode() : 0);
        result = 31 * result + signedBy;
        result = 31 * result + (historyOrders != null ? historyOrders.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.orderId);
        dest.writeString(this.orderType);
        dest.writeString(this.orderStatusId);
        dest.writeString(this.orderStatusName);
        dest.writeString(this.orderStatusDesc);
        dest.writeString(this.surrenderStatusId);
        dest.writeInt(this.loanChannel);
        dest.writeString(this.mogoBaoStatusId);
        dest.writeString(this.mogoBaoStatusName);
        dest.writeString(this.billType);
        dest.writeString(this.saleBillId);
        dest.writeString(this.contractType);
        dest.writeString(this.name);
        dest.writeString(this.mogoBaoPrompt);
        dest.writeInt(this.billTotal);
        // writeList records each element's type, which is why the reader passes
        // OrderDetailInfoVo's class loader.
        dest.writeList(this.info);
        dest.writeInt(this.signedBy);
        dest.writeList(this.historyOrders);
    }

    protected OrderDetailInfo(Parcel in) {
        this.orderId = in.readString();
        this.orderType = in.readString();
        this.orderStatusId = in.readString();
        this.orderStatusName = in.readString();
        this.orderStatusDesc = in.readString();
        this.surrenderStatusId = in.readString();
        this.loanChannel = in.readInt();
        this.mogoBaoStatusId = in.readString();
        this.mogoBaoStatusName = in.readString();
        this.billType = in.readString();
        this.saleBillId = in.readString();
        this.contractType = in.readString();
        this.name = in.readString();
        this.mogoBaoPrompt = in.readString();
        this.billTotal = in.readInt();
        // A new list is assigned before readList adds into it, so info is a non-null ArrayList on
        // an unparceled instance. historyOrders below is handled the same way.
        this.info = new ArrayList<OrderDetailInfoVo>();
        in.readList(this.info, OrderDetailInfoVo.class.getClassLoader());
        this.signedBy = in.readInt();
        this.historyOrders = new ArrayList<OrderDetailInfoItemVo>();
        in.readList(this.historyOrders, OrderDetailInfoItemVo.class.getClassLoader());
    }

    /**
     * The platform looks up this field by name to rebuild instances. createFromParcel delegates to
     * the protected constructor, and newArray makes typed arrays.
     */
    public static final Parcelable.Creator<OrderDetailInfo> CREATOR = new Parcelable.Creator<OrderDetailInfo>() {
        @Override
        public OrderDetailInfo createFromParcel(Parcel source) {
            return new OrderDetailInfo(source);
        }

        @Override
        public OrderDetailInfo[] newArray(int size) {
            return new OrderDetailInfo[size];
        }
    };
}
