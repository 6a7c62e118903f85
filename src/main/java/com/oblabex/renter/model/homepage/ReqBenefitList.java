/*
 * Serializable paged request by city; currentPage starts at 1 and showCount at 10 whichever
 * constructor is used.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class ReqBenefitList implements Serializable {
    public ReqBenefitList() {
    }

    public ReqBenefitList(int cityId) {
        this.cityId = cityId;
    }

    public int cityId;
    /**
     * 当前页
     */
    public int currentPage = 1;
    /***
     * 单页显示条数
     */
    public int showCount = 10;
}
