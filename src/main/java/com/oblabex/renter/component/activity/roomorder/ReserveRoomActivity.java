/*
 * Reservation form for a room. onCreate reads the room and reservation ids, wires the views and
 * loads the room detail. The detail response fills the room summary, booking price and signing
 * deadline, and the tenant's name, phone and sex, taken from the existing reservation or else from
 * the logged-in user. It also stores landlordId, deposit and flatsId for submission. Submit
 * validates the form and posts the reservation. On success a dialog leads on to the next screen.
 * Result code "3" offers to set a payment password. Both subscribers are unsubscribed in
 * onDestroy.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.Toolbar;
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
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ContentTransformer;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.api.roomorder.SignedOrderApi;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomorder.ReqReserveOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSumbitReserveOrder;
import com.oblabex.renter.model.roomorder.ReservationOrderVo;
import com.oblabex.renter.model.roomorder.RespReserveRoomDetail;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预定房源页面
 */
public class ReserveRoomActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Replaced on every submit, so only the most recent submit request is unsubscribed in
     * onDestroy.
     */
    ProgressSubscriber submitSubscriber;

    private TextView bookingPriceView;
    private TextView signDeadlineView;

    /**
     * Read from the intent and sent unchanged in both the detail and submit requests; they stay
     * null when the intent lacks them.
     */
    private String roomId;
    private String orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        if (intent!=null){
            roomId = intent.getStringExtra("bundle_key_room_id");
            orderId = intent.getStringExtra("bundle_key_order_id");
        }
        setContentView(R.layout.activity_room_reserve);
        // initViews must run before loadRoomDetail, because the detail callback writes into the
        // views found here.
        initViews();
        loadRoomDetail();
    }

    private void initViews() {
        setupToolbar("预定房源", (Toolbar) findViewById(R.id.tool_bar));

        scrollView = (ScrollView)findViewById(R.id.scroll_view);
        roomDetailView = (RoomDetailSubView)findViewById(R.id.room_detail_sub_view);
        nameInput = (TextInputTitleWithTipLayout)findViewById(R.id.ti_name);
        phoneInput = (TextInputTitleWithTipLayout)findViewById(R.id.ti_phone);
        remarkInput = (EditText)findViewById(R.id.et_leave_msg);
        contractTitleView = (TextView)findViewById(R.id.tv_contract_title_two);
        contractCheckBox = (CheckBox)findViewById(R.id.checkbox_contract);
        maleRadio = (RadioButton)findViewById(R.id.rb_male);
        femaleRadio = (RadioButton)findViewById(R.id.rb_female);
        checkInTimePicker = (TextSpinnerItemLayout2)findViewById(R.id.ts_check_in_time_picker);
        checkInTimePicker.setOnClickListener(this);
        bookingPriceView = (TextView)findViewById(R.id.tv_booking_price);
        signDeadlineView = (TextView)findViewById(R.id.tv_sign_deadline);

        // Both radios report to onCheckedChanged, which unchecks the other radio so that only one
        // sex stays selected.
        maleRadio.setOnCheckedChangeListener(this);
        femaleRadio.setOnCheckedChangeListener(this);
        // Tapping the agreement title opens its page; the checkbox's own state is only read when
        // the form is submitted.
        contractTitleView.setOnClickListener(this);
        contractCheckBox.setOnCheckedChangeListener(this);

        submitButton = (Button)findViewById(R.id.btn_one);
        bottomLayout = (LinearLayout)findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);
        // The shared bottom bar button serves as this form's submit button; onSuccess of the
        // detail load sets it enabled.
        submitButton.setText("提交预定");
        submitButton.setOnClickListener(this);
    }



    /**
     * Fallback used when the detail response has no existing reservation; if no user is logged in,
     * the form stays as it is. Sex "2" selects female, and any other value, null included, selects
     * male.
     */
    private void fillUserInfo() {
        if (UserSession.user!=null){
            nameInput.setEditText(UserSession.user.userName);
            phoneInput.setEditText(UserSession.user.cellphone);
            if (TextUtils.equals(UserSession.user.sex,"2")){
                maleRadio.setChecked(false);
                femaleRadio.setChecked(true);
            }else{
                maleRadio.setChecked(true);
                femaleRadio.setChecked(false);
            }
        }
    }
    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()){
            // This case is reachable only after the detail has loaded, because the room view gets
            // its click listener in the detail callback.
            case R.id.room_detail_sub_view:
                Intent intent = new Intent("com.oblabex.renter.intent.action.roomdetail");
                intent.putExtra("roomId", roomId);
                intent.putExtra("source", "ReserveRoomActivity");
                startActivity(intent);
                break;
            case R.id.ts_check_in_time_picker:
                showDatePicker();
                break;
            case R.id.tv_contract_title_two:
                Intent browserIntent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                // A relative path; the browser screen receives it as the url extra.
                browserIntent.putExtra("url", "oblabex-renter/securityH5/book");
                startActivity(browserIntent);
                break;
            case R.id.btn_one:
                submitReservation();
                break;
            default:
                break;
        }
    }


    /**
     * 性别选择
     */
    @Override
    @Instrumented
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        VdsAgent.onCheckedChanged(this, compoundButton, b);
        // Only check events act. Unchecking the other radio fires this method again with false,
        // which changes nothing, so the calls do not loop. Example: checking female sets bookedSex
        // to "2" and unchecks male.
        if (b) {
            if (compoundButton == maleRadio) {
                bookedSex = "1";
                femaleRadio.setChecked(false);
            } else if (compoundButton == femaleRadio) {
                bookedSex = "2";
                maleRadio.setChecked(false);
            } else if (compoundButton == contractCheckBox) {

            }
        } else {
            if (compoundButton == contractCheckBox) {

            }
        }

    }

    ScrollView scrollView;
    RoomDetailSubView roomDetailView;
    TextInputTitleWithTipLayout nameInput;
    TextInputTitleWithTipLayout phoneInput;
    EditText remarkInput;
    TextView contractTitleView;
    CheckBox contractCheckBox;
    RadioButton maleRadio;
    RadioButton femaleRadio;
    TextSpinnerItemLayout2 checkInTimePicker;
    Button submitButton;
    LinearLayout bottomLayout;
    private DatePickerDialog datePickerDialog;
    private String checkInDate;
    /**
     * The dialog is built once and reused, so the date range of today to 30 days ahead is fixed
     * when the picker is first opened.
     */
    private void showDatePicker() {
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog paramDatePickerDialog, int year, int monthOfYear, int dayOfMonth) {
                    StringBuilder builder = new StringBuilder();
                    // monthOfYear is zero-based, so 1 is added, and values below 9 are padded:
                    // monthOfYear 8 with dayOfMonth 5 gives "-09-05", while monthOfYear 9 gives
                    // "-10" with no padding.
                    builder.append(year).append("-").append(monthOfYear < 9 ? "0" + (monthOfYear + 1) : (monthOfYear + 1)).append("-").append(dayOfMonth < 10 ? "0" + dayOfMonth : dayOfMonth);
                    checkInDate = builder.toString();
                    checkInTimePicker.setSelectedTitle(R.string.check_in_room_time);
                    checkInTimePicker.setTvSpinnerContent(checkInDate);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            datePickerDialog.a(true);
            //设置最小日期
            datePickerDialog.a(calendar);
            //最大日期
            Calendar maxDate = Calendar.getInstance();
            // The upper bound is 30 days after the current date, counted from the moment the
            // dialog is built.
            maxDate.add(Calendar.DAY_OF_MONTH, 30);
            datePickerDialog.b(maxDate);
        }
        FragmentManager fragmentManager = getFragmentManager();
        // A DialogFragment is shown through VdsAgent so the analytics SDK records it; either path
        // uses the same fragment tag.
        if (!(datePickerDialog instanceof DialogFragment)) {
            datePickerDialog.show(fragmentManager, "DatePickerDialog");
        } else {
            VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "DatePickerDialog");
        }

    }

    /**
     * Stay empty until the detail loads; submission does not check them and sends whatever they
     * hold.
     */
    String landlordId = "";
    String deposit = "";
    String flatsId = "";
    /**
     * Defaults to "1" (male), is updated by the radio listener and is read again from the radios
     * at submit time.
     */
    String bookedSex = "1";

    SignedOrderApi reserveApi;
    ProgressSubscriber detailSubscriber;

    private void loadRoomDetail() {
        ReqReserveOrderRoomDetail requestParams = new ReqReserveOrderRoomDetail();
        requestParams.roomId = roomId;
        requestParams.reservationOrderId = orderId;


        if (reserveApi == null){
            reserveApi = ServiceFactory.create(SignedOrderApi.class);
        }
        // The callback receives the room detail object directly and ignores errors.
        detailSubscriber = new ProgressSubscriber<>(this, new ProgressSubscriber.ApiCallback<RespReserveRoomDetail>() {
            @Override
            public void onError(Throwable throwable) {

            }

            @Override
            public void onSuccess(RespReserveRoomDetail resp) {
                // A null response leaves the form unchanged and the stored submission fields
                // empty.
                if (resp != null) {
                    submitButton.setEnabled(true);
                    roomDetailView.setOnClickListener(ReserveRoomActivity.this);
                    roomDetailView.setRoomInfo(resp.roomDescription, resp.roomSubDescription,resp.imagePath);

                    //保存提交要用的数据
                    landlordId = resp.landlordId;
                    // The booking price string is saved and later submitted as the deposit.
                    deposit = resp.bookingPrice;
                    flatsId = resp.flatsId;

                    //填充预定金额和签约截止时间
                    bookingPriceView.setText(DateUtils.formatMoney(resp.bookingPrice) + "元");
                    signDeadlineView.setText(resp.signDeadline);

                    //填充客户信息
                    ReservationOrderVo reservationOrder = resp.reservationOrder;
                    // Contact details from an existing reservation take precedence over the
                    // logged-in user's profile.
                    if (reservationOrder != null) {
                        //如果客户信息不为空，则使用订单信息
                        nameInput.setEditText(reservationOrder.bookedName);
                        phoneInput.setEditText(reservationOrder.cellPhone);
                        // setChecked fires onCheckedChanged, which updates bookedSex to match.
                        if (TextUtils.equals(reservationOrder.bookedSex,"2")){
                            maleRadio.setChecked(false);
                            femaleRadio.setChecked(true);
                        }else{
                            maleRadio.setChecked(true);
                            femaleRadio.setChecked(false);
                        }
                    } else {
                        //去本地填充信息
                        fillUserInfo();
                    }
                }
            }
        });

        reserveApi.getReserveRoomDetail(requestParams).d(new ContentTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(detailSubscriber);
    }

    private void submitReservation() {
        // If neither radio is checked, the previous bookedSex value is kept.
        if (maleRadio.isChecked()) {
            bookedSex = "1";
        } else if (femaleRadio.isChecked()) {
            bookedSex = "2";
        }

        boolean isOk = true;
        int viewY = 0;
        // Both fields are validated even when the first one fails. When both fail, viewY ends at
        // the phone field's position, because the phone check runs second.
        if (!nameInput.validate(true)) {
            isOk = false;
            viewY = nameInput.getViewLocationYOnScreen();
        }
        if (!phoneInput.validate(true)) {
            isOk = false;
            viewY = phoneInput.getViewLocationYOnScreen();
        }
        if (!isOk) {
            scrollView.scrollTo(0, viewY);
            return;
        }

        //入住人姓名在8个字以内
        if (nameInput.getEditTextString().length() > 8) {
            showToast((CharSequence) "姓名不能多于8个字");
            return;
        }

        // Trimmed before counting, so surrounding spaces don't count; 64 characters pass, 65 fail,
        // and the same trimmed text is what gets submitted.
        if (remarkInput.getText().toString().trim().length() > 64) {
            showToast((CharSequence) "留言不能多于64个字");
            return;
        }

        // checkInDate stays null until a date is picked in the dialog.
        if (TextUtils.isEmpty(checkInDate)){
            showToast((CharSequence) "请添加入住时间");
            return;
        }

        if (!contractCheckBox.isChecked()) {
            // The form is scrolled to its end before the toast appears.
            scrollToBottom();
            showToast((CharSequence) "请勾选预定协议条款");
            return;
        }
        // Combines the values saved from the detail response with the current form input.
        ReqSumbitReserveOrder reqSumbitReserveOrder = new ReqSumbitReserveOrder();
        reqSumbitReserveOrder.reservationOrderId = orderId;
        reqSumbitReserveOrder.landlordId = landlordId;
        reqSumbitReserveOrder.deposit = deposit;
        reqSumbitReserveOrder.roomId = roomId;
        reqSumbitReserveOrder.flatsId = flatsId;
        reqSumbitReserveOrder.predictInDate = checkInDate;
        reqSumbitReserveOrder.bookedName = nameInput.getEditTextString();
        reqSumbitReserveOrder.bookedSex = bookedSex;
        reqSumbitReserveOrder.cellPhone = phoneInput.getEditTextString();
        reqSumbitReserveOrder.remark = remarkInput.getText().toString().trim();

        if (reserveApi == null){
            reserveApi = ServiceFactory.create(SignedOrderApi.class);
        }
        // An anonymous subclass so that onFailure can handle server result codes with dialogs and
        // toasts.
        submitSubscriber = new ProgressSubscriber<RespBody<Object>>(this, new ProgressSubscriber.ApiCallback<RespBody<Object>>() {
            @Override
            public void onError(Throwable throwable) {
                Logger.d("ReserveRoomActivity", throwable.toString());
            }

            @Override
            public void onSuccess(RespBody<Object> resp) {
                // The tracking event is sent before the success dialog, whether or not the user
                // then taps its button.
                EventTracker.track("ReserveRoomActivity_CommitEvent", "OrderListActivity");
                showAlertDialog(getResources().getString(R.string.room_reserve_success_tip_title),
                        getResources().getString(R.string.room_reserve_sucess_tip_content),
                        "确定", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                onReserveSuccess();
                            }
                        });
            }
        }) {
            @Override
            public boolean onFailure(RespBody resp) {
                // 3-未设置支付密码
                if (TextUtils.equals(resp.result.resultCode, "3")) {
                    showConfirmDialog("温馨提示", "您未设置支付密码，现在去设置吗？",
                            true, "下次吧", null,
                            "现在就去", new DialogInterface.OnClickListener() {
                                @Override
                                @Instrumented
                                public void onClick(DialogInterface dialog, int which) {
                                    VdsAgent.onClick(this, dialog, which);
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.setpaypassword");
                                    startActivity(intent);
                                }
                            }, null, null);
                } else {
                    if (!TextUtils.isEmpty(resp.result.resultMsg)) {
                        showToast((CharSequence) resp.result.resultMsg);
                    } else {
                        showToast((CharSequence)"预定失败");
                    }

                }
                return false;
            }
        };
        // This request runs without the subscriber's progress display, unlike the detail load.
        submitSubscriber.setShowProgress(false);

        reserveApi.submitReserveOrder(reqSumbitReserveOrder).d(new ResponseTransformer()).b(Schedulers.io()).c(Schedulers.io()).a(AndroidSchedulers.mainThread()).b(submitSubscriber);
    }

    private void onReserveSuccess(){
        // Passes this screen's name as the source and 0 as the last argument, then finishes so the
        // form is not left on the back stack.
        OrderNavigator.start(this,"ReserveRoomActivity",0);

        finish();
    }

    /**
     * 滚动到最底部
     */
    private void scrollToBottom() {
        // The Handler is created on the UI thread, so the scroll is posted to the main looper and
        // runs after the current message is handled.
        Handler handler = new Handler();
        handler.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unsubscribeAll();
    }

    public void unsubscribeAll() {
        // Null checks are needed because submitSubscriber exists only after a submit tap, and
        // either request may still be running when the activity is destroyed.
        if (detailSubscriber != null) {
            detailSubscriber.unsubscribe();
        }
        if (submitSubscriber!=null){
            submitSubscriber.unsubscribe();
        }
    }

}
