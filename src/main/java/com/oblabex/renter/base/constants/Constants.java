/*
 * Holds mutable statics that persist across screens until reassigned and are lost when the process
 * restarts.
 */
package com.oblabex.renter.base.constants;

/**
 * Values shared between screens while the app runs.
 */
public class Constants {
    /** Map search mode: 0 suggestions, 1 places. */
    public static int MapIndex;
    /** The action the search input hands its result to. */
    public static String SearchIntent;
    public static String CityBgUrl;
}
