/*
 * Holds static fields that one screen sets before opening the search input and the next screen
 * reads. They keep their last values until overwritten, so each caller must set every field it
 * relies on.
 */
package com.oblabex.renter.base.constant;

/**
 * What a screen sets before it opens the search input: which search it is (index) and the action
 * the result goes back to.
 */
public class IntentActions {

    public static int searchSource;
    public static int searchType;
    public static int searchMode;
    public static int listMode;

    public static String searchAction;
    public static String fromAction;
    public static String mapSearchAction;
    public static String searchCallbackAction;
}
