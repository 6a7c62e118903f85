/*
 * Formats and parses dates and durations with SimpleDateFormat and Calendar. The formatDuration
 * variants split a millisecond count into days, hours, minutes and seconds, each in its own output
 * style. The parsing helpers return null, or 0 for millis, when a string does not match, and the
 * formatting and comparison helpers rely on that.
 */
package com.oblabex.renter.common.utils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {
    public static String date2String(Date date) {
        // A new formatter is made on each call, so no SimpleDateFormat instance is shared between
        // threads. The output uses the default time zone.
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
        return format.format(date);
    }

    public static String date2String2(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        return format.format(date);
    }

    public static String date2String3(Date date,String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        return format.format(date);
    }

    /**
     * Days are shown only when above 0 and hours only when above 0, but minutes and seconds are
     * always two digits. For example, 90061000 gives "1天01时01分01秒", 61000 gives "01分01秒", and 0 or
     * a negative value gives the fixed zero string.
     */
    public static String formatDuration(long millis) {
        if (0 < millis) {
            StringBuilder stringBuilder = new StringBuilder();
            long day = millis / (24 * 60 * 60 * 1000);
            long residueDay = millis - day * (24 * 60 * 60 * 1000);

            if (0 < day) {
                stringBuilder.append(day);
                stringBuilder.append("天");
            }

            long hour = residueDay / (60 * 60 * 1000);
            long residueHour = residueDay - hour * (60 * 60 * 1000);
            if (0 < hour) {
                if (10 <= hour) {
                    stringBuilder.append(hour);
                    stringBuilder.append("时");
                } else {
                    stringBuilder.append("0");
                    stringBuilder.append(hour);
                    stringBuilder.append("时");
                }
            }

            long minute = residueHour / (60 * 1000);
            long residueMinute = residueHour - minute * (60 * 1000);

            if (10 <= minute) {
                stringBuilder.append(minute);
                stringBuilder.append("分");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(minute);
                stringBuilder.append("分");
            }
            long second = residueMinute / 1000;

            if (10 <= second) {
                stringBuilder.append(second);
                stringBuilder.append("秒");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(second);
                stringBuilder.append("秒");
            }

            return stringBuilder.toString();
        } else {
            return "0天00时00分00秒";
        }
    }

    public static String getMinutes(long millis){
        if (0 < millis) {
            StringBuilder stringBuilder = new StringBuilder();
            // The count is split by 60, and a remainder above 30 rounds the result up. For
            // example, 150 gives 2 with remainder 30, so "约2分钟", while 151 gives "约3分钟".
            long minute = millis / 60;
            long second = millis % 60;
            if(second>30){
                minute+=1;
            }
            stringBuilder.append("约").append(minute).append("分钟");
            return stringBuilder.toString();
        }else{
            return "0分钟";
        }
    }
    
    /**
     * Same breakdown as formatDuration, but in clock style with colons. For example, 3723000 gives
     * "01:02:03", 125000 gives "02:05", and a full day adds "1天  " in front.
     */
    public static String formatDuration2(long millis) {//天时分秒
        if (0 < millis) {
            StringBuilder stringBuilder = new StringBuilder();
            long day = millis / (24 * 60 * 60 * 1000);
            long residueDay = millis - day * (24 * 60 * 60 * 1000);

            if (0 < day) {
                stringBuilder.append(day);
                stringBuilder.append("天  ");
            }

            long hour = residueDay / (60 * 60 * 1000);
            long residueHour = residueDay - hour * (60 * 60 * 1000);
            if (0 < hour) {
                if (10 <= hour) {
                    stringBuilder.append(hour);
                    stringBuilder.append(":");
                } else {
                    stringBuilder.append("0");
                    stringBuilder.append(hour);
                    stringBuilder.append(":");
                }
            }

            long minute = residueHour / (60 * 1000);
            long residueMinute = residueHour - minute * (60 * 1000);

            if (10 <= minute) {
                stringBuilder.append(minute);
                stringBuilder.append(":");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(minute);
                stringBuilder.append(":");
            }
            long second = residueMinute / 1000;

            if (10 <= second) {
                stringBuilder.append(second);
                stringBuilder.append("");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(second);
                stringBuilder.append("");
            }

            return stringBuilder.toString();
        } else {
            return "0天  00:00:00";
        }
    }
    
    /**
     * Same breakdown and unit labels as formatDuration, but the day count is followed by "天" and
     * two spaces. For example, 90061000 gives "1天  01时01分01秒".
     */
    public static String formatDuration3(long millis) {//天时分秒
        if (0 < millis) {
            StringBuilder stringBuilder = new StringBuilder();
            long day = millis / (24 * 60 * 60 * 1000);
            long residueDay = millis - day * (24 * 60 * 60 * 1000);

            if (0 < day) {
                stringBuilder.append(day);
                stringBuilder.append("天  ");
            }

            long hour = residueDay / (60 * 60 * 1000);
            long residueHour = residueDay - hour * (60 * 60 * 1000);
            if (0 < hour) {
                if (10 <= hour) {
                    stringBuilder.append(hour);
                    stringBuilder.append("时");
                } else {
                    stringBuilder.append("0");
                    stringBuilder.append(hour);
                    stringBuilder.append("时");
                }
            }

            long minute = residueHour / (60 * 1000);
            long residueMinute = residueHour - minute * (60 * 1000);

            if (10 <= minute) {
                stringBuilder.append(minute);
                stringBuilder.append("分");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(minute);
                stringBuilder.append("分");
            }
            long second = residueMinute / 1000;

            if (10 <= second) {
                stringBuilder.append(second);
                stringBuilder.append("秒");
            } else {
                stringBuilder.append("0");
                stringBuilder.append(second);
                stringBuilder.append("秒");
            }

            return stringBuilder.toString();
        } else {
            return "0天  00时00分00秒";
        }
    }

    public static Date getAddDayDate(int n) {
        Calendar c = Calendar.getInstance();
        // n may be negative to go back in time; Calendar carries the change over into month and
        // year as needed.
        c.add(Calendar.DAY_OF_YEAR, n);
        return c.getTime();
    }

    public static Date getAddHourDate(int n) {
        Calendar c = Calendar.getInstance();
        // For add, Calendar.HOUR shifts the current time by n hours, just as HOUR_OF_DAY would.
        c.add(Calendar.HOUR, n);
        return c.getTime();
    }

    public static Date getAddMonthDate(int n) {
        Calendar c = Calendar.getInstance();
        // When the target month is shorter than the current day of month, Calendar sets the day to
        // that month's last day.
        c.add(Calendar.MONTH, n);
        return c.getTime();
    }
    /*
   * 获得Unix时间戳(时间戳)
   * 秒
   */
    public static long getGMTime2(){
        long res = (int)(System.currentTimeMillis()/1000);
        return res;
    }
    /**
     * 获取剩余的时间
     * @return 1:一个月内 2:一到三个月 3:三个月以上
     */
    public static long getResidueTime(String appointmentTime, Date d){
        // appointmentTime must match "yyyy-MM-dd HH:mm:ss". If it cannot be parsed, t becomes 0
        // (the epoch), which is before both limits, so the result is 3.
        long t= strDateToLongMillis(appointmentTime);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(d);
        //一个月
        calendar.add(Calendar.MONTH, -1);
        long m = calendar.getTimeInMillis();
        //三个月
        calendar = Calendar.getInstance();
        calendar.setTime(d);
        calendar.add(Calendar.MONTH, -3);
        long n = calendar.getTimeInMillis();
        // Any time at or after one month before d counts as 1, including times later than d
        // itself.
        if(t>=m){//一个月內
            return 1;
        }
        if(n<=t&&t<m){//三个月内
            return 2;
        }
        return 3;//三个月以上
    }

    public static String millisToStrDate(long millis) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return format.format(new Date(millis));
    }

    public static String millisToStrDate(long millis, String pattern) {
        SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
        return format.format(new Date(millis));
    }

    /**
     * 根据已有日期格式，格式化显示时间
     */
    public static String parseDateString(String date, String pattern) {
        // Parsing and then formatting with the same pattern normalises the text: with "MM-dd", the
        // input "1-5" becomes "01-05". Text that cannot be parsed is returned as given.
        Date d = stringToDate(date, pattern);
        if (d == null) {
            return date;
        }
        return date2String3(d, pattern);
    }

    public static long strDateToLongMillis(String strDate) {
        // Returns 0 instead of throwing when strDate does not match the pattern.
        Date date = stringToDate(strDate, "yyyy-MM-dd HH:mm:ss");
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    public static long strDateToLongMillis(String strDate, String pattern) {
        Date date = stringToDate(strDate, pattern);
        if (date == null) {
            return 0;
        }
        return date.getTime();
    }

    public static Date stringToDate(String strTime) {
        // 注意月份是MM
        DateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm");
        Date date = null;
        try {
            date = (Date) formatter.parseObject(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }

    public static Date stringToDate(String strTime, String pattern) {
        // The formatter is lenient by default, so out-of-range fields roll over instead of
        // failing. parse reads from the start of the text, so anything after the matched pattern
        // is ignored.
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        Date date = null;
        try {
            date = formatter.parse(strTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

    /**
     * 验证日期是星期几
     **/
    public static String weekday(String dateString) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        String[] weekdays = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
        // Only the "yyyy-MM-dd" form is read here. Any string that does not match returns "".
        Date d = stringToDate(dateString,"yyyy-MM-dd");
        if (d == null) {
            return "";
        }
        calendar.setTime(d);
        // Calendar.SUNDAY is 1, so subtracting 1 maps Sunday to index 0 ("周日") and Saturday (7) to
        // index 6 ("周六").
        return weekdays[calendar.get(Calendar.DAY_OF_WEEK)-1];
    }

}
