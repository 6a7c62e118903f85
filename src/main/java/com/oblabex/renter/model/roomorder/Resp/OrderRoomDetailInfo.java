/*
 * Holds one room's order-side details (location ids and names, floor, rent type, price package,
 * landlord contact, contract flags and a label list) and lets them be compared and passed through
 * an Android Parcel. Nearly every field is a String kept as received; only roomPricePackage,
 * isCaContract and lableList have other types. equals and hashCode both cover all thirty-three
 * fields, so any new field must be added to both. writeToParcel and the Parcel constructor walk
 * the fields in one fixed order that differs from the declaration order, and the two must stay in
 * step.
 */
package com.oblabex.renter.model.roomorder.Resp;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.roomorder.OrderLabelVo;

import java.util.List;

public class OrderRoomDetailInfo implements Parcelable {
    public String roomId;//  房间ID
    public String flatsId;//  房源ID
    public String flatsNum;//  房源编号
    public String districtId;//  区域ID
    public String districtName;//  区域名称
    public String communityId;//  小区ID
    public String communityName;//  小区名称
    public String roomNum;//  房间编号
    public String roomName;//  房间名称
    public String face;//  朝向
    public String area;//  面积
    public String buildingId;//  楼栋ID
    /**
     * Floor and floor count are Strings, so ordering or comparing them as numbers needs parsing
     * outside this class.
     */
    public String floorNum;//  楼层
    public String floorCountNum;//  楼栋层数
    public String rentType;//  出租方式
    public String rentTypeName;// 出租方式 中文名
    /**
     * The price is kept as text, and this class does no arithmetic on it.
     */
    public String bookingPrice;// 预约房间价格
    /**
     * This is a String, not a boolean: equality and parcelling treat it as plain text, so two
     * different spellings of the same answer compare unequal.
     */
    public String isSingleApartment;// 是否是整租
    // 是否中央公寓
    public String centralizationFlag;

    public String landlordId;// 房东ID
    public String landlordName;// 房东name
    public String landlordPhoneNum;// 房东电话

    public String imagePath;// 图像地址（单张）
    public String flatType;// 房源类型
    public String roomOldType;// 房间类型老字段
    public String roomDescription;// 房间描述
    public String roomSubDescription;// 房间描述 备注
    // 房间价格
    public RoomPricePackage roomPricePackage;

    public String contractType;// 合同类型

    public String labelUrl;// 房间标签图片
    /**
     * The only primitive field; it is parcelled as one byte, 1 for true and 0 for false.
     */
    public boolean isCaContract;// 是否CA合同

    /**
     * Parcelled as a typed list through OrderLabelVo.CREATOR, so its elements must be OrderLabelVo
     * values.
     */
    public List<OrderLabelVo> lableList;// 房间标签 列表

    public String sourceType;//房间来源

    /**
     * Null-safe read: when roomPricePackage is null, each call returns a new, empty
     * RoomPricePackage without storing it. Edits made to that returned object are lost and the
     * field stays null.
     */
    public RoomPricePackage getRoomPricePackage() {
        return roomPricePackage == null ? new RoomPricePackage() : roomPricePackage;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The getClass check means a subclass instance never equals a plain OrderRoomDetailInfo,
        // unlike the instanceof test in OrderDetailVo.
        if (o == null || getClass() != o.getClass()) return false;

        OrderRoomDetailInfo info = (OrderRoomDetailInfo) o;

        // Each check below returns false at the first field that differs. For Strings, null
        // matches only null, and otherwise String.equals decides.
        if (isCaContract != info.isCaContract) return false;
        if (roomId != null ? !roomId.equals(info.roomId) : info.roomId != null) return false;
        if (flatsId != null ? !flatsId.equals(info.flatsId) : info.flatsId != null) return false;
        if (flatsNum != null ? !flatsNum.equals(info.flatsNum) : info.flatsNum != null)
            return false;
        if (districtId != null ? !districtId.equals(info.districtId) : info.districtId != null)
            return false;
        if (districtName != null ? !districtName.equals(info.districtName) : info.districtName != null)
            return false;
        if (communityId != null ? !communityId.equals(info.communityId) : info.communityId != null)
            return false;
        if (communityName != null ? !communityName.equals(info.communityName) : info.communityName != null)
            return false;
        if (roomNum != null ? !roomNum.equals(info.roomNum) : info.roomNum != null) return false;
        if (roomName != null ? !roomName.equals(info.roomName) : info.roomName != null)
            return false;
        if (face != null ? !face.equals(info.face) : info.face != null) return false;
        if (area != null ? !area.equals(info.area) : info.area != null) return false;
        if (buildingId != null ? !buildingId.equals(info.buildingId) : info.buildingId != null)
            return false;
        if (floorNum != null ? !floorNum.equals(info.floorNum) : info.floorNum != null)
            return false;
        if (floorCountNum != null ? !floorCountNum.equals(info.floorCountNum) : info.floorCountNum != null)
            return false;
        if (rentType != null ? !rentType.equals(info.rentType) : info.rentType != null)
            return false;
        if (rentTypeName != null ? !rentTypeName.equals(info.rentTypeName) : info.rentTypeName != null)
            return false;
        if (bookingPrice != null ? !bookingPrice.equals(info.bookingPrice) : info.bookingPrice != null)
            return false;
        if (isSingleApartment != null ? !isSingleApartment.equals(info.isSingleApartment) : info.isSingleApartment != null)
            return false;
        if (landlordId != null ? !landlordId.equals(info.landlordId) : info.landlordId != null)
            return false;
        if (landlordName != null ? !landlordName.equals(info.landlordName) : info.landlordName != null)
            return false;
        if (landlordPhoneNum != null ? !landlordPhoneNum.equals(info.landlordPhoneNum) : info.landlordPhoneNum != null)
            return false;
        if (imagePath != null ? !imagePath.equals(info.imagePath) : info.imagePath != null)
            return false;
        if (flatType != null ? !flatType.equals(info.flatType) : info.flatType != null)
            return false;
        if (roomOldType != null ? !roomOldType.equals(info.roomOldType) : info.roomOldType != null)
            return false;
        if (roomDescription != null ? !roomDescription.equals(info.roomDescription) : info.roomDescription != null)
            return false;
        if (roomSubDescription != null ? !roomSubDescription.equals(info.roomSubDescription) : info.roomSubDescription != null)
            return false;
        if (centralizationFlag != null ? !centralizationFlag.equals(info.centralizationFlag) : info.centralizationFlag != null)
            return false;
        // Relies on RoomPricePackage.equals; a null package here does not equal the empty one that
        // getRoomPricePackage hands out.
        if (roomPricePackage != null ? !roomPricePackage.equals(info.roomPricePackage) : info.roomPricePackage != null)
            return false;
        if (contractType != null ? !contractType.equals(info.contractType) : info.contractType != null)
            return false;
        if (labelUrl != null ? !labelUrl.equals(info.labelUrl) : info.labelUrl != null)
            return false;
        if (sourceType != null ? !sourceType.equals(info.sourceType) : info.sourceType != null)
            return false;
        // List equality compares elements in order, so the same labels in a different order make
        // the objects unequal.
        return lableList != null ? lableList.equals(info.lableList) : info.lableList == null;

    }

    @Override
    public int hashCode() {
        // Folds every field that equals compares, multiplying by 31 at each step and counting null
        // as 0, so equal objects get equal hashes. Example: with isCaContract true and every other
        // field null, the result stays 0 until the isCaContract step makes it 1, and the two null
        // steps after it give 31 and then 961.
        int result = roomId != null ? roomId.hashCode() : 0;
        result = 31 * result + (flatsId != null ? flatsId.hashCode() : 0);
        result = 31 * result + (flatsNum != null ? flatsNum.hashCode() : 0);
        result = 31 * result + (districtId != null ? districtId.hashCode() : 0);
        result = 31 * result + (districtName != null ? districtName.hashCode() : 0);
        result = 31 * result + (communityId != null ? communityId.hashCode() : 0);
        result = 31 * result + (communityName != null ? communityName.hashCode() : 0);
        result = 31 * result + (roomNum != null ? roomNum.hashCode() : 0);
        result = 31 * result + (roomName != null ? roomName.hashCode() : 0);
        result = 31 * result + (face != null ? face.hashCode() : 0);
        result = 31 * result + (area != null ? area.hashCode() : 0);
        result = 31 * result + (buildingId != null ? buildingId.hashCode() : 0);
        result = 31 * result + (floorNum != null ? floorNum.hashCode() : 0);
        result = 31 * result + (floorCountNum != null ? floorCountNum.hashCode() : 0);
        result = 31 * result + (rentType != null ? rentType.hashCode() : 0);
        result = 31 * result + (rentTypeName != null ? rentTypeName.hashCode() : 0);
        result = 31 * result + (bookingPrice != null ? bookingPrice.hashCode() : 0);
        result = 31 * result + (isSingleApartment != null ? isSingleApartment.hashCode() : 0);
        result = 31 * result + (landlordId != null ? landlordId.hashCode() : 0);
        result = 31 * result + (landlordName != null ? landlordName.hashCode() : 0);
        result = 31 * result + (landlordPhoneNum != null ? landlordPhoneNum.hashCode() : 0);
        result = 31 * result + (imagePath != null ? imagePath.hashCode() : 0);
        result = 31 * result + (flatType != null ? flatType.hashCode() : 0);
        result = 31 * result + (roomOldType != null ? roomOldType.hashCode() : 0);
        result = 31 * result + (roomDescription != null ? roomDescription.hashCode() : 0);
        result = 31 * result + (roomSubDescription != null ? roomSubDescription.hashCode() : 0);
        result = 31 * result + (centralizationFlag != null ? centralizationFlag.hashCode() : 0);
        result = 31 * result + (roomPricePackage != null ? roomPricePackage.hashCode() : 0);
        result = 31 * result + (contractType != null ? contractType.hashCode() : 0);
        result = 31 * result + (labelUrl != null ? labelUrl.hashCode() : 0);
        // true adds 1 and false adds 0 at this position in the fold.
        result = 31 * result + (isCaContract ? 1 : 0);
        result = 31 * result + (lableList != null ? lableList.hashCode() : 0);
        result = 31 * result + (sourceType != null ? sourceType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the parcel format. It must match the constructor's read order step
        // for step, or every later field is read from the wrong position. centralizationFlag is
        // written after roomSubDescription here, not where it is declared.
        dest.writeString(this.roomId);
        dest.writeString(this.flatsId);
        dest.writeString(this.flatsNum);
        dest.writeString(this.districtId);
        dest.writeString(this.districtName);
        dest.writeString(this.communityId);
        dest.writeString(this.communityName);
        dest.writeString(this.roomNum);
        dest.writeString(this.roomName);
        dest.writeString(this.face);
        dest.writeString(this.area);
        dest.writeString(this.buildingId);
        dest.writeString(this.floorNum);
        dest.writeString(this.floorCountNum);
        dest.writeString(this.rentType);
        dest.writeString(this.rentTypeName);
        dest.writeString(this.bookingPrice);
        dest.writeString(this.isSingleApartment);
        dest.writeString(this.landlordId);
        dest.writeString(this.landlordName);
        dest.writeString(this.landlordPhoneNum);
        dest.writeString(this.imagePath);
        dest.writeString(this.flatType);
        dest.writeString(this.roomOldType);
        dest.writeString(this.roomDescription);
        dest.writeString(this.roomSubDescription);
        dest.writeString(this.centralizationFlag);
        // writeParcelable records the concrete class together with the data, and a null package is
        // written as a null marker.
        dest.writeParcelable(this.roomPricePackage, flags);
        dest.writeString(this.contractType);
        dest.writeString(this.labelUrl);
        // The flag travels as one byte, 1 for true and 0 for false, and is read back by the != 0
        // test in the constructor.
        dest.writeByte(this.isCaContract ? (byte) 1 : (byte) 0);
        // writeTypedList writes the size and then each element's own parcel form; a null list is
        // written as size -1.
        dest.writeTypedList(this.lableList);
        dest.writeString(this.sourceType);
    }

    public OrderRoomDetailInfo() {
    }

    /**
     * Rebuilds the object by reading fields in exactly the order writeToParcel wrote them. Adding
     * a field means adding it at the same position in both methods.
     */
    protected OrderRoomDetailInfo(Parcel in) {
        this.roomId = in.readString();
        this.flatsId = in.readString();
        this.flatsNum = in.readString();
        this.districtId = in.readString();
        this.districtName = in.readString();
        this.communityId = in.readString();
        this.communityName = in.readString();
        this.roomNum = in.readString();
        this.roomName = in.readString();
        this.face = in.readString();
        this.area = in.readString();
        this.buildingId = in.readString();
        this.floorNum = in.readString();
        this.floorCountNum = in.readString();
        this.rentType = in.readString();
        this.rentTypeName = in.readString();
        this.bookingPrice = in.readString();
        this.isSingleApartment = in.readString();
        this.landlordId = in.readString();
        this.landlordName = in.readString();
        this.landlordPhoneNum = in.readString();
        this.imagePath = in.readString();
        this.flatType = in.readString();
        this.roomOldType = in.readString();
        this.roomDescription = in.readString();
        this.roomSubDescription = in.readString();
        this.centralizationFlag = in.readString();
        // The class loader of RoomPricePackage is passed so that the recorded class can be
        // resolved; a package written as null reads back as null.
        this.roomPricePackage = in.readParcelable(RoomPricePackage.class.getClassLoader());
        this.contractType = in.readString();
        this.labelUrl = in.readString();
        // Any non-zero byte reads as true, so 1 maps back to true and 0 to false.
        this.isCaContract = in.readByte() != 0;
        // Returns null when a null list was written, so lableList keeps its null state across the
        // parcel.
        this.lableList = in.createTypedArrayList(OrderLabelVo.CREATOR);
        this.sourceType = in.readString();
    }

    /**
     * Android looks up this public static CREATOR field to rebuild instances from a Parcel;
     * newArray supplies typed arrays of the requested size.
     */
    public static final Creator<OrderRoomDetailInfo> CREATOR = new Creator<OrderRoomDetailInfo>() {
        @Override
        public OrderRoomDetailInfo createFromParcel(Parcel source) {
            return new OrderRoomDetailInfo(source);
        }

        @Override
        public OrderRoomDetailInfo[] newArray(int size) {
            return new OrderRoomDetailInfo[size];
        }
    };
}
