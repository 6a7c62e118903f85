/*
 * Serializable landlord contact with phone number, display text, name and a list of signed orders.
 */
package com.oblabex.renter.model.homepage;

import com.oblabex.renter.model.roomorder.OrderInfo;

import java.io.Serializable;
import java.util.ArrayList;

public class PersonalLandLord implements Serializable {

    public String phoneNum;
    public String landName;
    public String phoneNumShowText;
    public ArrayList<OrderInfo> signOrderList;
}
