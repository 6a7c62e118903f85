/*
 * Serializable account request carrying paging values, card id, amount and pay password; the boxed
 * types let unset fields stay null.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;

public class ReqAccount implements Serializable {
    private static final long serialVersionUID = 4415122891723672367L;
    public Integer currentPage;
    public Integer showCount;
    public String bankCardId;
    public Double money;
    public String payPwd;
}
