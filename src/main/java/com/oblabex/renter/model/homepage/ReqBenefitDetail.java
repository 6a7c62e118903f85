/*
 * Request carrying one context id, 0 when built with no arguments.
 */
package com.oblabex.renter.model.homepage;

public class ReqBenefitDetail {
    public ReqBenefitDetail() {
    }

    public ReqBenefitDetail(int contextId) {
        this.contextId = contextId;
    }

    public int contextId;
}
