/*
 * Formats and parses dates and times, maps a calendar day to one of twelve star-sign names, and
 * opens material date and time picker dialogs on an Activity's fragment manager. Each show method
 * first looks up a dialog already registered under its fixed tag and re-binds the caller's
 * listener to it. It then builds and shows a fresh dialog under that same tag, so the lookup and
 * the show must use matching tag strings. Months passed in are 1-based for the default-date
 * dialogs but 0-based for getDateText.
 */
package com.oblabex.renter.common.utils;

import android.app.Activity;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.common.R;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class DateAndTimeUtils {
    /**
     * First day of each sign within each month, indexed by the 0-based Calendar month; a day
     * before this value belongs to the previous index's sign.
     */
    private static final int[] constellationEdgeDay = new int[] { 20, 19, 21, 21, 21, 22, 23, 23, 23, 23, 22, 22 };

    /**
     * Sign names in the same order as the edge days, so index 0 starts on January's edge day and
     * the last entry covers the days before it.
     */
    private static final String[] constellationArr = new String[] { "水瓶座", "双鱼座", "牡羊座", "金牛座", "双子座",
            "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座", "射手座", "魔羯座" };

    // 根据日期获取星座
    public static String date2Constellation(Calendar time) {
        int month = time.get(Calendar.MONTH);
        int day = time.get(Calendar.DAY_OF_MONTH);
        // For example, month 2 day 10 is below 21 and gives index 1, while month 0 day 10 gives -1
        // and falls through to the last entry.
        if (day < constellationEdgeDay[month]) {
            month = month - 1;
        }
        if (month >= 0) {
            return (constellationArr[month]);
        }
        // 一月边界日之前属于上一年的最后一个星座
        return (constellationArr[constellationArr.length - 1]);
    }

    public static String getDateText(int year, int monthOfYear, int dayOfMonth) {
        // monthOfYear is 0-based, as from Calendar or the picker callback, and no zero padding is
        // applied, so month 0 day 5 ends in "-1-5".
        String dateText = year + "-" + (monthOfYear + 1) + "-" + dayOfMonth;
        return dateText;
    }

    public static String getTimeText(int hourOfDay, int minute) {
        // Pads each part to two digits, so hour 9 minute 5 gives "09:05"; values of 10 and above
        // are used unchanged.
        String timeText = (hourOfDay < 10 ? "0" + hourOfDay : "" + hourOfDay) + ":"
                + (minute < 10 ? "0" + minute : "" + minute);
        return timeText;
    }

    private static void setDate(Activity mActivity, DatePickerDialog.OnDateSetListener callBack) {
        // A dialog still attached under this tag, such as one restored by the fragment manager,
        // would otherwise keep its old listener; re-binding makes it report to the new callback.
        DatePickerDialog dpd = (DatePickerDialog) mActivity.getFragmentManager().findFragmentByTag("Datepickerdialog");
        if (dpd != null) {
            dpd.setOnDateSetListener(callBack);
        }
    }

    private static void setTime(Activity mActivity, TimePickerDialog.OnTimeSetListener callBack) {
        TimePickerDialog tpd = (TimePickerDialog) mActivity.getFragmentManager().findFragmentByTag("Timepickerdialog");
        if (tpd != null) {
            tpd.setOnTimeSetListener(callBack);
        }
    }

    // 显示日期对话框
    public static void showDateDialog(Activity mActivity, DatePickerDialog.OnDateSetListener callBack) {
        setDate(mActivity, callBack);
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog dpd = DatePickerDialog.newInstance(callBack, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // dismissOnPause closes the dialog when the activity pauses.
        dpd.dismissOnPause(true);
        dpd.show(mActivity.getFragmentManager(), "Datepickerdialog");
    }

    // 显示日期对话框
    public static void showDateDialogByDefaultDate(Activity mActivity, DatePickerDialog.OnDateSetListener callBack,
            int default_year, int default_month, int default_day) {
        setDate(mActivity, callBack);
        // default_month is 1-based and converted to the 0-based Calendar month; the lenient
        // calendar normalises out-of-range values, so month 1 day 32 reads back as month index 1
        // day 1.
        Calendar calendar = new GregorianCalendar(default_year, default_month - 1, default_day);
        DatePickerDialog dpd = DatePickerDialog.newInstance(callBack, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dpd.dismissOnPause(true);
        dpd.setAccentColor(ContextCompat.getColor(mActivity, R.color.orange_light));
        dpd.show(mActivity.getFragmentManager(), "Datepickerdialog");
    }

    public static void showTimeDialog(Activity mActivity, TimePickerDialog.OnTimeSetListener callBack) {
        setTime(mActivity, callBack);
        Calendar calendar = Calendar.getInstance();
        TimePickerDialog dpd = TimePickerDialog.newInstance(callBack, calendar.get(Calendar.HOUR_OF_DAY),
                calendar.get(Calendar.MINUTE), false);
        dpd.dismissOnPause(true);
        dpd.show(mActivity.getFragmentManager(), "Timepickerdialog");
    }

    public static Calendar stringToCallendar(String strResetBTime) {
        // Calendar.getInstance holds the current time, which callers get back for empty input or
        // for a string that fails to parse.
        Calendar callendar = Calendar.getInstance();
        if (TextUtils.isEmpty(strResetBTime)) {
            return callendar;
        }
        // Only a leading year-month-day pattern is read, and a parsed result holds midnight in the
        // default time zone.
        DateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

        Date date = null;
        try {
            date = formatter.parse(strResetBTime);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        if (null != date) {
            callendar.setTime(date);
        }
        return callendar;
    }

    /**
     * @param isEnd
     *            结束日期?T-结束日期 F-开始日期
     */
    public static void showDateDialogByDefaultDate(Activity mActivity, DatePickerDialog.OnDateSetListener callBack,
            int default_year, int default_month, int default_day, Calendar callendar, boolean isEnd) {
        setDate(mActivity, callBack);
        Calendar calendar = new GregorianCalendar(default_year, default_month - 1, default_day);
        DatePickerDialog dpd = DatePickerDialog.newInstance(callBack, calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        // The same calendar is the latest day when isEnd is true and the earliest otherwise.
        if (isEnd) {
            dpd.setMaxDate(callendar);
        } else {
            dpd.setMinDate(callendar);
        }
        dpd.dismissOnPause(true);
        dpd.setAccentColor(ContextCompat.getColor(mActivity, R.color.orange_light));
        dpd.show(mActivity.getFragmentManager(), "Datepickerdialog");
    }
}
