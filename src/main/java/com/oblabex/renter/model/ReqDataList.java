/*
 * A paging request: the current page and how many entries are shown per page.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class ReqDataList implements Serializable {
    public int currentPage;
    public int showCount;
}
