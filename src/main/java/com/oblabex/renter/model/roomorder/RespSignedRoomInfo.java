/*
 * Groups a signed room's details, landlord data, lease term, centralized room list, signing
 * parameters and personal info in one object that implements no serialization interface. Most
 * values, including ids and floor numbers, are strings, and typed price packages are kept in
 * roomPriceList.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.model.roomorder.Resp.SignedPersonInfoVo;

import java.util.ArrayList;

public class RespSignedRoomInfo {
    public String imagePath;

    public String rentType;

    public String rentTypeName;

    public ArrayList<RoomPricePackage> roomPriceList;

    /**
     * A String here, unlike the RoomPricePackage object held in the field of this name in other
     * classes.
     */
    public String roomPricePackage;

    public String area;

    public String roomNum;

    public String floorCountNum;

    public String floorNum;

    public String face;

    public String communityId;

    public String communityName;

    public String districtId;

    public String districtName;

    public String buildingId;

    public String landlordId;

    public String landlordName;

    public String landlordPhoneNum;

    public String roomDescription;

    public String roomSubDescription;

    public String roomId;

    public String roomName;

    public String centralizationFlag;

    public ArrayList<CentralizeRooms> centralizeRooms;

    public String editRenterInfoBefore;

    public String address;//房源地址

    public String sourceType;

    public SignedPersonInfoVo signedOrder;//合同参数

    /**
     * Boxed, so it can be null besides true or false, and unboxing a null throws.
     */
    public Boolean hideTwoPartiesPhoto;

    public String leaseTerm;//租期

    public String leaseTermTaxt;

    public String flatsNum;

    public String isSingleApartment;

    public String supportMogoBao;

    public PersonalInfoVo personalInfo;

    /**
     * Stays 0 when never set.
     */
    public int loanRenterChannel;

}
