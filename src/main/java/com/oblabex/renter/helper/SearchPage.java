/*
 * Holds the search page name as a public, mutable static string.
 */
package com.oblabex.renter.helper;

/**
 * Description:搜索页名称
 */
public class SearchPage {
    public static String pageName = "Home_Search";
}
