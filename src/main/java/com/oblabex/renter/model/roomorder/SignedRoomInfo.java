/*
 * Plain record of a signed room that implements no serialization interface and keeps every value
 * as a string: lease term, rent type, room and landlord data, two pay type and price sets, and
 * separate mogoBao amounts for downpayment, price and deposit.
 */
package com.oblabex.renter.model.roomorder;

public class SignedRoomInfo {
    public String leaseTerm;

    public String rentType;

    public String rentTypeName;

    public String area;

    public String communityId;

    public String communityName;

    public String buildingId;

    public String landlordId;

    public String landlordName;

    public String roomPrice2;

    public String salePrice2;

    public String payType;

    public String payTypeName;

    public String payType2;

    public String payType2Name;

    public String districtId;

    public String districtName;

    public String landlordPhoneNum;

    public String imagePath;

    public String roomDescription;

    public String roomSubDescription;

    public String normalPrice;

    public String downpayment;
    public String salePrice;

    public String floorCountNum;

    public String floorNum;
    public String roomId;
    public String roomName;

    public String face;

    public String roomNum;

    public String supportMogoBao;

    public String isSingleApartment;

    public String flatsNum;

    /**
     * Stored apart from downpayment, salePrice and depositMoney, and neither set is computed from
     * the other here.
     */
    public String mogoBaoDownpayment;

    public String mogoBaoPrice;

    public String mogoBaoDepositMoney;

    public String depositMoney;
}
