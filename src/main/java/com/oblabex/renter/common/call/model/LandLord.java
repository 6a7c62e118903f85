/*
 * Serializable data holder of public fields for a landlord contact: id, name, photo, several
 * phone-number variants, a list of icon strings, an int hasIm flag and a contact id.
 */
package com.oblabex.renter.common.call.model;

import java.io.Serializable;
import java.util.List;

public class LandLord implements Serializable {

    public String landlordId;

    public String landlordName;

    public String landlordPhoto;

    public String landlordPhoneNum;

    public List<String> icons;

    public int hasIm;

    public String zhimaScore;

    public String landlordPhoneNumForPc;

    public String landlordPhoneNumForApp;

    public int ctctIdSource;

    /**
     * Boxed Long, so unlike the int fields around it this one can be null when unset.
     */
    public Long ctctId;

    public String phoneNum;

    public String brandName;
}
