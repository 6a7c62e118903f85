package com.oblabex.renter.util.statistics;

/**
 * Page and event names of the search suggestion statistics.
 */
public class StatisticsKeys {
    /** A list opened from a search suggestion. */
    public static final String SUGGESTION = "suggestion";
    /** The number of pages of rooms the suggestion found. */
    public static final String ROOM_COUNT = "roomCount";
    /** A room of that list was opened. */
    public static final String ROOM_CLICK = "roomClick";
}
