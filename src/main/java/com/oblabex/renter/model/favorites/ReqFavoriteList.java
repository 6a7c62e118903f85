/*
 * Paging request holding a page number and a per-page count.
 */
package com.oblabex.renter.model.favorites;

public class ReqFavoriteList {
    public int currentPage;
    public int showCount;
}
