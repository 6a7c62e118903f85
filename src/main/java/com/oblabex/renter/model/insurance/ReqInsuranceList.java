/*
 * Paging request for the insurance list, giving the page size and the current page number.
 */
package com.oblabex.renter.model.insurance;

public class ReqInsuranceList {

    /**
     * 显示数量
     */
    public int showCount;

    /**
     * 当前页
     */
    public int currentPage;
}
