/*
 * Lets the user pick a payment package and a check-in date for a lease and hands both back to the
 * caller. initData reads the current date, a tenancy label, the list of RoomPricePackage options
 * and the preselected package from the intent. populatePayTypes turns each option into a checkable
 * row, and each check event updates selectedPackage. Tapping the date row opens a picker whose
 * latest allowed date depends on the selected package's finProdType, and the picker's callback
 * rewrites checkInDate. The save menu item validates both values and returns them with RESULT_OK,
 * while the navigation button and the back key ask for confirmation and return RESULT_CANCELED.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DatePickerUtil;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.widget.SignRoomPayTypeItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

public class AddLeaseInfoActivity extends BaseActivity implements View.OnClickListener, SignRoomPayTypeItemView.OnCheckedChangeListener {
    private LinearLayout payTypeContainer;
    private TextView checkInDateView;
    private RelativeLayout checkInDateLayout;

    private TextView tenancyView;

    /**
     * Current choice: taken from the intent, replaced whenever a row reports checked, and returned
     * on save.
     */
    private RoomPricePackage selectedPackage;
    /**
     * When set by the picker this is year-month-day text with a zero-padded month and day; a value
     * from the intent is shown and returned exactly as given.
     */
    private String checkInDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_lease_info);
        initViews();
        initData();
    }

    private void initViews() {
        Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar);
        initToolbarWithNavigation("添加租约信息", toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                showExitConfirm();
            }
        });

        payTypeContainer = (LinearLayout) findViewById(R.id.ll_sign_room_pay_type_list);
        checkInDateLayout = (RelativeLayout) findViewById(R.id.rl_check_in_date);
        checkInDateView = (TextView) findViewById(R.id.tv_spinner_check_in_date);

        tenancyView = (TextView) findViewById(R.id.tv_tenancy);


        checkInDateLayout.setOnClickListener(this);
    }

    private void initData() {
        Intent intent = getIntent();
        // Without an intent no rows are built and both selections stay null, so save stops at the
        // payment toast.
        if (intent != null) {
            checkInDate = intent.getStringExtra("bundle_key_intent_check_in_date");
            String tenancy = intent.getStringExtra("bundle_key_intent_tenancy");
            tenancyView.setText(tenancy);
            checkInDateView.setText(checkInDate);
            // The list cast is unchecked; a null list leaves the container empty.
            ArrayList<RoomPricePackage> priceList = (ArrayList<RoomPricePackage>) intent.getSerializableExtra("bundle_key_intent_room_price_package_list");
            selectedPackage = (RoomPricePackage) intent.getSerializableExtra("bundle_key_intent_room_price_package");
            populatePayTypes(priceList);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_lease_info, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        int id = item.getItemId();

        if (id == R.id.action_save_lease_info) {
            Intent intent = new Intent();
            // Each early return still reports true to VdsAgent.handleClickResult and skips finish,
            // so the screen stays open with the toast.
            if (selectedPackage == null) {
                showToast("请选择付款方式");
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            if (TextUtils.isEmpty(checkInDate)) {
                showToast("请选择入住时间");
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            //检查一下入住时间
            if (TextUtils.equals(selectedPackage.finProdType, String.valueOf(1))) {
                Calendar calendar = DateUtils.parseCalendar(checkInDate);
                Calendar today = Calendar.getInstance();
                today.add(Calendar.DATE, 9);
                if (calendar.compareTo(today) == 1) {
                    showToast("入住时间不能超过10天以内");
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
            }
            intent.putExtra("bundle_key_intent_room_price_package", selectedPackage);
            intent.putExtra("bundle_key_intent_check_in_date", checkInDate);
            setResult(RESULT_OK, intent);
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }

        // Items other than save fall through to the base class, and its result is reported and
        // then returned.
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    @Override
    public void onBackPressed() {
        // The back key never closes the screen directly; it goes through the same confirmation as
        // the toolbar arrow.
        showExitConfirm();
    }


    @Override
    public boolean onMenuOpened(int featureId, Menu menu) {
        return super.onMenuOpened(featureId, menu);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.d(TAG, "onDestory");
        EventBus.getDefault().unregister(this);
    }

    private void showExitConfirm() {
        // Only the confirm button finishes the screen with RESULT_CANCELED; the cancel button has
        // no listener.
        showAlertDialog("提示", "您还没有保存当前内容,确定退出吗？", true, "取消", null, "确定", new DialogInterface.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(DialogInterface dialog, int which) {
                VdsAgent.onClick(this, dialog, which);
                setResult(RESULT_CANCELED);
                finish();
            }
        }, null, null);
    }

    /**
     * Builds one row per package in list order. Rows after the first share one layout params
     * object with a 10 dp top margin, which is created on the second row. Example: three packages
     * get ids 1000, 1001 and 1002, with top margins 0, 10 dp and 10 dp.
     */
    private void populatePayTypes(ArrayList<RoomPricePackage> items) {
        if (items != null) {
            int len = items.size();
            LinearLayout.LayoutParams params = null;
            for (int i = 0; i < len; i++) {
                SignRoomPayTypeItemView view = new SignRoomPayTypeItemView(this);
                if (i > 0) {
                    if (params == null) {
                        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                        params.topMargin = CommonUtils.dp2px(this, 10.0F);
                    }
                    payTypeContainer.addView(view, params);
                } else {
                    payTypeContainer.addView(view);
                }
                view.setParentLayout(payTypeContainer);
                view.bindRoomPricePackage(items.get(i));
                view.setId(1000 + i);
                view.setOnCheckedChangeListener(this);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(View v) {
                        VdsAgent.onClick(this, v);
                    }
                });
                // A row starts checked when its product type id equals the preselected package's
                // payTypeId; with no preselection, every row starts unchecked.
                if (selectedPackage != null
                        && TextUtils.equals(view.getProductTypeId(), selectedPackage.payTypeId)) {
                    view.setChecked(true);
                } else
                    view.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(SignRoomPayTypeItemView item, boolean isChecked) {
        // Uncheck events are ignored, so selectedPackage keeps the last checked package and is
        // never reset to null here.
        if (isChecked) {
            selectedPackage = item.getRoomPricePackage();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.rl_check_in_date:
                showDatePicker();
                break;
        }
    }

    private void showDatePicker() {
        // The allowed range runs from today to 9 days ahead when finProdType is "1" and to 30 days
        // ahead otherwise, based on the package selected when the picker opens.
        Calendar begin = Calendar.getInstance();
        begin.add(Calendar.DATE, 0);
        Calendar end = Calendar.getInstance();
        if (selectedPackage != null && TextUtils.equals(selectedPackage.finProdType, String.valueOf(1)))
            end.add(Calendar.DATE, 9);
        else
            end.add(Calendar.DATE, 30);
        // The picker opens on the date derived from the current checkInDate by DatePickerUtil.
        Calendar defaultCal = DatePickerUtil.getCalendar(checkInDate);
        DatePickerDialog dpd = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                // monthOfYear is zero-based, so 1 is added, and month and day are zero-padded to
                // two digits. Example: monthOfYear 8 and dayOfMonth 5 give year-09-05, while
                // monthOfYear 9 gives month 10 with no padding.
                checkInDate = year + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)) + "-" + (dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                checkInDateView.setText(checkInDate);
            }
        }, defaultCal.get(Calendar.YEAR), defaultCal.get(Calendar.MONTH), defaultCal.get(Calendar.DAY_OF_MONTH));

        dpd.a(true);
        dpd.setMinDate(begin);
        dpd.setMaxDate(end);
        FragmentManager fragmentManager = getFragmentManager();
        // A picker that is a DialogFragment is shown through VdsAgent.showDialogFragment; any
        // other picker is shown by calling show directly.
        if (!(dpd instanceof DialogFragment)) {
            dpd.show(fragmentManager, "DatePickerDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) dpd, fragmentManager, "DatePickerDialog");
        }
    }
}
