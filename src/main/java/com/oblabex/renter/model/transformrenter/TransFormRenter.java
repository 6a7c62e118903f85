/*
 * Gathers room, floor and community details with nested TFLandLord, TFRenter, SaleContract and
 * RoomPricePackage objects; the other values are kept as strings.
 */
package com.oblabex.renter.model.transformrenter;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

public class TransFormRenter implements Serializable {

    private static final long serialVersionUID = 7899627078633612007L;

    public String communityId;

    public String districtName;

    public String roomId;

    public TFLandLord landlord;

    public String supportMogoBao;

    /**
     * floorNum and floorCountNum are strings here, while RoomDetailBuildingPhoto keeps the same
     * names as ints, so copying between them needs parsing.
     */
    public String floorNum;

    public String floorCountNum;

    public String face;

    public String buildingId;

    public String rentType;

    public String rentTypeName;

    public String roomName;

    public String roomNum; //门牌号

    public String roomSubDescription;

    public RoomPricePackage roomPricePackage;

    public String leaseTerm;

    public String leaseTermTaxt;

    public SaleContract saleContract;

    public TFRenter renter;

    public String address;

    public String imagePath;

    public String roomDescription; //房间描述

    public String communityName;

    public String area;

    public String flatType;

    public String totalAmt;

}
