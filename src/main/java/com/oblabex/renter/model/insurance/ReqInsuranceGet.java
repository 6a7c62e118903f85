/*
 * Request body listing trade log ids, with optional real-name authorization data held in a
 * ReqRentAuthorize.
 */
package com.oblabex.renter.model.insurance;

import java.util.List;

public class ReqInsuranceGet {

    /**
     * 被保人id，一个人激活多份保险
     */
    public List<String> tradeLogIds;
    /**
     * 真实姓名 (强制实名则非空)
     */
    public ReqRentAuthorize authInfo;

}
