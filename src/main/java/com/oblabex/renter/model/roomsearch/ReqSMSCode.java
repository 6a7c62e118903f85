/*
 * Request fields for an SMS code call, all plain strings with no checks: phone, email, ID card,
 * account, password, code, type and bizType.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class ReqSMSCode implements Serializable {
    public String cellphone;
    public String type;
    public String bizType;
    public String content;
    public String email;
    public String code;
    public String idCard;
    public String account;
    public String pwd;
    public String codeAccount;
}
