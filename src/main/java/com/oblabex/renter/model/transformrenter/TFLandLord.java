/*
 * Holds a landlord's profile as strings: contact and phone numbers, identity, sales contact,
 * emergency contact, status and dates.
 */
package com.oblabex.renter.model.transformrenter;

import java.io.Serializable;

public class TFLandLord implements Serializable {

    private static final long serialVersionUID = 7899627078633612007L;

    public String id;

    public String createtime;

    public String updatetime;

    public String contactPhone;

    public String name;

    public String photo;

    public String sex;

    public String salesmanName;

    public String salesmanId;

    public String birthday;

    public String email;

    public String weixin;

    public String phone;

    /**
     * isBindCard is a string, not a boolean, so checks on it compare text.
     */
    public String isBindCard;

    public String status;

    public String address;

    public String emergency;

    public String emergencyPhone;

    public String contractDate;

    public String identityId;

    public String remark;
}
