/*
 * Serializable record of one user's account, contact, password and status fields, all public
 * strings; the fixed serialVersionUID keeps the stream ID stable when fields change.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

/**
 * 用户信息
 */
public class User implements Serializable {

    private static final long serialVersionUID = -1530796614623662431L;
    public String account;
    public String cellphone;

    public String email;
    public String idCardState;
    public String isRenter;
    public String payPwdState;
    public String pwd;
    public String pwdState;
    public String sex;
    public String token;
    public String turnOffFlag;

    public String userId;
    public String userLogo;
    public String userName;


}
