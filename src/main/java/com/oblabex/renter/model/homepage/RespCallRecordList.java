/*
 * Serializable page of WishHistory records with PageNew paging data.
 */
package com.oblabex.renter.model.homepage;

import com.oblabex.renter.common.model.PageNew;

import java.io.Serializable;
import java.util.List;

public class RespCallRecordList implements Serializable {
    public List<WishHistory> dataList;
    public PageNew page;//分页VO
}
