/*
 * Passes durations and date text straight to TimeUtils under the names the older screens call,
 * adding no logic, so formats, rounding and null handling are all TimeUtils' own.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.common.utils.TimeUtils;

import java.util.Date;

/**
 * Durations and times as the older screens show them; hands on to the built TimeUtils.
 */
public class DurationFormatter {

    /** A countdown's remaining milliseconds, in days, hours, minutes and seconds. */
    public static String format(long millis) {
        return TimeUtils.formatDuration(millis);
    }

    /** A route's duration in seconds, as "约N分钟". */
    public static String formatDuration(long seconds) {
        // Takes seconds where format takes milliseconds, so passing one unit for the other scales
        // the result by a thousand.
        return TimeUtils.getMinutes(seconds);
    }

    /** "yyyy/MM/dd HH:mm" text to a date (null when it does not parse). */
    public static Date parse(String time) {
        return TimeUtils.stringToDate(time);
    }
}
