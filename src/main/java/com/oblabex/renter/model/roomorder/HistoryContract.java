package com.oblabex.renter.model.roomorder;

/**
 * Class Note:
 * 历史合同
 */
public class HistoryContract {

    /**
     * 分租期开单记录dbid
     */
    public String contractId;

    /**
     * 分租期日期跨度
     */
    public String rentDateRange;

    /**
     * 租约类型
     */
    public String leaseTermContractType;
}
