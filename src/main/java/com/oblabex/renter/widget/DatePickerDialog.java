/*
 * A bottom-anchored, full-width dialog fragment for choosing a year and month: a DatePicker with
 * its day column hidden, plus cancel and confirm buttons. Callers must set the optional bounds,
 * initial date and listener before the dialog is created, because onCreateDialog reads those
 * fields only once while building the window. Button taps arrive in onClick, which turns the
 * picker's fields into a Date for the listener. hideDaySpinner is public and static, so it can
 * hide the day column of any DatePicker.
 */
package com.oblabex.renter.widget;

import android.app.Dialog;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;

import androidx.fragment.app.DialogFragment;

import com.oblabex.renter.R;
import com.oblabex.renter.base.utils.AppUtil;

import java.lang.reflect.Field;
import java.util.Calendar;
import java.util.Date;

public class DatePickerDialog extends DialogFragment implements View.OnClickListener {

    private Button cancelButton;
    private Button sureButton;
    private DatePicker datePicker;
    private Date minDate;
    private Date maxDate;
    private Date selectedDate;
    private OnDateActionListener listener;

    /**
     * Hides the day column by one of two routes. When AppUtil.isAndroid5() is true, it looks up
     * the platform view id named day and hides that view, returning whether or not the view was
     * found. Otherwise it reads the picker's private spinner fields by reflection, with field
     * names that depend on the API level. A missing field or failed access is printed and
     * swallowed before any visibility changes, leaving the picker as it was.
     */
    public static void hideDaySpinner(DatePicker datePicker) {
        Class<?> datePickerClass = datePicker.getClass();

        try {
            Field mDaySpinnerField = null;
            Field mMonthSpinnerField = null;
            Field mYearSpinnerField = null;
            if (AppUtil.isAndroid5()) {
                int dayId = Resources.getSystem().getIdentifier("day", "id", "android");
                if (dayId != 0) {
                    View dayPickerView = datePicker.findViewById(dayId);
                    if (dayPickerView != null) {
                        dayPickerView.setVisibility(View.GONE);
                        return;
                    }
                }
                return;
            } else if (Build.VERSION.SDK_INT >= 14) {
                mDaySpinnerField = datePickerClass.getDeclaredField("mDaySpinner");
                mMonthSpinnerField = datePickerClass.getDeclaredField("mMonthSpinner");
                mYearSpinnerField = datePickerClass.getDeclaredField("mYearSpinner");
            } else {
                mDaySpinnerField = datePickerClass.getDeclaredField("mDayPicker");
                mMonthSpinnerField = datePickerClass.getDeclaredField("mMonthPicker");
                mYearSpinnerField = datePickerClass.getDeclaredField("mYearPicker");
            }

            // Private fields must be made accessible before Field.get can read them.
            mDaySpinnerField.setAccessible(true);
            mMonthSpinnerField.setAccessible(true);
            mYearSpinnerField.setAccessible(true);
            View mDaySpinner = (View) mDaySpinnerField.get(datePicker);
            View mMonthSpinner = (View) mMonthSpinnerField.get(datePicker);
            View mYearSpinner = (View) mYearSpinnerField.get(datePicker);
            mDaySpinner.setVisibility(View.GONE);
            mMonthSpinner.setVisibility(View.VISIBLE);
            mYearSpinner.setVisibility(View.VISIBLE);

        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // Without a listener, taps on either button do nothing; neither branch dismisses the
        // dialog.
        if (listener != null) {
            if (id == R.id.btn_cancel) {
                listener.onCancel();

            } else if (id == R.id.btn_sure) {
                int year = datePicker.getYear();
                int month = datePicker.getMonth();
                // The day column is hidden, so this is whatever day the picker already held, from
                // selectedDate or its own default.
                int dayOfMonth = datePicker.getDayOfMonth();
                Calendar calendar = Calendar.getInstance();
                // Calendar.set(year, month, day) keeps the time of day from getInstance, so the
                // Date carries the current hours and minutes. Month is zero-based in both
                // DatePicker and Calendar and passes through unchanged, e.g. picking March gives
                // 2.
                calendar.set(year, month, dayOfMonth);
                listener.onDateSet(calendar.getTime());
            }
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.DatePicker_Dialog_Theme);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.dialog_datepicker);
        dialog.setCanceledOnTouchOutside(true);
        Window win = dialog.getWindow();
        WindowManager.LayoutParams params = win.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        win.setAttributes(params);

        datePicker = (DatePicker) dialog.findViewById(R.id.dialog_dashboard_date_datePicker);
        cancelButton = (Button) dialog.findViewById(R.id.btn_cancel);
        sureButton = (Button) dialog.findViewById(R.id.btn_sure);

        if (selectedDate != null) {
            Calendar selectedCal = Calendar.getInstance();
            selectedCal.setTime(selectedDate);
            // Blocks focus on the picker's child views so their text fields do not take focus when
            // the dialog opens.
            datePicker.setDescendantFocusability(DatePicker.FOCUS_BLOCK_DESCENDANTS);
            datePicker.updateDate(selectedCal.get(Calendar.YEAR), selectedCal.get(Calendar.MONTH),
                    selectedCal.get(Calendar.DAY_OF_MONTH));
        }

        if (minDate != null) {
            // Bounds are passed as epoch milliseconds taken from the Date objects.
            datePicker.setMinDate(minDate.getTime());
        }
        if (maxDate != null) {
            datePicker.setMaxDate(maxDate.getTime());
        }

        // Runs after the picker is filled and bounded, once it exists inside the inflated dialog.
        hideDaySpinner(datePicker);

        cancelButton.setOnClickListener(this);
        sureButton.setOnClickListener(this);

        return dialog;
    }

    public void setMaxDate(Date maxDate) {
        this.maxDate = maxDate;
    }

    public void setMinDate(Date minDate) {
        this.minDate = minDate;
    }

    public void setOnDateActionListener(OnDateActionListener listener) {
        this.listener = listener;
    }

    public void setSelectedDate(Date date) {
        this.selectedDate = date;
    }

    public interface OnDateActionListener {
        void onCancel();

        void onDateSet(Date date);
    }
}
