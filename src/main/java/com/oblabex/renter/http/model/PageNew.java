/*
 * Holds paging data for a list response: page number, counts, page size, end flag, next page and
 * pid.
 */
package com.oblabex.renter.http.model;

import java.io.Serializable;

public class PageNew implements Serializable {
	public int pageNum;
	public int totalPage;
	public int isEnd;
	public int total;
	public int pageSize;
	public int nextPage;
	public String pid;
}
