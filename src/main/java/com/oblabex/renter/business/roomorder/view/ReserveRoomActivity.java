/*
 * Runs the room reservation form: it loads details for one room, fills the form, checks what the
 * renter enters and submits a reservation order. onCreate binds the intent extras, wires the views
 * in initViews and then calls loadRoomDetail, whose callback shows the room and price and keeps
 * landlordId, bookingPrice, flatsId and sourceType for the later submit. Contact fields are filled
 * from an existing reservation when the response has one, otherwise from the logged-in user.
 * submitReserveOrder checks the inputs in a fixed order, sends the order, and on success shows a
 * dialog whose confirm button opens the orders screen and closes this one. Each request observer
 * is kept in a field so an older request is disposed before a new one starts and again in
 * onDestroy.
 */
package com.oblabex.renter.business.roomorder.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.accountsafe.bindemail.AccountSafeNavigator;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.model.roomorder.ReqReserveOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSumbitReserveOrder;
import com.oblabex.renter.model.roomorder.ReservationOrderVo;
import com.oblabex.renter.model.roomorder.RespReserveRoomDetail;
import com.oblabex.renter.util.NumberUtils;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

/**
 * 预约看房/预定房间
 */
public class ReserveRoomActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    ScrollView scrollView;
    RoomDetailSubView roomDetailView;
    TextInputTitleWithTipLayout nameInput;
    TextInputTitleWithTipLayout phoneInput;
    EditText leaveMsgEdit;
    TextView contractTitleText;
    CheckBox contractCheckBox;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    TextSpinnerItemLayout checkInTimePicker;
    private TextView bookingPriceText;
    private TextView signDeadlineText;
    Button submitButton;
    LinearLayout bottomLayout;

    /**
     * Not assigned anywhere in this class; ReserveRoomActivity_Binder writes both from the intent
     * bundle, which is why they are package-private.
     */
    String roomId;
    String reservationOrderId;

    private String checkInDate;
    /**
     * These defaults stay in place until loadRoomDetail succeeds and overwrites landlordId,
     * bookingPrice, flatsId and sourceType with server values.
     */
    String landlordId = "";
    String bookingPrice = "";
    String flatsId = "";
    /**
     * "1" means male and "2" means female, matching the radio buttons in onCheckedChanged and
     * submitReserveOrder.
     */
    String bookedSex = "1";
    String sourceType = "2";
    private DatePickerDialog datePickerDialog;
    /**
     * Kept so a running request can be disposed before a new one starts or when the activity is
     * destroyed.
     */
    ApiObserver<RespBody<Object>> submitSubscriber;
    ApiObserver<RespReserveRoomDetail> roomDetailSubscriber;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_reserve);
        // Must run before loadRoomDetail, which sends roomId and reservationOrderId in its
        // request.
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);
        // Views are found before loading starts because the load callbacks write to them.
        initViews();
        loadRoomDetail();
    }

    private void initViews() {
        Toolbar tb = (Toolbar) findViewById(R.id.tool_bar);
        initToolBar(getString(R.string.room_reserve), tb);

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        roomDetailView = (RoomDetailSubView) findViewById(R.id.room_detail_sub_view);
        nameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_name);
        phoneInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_phone);
        leaveMsgEdit = (EditText) findViewById(R.id.et_leave_msg);
        contractTitleText = (TextView) findViewById(R.id.tv_contract_title_two);
        contractCheckBox = (CheckBox) findViewById(R.id.checkbox_contract);
        maleRadio = (RadioButton) findViewById(R.id.rb_male);
        femaleRadio = (RadioButton) findViewById(R.id.rb_female);
        checkInTimePicker = (TextSpinnerItemLayout) findViewById(R.id.ts_check_in_time_picker);
        checkInTimePicker.setOnClickListener(this);
        bookingPriceText = (TextView) findViewById(R.id.tv_booking_price);
        signDeadlineText = (TextView) findViewById(R.id.tv_sign_deadline);
        // Only one sex may be checked: onCheckedChanged clears the other button whenever one
        // becomes checked.
        maleRadio.setOnCheckedChangeListener(this);
        femaleRadio.setOnCheckedChangeListener(this);
        contractTitleText.setOnClickListener(this);
        contractCheckBox.setOnCheckedChangeListener(this);

        // The shared bottom button acts as the submit button; every click goes through the onClick
        // switch.
        submitButton = (Button) findViewById(R.id.btn_two);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        submitButton.setText(R.string.reserve_submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * Runs only when the room detail holds no earlier reservation, and does nothing when no user
     * is logged in. Any sex value other than "2", including null, checks the male button.
     */
    private void fillUserInfo() {
        if (UserSession.user != null) {
            nameInput.setEditText(UserSession.user.userName);
            phoneInput.setEditText(UserSession.user.mobile);
            if (TextUtils.equals(UserSession.user.sex, "2")) {
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
            } else {
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
            }
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            // Reachable only after a successful room detail load, since that callback is what
            // attaches this click listener.
            case R.id.room_detail_sub_view:
                RoomDetailNavigator.openRoomDetail(this, roomId, "ReserveRoomActivity", sourceType);
                break;
            case R.id.ts_check_in_time_picker:
                showCheckInDatePicker();
                break;
            case R.id.tv_contract_title_two:
                // Opens the agreement page through an implicit intent action, passing a relative
                // path as the "url" extra.
                Intent i = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                i.putExtra("url", "oblabex-renter/securityH5/book");
                startActivity(i);
                break;
            case R.id.btn_two:
                submitReserveOrder();
                break;
            default:
                break;
        }
    }


    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        VdsAgent.onCheckedChanged(this, buttonView, isChecked);
        // Checking one radio clears the other, which calls this method again with isChecked false;
        // that call changes nothing. The contract checkbox branches are empty because
        // submitReserveOrder reads the checkbox directly.
        if (isChecked) {
            if (buttonView == maleRadio) {
                bookedSex = "1";
                femaleRadio.setChecked(false);
            } else if (buttonView == femaleRadio) {
                bookedSex = "2";
                maleRadio.setChecked(false);
            } else if (buttonView == contractCheckBox) {
            }
        } else {
            if (buttonView == contractCheckBox) {

            }
        }
    }

    private void showCheckInDatePicker() {
        // The dialog is built once and reused, so the allowed range stays as it was on the first
        // open.
        if (null == datePickerDialog) {
            Calendar calendar = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance(new
                                                          DatePickerDialog.OnDateSetListener() {
                                                              @Override
                                                              public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                                                                  StringBuilder selectBuffer = new StringBuilder();
                                                                  // monthOfYear starts at 0, so values 0 to 8 become
                                                                  // "01" to "09"; for example, monthOfYear 8 and
                                                                  // dayOfMonth 5 give year + "-09-05".
                                                                  selectBuffer.append(year).append("-").append(monthOfYear < 9 ? ("0" + (monthOfYear + 1)) : (monthOfYear + 1)).append("-").append(dayOfMonth < 10 ? ("0" + dayOfMonth) : dayOfMonth);
                                                                  checkInDate = selectBuffer.toString();
                                                                  checkInTimePicker.setTitleName(R.string.check_in_room_time);
                                                                  checkInTimePicker.setTvSpinnerContent(checkInDate);
                                                              }
                                                          }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.vibrate(true);
            // The renter can only pick from today to 30 days after today.
            datePickerDialog.setMinDate(calendar);
            Calendar to = Calendar.getInstance();
            to.add(Calendar.DAY_OF_MONTH, 30);
            datePickerDialog.setMaxDate(to);
        }
        DatePickerDialog dialog = datePickerDialog;
        FragmentManager fragmentManager = getFragmentManager();
        dialog.show(fragmentManager, "DatePickerDialog");
        // Reports the dialog to the analytics agent after it has been shown.
        if (VdsAgent.isRightClass("com/wdullaer/materialdatetimepicker/date/DatePickerDialog", "show",
                "(Landroid/app/FragmentManager;Ljava/lang/String;)V", "android/app/DialogFragment")) {
            VdsAgent.showDialogFragment((DialogFragment) dialog, fragmentManager, "DatePickerDialog");
        }
    }

    private void loadRoomDetail() {
        ReqReserveOrderRoomDetail r = new ReqReserveOrderRoomDetail();
        r.roomId = roomId;
        r.reservationOrderId = reservationOrderId;
        // Disposing the older request keeps its callbacks from writing to the views after a newer
        // one starts.
        if (roomDetailSubscriber != null && !roomDetailSubscriber.isDisposed()) {
            roomDetailSubscriber.dispose();
        }
        roomDetailSubscriber = new ApiObserver<RespReserveRoomDetail>() {
            @Override
            public void onRequestError(Throwable e) {
                cancelLoading();
            }

            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onSuccess(RespReserveRoomDetail resp) {
                // With a null response the submit button is not enabled and the room view gets no
                // click listener.
                if (resp != null) {
                    submitButton.setEnabled(true);

                    roomDetailView.setOnClickListener(ReserveRoomActivity.this);
                    roomDetailView.setRoomInfo(resp.roomDescription, resp.roomSubDescription, resp.imagePath);
                    // Kept for the submit request and for the room detail link.
                    landlordId = resp.landlordId;
                    sourceType = resp.sourceType;
                    bookingPrice = resp.bookingPrice;
                    flatsId = resp.flatsId;
                    bookingPriceText.setText(NumberUtils.formatPrice((Object) resp.bookingPrice) + "元");
                    signDeadlineText.setText(resp.signDeadline);
                    ReservationOrderVo vo = resp.reservationOrder;
                    // An existing reservation fills the form first; the logged-in user's profile
                    // is used only when there is none.
                    if (vo != null) {
                        nameInput.setEditText(vo.bookedName);
                        phoneInput.setEditText(vo.cellPhone);
                        if (TextUtils.equals(vo.bookedSex, "2")) {
                            maleRadio.setChecked(false);
                            femaleRadio.setChecked(true);
                        } else {
                            maleRadio.setChecked(true);
                            femaleRadio.setChecked(false);
                        }
                    } else {
                        fillUserInfo();
                    }
                }
            }
        };
        ApiClient.create(RoomOrderApi.class).getReserveRoomDetail(r)
                .compose(new ConfirmResponseTransformer<RespReserveRoomDetail>())
                .subscribe(roomDetailSubscriber);
    }

    private void submitReserveOrder() {
        // Reads the sex from the radios again; if neither is checked, the previous bookedSex
        // stays.
        if (maleRadio.isChecked()) {
            bookedSex = "1";
        } else if (femaleRadio.isChecked()) {
            bookedSex = "2";
        }
        // Both fields are checked so both can show their errors, and viewTop keeps the last
        // invalid one; if both fail, the form scrolls to the phone field.
        boolean inputValid = true;
        int viewTop = 0;
        if (!nameInput.isValida(true)) {
            inputValid = false;
            viewTop = nameInput.getViewLocationYOnScreen();
        }
        if (!phoneInput.isValida(true)) {
            inputValid = false;
            viewTop = phoneInput.getViewLocationYOnScreen();
        }

        if (!inputValid) {
            scrollView.scrollTo(0, viewTop);
            return;
        }
        // Name length is counted without trimming, but the message is trimmed before its
        // 64-character check.
        if (nameInput.getEditTextString().length() > 8) {
            toast(getString(R.string.roomorder_name_length_tip));
            return;
        }

        if (leaveMsgEdit.getText().toString().trim().length() > 64) {
            toast(getString(R.string.roomorder_msg_length_tip));
            return;
        }
        // checkInDate is set only by the date picker callback, so the renter must have picked a
        // date.
        if (TextUtils.isEmpty(checkInDate)) {
            toast(getString(R.string.roomorder_check_in_time));
            return;
        }
        if (!contractCheckBox.isChecked()) {
            scrollToAgreement();
            toast(getString(R.string.roomorder_agreement_clause));
            return;
        }
        ReqSumbitReserveOrder r = new ReqSumbitReserveOrder();
        r.reservationOrderId = reservationOrderId;
        r.landlordId = landlordId;
        // The deposit is the booking price string received from the room detail load.
        r.deposit = bookingPrice;
        r.roomId = roomId;
        r.flatsId = flatsId;
        r.predictInDate = checkInDate;
        r.bookedName = nameInput.getEditTextString();
        r.bookedSex = bookedSex;
        r.cellPhone = phoneInput.getEditTextString();
        r.remark = leaveMsgEdit.getText().toString().trim();

        if (submitSubscriber != null && !submitSubscriber.isDisposed()) {
            submitSubscriber.dispose();
        }
        submitSubscriber = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onComplete() {
                cancelLoading();
            }

            @Override
            public void onRequestError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onSuccess(RespBody<Object> resp) {
                // The order screen opens only when the renter confirms this dialog.
                DialogUtils.showTipsDialog(ReserveRoomActivity.this, getResources().getString(R.string.warmth_prompt), getResources().getString(R.string.room_reserve_sucess_tip_content),
                        getString(R.string.confirm), new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                onReserveSuccess();
                            }
                        });
            }

            @Override
            public boolean onResultError(RespBody resp) {
                // Result code "3" leads to a prompt that offers the wallet password setting
                // screen; other failures show the server message, or a default text when that
                // message is empty.
                if (TextUtils.equals(resp.result.resultCode, "3")) {
                    DialogUtils.showConfirmDialog(ReserveRoomActivity.this, getResources().getString(R.string.warmth_prompt), getString(R.string.wallet_password_tip),
                            true, getString(R.string.roomorder_next), null, getString(R.string.roomorder_now),
                            new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    AccountSafeNavigator.toWalletPasswordSetting(ReserveRoomActivity.this, "");
                                }
                            }, null, null);
                } else if (!TextUtils.isEmpty(resp.result.resultMsg)) {
                    toast(resp.result.resultMsg);
                } else {
                    toast(getString(R.string.roomorder_book_failed));
                }
                return false;
            }
        };
        ApiClient.create(RoomOrderApi.class).submitReserveOrder(r).compose(new ResponseTransformer<>()).subscribe(submitSubscriber);
    }

    private void onReserveSuccess() {
        // finish follows navigation so pressing back does not return to the submitted form.
        OrderNavigator.navigateToOrders(this, "ReserveRoomActivity", false, 0);
        finish();
    }

    private void scrollToAgreement() {
        // Posting puts the scroll after the current event is handled, so it runs once the view is
        // ready to scroll to the bottom.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(View.FOCUS_DOWN);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops late network callbacks from touching views after the activity is
        // destroyed.
        releaseSubscriptions();
    }

    /**
     * Skips an observer that is null or already disposed, so it can run before either request has
     * started.
     */
    public void releaseSubscriptions() {
        if (roomDetailSubscriber != null && !roomDetailSubscriber.isDisposed()) {
            roomDetailSubscriber.dispose();
        }
        if (submitSubscriber != null && !submitSubscriber.isDisposed()) {
            submitSubscriber.dispose();
        }
    }
}
