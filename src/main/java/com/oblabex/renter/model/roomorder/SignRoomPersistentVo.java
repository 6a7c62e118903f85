/*
 * Serializable bundle of the mogoBao info, personal info, check-in date, tenancy string and chosen
 * RoomPricePackage, each nested object needing to be Serializable when set.
 */
package com.oblabex.renter.model.roomorder;

import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;

import java.io.Serializable;

public class SignRoomPersistentVo implements Serializable {
    public MogoBaoInfoVo mogoBaoInfoVo;
    public PersonalInfoVo personalInfoVo;
    public String checkInDate;
    public String tenancy;
    public RoomPricePackage selectedRoomPricePkg;
}
