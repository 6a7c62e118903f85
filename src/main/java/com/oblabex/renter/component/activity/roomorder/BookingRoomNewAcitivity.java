/*
 * Runs the room-viewing booking screen: it loads the room summary for the room id passed in,
 * pre-fills the renter's name and phone from the logged-in session, and lets the user pick a
 * viewing time in a dialog that also shows a weather forecast. Weather is requested at start-up
 * through the weather API callback methods of this class, and the parsed list is handed to the
 * time dialog whenever it is shown. Submitting first validates the form, then either sends the
 * order directly or, for an unverified phone, runs a verification-code step whose success callback
 * sends it. Both network calls are Rx subscriptions kept in fields so they can be cancelled on
 * reload and in onDestroy.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.content.ContextCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.mobapi.MobAPI;
import com.mob.mobapi.apis.Weather;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.order.SignedOrderApi;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.model.MoBoWeather;
import com.oblabex.api.ApiException;
import com.oblabex.api.model.RespBody;
import com.oblabex.renter.model.roomorder.RenterBasicInfo;
import com.oblabex.renter.model.roomorder.ReqOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.RespBookingRoomDetail;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.util.AppFileUtil;
import com.oblabex.renter.helper.StringCallback;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DurationFormatter;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.UserHelper;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.util.VerifyCallback;
import com.oblabex.renter.util.VerifyCodePresenter;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout2;
import com.oblabex.renter.widget.datetimepicker.DateTimeNPVDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约看房
 */
public class BookingRoomNewAcitivity extends BaseActivity implements View.OnClickListener, APICallback {

    ScrollView scrollView;
    RoomDetailSubView roomDetailView;
    TextInputTitleWithTipLayout nameInput;
    TextInputTitleWithTipLayout phoneInput;
    EditText leaveMsgEdit;
    TextSpinnerItemLayout2 timePicker;

    Button submitButton;
    LinearLayout bottomLayout;

    String roomId;
    /**
     * Filled by checkInput from the time picker's text, and read by submitOrder, so it is only
     * current after a successful checkInput.
     */
    private String lookTime;//看房时间
    private ApiSubscriber<RespBookingRoomDetail> roomDetailCall;
    private ApiSubscriber<RespBody<Object>> submitOrderCall;
    private VerifyCodePresenter verifyCodePresenter;
    private UserHelper userHelper;
    private RenterBasicInfo renterInfo;
    private DateTimeNPVDialog dateTimeDialog;
    /**
     * Stays null until the weather reply is parsed, and is reset to null when the weather request
     * fails; the time dialog is given whatever value it holds at that moment.
     */
    private ArrayList<MoBoWeather> weatherList;
    /**
     * Set by initShareSdk; queryWeather skips the request when it is empty.
     */
    private String appKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before queryWeather at the end of onCreate, because it sets the appKey that
        // queryWeather checks.
        initShareSdk();
        Intent intent = getIntent();
        if (intent != null) {
            // roomId stays null when the intent has no such extra; it is still sent as-is in both
            // requests.
            roomId = intent.getStringExtra("bundle_key_room_id");
        }
        setContentView(R.layout.activity_room_booking_new);
        verifyCodePresenter = new VerifyCodePresenter(this);
        userHelper = new UserHelper(this);
        initViews();
        loadRoomDetail();
        queryWeather();
    }

    private void initShareSdk() {
        // Reads the key from a bundled config file; the log line only shows whether the key is
        // present, never the key itself.
        appKey = AppFileUtil.getConfigValue(this, "ShareSDK.xml", "ShareSDK", "AppKey");
        Logger.d("BookingRoomAcitivity", "AppKey==" + (TextUtils.isEmpty(appKey) ? "" : "***"));
        MobAPI.initSDK(this, appKey);
    }

    private void initViews() {
        initToolBar("预约看房", (Toolbar) findViewById(R.id.tool_bar));

        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        roomDetailView = (RoomDetailSubView) findViewById(R.id.room_detail_sub_view);

        nameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_name);
        phoneInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_phone);
        // The 11-character limit matches the span in onClick, which colours the last 11 characters
        // of the message as the phone number.
        phoneInput.setTextMaxLength(11);
        leaveMsgEdit = (EditText) findViewById(R.id.et_leave_msg);
        timePicker = (TextSpinnerItemLayout2) findViewById(R.id.ts_time_picker);
        timePicker.setOnClickListener(this);

        submitButton = (Button) findViewById(R.id.btn_one);
        bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        submitButton.setText("提交");
        submitButton.setOnClickListener(this);
    }

    private void fillRenterInfo() {
        if (UserSession.currentUser != null) {
            nameInput.setEditText(UserSession.currentUser.userName);
            phoneInput.setEditText(UserSession.currentUser.cellphone);
        }
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        VdsAgent.onClick(this, v);
        switch (v.getId()) {
            case R.id.ts_time_picker:
                showTimePicker();
                break;
            case R.id.btn_one:
                // Validation runs first; an invalid form shows its own message and nothing is
                // sent.
                if (checkInput()) {
                    if (CommonUtils.isPhoneVerified()) {
                        submitOrder();
                    } else {
                        int color = ContextCompat.getColor(this, R.color.blue_bottom);
                        String msg = "发送验证码到 " + phoneInput.getEditTextString();
                        SpannableStringBuilder sp = new SpannableStringBuilder(msg);
                        // The span covers the last 11 characters, so with an 11-digit number the
                        // whole number is coloured and the prefix keeps the default colour.
                        sp.setSpan(new ForegroundColorSpan(color), msg.length() - 11, msg.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_INCLUSIVE);
                        // The order is sent only from onVerified, after the code step succeeds; if
                        // verification never succeeds, no order is sent.
                        verifyCodePresenter.sendVerifyCode(sp, false, phoneInput.getEditTextString(), new VerifyCallback() {
                            @Override
                            public void onVerified(User user) {
                                submitOrder();
                            }
                        });
                    }
                }
                break;
        }
    }

    public void showTimePicker() {
        Date now = new Date();
        // The dialog is created once, starting from the current time, and reused afterwards so the
        // chosen value can be restored.
        if (dateTimeDialog == null) {
            dateTimeDialog = new DateTimeNPVDialog(BookingRoomNewAcitivity.this, now.getTime(), new StringCallback<String>() {
                @Override
                public void onResult(String result) {
                    timePicker.setTvSpinnerContent(result);
                }
            });
            dateTimeDialog.setCancelable(true);
            dateTimeDialog.setCanceledOnTouchOutside(true);
            dateTimeDialog.show();
            // The weather list is set after show(); if the weather reply arrives later while the
            // dialog is open, parseWeather pushes it in then.
            dateTimeDialog.setWeatherList(weatherList);
            dateTimeDialog.updateWeatherIcon();
        } else {
            if (!dateTimeDialog.isShowing()) {
                dateTimeDialog.setCancelable(true);
                dateTimeDialog.setCanceledOnTouchOutside(true);
                dateTimeDialog.show();
                dateTimeDialog.setWeatherList(weatherList);
                dateTimeDialog.updateWeatherIcon();
                // The stored text uses "-" and is turned into "/" form before
                // DurationFormatter.parse, so reopening the dialog starts at the last chosen time
                // instead of now.
                String currentTime = timePicker.getTvSpinnerContent().replace("-", "/");
                if (!TextUtils.isEmpty(currentTime))
                    dateTimeDialog.setTime(now.getTime(), DurationFormatter.parse(currentTime).getTime());
            }
        }
    }

    public void loadRoomDetail() {
        ReqOrderRoomDetail params = new ReqOrderRoomDetail();
        params.roomId = roomId;
        // Cancels an earlier detail request that is still running, so only the newest reply
        // updates the view.
        if (roomDetailCall != null && !roomDetailCall.isUnsubscribed()) roomDetailCall.unsubscribe();
        roomDetailCall = new ApiSubscriber<RespBookingRoomDetail>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
            }

            @Override
            public void onNext(RespBookingRoomDetail body) {
                // The renter's name and phone are filled only when the detail reply arrives; if
                // the request fails, the inputs stay empty.
                fillRenterInfo();
                if (body != null) {
                    roomDetailView.setRoomInfo(body.roomDescription, body.roomSubDescription, body.imagePath);
                }
            }
        };
        // The request runs on the IO scheduler and its callbacks run on the main thread, so onNext
        // can touch views directly.
        ServiceFactory.createService(SignedOrderApi.class).getRoomDetail(params).map(new ResponseTransformer2<RespBookingRoomDetail>()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(roomDetailCall);
    }

    private boolean checkInput() {
        boolean verifyPass = true;
        int y = 0;

        // Both inputs are validated before scrolling, so each shows its own error; when both fail,
        // y ends up at the phone input because it is checked last.
        if (!nameInput.validate(true)) {
            verifyPass = false;
            y = nameInput.getViewLocationYOnScreen();
        }

        if (!phoneInput.validate(true)) {
            verifyPass = false;
            y = phoneInput.getViewLocationYOnScreen();
        }

        if (!verifyPass) {
            scrollView.scrollTo(0, y);
        } else if (nameInput.getEditTextString().length() > 8) {
            verifyPass = false;
            showToast("姓名不能多于8个字");
        } else if (leaveMsgEdit.getText().toString().trim().length() > 64) {
            verifyPass = false;
            showToast("留言不能多于64个字");
        } else {
            // Storing lookTime here is a side effect submitOrder depends on; it is not set again
            // on the submit path.
            lookTime = timePicker.getTvSpinnerContent();
            if (TextUtils.isEmpty(lookTime)) {
                verifyPass = false;
                showToast("请添加看房时间");
            }
        }
        return verifyPass;
    }

    private void submitOrder() {
        ReqSumbitBookingOrder params = new ReqSumbitBookingOrder();
        params.roomId = roomId;
        params.bookedName = nameInput.getEditTextString();
        params.cellPhone = phoneInput.getEditTextString();
        // Falls back to "1" when renterInfo is null or its sex value is empty.
        if (renterInfo != null && !TextUtils.isEmpty(renterInfo.sex)) {
            params.bookedSex = renterInfo.sex;
        } else {
            params.bookedSex = "1";
        }
        params.lookTime = lookTime;
        params.remark = leaveMsgEdit.getText().toString().trim();

        // Unsubscribes a still-running submit before starting a new one, so a repeated tap does
        // not leave two live callbacks.
        if (submitOrderCall != null && !submitOrderCall.isUnsubscribed()) {
            submitOrderCall.unsubscribe();
        }
        submitOrderCall = new ApiSubscriber<RespBody<Object>>() {
            @Override
            public void onNext(RespBody<Object> o) {
                onSubmitSuccess(o);
            }

            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }

            @Override
            public void onError(Throwable e) {
                cancelLoading();
                // Errors of type ApiException go to the base subscriber's own handling; any other
                // failure, such as a network error, shows the generic retry toast.
                if (e instanceof ApiException) {
                    super.onError(e);
                } else {
                    showToast("预约提交失败，请稍后重试");
                }
            }

            public void onSubmitSuccess(RespBody<Object> body) {
                // On success the event is tracked and a confirmation dialog is shown; the screen
                // is left only when the user presses the dialog button.
                EventTracker.trackEvent("BookingRoomAcitivity_CommitEvent", "OrderListActivity");
                showDialog(getResources().getString(R.string.room_booking_sucess_tip_title), getResources().getString(R.string.room_booking_sucess_tip_content), "确定", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        finishAfterSubmit();
                    }
                });
            }
        };

        ServiceFactory.createService(SignedOrderApi.class).submitBookingOrder(params).map(new ResponseTransformer<Object>()).subscribeOn(Schedulers.io()).unsubscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(submitOrderCall);
    }

    private void finishAfterSubmit() {
        // Opens the next screen through OrderNavigator before finishing, so the user lands there
        // rather than on the screen below.
        OrderNavigator.navigateAfterBooking(this, "BookingRoomNewAcitivity", 0);
        finish();
    }

    @Override
    public void onSuccess(API api, int i, Map<String, Object> map) {
        // Only action code 1 is handled, and it is treated as the weather reply; any other code is
        // ignored.
        switch (i) {
            case 1:
                parseWeather(map);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(API api, int i, Throwable throwable) {
        // A failed weather request leaves the picker with no forecast instead of stale data.
        weatherList = null;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both calls stops their callbacks from reaching the activity's views after it
        // is destroyed.
        if (roomDetailCall != null && !roomDetailCall.isUnsubscribed()) {
            roomDetailCall.unsubscribe();
        }
        if (submitOrderCall != null && !submitOrderCall.isUnsubscribed()) {
            submitOrderCall.unsubscribe();
        }
        if (verifyCodePresenter != null) {
            verifyCodePresenter.release();
        }
    }

    public void queryWeather() {
        String city = AppConfig.cityName;
        // The query is skipped when the city name or the app key is empty; the reply comes back
        // asynchronously through onSuccess or onError.
        if (!TextUtils.isEmpty(AppConfig.cityName)) {
            if (!TextUtils.isEmpty(appKey)) {
                Weather weather = (Weather) MobAPI.getAPI("Weather");
                weather.queryByCityName(city, this);
            }
        }
    }

    private void parseWeather(Map<String, Object> result) {
        // A new list replaces the previous one, so repeated replies do not pile up. Example:
        // today's entry plus three future days gives four items.
        weatherList = new ArrayList<MoBoWeather>();
        ArrayList<HashMap<String, Object>> resultList = (ArrayList<HashMap<String, Object>>) result.get("result");
        // The reply must hold at least one entry; the first is today, and its single "weather"
        // value is used for both the day and night fields.
        HashMap<String, Object> item = resultList.get(0);
        MoBoWeather weather = null;
        weather = new MoBoWeather();
        weather.date = (String) item.get("date");
        weather.week = (String) item.get("week");
        weather.dayTime = (String) item.get("weather");
        weather.night = (String) item.get("weather");
        weather.wind = (String) item.get("wind");
        weather.temperature = (String) item.get("temperature");
        weatherList.add(weather);
        ArrayList<HashMap<String, Object>> futureList = (ArrayList<HashMap<String, Object>>) item.get("future");
        if (futureList != null) {
            for (HashMap<String, Object> obj : futureList) {
                weather = new MoBoWeather();
                weather.date = (String) obj.get("date");
                weather.week = (String) obj.get("week");
                weather.dayTime = (String) obj.get("dayTime");
                weather.night = (String) obj.get("night");
                weather.wind = (String) obj.get("wind");
                weather.temperature = (String) obj.get("temperature");
                weatherList.add(weather);
            }
        }
        // Refreshes the dialog only while it is open; a closed dialog gets the new list the next
        // time showTimePicker runs.
        if (dateTimeDialog != null && dateTimeDialog.isShowing()) {
            dateTimeDialog.setWeatherList(weatherList);
            dateTimeDialog.updateWeatherIcon();
        }
    }
}
