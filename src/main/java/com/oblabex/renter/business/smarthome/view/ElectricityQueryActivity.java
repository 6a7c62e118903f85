/*
 * Shows electricity usage for one month: a header with a month label and an update-time text, and
 * a list of the rows the presenter returns. onCreate binds the views, then initView normalizes the
 * start and end dates from smartHomeElectricity, picks the first month to query and sets up the
 * list. init then asks the presenter for that month, and the presenter answers through
 * showLoading, erroLoading and updateContent. Picking a date in the dialog reruns the same query
 * with a new reqDateStr. The dialog is limited to the start-to-end span, and selectedDate lets it
 * reopen on the last pick.
 */
package com.oblabex.renter.business.smarthome.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.smarthome.adapter.ElectricityInfoAdapter;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.model.smarthome.ElectricityQuery;
import com.oblabex.renter.model.smarthome.RespElectricityQuery;
import com.oblabex.renter.model.smarthome.SmartHomeElectricity;
import com.oblabex.renter.model.smarthome.SmartHomeTopLease;
import com.oblabex.renter.smarthome.contract.ElectricityQueryPresenter;
import com.oblabex.renter.smarthome.contract.ElectricityQueryView;
import com.oblabex.renter.smarthome.presenter.ElectricityQueryPresenterImpl;
import com.oblabex.renter.room.rating.ValueUtil;
import com.oblabex.renter.widget.DatePickerDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

@Route("/x_62")
public class ElectricityQueryActivity extends BaseActivity implements ElectricityQueryView {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.head_layout)
    FrameLayout headLayout;
    @BindView(R.id.tv_update_time)
    TextView tvUpdateTime;
    @BindView(R.id.tv_query_date)
    TextView tvQueryDate;
    @BindView(R.id.layout_query_date)
    LinearLayout layoutQueryDate;
    @BindView(R.id.rv_electricity)
    RecyclerView rvElectricity;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @Arg("SmartHomeTopLease")
    SmartHomeTopLease smartHomeTopLease;
    @Arg("SmartHomeElectricity")
    SmartHomeElectricity smartHomeElectricity;

    ElectricityQueryPresenter presenter;

    ElectricityInfoAdapter electricityInfoAdapter;
    List<ElectricityQuery> electricityInfoList = new ArrayList<>();

    /**
     * startDate and endDate are hyphenated and passed through TimeUtils.parseDateString with
     * yyyy-MM-dd in initView. reqDateStr is the zero-padded year-month sent to the presenter, and
     * selectedDate is an unpadded year-month-day string that selectOtherDate reads back. hwKeyId
     * is passed unchanged with every query.
     */
    String startDate, endDate, reqDateStr, selectedDate, showText, hwKeyId;

    private DatePickerDialog datePickerDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_electricity_query);
        // ButterKnife.bind must run before initView, which uses the bound views; initView also
        // reads smartHomeElectricity, so that field has to be set by then.
        RouteTable.inject(this);
        ButterKnife.bind(this);
        initView();
        // init runs after initView because the query uses the hwKeyId and reqDateStr that initView
        // sets.
        init();
    }

    // Uses the current month, or the end date's month if that date has already passed
    private String resolveQueryMonth() {
        // Starts from today's date. Both reqDateStr and selectedDate are written here as side
        // effects; the return value is only the display label.
        Calendar currentCalendar = Calendar.getInstance();
        int currentYear = currentCalendar.get(Calendar.YEAR);
        int currentMonth = currentCalendar.get(Calendar.MONTH) + 1;
        int currentDay = currentCalendar.get(Calendar.DAY_OF_MONTH);

        int year = currentYear;
        int month = currentMonth;
        int day = currentDay;

        // An empty endDate skips parsing, and a parse that yields null also leaves today's values
        // in place.
        Calendar endCalendar = TextUtils.isEmpty(endDate) ? null : ValueUtil.parseDateToCalendar(endDate);
        if (endCalendar != null) {
            int endYear = endCalendar.get(Calendar.YEAR);
            int endMonth = endCalendar.get(Calendar.MONTH) + 1;
            int endDay = endCalendar.get(Calendar.DAY_OF_MONTH);

            // Only an end date already in the past replaces today's date, so an end date still
            // ahead keeps the current month.
            if (endCalendar.before(currentCalendar)) {
                year = endYear;
                month = endMonth;
                day = endDay;
            }
        }

        // Pads single-digit months so the request month always has two digits: month 7 gives year
        // + "-07", while month 11 gives year + "-11".
        if (month < 10) {
            reqDateStr = year + "-0" + month;
        } else {
            reqDateStr = year + "-" + month;
        }

        // Unlike reqDateStr this is not padded, for example year-7-5; selectOtherDate splits it on
        // hyphens and parses each part as a number, so padding does not matter there.
        selectedDate = year + "-" + month + "-" + day;

        // Display label: the year followed by the Chinese year character, then the unpadded month
        // followed by the month character.
        return year + "年" + month + "月";
    }

    private void initView() {
        initToolBar("", toolBar);
        rvElectricity.setLayoutManager(new LinearLayoutManager(this));
        electricityInfoAdapter = new ElectricityInfoAdapter(this, electricityInfoList);
        rvElectricity.setAdapter(electricityInfoAdapter);
        rvElectricity.setNestedScrollingEnabled(false);

        // smartHomeElectricity must be non-null here. Its dates may use dots, which are turned
        // into hyphens before normalizing, so that later code can split them on '-'.
        hwKeyId = smartHomeElectricity.hwKeyId;
        startDate = smartHomeElectricity.startDate;
        endDate = smartHomeElectricity.endDate;
        if (!TextUtils.isEmpty(startDate)) {
            startDate = startDate.replace(".", "-");
            startDate = TimeUtils.parseDateString(startDate, "yyyy-MM-dd");
        }
        if (!TextUtils.isEmpty(endDate)) {
            endDate = endDate.replace(".", "-");
            endDate = TimeUtils.parseDateString(endDate, "yyyy-MM-dd");
        }
        // Runs after the dates are normalized, since resolveQueryMonth parses endDate.
        tvQueryDate.setText(resolveQueryMonth());
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void init() {
        // The new presenter is not kept from this expression; the presenter field is assigned only
        // in setPresenter, so that call must have happened before the next line runs.
        new ElectricityQueryPresenterImpl(this);
        presenter.queryElectricity(hwKeyId, reqDateStr);
    }

    @Override
    public void showLoading() {
        // Puts the overlay back into its loading state, undoing any failure icon left by
        // erroLoading.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void erroLoading(String errorMsg) {
        // Reuses the loading overlay for errors, with the spinner off and the failure image and
        // message on. updateContent also calls it with the no-data text when a result is empty.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(errorMsg);
    }

    @Override
    public void updateContent(RespElectricityQuery data) {
        // An empty showText hides the update-time line instead of leaving the previous text
        // visible.
        showText = data.showText;
        if(!TextUtils.isEmpty(showText)){
            tvUpdateTime.setVisibility(View.VISIBLE);
            tvUpdateTime.setText(showText);
        }else {
            tvUpdateTime.setVisibility(View.GONE);
        }

        // The adapter was built with the original list, so replacing this field alone would not
        // change what it shows; setData gives it the new list. A null or empty powers list shows
        // the no-data message in place of the list.
        electricityInfoList = data.powers;
        if (electricityInfoList == null || electricityInfoList.isEmpty()) {
            rvElectricity.setVisibility(View.INVISIBLE);
            erroLoading(getString(R.string.no_data));
        } else {
            hideLoading();
            rvElectricity.setVisibility(View.VISIBLE);
            electricityInfoAdapter.setData(electricityInfoList);
        }
    }

    @OnClick(R.id.layout_query_date)
    public void selectOtherDate() {
        datePickerDialog = new DatePickerDialog();
        // The earliest selectable date is startDate. Parsing expects three hyphen-separated parts,
        // and Calendar months are zero-based, hence minMonth-1.
        if (!TextUtils.isEmpty(startDate)) {
            Calendar minCalendar = Calendar.getInstance();
            String[] minDateStrArray = startDate.split("-");
            int minYear = Integer.valueOf(minDateStrArray[0]);
            int minMonth = Integer.valueOf(minDateStrArray[1]);
            int minDay = Integer.valueOf(minDateStrArray[2]);
            minCalendar.set(Calendar.YEAR, minYear);
            minCalendar.set(Calendar.MONTH, minMonth-1);
            minCalendar.set(Calendar.DAY_OF_MONTH, minDay);
            datePickerDialog.setMinDate(minCalendar.getTime());
        }

        // The latest selectable date is taken from endDate in the same way.
        if (!TextUtils.isEmpty(endDate)) {
            Calendar maxCalendar = Calendar.getInstance();
            String[] maxDateStrArray = endDate.split("-");
            int maxYear = Integer.valueOf(maxDateStrArray[0]);
            int maxMonth = Integer.valueOf(maxDateStrArray[1]);
            int maxDay = Integer.valueOf(maxDateStrArray[2]);
            maxCalendar.set(Calendar.YEAR, maxYear);
            maxCalendar.set(Calendar.MONTH, maxMonth-1);
            maxCalendar.set(Calendar.DAY_OF_MONTH, maxDay);
            datePickerDialog.setMaxDate(maxCalendar.getTime());
        }

        // Starts from today and switches to the last chosen date when one exists, so the dialog
        // reopens on the previous selection.
        Calendar selectedCalendar = Calendar.getInstance();
        int selectedYear = selectedCalendar.get(Calendar.YEAR);
        int selectedMonth = selectedCalendar.get(Calendar.MONTH) + 1;
        int selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        if(!TextUtils.isEmpty(selectedDate)){
            String[] selectedDateStrArray = selectedDate.split("-");
            selectedYear = Integer.valueOf(selectedDateStrArray[0]);
            selectedMonth = Integer.valueOf(selectedDateStrArray[1]);
            selectedDay = Integer.valueOf(selectedDateStrArray[2]);
        }
        selectedCalendar.set(Calendar.YEAR, selectedYear);
        selectedCalendar.set(Calendar.MONTH, selectedMonth-1);
        selectedCalendar.set(Calendar.DAY_OF_MONTH, selectedDay);
        datePickerDialog.setSelectedDate(selectedCalendar.getTime());

        datePickerDialog.show(getSupportFragmentManager(), "date");
        // Cancel only closes the dialog; a confirmed date updates the label and the request month,
        // then runs a new query.
        datePickerDialog.setOnDateActionListener(new DatePickerDialog.OnDateActionListener() {
            @Override
            public void onCancel() {
                datePickerDialog.dismiss();
            }

            @Override
            public void onDateSet(Date date) {
                // Builds the same padded request month and unpadded selectedDate as
                // resolveQueryMonth; for example, a date in month 3 gives year-03 and year-3-day.
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(date);
                int year = calendar.get(Calendar.YEAR);
                int month = calendar.get(Calendar.MONTH) + 1;
                int day = calendar.get(Calendar.DAY_OF_MONTH);
                if (month < 10) {
                    reqDateStr = year + "-0" + month;
                } else {
                    reqDateStr = year + "-" + month;
                }
                selectedDate = year + "-" + month + "-" + day;
                tvQueryDate.setText(year + "年" + month + "月");

                // The list is hidden while the new month loads, and the null check skips the query
                // when setPresenter was never called.
                if (presenter != null) {
                    rvElectricity.setVisibility(View.INVISIBLE);
                    presenter.queryElectricity(hwKeyId, reqDateStr);
                }

                datePickerDialog.dismiss();
            }
        });
    }

    @Override
    public void setPresenter(ElectricityQueryPresenter presenter) {
        // Called back by the presenter; this is the only place the field is assigned.
        this.presenter = presenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Lets the presenter release its work when the screen is destroyed; this is skipped when
        // no presenter was ever set.
        if(presenter != null){
            presenter.destroy();
        }
    }
}
