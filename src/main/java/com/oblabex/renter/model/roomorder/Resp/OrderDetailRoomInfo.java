/*
 * Holds the room details of an order as public string fields plus one nested RoomPricePackage, and
 * is Serializable. equals and hashCode are written by hand over the same 28 fields, so two
 * instances with matching text in every field compare equal and hash alike. Every field is public
 * and mutable, so changing a field of an object already stored in a hash-based collection changes
 * its hash and can make it unfindable there.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * No constructor is declared, so the default one leaves every field null and callers fill the
 * fields directly. Serializable is implemented with no declared serialVersionUID, so the JVM
 * derives one from the class's members, and adding or removing a field changes it.
 */
public class OrderDetailRoomInfo implements Serializable{
    /**
     * [房源Id: 房源Id]
     */
    public String roomId;
    /**
     * [房源码 房间码]
     */
    public String flatsId;
    /**
     * [房间号 客舍ID]
     */
    public String flatsNum;
    /**
     * [区账id]
     */
    public String districtId;
    /**
     * [区县名称]
     */
    public String districtName;
    /**
     * [小区Id]
     */
    public String communityId;
    /**
     * [小区]
     */
    public String communityName;
    /**
     * [房号]
     */
    public String roomNum;
    /**
     * [幢号]
     */
    public String roomName;
    /**
     * [朝向]
     */

    public String face;
    /**
     * [面积]
     */
    public String area;

    /**
     * [楼幢Id]
     */
    public String buildingId;
    /**
     * [第几层]
     */
    public String floorNum;
    /**
     * [总层数]
     */
    public String floorCountNum;

    /**
     * [付款方式Id]
     */
    public String rentType;

    /**
     * [付款方式]
     */
    public String rentTypeName;
    /**
     * [booking 价] 订金
     */
    public String bookingPrice;
    /**
     *  是否整租
     */
    public String isSingleApartment;
    /**
     * [房东Id]
     */
    public String landlordId;
    /**
     * [房东名字]
     */
    public String landlordName;
    /**
     * [房东电话]
     */
    public String landlordPhoneNum;
    /**
     * 图片地址
     */
    public String imagePath;

    /**
     * 新房型
     */
    public String flatType;

    /**
     * 老房型
     */
    public String roomOldType;

    /**
     * 房间说明描述
     */
    public String roomDescription;

    /**
     * 附加描述信息
     */
    public String roomSubDescription;
    
    /**
     * Stored as text like the other fields and compared by exact string match in equals; it is the
     * last string field checked there and the second-to-last one hashed.
     */
    public String centralizationFlag;

    /**
     * Nested price data. Unlike the string fields, its equality is handed to
     * RoomPricePackage.equals and its hash to RoomPricePackage.hashCode, so this class's equality
     * is only as exact as those methods.
     */
    public RoomPricePackage roomPricePackage;

    /**
     * Never returns null. When the field is null, a fresh empty RoomPricePackage is built on every
     * call and not stored, so the field stays null, two calls return different objects, and
     * anything written into the returned object is lost. equals and hashCode read the field, not
     * this getter.
     */
    public RoomPricePackage getRoomPricePackage() {
        return roomPricePackage == null ? new RoomPricePackage() : roomPricePackage;
    }
    
    /**
     * Compares field by field in a nested chain. Each level runs only if the previous field
     * matched, so the first mismatch leaves the result false and skips the rest. instanceof also
     * accepts subclass instances.
     */
    @Override
    public boolean equals(Object o) {
        // Starts false and is set true only on identity or when the innermost roomPricePackage
        // check passes, so any branch that falls through returns false.
        boolean isEqual = false;
        // Same reference: equal without reading any field.
        if (this == o) {
            isEqual = true;
        } else if (o instanceof OrderDetailRoomInfo) {
            // Reached only after instanceof succeeded, so the cast cannot fail. A null argument
            // fails instanceof and returns false.
            OrderDetailRoomInfo temp = (OrderDetailRoomInfo)o;
            // Null-safe comparison used for every string field. If this side is non-null,
            // String.equals decides; if it is null, the other side must be null too. Example: null
            // vs null passes, null vs "A" fails, and "A" vs null fails because "A".equals(null) is
            // false.
            if (this.roomId != null ? this.roomId.equals(temp.roomId)
                    : temp.roomId == null) {
                if (this.flatsId != null ? this.flatsId.equals(temp.flatsId)
                        : temp.flatsId == null) {
                    if (this.flatsNum != null ? this.flatsNum
                            .equals(temp.flatsNum) : temp.flatsNum == null) {
                        if (this.districtId != null ? this.districtId
                                .equals(temp.districtId)
                                : temp.districtId == null) {
                            if (this.districtName != null ? this.districtName
                                    .equals(temp.districtName)
                                    : temp.districtName == null) {
                                if (this.communityId != null ? this.communityId
                                        .equals(temp.communityId)
                                        : temp.communityId == null) {
                                    if (this.communityName != null ? this.communityName
                                            .equals(temp.communityName)
                                            : temp.communityName == null) {
                                        if (this.roomNum != null ? this.roomNum
                                                .equals(temp.roomNum)
                                                : temp.roomNum == null) {
                                            if (this.roomName != null ? this.roomName
                                                    .equals(temp.roomName)
                                                    : temp.roomName == null) {
                                                if (this.face != null ? this.face
                                                        .equals(temp.face)
                                                        : temp.face == null) {
                                                    // Fields that look numeric are compared as text, so
                                                    // values such as "20" and "20.0" count as different.
                                                    if (this.area != null ? this.area
                                                            .equals(temp.area)
                                                            : temp.area == null) {
                                                        if (this.buildingId != null ? this.buildingId
                                                                .equals(temp.buildingId)
                                                                : temp.buildingId == null) {
                                                            if (this.floorNum != null ? this.floorNum
                                                                    .equals(temp.floorNum)
                                                                    : temp.floorNum == null) {
                                                                if (this.floorCountNum != null ? this.floorCountNum
                                                                        .equals(temp.floorCountNum)
                                                                        : temp.floorCountNum == null) {
                                                                    if (this.rentType != null ? this.rentType
                                                                            .equals(temp.rentType)
                                                                            : temp.rentType == null) {
                                                                        if (this.rentTypeName != null ? this.rentTypeName
                                                                                .equals(temp.rentTypeName)
                                                                                : temp.rentTypeName == null) {
                                                                            // The same text rule applies to the price: "100" and
                                                                            // "100.00" are not equal here.
                                                                            if (this.bookingPrice != null ? this.bookingPrice
                                                                                    .equals(temp.bookingPrice)
                                                                                    : temp.bookingPrice == null) {
                                                                                if (this.isSingleApartment != null ? this.isSingleApartment
                                                                                        .equals(temp.isSingleApartment)
                                                                                        : temp.isSingleApartment == null) {
                                                                                    if (this.landlordId != null ? this.landlordId
                                                                                            .equals(temp.landlordId)
                                                                                            : temp.landlordId == null) {
                                                                                        if (this.landlordName != null ? this.landlordName
                                                                                                .equals(temp.landlordName)
                                                                                                : temp.landlordName == null) {
                                                                                            if (this.landlordPhoneNum != null ? this.landlordPhoneNum
                                                                                                    .equals(temp.landlordPhoneNum)
                                                                                                    : temp.landlordPhoneNum == null) {
                                                                                                if (this.imagePath != null ? this.imagePath
                                                                                                        .equals(temp.imagePath)
                                                                                                        : temp.imagePath == null) {
                                                                                                    // Both the new and the old room type fields take
                                                                                                    // part, so two objects that differ only in the older
                                                                                                    // type still count as different.
                                                                                                    if (this.flatType != null ? this.flatType
                                                                                                            .equals(temp.flatType)
                                                                                                            : temp.flatType == null) {
                                                                                                        if (this.roomOldType != null ? this.roomOldType
                                                                                                                .equals(temp.roomOldType)
                                                                                                                : temp.roomOldType == null) {
                                                                                                            // String.equals is case-sensitive and counts
                                                                                                            // whitespace, so a trailing space in a description
                                                                                                            // makes two rooms unequal.
                                                                                                            if (this.roomDescription != null ? this.roomDescription
                                                                                                                    .equals(temp.roomDescription)
                                                                                                                    : temp.roomDescription == null) {
                                                                                                                if (this.roomSubDescription != null ? this.roomSubDescription
                                                                                                                        .equals(temp.roomSubDescription)
                                                                                                                        : temp.roomSubDescription == null) {
                                                                                                                	if (this.centralizationFlag != null ? this.centralizationFlag
                                                                                                                            .equals(temp.centralizationFlag)
                                                                                                                            : temp.centralizationFlag == null) {
                                                                                                                    	// Last check, on the nested package. When this side
                                                                                                                    	// has one, its own equals decides the whole result;
                                                                                                                    	// what it returns for a null argument depends on
                                                                                                                    	// RoomPricePackage.equals.
                                                                                                                    	if (this.roomPricePackage != null) {
                                                                                                                            isEqual = this.roomPricePackage.equals(temp.roomPricePackage);
                                                                                                                        } else if (temp.roomPricePackage == null) {
                                                                                                                            // Both packages null counts as a match. If this side
                                                                                                                            // is null and the other is not, isEqual stays false.
                                                                                                                            isEqual = true;
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Single exit point; every path through the chain above ends here.
        return isEqual;
    }

    /**
     * Combines the same 28 fields that equals compares, so objects that equals accepts produce the
     * same hash, as long as RoomPricePackage's own equals and hashCode agree.
     */
    @Override
    public int hashCode() {
        // Seeds the hash from roomId. A null field contributes 0 here and at each later step.
        int result = roomId != null ? roomId.hashCode() : 0;
        // Each step multiplies the running total by 31 and adds the next field's hash, so field
        // order matters. Example: roomId "a" hashes to 97, and a null flatsId gives 31 * 97 + 0 =
        // 3007 before the next step.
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
        // Reads the field directly, so a null package adds 0 and the getter's empty placeholder is
        // never hashed.
        result = 31 * result + (roomPricePackage != null ? roomPricePackage.hashCode() : 0);
        // The arithmetic is in int, so large totals wrap around silently and negative results are
        // normal.
        return result;
    }
}
