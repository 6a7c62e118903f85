/*
 * Serializable paging record whose int fields default to zero, isEnd included, while pid is a
 * nullable string.
 */
package com.oblabex.renter.common.model;

import java.io.Serializable;

/**
 * 类描述：分页实体
 */

public class PageNew implements Serializable{

    /**
     * 当前页码
     */
    public int pageNum;

    /**
     * 是否是最后一页
     */
    public int isEnd;


    public int pageSize;

    public int total;

    public int totalPage;

    public int nextPage;

    public String pid;
}
