/*
 * A date-and-time picker made of four wheels (year, month, day and half-hour slot) that offers the
 * days from a start time through one week later. setDateData fixes the window and fills the
 * wheels. Each wheel selection updates the matching selected field and queues Handler messages,
 * which rebuild the lower wheels in month, day, hour order and then rewrite the title. Building a
 * list also resets the selected value to that list's first entry, which is why every rebuild
 * returns the wheel to index 0. The resulting text is shown in the title, passed to the callback
 * and kept for getTime.
 */
package com.oblabex.renter.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.util.Callback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class TimePicker extends LinearLayout {

    /**
     * Handler message codes; they are only compared with each other in handleMessage.
     */
    private static final int MSG_UPDATE_TITLE_TEXT = 273;
    private static final int MSG_RESET_DEFAULTS = 274;
    private static final int MSG_RESET_MONTH_DATA = 275;
    private static final int MSG_RESET_DAY_DATA = 276;
    private static final int MSG_RESET_HOUR_DATA = 277;

    private TextView titleView,
                     cancelView,
                     confirmView;
    private WheelView   yearPicker,
                        monthPicker,
                        dayPicker,
                        hourPicker;
    /**
     * Last formatted title text; null until the first title update runs.
     */
    private String selectedTime;
    /**
     * Window bounds and the current selection. Months are 1-based here, unlike Calendar.MONTH, and
     * hours run from 0 to 23.
     */
    private int maxYear,        //最大年
                maxMonth,       //最大月
                maxDay,         //最大日
                maxHour,        //最大小时
                maxMinute,      //最大分
                minHour,        //最小小时
                minYear,        //最小年
                minMonth,       //最小月
                minDay,         //最小日
                minMinute,      //最小分
                minSecond,      //最小秒
                selectedYear,   //被选中的年
                selectedMonth,  //被选中的月
                selectedDay,    //被选中的日
                selectedHour,   //被选中的小时
                selectedMinute; //被选中的分
    /**
     * currentCalendar is the rounded start of the window, and maxCalendar lies exactly one week
     * after it.
     */
    private Calendar maxCalendar,
                     currentCalendar;
    /**
     * Taken from getContext() in onFinishInflate, so the view must be inflated with an Activity
     * context or the cast throws.
     */
    private Activity activity;
    private Callback<String> callBack;
    private final long SECOND_MILLIS = 1000;
    private final long MINUTE_MILLIS = 60 * SECOND_MILLIS;
    private final long HOUR_MILLIS = 60 * MINUTE_MILLIS;
    private final long DAY_MILLIS = 24 * HOUR_MILLIS;
    /**
     * Seven days in milliseconds, 604,800,000; added to the start to find the end of the window.
     */
    private final long WEEK_MILLIS = 7 * DAY_MILLIS;
    private int flag = 0;
    /**
     * Created without an explicit Looper, so it binds to the thread that constructs the view.
     * Messages sent from the wheel listeners run later in that thread's queue, in the order they
     * were sent.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE_TITLE_TEXT:
                    updateSelectedText();
                    break;
                case MSG_RESET_DEFAULTS:
                    resetDefaults();
                    break;
                case MSG_RESET_MONTH_DATA:
                    resetMonthData();
                    break;
                case MSG_RESET_DAY_DATA:
                    resetDayData();
                    break;
                case MSG_RESET_HOUR_DATA:
                    resetHourData();
                    break;
                default:
                    break;
            }
        }
    };

    public TimePicker(Context context) {
        this(context, null);
    }

    public TimePicker(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    protected void onFinishInflate() {
        // Runs only when the view is inflated from XML. It loads the child layout, finds the
        // wheels and buttons, and attaches the listeners. Until this has run the wheel fields are
        // null, so setDateData must come after it.
        super.onFinishInflate();

        activity = (Activity) getContext();
        LayoutInflater.from(activity).inflate(R.layout.layout_time_picker, this);
        titleView = (TextView) findViewById(R.id.picker_title);
        yearPicker = (WheelView) findViewById(R.id.year);
        monthPicker = (WheelView) findViewById(R.id.month);
        dayPicker = (WheelView) findViewById(R.id.day);
        hourPicker = (WheelView) findViewById(R.id.hour);
        cancelView = (TextView) findViewById(R.id.cancel);
        confirmView = (TextView) findViewById(R.id.confirm);

        yearPicker.setOnSelectListener(yearListener);
        monthPicker.setOnSelectListener(monthListener);
        dayPicker.setOnSelectListener(dayListener);
        hourPicker.setOnSelectListener(hourListener);
        confirmView.setOnClickListener(new OnClickListener() {
            @SuppressLint("StringFormatMatches")
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
            }
        });
        cancelView.setOnClickListener(new OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                // Reports the click to VdsAgent, then finishes the hosting activity.
                VdsAgent.onClick(this, v);
                activity.finish();
            }
        });
    }

    /**
     * Takes a timestamp in milliseconds and rounds it. The result becomes both the first selection
     * and the lower bound, and one week later becomes the upper bound. It then fills all four
     * wheels and queues a reset to index 0 followed by a title update. Example: a start at 23:40
     * rounds to 00:00 the next day, so that first day offers every slot from 0:00.
     */
    public void setDateData(long time) {
        currentCalendar = Calendar.getInstance(Locale.CHINA);
        currentCalendar.setTimeInMillis(roundToHalfHour(time));
        maxCalendar = Calendar.getInstance(Locale.CHINA);
        maxCalendar.setTimeInMillis(currentCalendar.getTimeInMillis() + WEEK_MILLIS);

        selectedYear = currentCalendar.get(Calendar.YEAR);
        selectedMonth = currentCalendar.get(Calendar.MONTH) + 1;
        selectedDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        selectedHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = currentCalendar.get(Calendar.MINUTE);
        minYear = selectedYear;
        minMonth = selectedMonth;
        minDay = selectedDay;
        minHour = selectedHour;
        minMinute = selectedMinute;
        minSecond = currentCalendar.get(Calendar.SECOND);
        selectedMonth = currentCalendar.get(Calendar.MONTH) + 1;
        selectedDay = currentCalendar.get(Calendar.DAY_OF_MONTH);
        selectedHour = currentCalendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = currentCalendar.get(Calendar.MINUTE);
        maxYear = maxCalendar.get(Calendar.YEAR);
        maxMonth = maxCalendar.get(Calendar.MONTH) + 1;
        maxDay = maxCalendar.get(Calendar.DAY_OF_MONTH);
        maxHour = maxCalendar.get(Calendar.HOUR_OF_DAY);
        maxMinute = maxCalendar.get(Calendar.MINUTE);
        // Order matters here. getMonthData sets selectedMonth, which getDayData reads, and
        // getDayData sets selectedDay, which getHourData reads.
        yearPicker.setData(getYearData());
        monthPicker.setData(getMonthData());
        // The day count is the length of the start month. getDayData uses it as the upper bound
        // whenever the start month is not also the end month.
        dayPicker.setData(getDayData(currentCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
        hourPicker.setData(getHourData());
        // Queued rather than run directly, and in this order, so the wheels return to their first
        // items before the title reads their selected texts.
        handler.sendEmptyMessage(MSG_RESET_DEFAULTS);
        handler.sendEmptyMessage(MSG_UPDATE_TITLE_TEXT);
    }

    @SuppressLint("StringFormatMatches")
    private void updateSelectedText() {
        // Builds the text by replacing the unit characters. Items "N年", "M月", "D日" and "9:30"
        // become "N-M-D  9:30", with two spaces before the time. Hours are not zero-padded.
        selectedTime = yearPicker.getSelectedText().replace("年", "-") +
                monthPicker.getSelectedText().replace("月", "-") +
                dayPicker.getSelectedText().replace("日", "  ") +
                hourPicker.getSelectedText();
        titleView.setText(selectedTime);
        if (callBack != null) {
            // The callback receives the text on every title update, including the one queued by
            // setDateData.
            callBack.call(selectedTime);
        }
    }

    /**
     * 重置月数据
     */
    private void resetMonthData() {
        // getMonthData also resets selectedMonth to the first listed month, so the day and hour
        // lists below are built for that month, matching the index-0 reset at the end.
        monthPicker.setData(getMonthData());
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth - 1);
        // Length of the selected month, used as the upper day bound for every month except the
        // window's last.
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setData(getDayData(maxDay));
        hourPicker.setData(getHourData());
        monthPicker.setDefault(0);
        dayPicker.setDefault(0);
        hourPicker.setDefault(0);
    }

    /**
     * 重置日数据
     */
    private void resetDayData() {
        // When the start month is selected, the day list begins at the start day, so the selection
        // is moved there before the hour list is built.
        if (selectedYear == minYear && selectedMonth == minMonth) {
            selectedDay = minDay;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, selectedYear);
        calendar.set(Calendar.MONTH, selectedMonth - 1);
        int maxDay = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayPicker.setData(getDayData(maxDay));
        hourPicker.setData(getHourData());
        dayPicker.setDefault(0);
        hourPicker.setDefault(0);
    }

    /**
     * 重置小时数据
     */
    private void resetHourData() {
        hourPicker.setData(getHourData());
        hourPicker.setDefault(0);
    }

    /**
     * 重置默认数据
     */
    private void resetDefaults() {
        // Index 0 of each wheel matches the selected values that the list builders left behind.
        yearPicker.setDefault(0);
        monthPicker.setDefault(0);
        dayPicker.setDefault(0);
        hourPicker.setDefault(0);
    }

    /**
     * 获取年数据
     */
    private ArrayList<String> getYearData() {
        ArrayList<String> data = new ArrayList<>();
        // Inclusive range. A one-week window gives one year, or two when the week crosses into a
        // new year.
        for (int i = minYear; i <= maxYear; i++) {
            data.add(i + "年");
        }
        return data;
    }

    /**
     * 获取月数据
     */
    private ArrayList<String> getMonthData() {
        ArrayList<String> data = new ArrayList<>();
        // Each branch sets selectedMonth to its first listed month. In a same-year window the list
        // runs from the start month to the end month. Otherwise it runs from the start month to
        // December in the start year, from January to the end month in the end year, and through
        // all twelve months in any other year.
        if (maxYear == minYear) {
            selectedMonth = minMonth;
            for (int i = minMonth; i <= maxMonth; i++) {
                data.add(i + "月");
            }
        } else {
            if (selectedYear == minYear) {
                selectedMonth = minMonth;
                for (int i = minMonth; i <= 12; i++) {
                    data.add(i + "月");
                }
            } else if (selectedYear == maxYear) {
                selectedMonth = 1;
                for (int i = 1; i <= maxMonth; i++) {
                    data.add(i + "月");
                }
            } else {
                selectedMonth = 1;
                for (int i = 1; i <= 12; i++) {
                    data.add(i + "月");
                }
            }
        }
        return data;
    }

    /**
     * 获取日数据
     * @param maxDay 当前月的最大日
     */
    private ArrayList<String> getDayData(int maxDay) {
        // The parameter maxDay is the selected month's length, while this.maxDay is the window's
        // last day. Example: a start on day 28 of a 30-day month gives "28日" to "30日" for that
        // month and "1日" to "5日" for the next. Each branch sets selectedDay to its first item.
        ArrayList<String> data = new ArrayList<>();
        //开始与结束在同一年
        if (minYear == maxYear) {
            if (minMonth == maxMonth) {
                selectedDay = minDay;
                for (int i = minDay; i <= this.maxDay; i++) {
                    data.add(i + "日");
                }
                //不在同一个月
            } else {
                if (selectedMonth == minMonth) {
                    selectedDay = minDay;
                    for (int i = minDay; i <= maxDay; i++) {
                        data.add(i + "日");
                    }
                    //结束所在的月
                } else if (selectedMonth == maxMonth) {
                    selectedDay = 1;
                    for (int i = 1; i <= this.maxDay; i++) {
                        data.add(i + "日");
                    }
                    //两个月的中间月份
                } else {
                    selectedDay = 1;
                    for (int i = 1; i <= maxDay; i++) {
                        data.add(i + "日");
                    }
                }
            }
            //跨年时
        } else {
            if (selectedYear == minYear) {
                if (selectedMonth == minMonth) {
                    selectedDay = minDay;
                    for (int i = minDay; i <= maxDay; i++) {
                        data.add(i + "日");
                    }
                } else {
                    selectedDay = 1;
                    for (int i = 1; i <= maxDay; i++) {
                        data.add(i + "日");
                    }
                }
            } else if (selectedYear == maxYear) {
                if (selectedMonth == maxMonth) {
                    selectedDay = 1;
                    for (int i = 1; i <= this.maxDay; i++) {
                        data.add(i + "日");
                    }
                } else {
                    selectedDay = 1;
                    for (int i = 1; i <= maxDay; i++) {
                        data.add(i + "日");
                    }
                }
            } else {
                selectedDay = 1;
                for (int i = 1; i <= maxDay; i++) {
                    data.add(i + "日");
                }
            }
        }
        return data;
    }

    /**
     * 获取小时数据
     */
    private ArrayList<String> getHourData() {
        // On the start date, slots begin at the start time. On any other date, all 48 half-hour
        // slots from "0:00" to "23:30" are listed.
        ArrayList<String> data = new ArrayList<>();
        if (selectedYear == minYear && selectedMonth == minMonth && selectedDay == minDay) {
            // roundToHalfHour moves any start from 23:30 onward to the next midnight, so the start
            // date always has at least one slot.
            for (int i = minHour; i < 24; i++) {
                if (i == minHour) {
                    // For the start hour: at exactly h:00:00 both "h:00" and "h:30" are offered;
                    // from h:00:01 to h:29 only "h:30"; and from h:30 on nothing, so the list
                    // continues at the next hour. Example: a start at 9:45 makes "10:00" the first
                    // slot.
                    if (minMinute < 30) {
                        if (minMinute == 0 && minSecond == 0) {
                            for (int j = 0; j < 2; j++) {
                                if (j == 0) {
                                    data.add(i + (":" + "00"));
                                } else {
                                    data.add(i + (":" + "30"));
                                }
                            }
                        } else {
                            data.add(i + (":" + "30"));
                        }
                    }
                } else {
                    for (int j = 0; j < 2; j++) {
                        if (j == 0) {
                            data.add(i + (":" + "00"));
                        } else {
                            data.add(i + (":" + "30"));
                        }
                    }
                }
            }
        } else {
            for (int i = 0; i < 24; i++) {
                for (int j = 0; j < 2; j++) {
                    if (j == 0) {
                        data.add(i + ":" + "00");
                    } else {
                        data.add(i + ":" + "30");
                    }
                }
            }
        }
        return data;
    }

    private WheelView.OnItemSelectListener yearListener = new WheelView.OnItemSelectListener() {
        @Override
        public void onItemSelected(int id, String text) {
            // The year is recovered from the index, which works because the year list always
            // starts at minYear. With a single-year list, nothing is rebuilt or retitled.
            selectedYear = minYear + id;
            if (yearPicker != null && yearPicker.getListSize() > 1) {
                handler.sendEmptyMessage(MSG_RESET_MONTH_DATA);
                handler.sendEmptyMessage(MSG_UPDATE_TITLE_TEXT);
            }
        }

        @Override
        public void onItemScrolled(int id, String text) {

        }
    };

    private WheelView.OnItemSelectListener monthListener = new WheelView.OnItemSelectListener() {
        @Override
        public void onItemSelected(int id, String text) {
            // The month is taken as minMonth plus the index. The day and hour lists are rebuilt
            // only when the month wheel holds more than one item.
            selectedMonth = minMonth + id;
            if (monthPicker != null && monthPicker.getListSize() > 1) {
                handler.sendEmptyMessage(MSG_RESET_DAY_DATA);
                handler.sendEmptyMessage(MSG_UPDATE_TITLE_TEXT);
            }
        }

        @Override
        public void onItemScrolled(int id, String text) {

        }
    };

    private WheelView.OnItemSelectListener dayListener = new WheelView.OnItemSelectListener() {
        @Override
        public void onItemSelected(int id, String text) {
            // The day is taken as minDay plus the index. A one-item day list triggers neither the
            // hour rebuild nor a title update.
            selectedDay = minDay + id;
            if (dayPicker != null && dayPicker.getListSize() > 1) {
                handler.sendEmptyMessage(MSG_RESET_HOUR_DATA);
                handler.sendEmptyMessage(MSG_UPDATE_TITLE_TEXT);
            }
        }

        @Override
        public void onItemScrolled(int id, String text) {

        }
    };

    private WheelView.OnItemSelectListener hourListener = new WheelView.OnItemSelectListener() {
        @Override
        public void onItemSelected(int id, String text) {
            // Reads the hour from the text before the colon, so "9:30" gives 9; the minutes are
            // not stored. Empty text maps to hour 0.
            if (TextUtils.isEmpty(text)) {
                selectedHour = 0;
            } else {
                String[] hour_minute = text.split(":");
                selectedHour = Integer.valueOf(hour_minute[0]);
            }
            if (hourPicker != null && hourPicker.getListSize() > 1) {
                handler.sendEmptyMessage(MSG_UPDATE_TITLE_TEXT);
            }
        }

        @Override
        public void onItemScrolled(int id, String text) {

        }
    };

    public void setCallBack(Callback<String> callBack){
        this.callBack = callBack;
    }

    /**
     * Returns the last text built by updateSelectedText, or null before the update queued by
     * setDateData has run.
     */
    public String getTime(){
        return selectedTime;
    }

    /**
     * 若加半小时后跨天，则返回次日零点，否则原样返回
     */
    private long roundToHalfHour(long millis) {
        // Adds 30 minutes and compares the day of month. Example: 23:40 plus 30 minutes is 00:10
        // the next day, so the result is that day's 00:00:00.000, while 22:10 is returned
        // unchanged.
        Calendar before = Calendar.getInstance(Locale.CHINA);
        before.setTimeInMillis(millis);
        Calendar after = Calendar.getInstance(Locale.CHINA);
        after.setTimeInMillis(millis + 30 * MINUTE_MILLIS);
        if (before.get(Calendar.DAY_OF_MONTH) != after.get(Calendar.DAY_OF_MONTH)) {
            after.set(Calendar.HOUR_OF_DAY, 0);
            after.set(Calendar.MINUTE, 0);
            after.set(Calendar.SECOND, 0);
            after.set(Calendar.MILLISECOND, 0);
            return after.getTimeInMillis();
        }
        return millis;
    }
}
