/*
 * Basic details of one co-resident renter.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class SharedRenter implements Serializable {
    public String id;
    public String realName;
    public String sex;
    public String phoneNumber;
    public String idCard;

    /**
     * Joins name, sex, phone and ID card with "&" and leaves out id; null fields print as "null".
     */
    @Override public String toString() {
            return "realName = " + realName + "&sex = " + sex +
                    "&phoneNumber = " + phoneNumber +"&idCard = "+ idCard;

    }
}
