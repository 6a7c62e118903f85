/*
 * Shows a dialog for picking a date, an hour and a half-hour minute slot, starting at a start time
 * and running through the following week, with a weather header for the chosen day. The start time
 * is first moved to 08:00 when the current clock falls between 21:30 and 08:00. startCalendar is
 * then walked day by day to fill parallel key and label lists for the date picker. The hour and
 * minute lists are built from the selected fields: on the start day the first slot is the half
 * hour after the start time, and on other days slots run from 8:30 to 21:30. Picker listeners
 * update the selected fields, rebuild the lists that depend on them, and post a message that
 * refreshes the weather header. Confirming passes a "year-month-day hour:minute" string to the
 * callback and dismisses the dialog.
 */
package com.oblabex.renter.widget.datetimepicker;

import cn.carbswang.android.numberpickerview.library.NumberPickerView;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.R;
import com.oblabex.renter.common.utils.BDMapUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.helper.StringCallback;
import com.oblabex.renter.model.MoBoWeather;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Must have gone through onCreate before setTime or updateWeatherIcon is called, since both touch
 * views that onCreate binds.
 */
public class DateTimeNPVDialog extends AlertDialog {

    /**
     * The views below are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @BindView(R.id.img_weather)
    ImageView imgWeather;
    @BindView(R.id.tv_weather_desc1)
    TextView tvWeatherDesc1;
    @BindView(R.id.tv_weather_desc2)
    TextView tvWeatherDesc2;
    @BindView(R.id.tv_cityName)
    TextView tvCityName;
    @BindView(R.id.picker_date)
    NumberPickerView pickerDate;
    @BindView(R.id.picker_hour)
    NumberPickerView pickerHour;
    @BindView(R.id.picker_minute)
    NumberPickerView pickerMinute;
    @BindView(R.id.btn_cancel)
    Button btnCancel;
    @BindView(R.id.btn_sure)
    Button btnSure;
    @BindView(R.id.tv_date_time_str)
    TextView tvDateTimeStr;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    /**
     * Start timestamp in milliseconds; initCalendars overwrites it with the clamped value, so
     * after onCreate it may differ from what the constructor received.
     */
    private long time;// 时间戳
    /**
     * Only set and read by setTime, where it supplies the date, hour and minute to pre-select.
     */
    private long targetTime;// 时间戳(参照时间)

    private Context context;

    /**
     * startCalendar is advanced one day at a time by loadDateItems and ends up past endCalendar,
     * so initCalendars has to run again before the date list can be rebuilt.
     */
    private Calendar startCalendar;//开始时间
    private Calendar endCalendar;//结束时间
    /**
     * base* hold the clamped start date with a 1-based month, and start* hold its time of day; the
     * hour and minute loaders compare the selection against them to tell whether the start day is
     * chosen.
     */
    private int baseYear;
    private int baseMonth;
    private int baseDay;
    private int startHour;
    private int startMinute;
    private int startSecond;
    /**
     * Current selection with a 1-based month; the date listener and setTime write the date parts,
     * loadHourItems resets selectedHour to startHour or 8, and the hour listener overwrites it.
     */
    private int selectedYear;
    private int selectedMonth;
    private int selectedDay;
    private int selectedHour;
    private int selectedMinute;
    /**
     * Filled from endCalendar in initCalendars and used only in its debug log.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endHour;
    private int endMinute;

    /**
     * Parallel lists where index i of the keys (yyyy-MM-dd, plain hour, two-digit minute) matches
     * index i of the labels the picker shows; the listeners parse the date and hour keys at the
     * picker's value.
     */
    private List<String> dateKeys = new ArrayList<>();
    private List<String> dateLabels = new ArrayList<>();

    private List<String> hourKeys = new ArrayList<>();
    private List<String> hourLabels = new ArrayList<>();

    private List<String> minuteKeys = new ArrayList<>();
    private List<String> minuteLabels = new ArrayList<>();

    private final long oneSecondMillis = 1000;
    private final long oneMinuteMillis = 60 * oneSecondMillis;    // 1 minute
    private final long oneHourMillis   = 60 * oneMinuteMillis;    // 1 hour
    private final long oneDayMillis    = 24 * oneHourMillis;    // 1 day
    /**
     * oneWeekMillis is 7 × 24 × 60 × 60 × 1000 = 604,800,000 ms and sets how far endCalendar lies
     * past the start; the smaller constants only build it.
     */
    private final long oneWeekMillis    = 7 * oneDayMillis;    // 7 day
    /**
     * Arrays handed to the pickers, rebuilt from the label lists each time those change.
     */
    private String[] dateValues;
    private String[] hourValues;
    private String[] minuteValues;

    private StringCallback<String> resultCallback;
    private ArrayList<MoBoWeather> weatherList;
    /**
     * Bound to the Looper of the thread that creates the dialog; message 273, sent by the date and
     * hour listeners, runs updateWeatherIcon from the message queue rather than inside the
     * listener.
     */
    private Handler  handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 273:
                    updateWeatherIcon();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only stores its arguments; calendars and lists are built in onCreate, which is also where
     * time is first clamped.
     */
    public DateTimeNPVDialog(Context context, long time, StringCallback<String> callback) {
        super(context);

        this.context = context;
        this.time = time;
        this.resultCallback = callback;
    }

    /**
     * Adds one entry per day from startCalendar to endCalendar inclusive. Each step keeps the time
     * of day, and the end lies exactly one week later, so the last step lands on the end instant
     * and passes the <= test; this gives eight days, the start day and the seven after it.
     */
    private void loadDateItems() {
        dateKeys.clear();
        dateLabels.clear();

        while (startCalendar.getTimeInMillis() <= endCalendar.getTimeInMillis()) {
            // Keys use yyyy-MM-dd; the date listener splits them and setTime searches them.
            String key = TimeUtils.date2String3(startCalendar.getTime(), "yyyy-MM-dd");
            dateKeys.add(key);

            // The label is the locale's date text followed by the weekday in parentheses, both
            // taken from DateUtils for the same instant.
            String label = DateUtils.formatDateTime(context, startCalendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_DATE) + "(" + DateUtils.formatDateTime(context, startCalendar.getTimeInMillis(), DateUtils.FORMAT_SHOW_WEEKDAY) + ")";
            dateLabels.add(label);
            // Mutates startCalendar itself, which is why it must be recreated before another pass.
            startCalendar.add(Calendar.DATE, 1);
        }
    }

    /**
     * Hours stop at 21. On the start day the list begins at startHour, which is left out when
     * startMinute is 30 or more: a 14:10 start gives 14–21 and a 14:45 start gives 15–21. On other
     * days the list is 8–21. If startHour is 22 or later, or 21 with startMinute of 30 or more,
     * the list is empty. selectedHour is reset here and read by loadMinuteItems, so this must run
     * first.
     */
    private void loadHourItems() {
        hourKeys.clear();
        hourLabels.clear();
        if (selectedYear == baseYear && selectedMonth == baseMonth && selectedDay == baseDay) {
            selectedHour = startHour;
            for (int i = startHour; i < 22; i++) {
                if (i == startHour) {
                    if (startMinute < 30) {
                        hourKeys.add("" + i);
                        hourLabels.add(i + "时");
                    }
                } else {
                    hourKeys.add("" + i);
                    hourLabels.add(i + "时");
                }
            }
        } else {
            selectedHour = 8;
            for (int i = 8; i < 22; i++) {
                hourKeys.add("" + i);
                hourLabels.add(i + "时");
            }
        }
    }

    /**
     * Offers the 00 and 30 slots, except where a day's first slot is a half hour: the start hour
     * when startMinute is below 30 (14:10 gives only 30), and hour 8 on other days (8:30 first).
     * When startMinute is 30 or more, selectedHour still equals startHour, which the hour list
     * dropped, so the two slots shown belong to the next hour, e.g. 15:00 and 15:30 after a 14:45
     * start.
     */
    private void loadMinuteItems() {
        minuteKeys.clear();
        minuteLabels.clear();
        if (selectedYear == baseYear && selectedMonth == baseMonth && selectedDay == baseDay && selectedHour == startHour) {
            if (startMinute >= 0 && startMinute < 30) {
                minuteKeys.add("30");
                minuteLabels.add("30分");
            } else {
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minuteKeys.add("00");
                        minuteLabels.add("00分");
                    } else {
                        minuteKeys.add("30");
                        minuteLabels.add("30分");
                    }
                }
            }
        } else {
            if (selectedHour == 8) {
                minuteKeys.add("30");
                minuteLabels.add("30分");
            } else {
                for (int i = 0; i < 2; i++) {
                    if (i == 0) {
                        minuteKeys.add("00");
                        minuteLabels.add("00分");
                    } else {
                        minuteKeys.add("30");
                        minuteLabels.add("30分");
                    }
                }
            }
        }
    }

    /**
     * Clamps time, sets startCalendar to it and endCalendar one week later, and resets every
     * selected* field to the start, discarding any earlier choice.
     */
    private void initCalendars() {
        time = clampToBusinessStart(time);

        startCalendar = Calendar.getInstance(Locale.CHINA);
        startCalendar.setTimeInMillis(time);

        endCalendar = Calendar.getInstance(Locale.CHINA);
        endCalendar.setTimeInMillis(startCalendar.getTimeInMillis() + oneWeekMillis);

        baseYear = startCalendar.get(Calendar.YEAR);
        // Calendar.MONTH is 0-based; the +1 makes the base, selected and end months 1-based,
        // matching the yyyy-MM-dd keys the date listener parses.
        baseMonth = startCalendar.get(Calendar.MONTH) + 1;
        baseDay = startCalendar.get(Calendar.DATE);
        startHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        startMinute = startCalendar.get(Calendar.MINUTE);
        startSecond = startCalendar.get(Calendar.SECOND);

        selectedYear = startCalendar.get(Calendar.YEAR);
        selectedMonth = startCalendar.get(Calendar.MONTH) + 1;
        selectedDay = startCalendar.get(Calendar.DATE);
        selectedHour = startCalendar.get(Calendar.HOUR_OF_DAY);
        selectedMinute = startCalendar.get(Calendar.MINUTE);

        endYear = endCalendar.get(Calendar.YEAR);
        endMonth = endCalendar.get(Calendar.MONTH) + 1;
        endDay = endCalendar.get(Calendar.DATE);
        endHour = endCalendar.get(Calendar.HOUR_OF_DAY);
        endMinute = endCalendar.get(Calendar.MINUTE);
        LogUtils2.logDebug("起止时间：", baseYear + "/" + baseMonth + "/" + baseDay + "/" + startHour + ":" + startMinute + "=====" + endYear + "/" + endMonth + "/" + endDay + "/" + endHour + ":" + endMinute);

    }

    /**
     * First fill uses setDisplayedValues, while later changes go through
     * refreshByNewDisplayedValues. Nothing is set when the date list is empty. An empty hour or
     * minute list is replaced by one blank entry, so no picker receives an empty array here.
     */
    private void setupPickers() {
        if (!(dateLabels == null || dateLabels.isEmpty())) {
            dateValues = new String[dateLabels.size()];
            dateLabels.toArray(dateValues);
            pickerDate.setDisplayedValues(dateValues, true);

            if (!(hourLabels == null || hourLabels.isEmpty())) {
                hourValues = new String[hourLabels.size()];
                hourLabels.toArray(hourValues);
            } else {
                hourValues = new String[] { "" };
            }
            pickerHour.setDisplayedValues(hourValues, true);


            if (!(minuteLabels == null || minuteLabels.isEmpty())) {
                minuteValues = new String[minuteLabels.size()];
                minuteLabels.toArray(minuteValues);
            } else {
                minuteValues = new String[] { "" };
            }
            pickerMinute.setDisplayedValues(minuteValues, true);
        }
    }


    /**
     * Order matters: loadHourItems sets selectedHour, which loadMinuteItems compares with
     * startHour.
     */
    private void loadAllItems() {
        loadDateItems();
        loadHourItems();
        loadMinuteItems();
    }

    /**
     * 判断当前时间是否在[startTime, endTime]区间<br>
     * 注意：时间格式采用24小时制，如：19:00-8:00
     */
    public static boolean isInTimeRange(int startHour, int startMinute, int endHour, int endMinute) {


        // Checks the current clock, not a given time. Start and end take today's date with the
        // given hour and minute, keeping the current seconds and milliseconds.
        long nowTimeMillis = System.currentTimeMillis();
        Calendar nowCalendar = Calendar.getInstance(Locale.CHINA);
        nowCalendar.setTimeInMillis(nowTimeMillis);

        //起始时间
        Calendar startCalendar = Calendar.getInstance(Locale.CHINA);
        startCalendar.setTimeInMillis(nowTimeMillis);
        startCalendar.set(Calendar.HOUR_OF_DAY, startHour);
        startCalendar.set(Calendar.MINUTE, startMinute);

        //结束时间
        Calendar endCalendar= Calendar.getInstance(Locale.CHINA);
        endCalendar.setTimeInMillis(nowTimeMillis);
        endCalendar.set(Calendar.HOUR_OF_DAY,endHour);
        endCalendar.set(Calendar.MINUTE, endMinute);

        boolean isInTimeRange = false;
        // Ordinary range such as 0:00–8:00, with both ends inclusive.
        if (startCalendar.before(endCalendar)) {
            isInTimeRange = !nowCalendar.before(startCalendar) && !nowCalendar.after(endCalendar);
        } else {
            // 区间跨过零点：起始时间按前一天计算
            startCalendar.setTimeInMillis(startCalendar.getTimeInMillis() - 24 * 60 * 60 * 1000);

            // For 21:30–0:00 the end is today's midnight: at 23:00 this test fails, because 23:00
            // is after today's midnight, but the check below returns true; at 07:00 both tests
            // fail.
            if (!nowCalendar.before(startCalendar) && !nowCalendar.after(endCalendar)) {
                isInTimeRange = true;
            }
            // todayStart puts the start back on today; reaching or passing it returns true at
            // once.
            Calendar todayStart = Calendar.getInstance(Locale.CHINA);
            todayStart.setTimeInMillis(startCalendar.getTimeInMillis() + 24 * 60 * 60 * 1000);
            if (!nowCalendar.before(todayStart)) {
                return true;
            }
        }
        return isInTimeRange;
    }

    /**
     * 当前时间在21:30之后或8点之前时，把时间定为8点钟
     */
    private long clampToBusinessStart(long time) {

        // The range tests read the current clock through isInTimeRange, while the shift below is
        // applied to the given time.
        Calendar cal = Calendar.getInstance(Locale.CHINA);
        cal.setTimeInMillis(time);

        long finalTime = time;

        if (DateTimeNPVDialog.isInTimeRange(21, 30, 0, 0)) {
            Calendar tomorrow = Calendar.getInstance(Locale.CHINA);
            // Adding four hours moves a late-evening time onto the next date before it is set to
            // 08:00:00.000, e.g. 22:00 becomes 02:00 the next day and then 08:00 that day.
            tomorrow.setTimeInMillis(time + 4 * 60 * 60 * 1000);

            tomorrow.set(Calendar.HOUR_OF_DAY, 8);
            tomorrow.set(Calendar.MINUTE, 0);
            tomorrow.set(Calendar.SECOND, 0);
            tomorrow.set(Calendar.MILLISECOND, 0);
            finalTime = tomorrow.getTimeInMillis();
        } else if (DateTimeNPVDialog.isInTimeRange(0, 0, 8, 0)) {
            cal.set(Calendar.HOUR_OF_DAY, 8);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            cal.set(Calendar.MILLISECOND, 0);
            finalTime = cal.getTimeInMillis();
        }
        return finalTime;
    }

    /**
     * Used after the date changes. The new date can switch between the start-day rules and the
     * 8–21 rules, so both lists are rebuilt and swapped in, with a blank entry standing in for an
     * empty list.
     */
    private void refreshHourAndMinute() {
        loadHourItems();
        loadMinuteItems();

        if (!(hourLabels == null || hourLabels.isEmpty())) {
            hourValues = new String[hourLabels.size()];
            hourLabels.toArray(hourValues);
        } else {
            hourValues = new String[] { "" };
        }
        pickerHour.refreshByNewDisplayedValues(hourValues);

        if (!(minuteLabels == null || minuteLabels.isEmpty())) {
            minuteValues = new String[minuteLabels.size()];
            minuteLabels.toArray(minuteValues);
        } else {
            minuteValues = new String[] { "" };
        }
        pickerMinute.refreshByNewDisplayedValues(minuteValues);
    }

    /**
     * Used after the hour changes; only the minute slots depend on the hour.
     */
    private void refreshMinute() {
        loadMinuteItems();
        if (!(minuteLabels == null || minuteLabels.isEmpty())) {
            minuteValues = new String[minuteLabels.size()];
            minuteLabels.toArray(minuteValues);
        } else {
            minuteValues = new String[] { "" };
        }

        pickerMinute.refreshByNewDisplayedValues(minuteValues);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views exist only after setContentView, so ButterKnife.bind must follow it and come
        // before anything that touches a picker.
        setContentView(R.layout.layout_date_time_picker_dialog);
        ButterKnife.bind(this);

        // Calendars first, then the lists built from them, then setupPickers, which reads those
        // lists.
        initCalendars();
        loadAllItems();
        setupPickers();

        // 点击取消按钮
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DateTimeNPVDialog.this.dismiss();
            }
        });

        // 点击确定按钮
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (resultCallback != null) {
                    // The date comes from the selected fields without padding, while hour and
                    // minute come from the picker labels with 时 turned into a colon and 分 removed:
                    // month 3, day 5, '9时' and '30分' give year-3-5 9:30. A blank placeholder
                    // leaves the time part empty.
                    String imTimeStr = selectedYear + "-" + selectedMonth + "-" + selectedDay + " " + pickerHour.getContentByCurrValue().replace("时", ":")
                        + pickerMinute.getContentByCurrValue().replace("分", "");


                    if (resultCallback != null) {
                        resultCallback.onResult(imTimeStr);
                    }
                }
                // Dismisses whether or not a callback was given.
                DateTimeNPVDialog.this.dismiss();
            }
        });

        // 日期监听
        pickerDate.setOnValueChangedListener(dateChangeListener);

        // 小时监听
        pickerHour.setOnValueChangedListener(hourChangeListener);

        // 分钟监听
        pickerMinute.setOnValueChangedListener(minuteChangeListener);

    }

    // 日期监听
    private NumberPickerView.OnValueChangedListener dateChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            String[] displayedValues = picker.getDisplayedValues();
            if (displayedValues != null) {
                LogUtils2.logDebug("pikckerDateListener", "位置 : " + picker.getValue() + "onValueChange content : " + displayedValues[newVal - picker.getMinValue()]);
            }
            if (!(dateKeys == null || dateKeys.size() <= 0)) {
                // getValue() is used as the index into dateKeys, so keys and displayed labels must
                // stay in the same order.
                int selectedDateIndex = picker.getValue();
                // Splitting a yyyy-MM-dd key on '-' yields year, month and day, and
                // Integer.valueOf drops leading zeros, e.g. '07' becomes 7.
                String[] ymd = dateKeys.get(selectedDateIndex).split("-");
                selectedYear = Integer.valueOf(ymd[0].toString().trim());
                selectedMonth = Integer.valueOf(ymd[1].toString().trim());
                selectedDay = Integer.valueOf(ymd[2].toString().trim());
                // Resets selectedHour to startHour on the start day and 8 otherwise, so an earlier
                // hour choice is dropped.
                refreshHourAndMinute();
                handler.sendEmptyMessage(273);
            }
        }
    };

    // 小时监听
    private NumberPickerView.OnValueChangedListener hourChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            //更新内容
            String[] displayedValues = picker.getDisplayedValues();
            if (displayedValues != null) {
                LogUtils2.logDebug("pikckerDateListener", "位置 : " + picker.getValue() + "onValueChange content : " + displayedValues[newVal - picker.getMinValue()]);
            }
            if (!(hourKeys == null || hourKeys.size() <= 0)) {
                int selectedHourIndex = picker.getValue();
                // Hour keys are plain numbers such as '15', parsed straight into selectedHour
                // before the minute slots are rebuilt for it.
                selectedHour = Integer.valueOf(hourKeys.get(selectedHourIndex).trim());
                refreshMinute();
                handler.sendEmptyMessage(273);
            }
        }
    };

    // 分钟监听
    private NumberPickerView.OnValueChangedListener minuteChangeListener = new NumberPickerView.OnValueChangedListener() {
        @Override
        public void onValueChange(NumberPickerView picker, int oldVal, int newVal) {
            // Only logs; the minute is read from the picker label when confirming, so no field
            // tracks it.
            String[] displayedValues = picker.getDisplayedValues();
            if (displayedValues != null) {
                LogUtils2.logDebug("pikckerMinuteListener", "onValueChange content : " + displayedValues[newVal - picker.getMinValue()]);
            }
        }
    };


    /**
     * Within this class it runs only from the handler. Without a weather list, the title is shown
     * in place of the header.
     */
    public void updateWeatherIcon() {
        if (weatherList != null && weatherList.size() > 0) {
            tvTitle.setVisibility(View.GONE);
            layoutHead.setVisibility(View.VISIBLE);

            String year = "" + selectedYear;
            // Month and day are zero-padded so targetDate lines up with yyyy-MM-dd dates in the
            // list, e.g. month 3 becomes '03'.
            String month = selectedMonth < 10 ? "0" + selectedMonth : "" + selectedMonth;
            String day = selectedDay < 10 ? "0" + selectedDay : "" + selectedDay;

            // The hour comes from the visible label; a blank placeholder gives an empty string,
            // which leaves dhour at 0 and selects the night text.
            String hour = pickerHour.getContentByCurrValue().replace("时", "").trim();
            int dhour = 0;
            if (!TextUtils.isEmpty(hour)) {
                dhour = Integer.valueOf(hour.trim());
            }

            String targetDate = year + "-" + month + "-" + day;
            // Falls back to the first entry when no entry carries the selected date.
            MoBoWeather weatherInfo = weatherList.get(0);
            for (MoBoWeather moboWeather : weatherList) {
                if (TextUtils.equals(targetDate, moboWeather.date)) {
                    weatherInfo = moboWeather;
                    break;
                }
            }


            // Hours 6 to 18 inclusive use dayTime and all other hours use night; both branches map
            // the same condition strings to the same icons, with partly cloudy for any unmatched
            // text.
            if (dhour >= 6 && dhour <= 18) {
                if (TextUtils.equals("多云", weatherInfo.dayTime) || TextUtils.equals("少云", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_partly_cloudy);
                } else if (TextUtils.equals("晴", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_sunny);
                } else if (TextUtils.equals("阴", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_cloudy);
                } else if (TextUtils.equals("小雨", weatherInfo.dayTime) ||
                        TextUtils.equals("雨", weatherInfo.dayTime) ||
                        TextUtils.equals("雷阵雨", weatherInfo.dayTime) ||
                        TextUtils.equals("中雨", weatherInfo.dayTime) ||
                        TextUtils.equals("阵雨", weatherInfo.dayTime) ||
                        TextUtils.equals("零散阵雨", weatherInfo.dayTime) ||
                        TextUtils.equals("零散雷雨", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_rain);
                } else if (TextUtils.equals("小雪", weatherInfo.dayTime) || TextUtils.equals("阵雪", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_snow);
                } else if (TextUtils.equals("雨夹雪", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_sleet);
                } else if (TextUtils.equals("霾", weatherInfo.dayTime)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_haze);
                } else {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_partly_cloudy);
                }
                tvWeatherDesc1.setText(weatherInfo.dayTime);
            } else {
                if (TextUtils.equals("多云", weatherInfo.night) || TextUtils.equals("少云", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_partly_cloudy);
                } else if (TextUtils.equals("晴", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_sunny);
                } else if (TextUtils.equals("阴", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_cloudy);
                } else if (TextUtils.equals("小雨", weatherInfo.night) ||
                        TextUtils.equals("雨", weatherInfo.night) ||
                        TextUtils.equals("雷阵雨", weatherInfo.night) ||
                        TextUtils.equals("中雨", weatherInfo.night) ||
                        TextUtils.equals("阵雨", weatherInfo.night) ||
                        TextUtils.equals("零散阵雨", weatherInfo.night) ||
                        TextUtils.equals("零散雷雨", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_rain);
                } else if (TextUtils.equals("小雪", weatherInfo.night) || TextUtils.equals("阵雪", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_snow);
                } else if (TextUtils.equals("雨夹雪", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_sleet);
                } else if (TextUtils.equals("霾", weatherInfo.night)) {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_haze);
                } else {
                    imgWeather.setBackgroundResource(R.mipmap.ic_weather_partly_cloudy);
                }
                tvWeatherDesc1.setText(weatherInfo.night);
            }
            tvWeatherDesc2.setText(weatherInfo.temperature);
            tvCityName.setText(BDMapUtil.cityName);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            layoutHead.setVisibility(View.GONE);

        }

    }

    /**
     * With time before targetTime, the range is rebuilt from time and the pickers scroll to
     * targetTime's date, hour and minute; otherwise targetTime is ignored and everything is
     * rebuilt as in onCreate.
     */
    public void setTime(long time, long targetTime) {
        this.time = time;
        this.targetTime = targetTime;
        if (time < targetTime) {
            // initCalendars must come first: the previous loadDateItems left startCalendar past
            // endCalendar, so loadDateItems alone would produce an empty list.
            initCalendars();
            loadDateItems();
            Calendar targetCalendar = Calendar.getInstance(Locale.CHINA);
            targetCalendar.setTimeInMillis(this.targetTime);

            // Replaces the date that initCalendars set, so the hour and minute lists below follow
            // the start-day rules only when targetTime falls on the start day.
            selectedYear = targetCalendar.get(Calendar.YEAR);
            selectedMonth = targetCalendar.get(Calendar.MONTH) + 1;
            selectedDay = targetCalendar.get(Calendar.DAY_OF_MONTH);
            int hourOfDay = targetCalendar.get(Calendar.HOUR_OF_DAY);
            int minute = targetCalendar.get(Calendar.MINUTE);

            LogUtils2.logDebug("设置的时间：", selectedYear + "/" + selectedMonth + "/" + selectedDay + "/" + hourOfDay + ":" + minute);
            dateValues = new String[dateLabels.size()];
            dateLabels.toArray(dateValues);


            String targetDateStr = TimeUtils.date2String3(targetCalendar.getTime(), "yyyy-MM-dd");

            int targetDateIndex = dateKeys.indexOf(targetDateStr);
            // A target date outside the eight listed days gives -1 here and falls back to the
            // first day.
            targetDateIndex = targetDateIndex == -1 ? 0 : targetDateIndex;

            pickerDate.refreshByNewDisplayedValues(dateValues);
            pickerDate.smoothScrollToValue(targetDateIndex);

            // This also resets selectedHour, which is set to the target hour further down.
            refreshHourAndMinute();

            hourValues = new String[hourLabels.size()];
            hourLabels.toArray(hourValues);


            // Labels are unpadded ('9时'), so the lookup text is built the same way; an hour that
            // is not offered, such as 7 or 22, falls back to the first hour.
            String targetHour = hourOfDay + "时";
            int targetHourIndex = hourLabels.indexOf(targetHour);
            targetHourIndex = targetHourIndex == -1 ? 0 : targetHourIndex;

            pickerHour.smoothScrollToValue(targetHourIndex);

            // Set after the scroll so refreshMinute builds the slots for the target hour rather
            // than the reset one.
            selectedHour = hourOfDay;
            refreshMinute();
            minuteValues = new String[minuteLabels.size()];
            minuteLabels.toArray(minuteValues);

            // Minute 30 gives '30分' and is found; minute 0 gives '0分', which no label matches, so
            // index 0 is used: that is '00分' when two slots are listed and '30分' when only one is.
            String targetMinute = minute + "分";
            int targetMinuteIndex = minuteLabels.indexOf(targetMinute);
            targetMinuteIndex = targetMinuteIndex == -1 ? 0 : targetMinuteIndex;

            pickerMinute.smoothScrollToValue(targetMinuteIndex);

        } else {
            // targetTime plays no part on this path.
            initCalendars();
            loadAllItems();
            setupPickers();
        }
    }

    /**
     * Stores the list as given; it is read on the next weather update.
     */
    public void setWeatherList(ArrayList<MoBoWeather> list) {
        this.weatherList = list;
    }

}
