/*
 * Each method passes its argument to DataUtil and returns the result unchanged, except
 * formatCoordinate, which rounds with BigDecimal. The money helpers first turn any value into a
 * double and then format it.
 */
package com.oblabex.renter.util;

import com.oblabex.renter.base.utils.DataUtil;

import java.math.BigDecimal;
import java.util.Calendar;

/**
 * Number conversions under the names the older screens call; they hand on to the built DataUtil.
 */
public class NumberUtils {

    public static int parseInt(Object value) {
        // parseInt and toInteger share DataUtil.getInteger, so what an unparsable value gives is
        // DataUtil's rule.
        return DataUtil.getInteger(value);
    }

    public static int parseInt(Object value, int defValue) {
        return DataUtil.getInteger(value, defValue);
    }

    public static Integer toInteger(Object value) {
        return DataUtil.getInteger(value);
    }

    public static float toFloat(Object value) {
        // toFloat and parse are the same call.
        return DataUtil.getFloat(value);
    }

    public static float parse(Object value) {
        return DataUtil.getFloat(value);
    }

    public static double toDouble(Object value) {
        return DataUtil.getDouble(value);
    }

    /** "yyyy-MM-dd" text to a calendar. */
    public static Calendar toCalendar(String date) {
        return DataUtil.parseCalendar(date);
    }

    /** The value as the text of the given type; see DataUtil.parseValue. */
    public static <T> String format(Class<T> type, Object value) {
        return DataUtil.parseValue(type, value);
    }

    /** An amount with at most two decimals, e.g. "12.50" gives "12.5". */
    public static String formatMoney(Object value) {
        // formatMoney, formatAmount and formatPrice run the same chain: getDouble, then
        // formatPrice.
        return DataUtil.formatPrice(DataUtil.getDouble(value));
    }

    public static String formatAmount(Object value) {
        return DataUtil.formatPrice(DataUtil.getDouble(value));
    }

    public static String formatPrice(Object value) {
        return DataUtil.formatPrice(DataUtil.getDouble(value));
    }

    /** A coordinate rounded to six decimals. */
    public static Double formatCoordinate(double value) {
        // new BigDecimal(double) takes the double's exact binary value before rounding half up;
        // for example, 1.23456789 gives 1.234568.
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }
}
