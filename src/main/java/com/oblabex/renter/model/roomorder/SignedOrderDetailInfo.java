/*
 * Serializable signed-order summary with room ids and texts, landlord contact, address, image
 * path, contract type and grouped info items. Java serialization succeeds only if each
 * CommonGroupItemsVo in info is Serializable.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.CommonGroupItemsVo;

import java.io.Serializable;
import java.util.ArrayList;

public class SignedOrderDetailInfo implements Serializable {
    public String roomId;
    public String roomDescription;
    public String roomSubDescription;
    public String landlordName;
    public String landlordPhoneNum;
    public String roomAddress;
    public String roomImagePath;
    public String contractType;
    public ArrayList<CommonGroupItemsVo> info;
}
