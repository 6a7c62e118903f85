/*
 * Parses the server time string once and picks a format by comparing its calendar fields with the
 * current time.
 */
package com.fenrezo.acn.im.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Short forms of the server's "yyyy-MM-dd HH:mm:ss" times for message lists.
 */
public class DateTimeUtils {

    /**
     * Today: "HH:mm"; yesterday: "昨天" (with " HH:mm" when withTime); this year: "MM-dd" (with " HH:mm" when
     * withTime); older: "yyyy-MM-dd". A time that does not parse is returned as it is.
     */
    public static String getTimeStringAutoShort2(String time, boolean withTime) {
        if (time == null) {
            return null;
        }
        Date date;
        try {
            // A fresh SimpleDateFormat on each call means no formatter state is shared between
            // threads; the parse uses the device's default time zone.
            date = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        Calendar then = Calendar.getInstance();
        then.setTime(date);
        Calendar now = Calendar.getInstance();
        String clock = new SimpleDateFormat("HH:mm", Locale.CHINA).format(date);
        // Years are compared first, so a time from the last day of the previous year, read on the
        // first day of this one, gets the full date, not yesterday.
        if (then.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(date);
        }
        int days = now.get(Calendar.DAY_OF_YEAR) - then.get(Calendar.DAY_OF_YEAR);
        if (days == 0) {
            return clock;
        }
        // days is a DAY_OF_YEAR difference: 45 minus 44 is 1, which means yesterday. A larger gap,
        // or a later day this year that gives a negative value, falls back to MM-dd.
        String day = days == 1 ? "昨天" : new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
        return withTime ? day + " " + clock : day;
    }
}
