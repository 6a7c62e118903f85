/*
 * Serializable paging request by city, starting at page 1 with 10 items.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class ReqWishPage implements Serializable {
    public int currentPage = 1;
    public int showCount = 10;
    public String cityId;
}
