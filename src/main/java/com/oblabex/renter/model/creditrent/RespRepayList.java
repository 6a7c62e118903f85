/*
 * One page of repayment entries as RepayDetail items, with tip text and PageNew paging
 * information.
 */
package com.oblabex.renter.model.creditrent;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

public class RespRepayList implements Serializable {
    public String repayTips;
    public List<RepayDetail> repayList;

    public PageNew page;
}
