/*
 * Request to change or reset the payment password, carrying old and new passwords, a security
 * question id with its answer, and a pay password.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqUpdatePayPSW implements Serializable {
    public String type;  //2代表重置密码
    public String oldPwd;
    public String newPwd;
    public String questionId;
    public String answer;
    public String payPwd;
}
