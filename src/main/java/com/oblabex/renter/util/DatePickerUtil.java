package com.oblabex.renter.util;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Dates as the date pickers of the forms write them ("yyyy-MM-dd").
 */
public class DatePickerUtil {

    /** The day of the text, today when it is empty or not such a date. */
    public static Calendar parseDate(String date) {
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(date)) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).parse(date));
            } catch (ParseException ignored) {
            }
        }
        return calendar;
    }
}
