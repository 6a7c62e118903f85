/*
 * Serializable real-name record for the renter: name, ID card number, and a string flag telling
 * whether the identity is verified.
 */
package com.oblabex.renter.model.insurance;

import java.io.Serializable;

/**
 * Function:用户实名
 */
public class RespInsuranceRenter implements Serializable {

    private static final long serialVersionUID = -8649658008210213351L;

    /**
     * 真实姓名
     */
    public String realName;
    /**
     * 身份证号
     */
    public String idCard;

    /**
     * 是否实名(0:否,1:是)
     */
    public String isIdentity;
    
}
