/*
 * Serializable record of a shared renter's phone, real name, sex and id card number.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class SharedRenterVo implements Serializable {
    public String phoneNumber;

    public String realName;

    public String sex;

    public String idCard;
}
