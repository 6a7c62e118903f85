/*
 * Plain serializable paging counters: currentPage, totalAccount and totalPage.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class RespPage implements  Serializable {
    public int currentPage;
    public int totalAccount;
    public int totalPage;
}
