/*
 * Serializable holder of a payPwd string, a bankCardId, a boxed Double money amount and Integer
 * paging fields.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

public class ReqAccount implements Serializable {
    private static final long serialVersionUID = 4415122891723672367L;
    public String payPwd;
    public String bankCardId;
    public Double money;
    public Integer showCount;
    public Integer currentPage;
}
