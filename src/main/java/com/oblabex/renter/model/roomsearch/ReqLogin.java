/*
 * Login request carrying a push registration id, an account and a password.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqLogin implements Serializable {
    /**regId(极光推送)*/
    public String regId;
    /**登录账号(31)*/
    public String act;
    /**登录密码(31)*/
    public String pwd;
}
