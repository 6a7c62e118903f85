package com.oblabex.renter.model.insurance;

/**
 * Both fields are required only when real-name verification is enforced.
 */
public class ReqRentAuthorize {
    /**
     * 真实姓名 (强制实名则非空)
     */
    public String realName;
    /**
     * 身份证号	(强制实名则非空)
     */
    public String idCard;

}
