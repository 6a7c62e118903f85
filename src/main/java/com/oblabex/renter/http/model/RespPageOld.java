/*
 * Paging counts carried in a response body: the total, the current page and the page count.
 */
package com.oblabex.renter.http.model;

import java.io.Serializable;

public class RespPageOld implements Serializable {

    public int totalAccount;

    public int currentPage;

    public int totalPage;
}
