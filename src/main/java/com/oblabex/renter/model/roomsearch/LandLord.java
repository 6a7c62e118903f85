/*
 * Serializable landlord profile holding id, name, photo, brand name and several phone number
 * strings.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

/**
 * @desc 房东信息
 */

public class LandLord implements Serializable {

    public String landlordId;
    public String landlordPhoneNum;
    public String landlordName;
    public String landlordPhoneNumForApp;
    public String landlordPhoneNumForPc;
    public String phoneNum;
    public String landlordPhoto;
    public String brandName;

}
