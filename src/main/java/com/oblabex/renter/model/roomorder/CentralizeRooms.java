/*
 * Holds one room listing of a centralized apartment and moves it through a Parcel: its location,
 * room, rent and landlord data plus a RoomPricePackage. writeToParcel writes every field and the
 * Parcel constructor, reached through CREATOR, reads them back. Both share one fixed sequence that
 * differs from the declaration order, so a new field must be added at the same spot in both
 * methods.
 */
package com.oblabex.renter.model.roomorder;

import android.os.Parcel;
import android.os.Parcelable;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

public class CentralizeRooms implements Parcelable{
    /**
     * 房间ID
     */
    public String roomId;

    /**
     * 房源ID(房源号)
     */
    public String flatsId;

    /**
     * 房源编号
     */
    public String flatsNum;

    /**
     * 行政区域ID
     */
    public String districtId;

    /**
     * 行政区域名称
     */
    public String districtName;

    /**
     * 社区ID
     */
    public String communityId;

    /**
     * 社区名称
     */
    public String communityName;

    /**
     * 房间编号
     */
    public String roomNum;

    /**
     * 房间名称
     */
    public String roomName;

    /**
     * 朝向
     */
    public String face;

    /**
     * 面积
     */
    public String area;
    public String roomDescription;
    public String roomSubDescription;

    /**
     * 所在楼栋
     */
    public String buildingId;

    /**
     * 楼层（多个楼层时用逗号隔开）
     */
    public String floorNum;

    /**
     * 楼层数（多个楼层时用逗号隔开）
     */
    public String floorCountNum;

    /**
     * 支付方式 10：6个月起租  11：押一付一 12：押一付三 13：半年付华 4：年付 7：季付
     */
    public String rentType;

    /**
     * 支付方式名称
     */
    public String rentTypeName;
    public String bookingPrice;
    public RoomPricePackage roomPricePackage;

    /**
     * 是否整租
     * 1为整租
     */
    public String isSingleApartment;

    /**
     * 房东id
     */
    public String landlordId;
    public String landlordName;
    public String landlordPhoneNum;
    public String imagePath;
    public String flatType;
    public String centralizationFlag;
    /**
     * 0/1是普通房间；2为独卫；3为独套
     */
    public String roomOldType;

    public CentralizeRooms() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Strings go in with writeString, which also accepts null, and the nested price package goes
     * last; the sequence here, not the declaration order, is the contract with the constructor
     * below.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        // roomOldType, roomDescription, roomSubDescription and centralizationFlag are written
        // after flatType wherever they are declared. Moving one of these lines without moving the
        // matching read shifts each later value into the wrong field, for example a description
        // into centralizationFlag.
        dest.writeString(this.roomOldType);
        dest.writeString(this.roomDescription);
        dest.writeString(this.roomSubDescription);
        dest.writeString(this.centralizationFlag);
        // writeParcelable stores the object's class name before its contents, or a null marker, so
        // a missing price package round-trips as null; flags are passed through to the nested
        // write.
        dest.writeParcelable(this.roomPricePackage, flags);
    }

    /**
     * Reads values in exactly the sequence writeToParcel wrote them; each readString consumes the
     * next string, so one misplaced line misassigns every field after it.
     */
    protected CentralizeRooms(Parcel in) {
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
        // The class loader of RoomPricePackage lets readParcelable resolve the stored class name
        // and find that class's CREATOR; it returns null when a null was written.
        this.roomPricePackage = in.readParcelable(RoomPricePackage.class.getClassLoader());
    }

    /**
     * Android looks up this public static field by name to rebuild instances from a Parcel and to
     * allocate typed arrays through newArray.
     */
    public static final Creator<CentralizeRooms> CREATOR = new Creator<CentralizeRooms>() {
        @Override
        public CentralizeRooms createFromParcel(Parcel source) {
            return new CentralizeRooms(source);
        }

        @Override
        public CentralizeRooms[] newArray(int size) {
            return new CentralizeRooms[size];
        }
    };
}
