/*
 * Paging request; both ints default to 0 when not assigned.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class ReqRepayList implements Serializable {
    public int currentPage;
    public int pageSize;
}
