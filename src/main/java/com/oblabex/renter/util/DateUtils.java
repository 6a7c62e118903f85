package com.oblabex.renter.util;

import com.oblabex.renter.base.utils.DataUtil;
import com.oblabex.renter.common.utils.TimeUtils;

import java.util.Calendar;
import java.util.Date;

/**
 * Date, duration and amount conversions under the names the older screens call; they hand on to
 * the built DataUtil and TimeUtils.
 */
public class DateUtils {

    /** "yyyy/MM/dd HH:mm" text to a date (null when it does not parse). */
    public static Date parse(String time) {
        return TimeUtils.stringToDate(time);
    }

    public static Date parseDate(String time) {
        return TimeUtils.stringToDate(time);
    }

    /** "yyyy-MM-dd" text to a calendar. */
    public static Calendar parseCalendar(String date) {
        return DataUtil.parseCalendar(date);
    }

    /** Compares two "yyyy-MM-dd" dates: 1, -1 or 0. */
    public static int compareDate(String date1, String date2) {
        return DataUtil.compareDate(date1, date2);
    }

    /** Milliseconds as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDate(long millis) {
        return TimeUtils.millisToStrDate(millis);
    }

    /** A route's duration in seconds, as "约N分钟". */
    public static String formatDuration(long seconds) {
        return TimeUtils.getMinutes(seconds);
    }

    /** A countdown's remaining milliseconds, in days, hours, minutes and seconds. */
    public static String formatCountdown(long millis) {
        return TimeUtils.formatDuration(millis);
    }

    /** The value as the text of the given type; see DataUtil.parseValue. */
    public static <T> String format(Class<T> type, Object value) {
        return DataUtil.parseValue(type, value);
    }

    public static int toInt(Object value) {
        return DataUtil.getInteger(value);
    }

    public static int getIntValue(Object value, int defValue) {
        return DataUtil.getInteger(value, defValue);
    }

    public static double parseDouble(Object value) {
        return DataUtil.getDouble(value);
    }

    public static double parseAmount(Object value) {
        return DataUtil.getDouble(value);
    }

    /** An amount with at most two decimals, e.g. 12.5 gives "12.5". */
    public static String formatPrice(double value) {
        return DataUtil.formatPrice(value);
    }

    public static String formatMoney(Object value) {
        return DataUtil.formatPrice(DataUtil.getDouble(value));
    }

    public static String formatAmount(Object value) {
        return DataUtil.formatPrice(DataUtil.getDouble(value));
    }
}
