package com.oblabex.renter.business.roomorder.view;

import android.os.Bundle;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.bingod.antipyretic.library.AntipyreticInjector;

import com.bumptech.glide.Glide;
import com.mob.mobapi.API;
import com.mob.mobapi.APICallback;
import com.mob.mobapi.MobAPI;
import com.mob.mobapi.apis.Weather;
import com.oblabex.api.ApiClient;
import com.oblabex.api.model.RespBody;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.api.rx.ResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.business.roomorder.api.RoomOrderApi;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.model.MoBoWeather;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.model.roomorder.ReqOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.FormValidator;
import com.oblabex.renter.util.LoginCallback;
import com.oblabex.renter.util.LoginHelper;
import com.oblabex.renter.helper.StringCallback;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.oblabex.renter.widget.datetimepicker.DateTimeNPVDialog;
import com.oblabex.renter.common.widget.ProperRatingBar;
import com.oblabex.renter.widget.ratingbar.RatingChangeListener;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 经纪人评价
 */
public class BrokerEvaluationAcitivity extends BaseActivity implements View.OnClickListener, APICallback {
    /**
     * The views are filled by ButterKnife.bind in onCreate, so they are null before that call and
     * after unbind.
     */
    @BindView(R.id.edit_spinner_layout_phone_number)
    EditTextSpinnerLayout editSpinnerLayoutPhoneNumber;
    @BindView(R.id.edit_spinner_layout_look_time)
    EditTextSpinnerLayout editSpinnerLayoutLookTime;

    @BindView(R.id.tool_bar)
    Toolbar toolBar;

    @BindView(R.id.tv_room_title)
    TextView tvRoomTitle;

    @BindView(R.id.tv_room_sub_title)
    TextView tvRoomSubTitle;

    @BindView(R.id.tv_room_desc)
    TextView tvRoomDesc;

    @BindView(R.id.iv_room)
    ImageView ivRoom;
    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.et_comment)
    EditText etComment;

    @BindView(R.id.ratinbar_star)
    ProperRatingBar ratinbarStar;

    /**
     * These are package-private so the _Binder in the same package can assign them from the intent
     * bundle.
     */
    String brokerId;
    String roomId;

    ScheduledRoomInfo roomInfo;
    private ArrayList<MoBoWeather> weatherList;
    private String phoneNumber;
    private String lookTime;
    private LoginHelper loginHelper;
    private ApiObserver<ScheduledRoomInfo> roomInfoObserver; //房间详情
    private ApiObserver<RespBody<Object>> submitObserver;
    private DateTimeNPVDialog lookTimeDialog;
    /**
     * Zero means no star chosen yet; validateInput rejects it, so a rating must be set before
     * submitting.
     */
    private int starRating = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_broker_evaluation);
        // Binding must come before initToolBar and initListeners, which dereference the bound
        // views.
        ButterKnife.bind(this);
        // Injection must come before loadRoomDetail, which reads roomId.
        AntipyreticInjector.inject(this);
        initToolBar(getString(R.string.broker_service_evaluation), toolBar);

        loginHelper = new LoginHelper(this);

        initListeners();
        loadRoomDetail();

        // The weather reply is asynchronous and may arrive while the time picker is already open;
        // parseWeather then refreshes that dialog.
        queryWeather();
    }

    private void initListeners() {
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setOnClickListener(this);

        editSpinnerLayoutLookTime.getBtnSpUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLookTimePicker();
            }
        });

        // While the finger moves, the parent is asked not to intercept, so a scrolling container
        // does not steal drags meant to scroll the comment text. The request is released on up or
        // cancel.
        etComment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                // Returning false leaves the event to the EditText, so focus and cursor handling
                // still work.
                return false;
            }
        });

        //改变评分
        ratinbarStar.setListener(new RatingChangeListener() {
            @Override
            public void onRatingChanged(ProperRatingBar layout) {
                // The last chosen rating is kept here and read by validateInput and submitOrder.
                starRating = layout.getRating();
            }
        });
    }

    /**
     * Prefills only when a user is logged in. Otherwise the field keeps whatever was typed.
     */
    private void fillPhoneNumber() {
        if (UserSession.currentUser != null) {
            editSpinnerLayoutPhoneNumber.getEt().setText(UserSession.currentUser.mobile);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                // Validation runs before login, and it caches phoneNumber and lookTime. The submit
                // after login sends those cached values.
                if (validateInput()) {
                    if (UserSession.isLoggedIn()) {
                        submitOrder();
                    } else {
                        // The typed number is handed to the login flow. On cancel nothing happens
                        // and the form stays as it was.
                        loginHelper.login(getString(R.string.login_reg), editSpinnerLayoutPhoneNumber.getEt().getText().toString().trim(), new LoginCallback() {
                            @Override
                            public void onLoginSuccess(User user) {
                                submitOrder();
                            }

                            @Override
                            public void onLoginCancel() {

                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    public void showLookTimePicker() {
        // The current time is passed to the dialog both when it is created and when a previous
        // selection is restored.
        Date maxDate = new Date();
        // The dialog is created once and reused. The weather list is re-applied on every show, so
        // a list that arrived later, or a null after an error, is picked up.
        if (lookTimeDialog == null) {
            lookTimeDialog = new DateTimeNPVDialog(this, maxDate.getTime(), new StringCallback<String>() {
                @Override
                public void onValue(String datetime) {
                    editSpinnerLayoutLookTime.setTvSpUnableTitleVisiable(true);
                    editSpinnerLayoutLookTime.getTvSpUnableContent().setText(datetime);
                }
            });
            lookTimeDialog.setCancelable(true);
            lookTimeDialog.setCanceledOnTouchOutside(true);
            lookTimeDialog.show();
            lookTimeDialog.setWeatherList(weatherList);
            lookTimeDialog.refresh();
        } else if (!lookTimeDialog.isShowing()) {
            lookTimeDialog.setCancelable(true);
            lookTimeDialog.setCanceledOnTouchOutside(true);
            lookTimeDialog.show();
            lookTimeDialog.setWeatherList(weatherList);
            lookTimeDialog.refresh();

            // 回显已选的看房时间
            String currentLookTime = editSpinnerLayoutLookTime.getTvSpUnableContent().getText().toString().trim().replace("-", "/");
            if (!TextUtils.isEmpty(currentLookTime)) {
                lookTimeDialog.setTime(maxDate.getTime(), DateUtils.parse(currentLookTime).getTime());
            }
        }
    }

    public void loadRoomDetail() {
        ReqOrderRoomDetail params = new ReqOrderRoomDetail();
        params.roomId = roomId;

        // Disposes any earlier request so only the latest observer updates the views.
        if (roomInfoObserver != null && !roomInfoObserver.isDisposed()) {
            roomInfoObserver.dispose();
        }

        roomInfoObserver = new ApiObserver<ScheduledRoomInfo>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onSuccess(ScheduledRoomInfo data) {
                // Runs even when data is null, so the phone prefill does not depend on room data.
                fillPhoneNumber();
                if (data != null) {
                    roomInfo = data;
                    tvRoomTitle.setText(roomInfo.title);
                    tvRoomSubTitle.setText(roomInfo.roomDetailInfo);
                    Glide.with(BrokerEvaluationAcitivity.this).load(roomInfo.roomImage).into(ivRoom);
                }
            }

            @Override
            public void onFailure(Throwable t) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi.class)
                .getRoomDetail(params)
                .compose(new ConfirmResponseTransformer<>())
                .subscribe(roomInfoObserver);
    }

    /**
     * Checks stop at the first failure, in this order: phone empty, phone format, star rating,
     * look time. lookTime is only refreshed once the earlier checks pass.
     */
    private boolean validateInput() {
        boolean isValidate = false;
        // 有效的电话号码
        phoneNumber = editSpinnerLayoutPhoneNumber.getEt().getText().toString().trim();
        if (TextUtils.isEmpty(phoneNumber)) {
            showToast(getString(R.string.input_contact_type_please));
        } else if (!FormValidator.isPhoneNumber(phoneNumber)) {
            showToast(getString(R.string.phone_number_format_erro));
        } else if (starRating == 0) {
            showToast(getString(R.string.left_star_please));
        } else {
            lookTime = editSpinnerLayoutLookTime.getTvSpUnableContent().getText().toString().trim();
            if (TextUtils.isEmpty(lookTime)) {
                showToast(getString(R.string.roomorder_look_time));
            } else {
                isValidate = true;
            }
        }
        return isValidate;
    }

    private void submitOrder() {
        ReqSumbitBookingOrder param = new ReqSumbitBookingOrder();
        param.roomId = roomId;
        param.cellPhone = phoneNumber;
        param.lookTime = lookTime;
        // The rating is sent as text, e.g. 4 becomes "4".
        param.star = starRating + "";
        param.remark = etComment.getText().toString().trim();
        // A repeated tap disposes the previous observer, so only the latest submission's callbacks
        // run and only it can finish the activity.
        if (submitObserver != null && !submitObserver.isDisposed()) {
            submitObserver.dispose();
        }
        submitObserver = new ApiObserver<RespBody<Object>>() {
            @Override
            protected void onStart() {
                super.onStart();
                showLoading(true);
            }

            @Override
            public void onSuccess(RespBody<Object> o) {
                onSubmitSuccess(o);
            }

            public void onSubmitSuccess(RespBody<Object> o) {
                // Closes the screen on success without setting a result.
                finish();
            }

            @Override
            public void onFailure(Throwable e) {
                hideLoading();
            }

            @Override
            public void onComplete() {
                hideLoading();
            }
        };
        ApiClient.create(RoomOrderApi.class)
                .submitBookingOrder(param)
                .compose(new ResponseTransformer<>())
                .subscribe(submitObserver);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps late network callbacks from touching views of a destroyed activity.
        if (roomInfoObserver != null && !roomInfoObserver.isDisposed()) {
            roomInfoObserver.dispose();
        }
        if (submitObserver != null && !submitObserver.isDisposed()) {
            submitObserver.dispose();
        }
        if (loginHelper != null) {
            loginHelper.release();
        }
    }

    public void queryWeather() {
        String cityName = AppConfig.cityName;
        // With no city name no query is made, and the picker opens with a null weather list.
        if (!TextUtils.isEmpty(AppConfig.cityName)) {
            Weather weather = (Weather) MobAPI.getAPI("Weather");
            weather.queryByCityName(cityName, this);
        }
    }

    @Override
    public void onSuccess(API api, int method, Map<String, Object> result) {
        switch (method) {
            // Only method code 1 is parsed; every other code is ignored.
            case 1:
                parseWeather(result);
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(API api, int method, Throwable throwable) {
        // A failed query leaves the list null, and that null is what the dialog gets when it is
        // next shown.
        weatherList = null;
    }

    /**
     * Expects a non-empty "result" list. Its first element is today, and its optional "future"
     * list holds the following days.
     */
    private void parseWeather(Map<String, Object> result) {
        weatherList = new ArrayList<>();

        ArrayList<HashMap<String, Object>> arrayList = (ArrayList<HashMap<String, Object>>) result.get("result");
        HashMap<String, Object> res = arrayList.get(0);

        //1.当前天气
        MoBoWeather current = new MoBoWeather();
        current.date = (String) res.get("date");
        current.week = (String) res.get("week");
        // Today's entry has a single "weather" value, so it fills both the day and night fields.
        current.dayTime = (String) res.get("weather");
        current.night = (String) res.get("weather");
        current.wind = (String) res.get("wind");
        current.temperature = (String) res.get("temperature");
        // Today is always element 0, followed by the future days in response order.
        weatherList.add(current);

        //2.未来天气
        ArrayList<HashMap<String, Object>> future = (ArrayList<HashMap<String, Object>>) res.get("future");
        if (future != null) {
            for (HashMap<String, Object> element : future) {
                MoBoWeather bean = new MoBoWeather();
                bean.date = (String) element.get("date");
                bean.week = (String) element.get("week");
                bean.dayTime = (String) element.get("dayTime");
                bean.night = (String) element.get("night");
                bean.wind = (String) element.get("wind");
                bean.temperature = (String) element.get("temperature");
                weatherList.add(bean);
            }
        }

        // Updates an open picker in place. A closed one gets the list on its next show.
        if (lookTimeDialog != null && lookTimeDialog.isShowing()) {
            lookTimeDialog.setWeatherList(weatherList);
            lookTimeDialog.refresh();
        }
    }
}
