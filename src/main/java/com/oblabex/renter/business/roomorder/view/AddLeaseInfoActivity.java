/*
 * A screen where the user chooses one price package, which is the payment type, and a check-in
 * date, and then returns both to the caller. AntipyreticInjector fills the package-private fields
 * from the launching intent, then fillViews shows them and builds one checkable item per package.
 * Checking an item stores its package, which also limits how far ahead the date picker reaches.
 * Saving checks that both choices are made and returns RESULT_OK with them. Back and toolbar
 * navigation instead ask for confirmation and return RESULT_CANCELED.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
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
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.model.roomorder.Resp.RoomPricePackage;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.widget.SignRoomPayTypeItemView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Calendar;

import cn.bingod.antipyretic.library.AntipyreticInjector;

/**
 * 填写租约信息Activity：选择付款方式和入住日期
 */
public class AddLeaseInfoActivity extends BaseActivity implements View.OnClickListener, SignRoomPayTypeItemView.OnCheckedChangeListener {

    private LinearLayout payTypeListLayout;
    private RelativeLayout checkInDateLayout;
    private TextView checkInDateView;
    private TextView tenancyView;

    /**
     * Holds a yyyy-MM-dd string built by the date picker, or the value passed in the intent. It is
     * package-private so the binder can write it.
     */
    String checkInDate;

    /**
     * Only displayed, and never sent back in the result.
     */
    String tenancy;

    /**
     * The packages rendered as selectable items; a null list renders none.
     */
    ArrayList<RoomPricePackage> roomPricePackageList;

    /**
     * The package currently selected. A value passed in the intent makes renderPayTypes pre-check
     * the item with the same payTypeId.
     */
    RoomPricePackage roomPricePackage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before fillViews, which reads the fields it fills.
        AntipyreticInjector.inject(this);
        setContentView(R.layout.activity_add_lease_info);

        // initViews must run first, because fillViews writes into the views it looks up.
        initViews();
        fillViews();
    }


    private void initViews() {
        final Toolbar toolBar = (Toolbar) findViewById(R.id.tool_bar);
        // Toolbar navigation goes through the confirmation dialog instead of finishing directly.
        initToolBar(getString(R.string.roomorder_add_lease_information), toolBar, new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                confirmExit();
            }
        });

        payTypeListLayout = (LinearLayout) findViewById(R.id.ll_sign_room_pay_type_list);
        checkInDateLayout = (RelativeLayout) findViewById(R.id.rl_check_in_date);
        checkInDateView = (TextView) findViewById(R.id.tv_spinner_check_in_date);
        tenancyView = (TextView) findViewById(R.id.tv_tenancy);

        checkInDateLayout.setOnClickListener(this);
    }

    private void fillViews() {
        // An empty or null value leaves the layout's default text in place.
        if (!TextUtils.isEmpty(tenancy)) {
            tenancyView.setText(tenancy);
        }
        if (!TextUtils.isEmpty(checkInDate)) {
            checkInDateView.setText(checkInDate);
        }
        renderPayTypes(roomPricePackageList);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_save_lease_info, menu);
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret = true;
        VdsAgent.onOptionsItemSelected(this, item);

        int id = item.getItemId();

        // On save the package is checked first and then the date. Each failure shows a toast and
        // returns true without finishing, so the screen stays open.
        if (id == R.id.action_save_lease_info) {
            Intent output = new Intent();
            if (roomPricePackage == null) {
                toast(getString(R.string.roomorder_choose_payment_method));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            if (TextUtils.isEmpty(checkInDate)) {
                toast(getString(R.string.roomorder_choose_live_time));
                VdsAgent.handleClickResult(new Boolean(true));
                return true;
            }
            // Packages whose finProdType is "1" only accept a check-in date at most nine days
            // ahead, which matches the maximum the date picker offers for them.
            if (TextUtils.equals(roomPricePackage.finProdType, String.valueOf(1))) {
                Calendar sixtyNight = NumberUtils.toCalendar(checkInDate);
                Calendar d60 = Calendar.getInstance();
                d60.add(Calendar.DAY_OF_MONTH, 9);
                // Calendar.compareTo returns 1 only when the check-in instant is later than d60,
                // which is the current time of day nine days ahead, so the comparison is on full
                // instants rather than on dates alone.
                if (sixtyNight.compareTo(d60) == 1) {
                    toast(getString(R.string.roomorder_live_date));
                    VdsAgent.handleClickResult(new Boolean(true));
                    return true;
                }
            }
            // The caller reads the result under these two keys. RoomPricePackage travels as a
            // Parcelable, since the binder reads it with getParcelable.
            output.putExtra("bundle_key_intent_room_price_package", roomPricePackage);
            output.putExtra("bundle_key_intent_check_in_date", checkInDate);
            setResult(RESULT_OK, output);
            finish();
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            // Every other menu item, such as home, is handled by the base class.
            ret = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(ret));
        }

        return ret;
    }

    /**
     * The back key also goes through the confirmation dialog, so the result is only set when the
     * user confirms.
     */
    @Override
    public void onBackPressed() {
        confirmExit();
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

    private void confirmExit() {
        // Only the confirm button has a listener. It sets RESULT_CANCELED and closes the screen.
        DialogUtils.showConfirmDialog(this, getString(R.string.tips), getString(R.string.roomorder_save_info), true,
                getString(R.string.cancel), null, getString(R.string.confirm),
                new DialogInterface.OnClickListener() {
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
     * 渲染租住的价格包类型
     */
    private void renderPayTypes(ArrayList<RoomPricePackage> roomPricePackageList) {
        // A null list returns at once, and an empty list creates no items.
        if (roomPricePackageList == null) return;
        final int N = roomPricePackageList.size();
        LinearLayout.LayoutParams layoutParams = null;
        for (int i = 0; i < N; i++) {
            SignRoomPayTypeItemView itemLayout = new SignRoomPayTypeItemView(this);
            // The first item is added without margins. Each later item gets a 10dp top margin, and
            // one LayoutParams object is created lazily and shared by all of them.
            if (i > 0) {
                if (layoutParams == null) {
                    layoutParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = DisplayUtil.dip2px(this, 10.0F);
                }
                payTypeListLayout.addView(itemLayout, layoutParams);
            } else {
                payTypeListLayout.addView(itemLayout);
            }
            itemLayout.setParentLayout(payTypeListLayout);
            itemLayout.fillData(roomPricePackageList.get(i));
            // Ids start at 1000, so the third package gets id 1002 and every item has a distinct
            // id.
            itemLayout.setId(i + 1000);
            itemLayout.setOnCheckedChangeListener(this);
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                }
            });
            // Pre-checks the item whose product type id equals the selected package's payTypeId
            // and explicitly unchecks all the others.
            if (roomPricePackage != null && TextUtils.equals(itemLayout.getProductTypeId(), roomPricePackage.payTypeId)) {
                itemLayout.setChecked(true);
            } else {
                itemLayout.setChecked(false);
            }
        }
    }

    @Override
    public void onCheckedChanged(SignRoomPayTypeItemView view, boolean isChecked) {
        // Unchecking an item does not clear roomPricePackage; only checking another item replaces
        // it.
        if (isChecked) {
            roomPricePackage = view.getRoomPricePackage();
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        // Only the check-in row is registered with this listener.
        switch (v.getId()) {
            case R.id.rl_check_in_date:
                showCheckInDatePicker();
                break;
            default:
                break;
        }
    }

    private void showCheckInDatePicker() {
        // Adding 0 days leaves the minimum at the current moment, so past dates cannot be picked.
        final Calendar minCalendar = Calendar.getInstance();
        minCalendar.add(Calendar.DAY_OF_MONTH, 0);
        final Calendar maxCalendar = Calendar.getInstance();
        // The maximum is 9 days ahead for finProdType "1" and 30 days for any other package or
        // when none is chosen. If the package changes after a date is picked, the save check still
        // applies the nine-day limit.
        if (roomPricePackage != null && TextUtils.equals(roomPricePackage.finProdType, String.valueOf(1))) {
            maxCalendar.add(Calendar.DAY_OF_MONTH, 9);
        } else {
            maxCalendar.add(Calendar.DAY_OF_MONTH, 30);
        }
        final Calendar calendar = DateUtils.parseCalendar(checkInDate);
        DatePickerDialog datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                          int dayOfMonth) {

                // monthOfYear is zero-based, so it is incremented, and it is padded only when
                // below 9. For example, monthOfYear 8 gives "09" and monthOfYear 9 gives "10",
                // while dayOfMonth 7 becomes "07".
                String dateStr = new StringBuilder().
                        append(year).append("-").
                        append((monthOfYear < 9) ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-").
                        append((dayOfMonth < 10) ? ("0" + dayOfMonth) : (dayOfMonth)).toString();
                checkInDate = dateStr;
                checkInDateView.setText(checkInDate);
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.vibrate(true);
        // The limits are set before show, so the dialog opens already restricted.
        datePickerDialog.setMinDate(minCalendar);
        datePickerDialog.setMaxDate(maxCalendar);
        FragmentManager fragmentManager = getFragmentManager();
        datePickerDialog.show(fragmentManager, "DatePickerDialog");
        // The analytics hook is only told about the dialog when the show call matches the expected
        // DialogFragment signature.
        if (VdsAgent.isRightClass("com/wdullaer/materialdatetimepicker/date/DatePickerDialog", "show",
                "(Landroid/app/FragmentManager;Ljava/lang/String;)V", "android/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "DatePickerDialog");
        }
    }

}
