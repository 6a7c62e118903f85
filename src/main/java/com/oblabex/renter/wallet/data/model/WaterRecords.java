/*
 * Serializable page of WaterRecord entries together with PageNew paging data.
 */
package com.oblabex.renter.wallet.data.model;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

/**
 * 交易明细记录
 */
public class WaterRecords implements Serializable {
    public List<WaterRecord> dataList;
    public PageNew page;
}
