/*
 * Serializable paging data: an int end flag, the current page, the page size, a total count and
 * the next page number.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class NewRespPage implements Serializable {
    private static final long serialVersionUID = 5656535587294070516L;
    public int isEnd;
    /**
     * 当前页码
     */
    public int page;
    /**
     * 每页显示的数量
     */
    public int pageSize;
    public int totalAccount;

    public int nextPage;
}
