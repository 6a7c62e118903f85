/*
 * Shows a room-booking form. onCreate loads the room detail, and its callback fills the header
 * card, the ad banner and the phone field, and keeps the result in scheduledRoomInfo. On commit,
 * checkInputs stores phoneNumber and lookTime in fields, and submitBooking reads them, so it must
 * only follow a passing check. A quick-login dialog comes first for logged-out users. The
 * look-time picker is created once and reused, and both network calls keep a Disposable that a
 * repeat call or onDestroy cancels.
 */
package com.oblabex.renter.business.roomorder.view;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.data.User;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.widget.view.RoundImageView;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.model.RoomLabel;
import com.oblabex.renter.common.quicklogin.QuickLoginCallBack;
import com.oblabex.renter.common.quicklogin.QuickLoginUtil;
import com.oblabex.renter.common.utils.GDMapUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.helper.PhoneNumberValidator;
import com.oblabex.renter.helper.StringCallback;
import com.oblabex.renter.model.MoBoWeather;
import com.oblabex.renter.model.event.ScheduleRefreshEvent;
import com.oblabex.renter.model.homepage.CommonActive;
import com.oblabex.renter.model.homepage.schedule.ScheduledRoomInfo;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.Resp.RespBookingRoom;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.widget.EditTextSpinnerLayout;
import com.oblabex.renter.widget.datetimepicker.DateTimeNPVDialog;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

@Route("/room/booking")
public class BookingRoomAcitivity extends BaseActivity implements com.garmetor.lib.mgutils.b_2,View.OnClickListener{
    /**
     * Sent with both the room-detail and the reservation request, and forwarded to the
     * confirmation screen after a successful booking.
     */
    @Arg("sourceType")
    String sourceType;
    @Arg("roomId")
    String roomId;

    @BindView(R.id.btn_commit)
    Button btnCommit;
    @BindView(R.id.edit_spinner_layout_look_time)
    EditTextSpinnerLayout editSpinnerLayoutLookTime;
    @BindView(R.id.edit_spinner_layout_remark)
    EditTextSpinnerLayout editSpinnerLayoutRemark;
    @BindView(R.id.edit_spinner_layout_phone_number)
    EditTextSpinnerLayout editSpinnerLayoutPhoneNumber;

    @BindView(R.id.img_icon)
    RoundImageView imgIcon;
    @BindView(R.id.txt_title)
    TextView txtTitle;
    @BindView(R.id.txt_price)
    TextView txtPrice;
    @BindView(R.id.txt_subway_info)
    TextView txtSubwayInfo;
    @BindView(R.id.img_loc)
    ImageView imgLoc;
    @BindView(R.id.txt_info)
    TextView txtInfo;
    @BindView(R.id.iv_coupon_reduction)
    ImageView ivCouponReduction;
    @BindView(R.id.layout_attr_type)
    LinearLayout layoutAttrType;

    @BindView(R.id.toolbar)
    Toolbar toolBar;
    @BindView(R.id.ll_head_ad)
    LinearLayout llHeadAd;
    @BindView(R.id.tv_head_ad)
    TextView tvHeadAd;
    @BindView(R.id.textView6)
    TextView textView6;

    /**
     * Handle of the reservation request in flight; disposed before a new submit starts and in
     * onDestroy.
     */
    private Disposable submitDisposable;
    private QuickLoginUtil quickLoginUtil;
    /**
     * Null until the room-detail request succeeds; the submit callbacks read active,
     * roomBasicString and landlordInfo from it behind null checks, so a booking still completes if
     * the detail never loaded.
     */
    ScheduledRoomInfo scheduledRoomInfo;
    /**
     * Created on the first showDialog call and reused after that, so the picker keeps its state
     * between openings.
     */
    private DateTimeNPVDialog dateTimeDialog;

    /**
     * Set only by checkInputs, so these two hold the values that were last validated.
     */
    private String phoneNumber;
    private String lookTime;
    private Disposable roomDetailDisposable;

    /**
     * Null until a weather result is parsed and reset to null on a weather error; handed to the
     * picker as it is, null included.
     */
    private ArrayList<MoBoWeather> weathers;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_booking);

        // Views are bound before initView uses them, and the route arguments are injected before
        // reqRoomDetail sends roomId and sourceType.
        ButterKnife.bind(this);
        RouteTable.inject(this);
        initToolBar(getString(R.string.room_appointment), toolBar);
        quickLoginUtil = new QuickLoginUtil(this);
        initView();
        reqRoomDetail();
    }

    /**
     * Checks run in a fixed order, and the first failure shows its own toast and returns false. An
     * empty phone gets the contact prompt, and a malformed one gets the format error. A trimmed
     * remark of 65 characters is rejected, while 64 passes. The look time comes from the picker's
     * text view, so it stays empty until a time has been chosen.
     */
    private boolean checkInputs() {
        phoneNumber = editSpinnerLayoutPhoneNumber.getEt().getText().toString().trim();
        if(TextUtils.isEmpty(phoneNumber)) {
            toast(getString(R.string.input_contact_type_please));
            return false;
        } else if(!PhoneNumberValidator.isPhoneNumber(phoneNumber)) {
            toast(getString(R.string.phone_number_format_erro));
            return false;
        }
        if (editSpinnerLayoutRemark.getEt().getText().toString().trim().length() > 64) {
            toast(getString(R.string.roomorder_msg_length_tip));
            return false;
        }
        lookTime=editSpinnerLayoutLookTime.getTvSpUnableContent().getText().toString().trim();
        if (TextUtils.isEmpty(lookTime)){
            toast(getString(R.string.roomorder_look_time));
            return false;
        }
        return true;
    }

    /**
     * setText replaces whatever the user has already typed with the logged-in user's mobile.
     * Because this runs from the room-detail success callback, text typed before that response
     * arrives is overwritten.
     */
    private void fillPhoneNumber() {
        if (AppConfig.mUser != null) {
            editSpinnerLayoutPhoneNumber.getEt().setText(AppConfig.mUser.mobile);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing both requests keeps their callbacks from updating views of a screen that is
        // being destroyed.
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
        if (roomDetailDisposable != null && !roomDetailDisposable.isDisposed()) {
            roomDetailDisposable.dispose();
        }
        if (quickLoginUtil != null)
            quickLoginUtil.destroyBaseSubscriber();
    }

    private void initView() {
        btnCommit.setVisibility(View.VISIBLE);
        btnCommit.setOnClickListener(this);
        // The look-time field is read-only text, and a time is only entered through this button,
        // which opens the picker.
        editSpinnerLayoutLookTime.getBtnSpUnable().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDialog();
            }
        });
        //备注edittext的onTouchListener，在edittext上下滑动时阻止父布局拦截触摸事件
        editSpinnerLayoutRemark.getEt().setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        // Each branch returns false, so the EditText still handles the event
                        // itself and its own scrolling and cursor keep working. UP and CANCEL hand
                        // interception back to the parent.
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        view.getParent().requestDisallowInterceptTouchEvent(false);
                        return false;
                    default:
                        return false;
                }
            }
        });
    }

    /**
     * Does nothing while GDMapUtil.cityName is empty; otherwise it hands the city name and this
     * activity to the API object looked up under "Weather".
     */
    public void getWeatherByCityName() {
        String cityName = GDMapUtil.cityName;
        if (!TextUtils.isEmpty(cityName)) {
            com.mob.mobapi.e.a weatherApi = (com.mob.mobapi.e.a) com.garmetor.lib.mgutils.c_2.b("Weather");
            weatherApi.l(cityName,this);
        }
    }

    /**
     * Only the commit button is handled. checkInputs must pass first because it fills phoneNumber
     * and lookTime. A logged-in user submits at once; otherwise the quick-login dialog opens
     * prefilled with the typed phone and submits on success. A failed login does nothing, so the
     * form stays as it was.
     */
    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId ==R.id.btn_commit) {
            if (checkInputs()) {
                if(AppConfig.isLogin()) {
                    submitBooking();
                } else {
                    quickLoginUtil.showQuickLoginDialog(getString(R.string.login_reg), editSpinnerLayoutPhoneNumber.getEt().getText().toString().trim(), new QuickLoginCallBack() {
                        @Override
                        public void loginSuccess(User userInfo) {
                            submitBooking();
                        }

                        @Override
                        public void loginFail() {

                        }
                    });

                }
            }
        }
    }

    @Override
    public void onSuccess(com.garmetor.lib.mgutils.a apiBase, int i, Map<String, Object> map) {
        // Only a result with i equal to 1 is parsed; other values leave weathers unchanged.
        if (i==1){
            parseWeatherResult(map);
        }
    }

    @Override
    public void onError(com.garmetor.lib.mgutils.a apiBase, int i, Throwable throwable) {
        // Clearing the list means the picker is given null the next time it opens, rather than
        // stale data.
        weathers = null;
    }

    /**
     * Builds a fresh list whose first entry comes from the first element of "result", followed by
     * one entry per item of its "future" list. For example, a result with three future items
     * yields four entries. The first entry fills both dayTime and night from its "weather" value,
     * while future items have separate "dayTime" and "night" keys.
     */
    @SuppressWarnings("unchecked")
    private void parseWeatherResult(Map<String, Object> map) {
        weathers=new ArrayList<>();
        ArrayList<HashMap> result = (ArrayList<HashMap>) map.get("result");
        HashMap resultMap = result.get(0);
        MoBoWeather weather = new MoBoWeather();
        weather.date= (String) resultMap.get("date");
        weather.week= (String) resultMap.get("week");
        weather.dayTime= (String) resultMap.get("weather");
        weather.night= (String) resultMap.get("weather");
        weather.wind= (String) resultMap.get("wind");
        weather.temperature= (String) resultMap.get("temperature");
        weathers.add(weather);

        ArrayList<HashMap> futures = (ArrayList<HashMap>) resultMap.get("future");
        if (futures!=null){
            for (HashMap item : futures){
                MoBoWeather weather1 = new MoBoWeather();
                weather1.date= (String) item.get("date");
                weather1.week= (String) item.get("week");
                weather1.dayTime= (String) item.get("dayTime");
                weather1.night= (String) item.get("night");
                weather1.wind= (String) item.get("wind");
                weather1.temperature= (String) item.get("temperature");
                weathers.add(weather1);
            }
        }
        // The list is pushed only into an open picker; a closed or not yet created one receives it
        // from showDialog when it next opens.
        if (dateTimeDialog!=null){
            if (dateTimeDialog.isShowing()){
                dateTimeDialog.setWeatherList(weathers);
                dateTimeDialog.updateWeatherIcon();
            }
        }
    }

    /**
     * Builds the request from the fields checkInputs stored plus the trimmed remark. The booked
     * name and sex are added only when a user is present and the value is non-empty.
     */
    private void submitBooking() {
        final ReqSumbitBookingOrder req = new ReqSumbitBookingOrder();
        req.roomId = roomId;
        req.sourceType = sourceType;
        req.cellPhone = phoneNumber;
        req.lookTime = lookTime;
        req.remark = editSpinnerLayoutRemark.getEt().getText().toString().trim();
        if (AppConfig.mUser != null) {
            if (!TextUtils.isEmpty(AppConfig.mUser.userName)) {
                req.bookedName = AppConfig.mUser.userName;
            }
            if (!TextUtils.isEmpty(AppConfig.mUser.sex)) {
                req.bookedSex = AppConfig.mUser.sex;
            }
        }
        // Any earlier reservation call is disposed first, so only one submit is in flight even if
        // the button is tapped again.
        if (submitDisposable != null && !submitDisposable.isDisposed()) {
            submitDisposable.dispose();
        }
        submitDisposable = OrderHttpApi.getInstance().addReservationOrder(req, new SimpleCallBack<RespBookingRoom>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onSuccess(RespBookingRoom respBookingRoom) {
                String roomDesc = "";
                CommonActive commonActive = null;
                if (scheduledRoomInfo != null) {
                    commonActive = scheduledRoomInfo.active;
                }
                String actId = "";
                String bookActIconUrl = "";
                if (null != commonActive) {
                    actId = commonActive.actId;
                    bookActIconUrl = commonActive.bookActIconUrl;
                }
                if (null != scheduledRoomInfo && !TextUtils.isEmpty(scheduledRoomInfo.roomBasicString))
                    roomDesc = scheduledRoomInfo.roomBasicString;
                EventBus.getDefault().post(new ScheduleRefreshEvent("BookingRoomAcitivity", true));
                RoomBookActivityRouter.builder()
                        .roomId(roomId)
                        .sourceType(sourceType)
                        .roomDesc(roomDesc)
                        .lookTime(lookTime)
                        .actId(actId)
                        .bookActIconUrl(bookActIconUrl)
                        .build()
                        .navigate(BookingRoomAcitivity.this);
                finish();
            }

            @Override
            public void onError(ApiException e) {
                // The server message is shown only when an exception object arrives, and loading
                // is hidden either way.
                if (e != null) {
                    ToastUtils.showShort(e.getMessage());
                }
                cancelLoading();
            }

            // Hides loading and records a BookRoom tracking point. It reads the values from the
            // final req captured above, so they match what was actually submitted. landlordId is
            // added only when the room detail carried a non-empty one.
            @Override
            public void onCompleted() {
                cancelLoading();
                PointExtension mPointExtension = new PointExtension();
                mPointExtension.renterId = AppConfig.renterId;
                mPointExtension.orderTime = req.lookTime;
                mPointExtension.remark = req.remark;
                mPointExtension.roomId = req.roomId;
                if (scheduledRoomInfo != null && scheduledRoomInfo.landlordInfo != null && !TextUtils.isEmpty(scheduledRoomInfo.landlordInfo.landlordId)) {
                    mPointExtension.landlordId = scheduledRoomInfo.landlordInfo.landlordId;
                }
                BuriedPointUtil.genPoint(mPointExtension, BuriedPointConfig.BookRoom_URL, BuriedPointConfig.BookRoom_BOOK_ROOM_PN);
            }
        });
    }

    /**
     * Disposes any earlier detail request, then loads the room by roomId and sourceType with a
     * loading indicator while it runs.
     */
    public void reqRoomDetail() {
        if (roomDetailDisposable != null && !roomDetailDisposable.isDisposed()) {
            roomDetailDisposable.dispose();
        }
        roomDetailDisposable = OrderHttpApi.getInstance().findRoomDetail(roomId, sourceType, new SimpleCallBack<ScheduledRoomInfo>() {
            @Override
            public void onStart() {
                super.onStart();
                loading(true);
            }

            @Override
            public void onSuccess(ScheduledRoomInfo scheduledRoomInfo) {
                // The phone is filled even if the returned info is null. The parameter shadows the
                // field, which is why the field is assigned and read through
                // BookingRoomAcitivity.this.
                fillPhoneNumber();
                BookingRoomAcitivity.this.scheduledRoomInfo = scheduledRoomInfo;
                if (scheduledRoomInfo != null) {
                    if (!TextUtils.isEmpty(scheduledRoomInfo.roomImage)) {
                        imgIcon.setRectAdius(AppUtil.dpToPx(BookingRoomAcitivity.this, 4));
                        Glide.with(BookingRoomAcitivity.this).load(BookingRoomAcitivity.this.scheduledRoomInfo.roomImage).into(imgIcon);
                    }
                    txtTitle.setText(BookingRoomAcitivity.this.scheduledRoomInfo.title);
                    txtInfo.setText(BookingRoomAcitivity.this.scheduledRoomInfo.roomDetailInfo);
                    // With a subway station, the text and the location pin are shown; without one,
                    // both are hidden.
                    if (!TextUtils.isEmpty(BookingRoomAcitivity.this.scheduledRoomInfo.subwayStation)) {
                        txtSubwayInfo.setText(BookingRoomAcitivity.this.scheduledRoomInfo.subwayStation);
                        imgLoc.setVisibility(View.VISIBLE);
                    } else {
                        txtSubwayInfo.setVisibility(View.GONE);
                        imgLoc.setVisibility(View.GONE);
                    }

                    // The flag is a Boolean that may be null, and null is treated like false,
                    // which hides the coupon image.
                    Boolean showCouponImag = BookingRoomAcitivity.this.scheduledRoomInfo.showCouponImag;
                    if(showCouponImag!=null && showCouponImag){
                        ivCouponReduction.setVisibility(View.VISIBLE);
                    } else {
                        ivCouponReduction.setVisibility(View.GONE);
                    }

                    List<RoomLabel> labels = BookingRoomAcitivity.this.scheduledRoomInfo.labels;
                    if (labels != null && labels.size() > 0) {
                        // The container is cleared before filling, so repeated loads do not stack
                        // duplicate icons. Each icon is capped at 15dp high with a 4dp right
                        // margin, and adjustViewBounds lets its width follow the image's aspect
                        // ratio.
                        layoutAttrType.removeAllViews();
                        for (RoomLabel item : BookingRoomAcitivity.this.scheduledRoomInfo.labels) {
                            ImageView img = new ImageView(BookingRoomAcitivity.this);
                            img.setMaxHeight(DensityUtils.dp2px(BookingRoomAcitivity.this, 15));
                            img.setAdjustViewBounds(true);
                            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                            params.rightMargin = DensityUtils.dp2px(BookingRoomAcitivity.this, 4);
                            img.setLayoutParams(params);
                            Glide.with(BookingRoomAcitivity.this).load(item.iconPicUrl).into(img);
                            layoutAttrType.addView(img);
                        }
                    } else {
                        layoutAttrType.removeAllViews();
                    }

                    // Both price parts must be non-empty, or the price is cleared. The span
                    // boundary is the length of AppUtil.getIntegerPrice(rentPrice). For example,
                    // if that yields 4 characters of a 7-character text, characters 0 to 3 are
                    // bold and 4 to 6 are drawn at 0.75 size.
                    if (!TextUtils.isEmpty(BookingRoomAcitivity.this.scheduledRoomInfo.rentPrice) && !TextUtils.isEmpty(BookingRoomAcitivity.this.scheduledRoomInfo.unitPrice)) {
                        SpannableStringBuilder builder = new SpannableStringBuilder(BookingRoomAcitivity.this.scheduledRoomInfo.rentPrice + BookingRoomAcitivity.this.scheduledRoomInfo.unitPrice);
                        StyleSpan boldStyle = new StyleSpan(Typeface.BOLD);
                        builder.setSpan(boldStyle, 0, AppUtil.getIntegerPrice(BookingRoomAcitivity.this.scheduledRoomInfo.rentPrice).length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        builder.setSpan(new RelativeSizeSpan(0.75f), AppUtil.getIntegerPrice(BookingRoomAcitivity.this.scheduledRoomInfo.rentPrice).length(), builder.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                        txtPrice.setText(builder);
                    } else {
                        txtPrice.setText("");
                    }

                    CommonActive scheduledRoomInfoActive = BookingRoomAcitivity.this.scheduledRoomInfo.active;
                    // The banner shows only when active has a non-empty actDesc. The click
                    // listener is attached only when jumpValue is non-empty, and it reads
                    // jumpValue at click time from the current scheduledRoomInfo.
                    if (null != scheduledRoomInfoActive && !TextUtils.isEmpty(scheduledRoomInfoActive.actDesc)) {
                        llHeadAd.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(BookingRoomAcitivity.this.scheduledRoomInfo.active.jumpValue)) {
                            llHeadAd.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    RouterUtil.commonRouter(BookingRoomAcitivity.this, BookingRoomAcitivity.this.scheduledRoomInfo.active.jumpValue, "");
                                }
                            });
                        }
                        String actDesc = scheduledRoomInfoActive.actDesc;
                        SpannableStringBuilder builder = new SpannableStringBuilder(actDesc);
                        // Only the first occurrence of each fixed phrase is coloured, and index +
                        // 4 covers it because each phrase is four characters long.
                        if (actDesc.contains("立即评价")) {
                            int index = actDesc.indexOf("立即评价");
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)), index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (actDesc.contains("立即抽奖")) {
                            int index = actDesc.indexOf("立即抽奖");
                            builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)), index, index + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        tvHeadAd.setText(builder);
                    } else {
                        llHeadAd.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onError(ApiException e) {
                // A failed detail load only hides loading; the card keeps its layout defaults and
                // the phone field is not prefilled.
                cancelLoading();
            }

            @Override
            public void onCompleted() {
                cancelLoading();
            }
        });
    }

    /**
     * The first call creates the picker starting at the current time, with a callback that writes
     * the chosen string into the look-time field and shows its title. Later calls reopen it only
     * when it is not showing, so taps while it is open do nothing. The weather list is set after
     * show() in both branches.
     */
    public void showDialog() {
        Date curDate=new Date();
        if (dateTimeDialog==null){
            dateTimeDialog=new DateTimeNPVDialog(this, curDate.getTime(), new StringCallback<String>() {
                @Override
                public void onResult(String s) {
                    editSpinnerLayoutLookTime.setTvSpUnableTitleVisiable(true);
                    editSpinnerLayoutLookTime.getTvSpUnableContent().setText(s);
                }
            });
            dateTimeDialog.setCancelable(true);
            dateTimeDialog.setCanceledOnTouchOutside(true);
            dateTimeDialog.show();
            dateTimeDialog.setWeatherList(weathers);
            dateTimeDialog.updateWeatherIcon();
        } else if (!dateTimeDialog.isShowing()){
            dateTimeDialog.setCancelable(true);
            dateTimeDialog.setCanceledOnTouchOutside(true);
            dateTimeDialog.show();
            dateTimeDialog.setWeatherList(weathers);
            dateTimeDialog.updateWeatherIcon();
            String time=editSpinnerLayoutLookTime.getTvSpUnableContent().getText().toString().trim();
           // Dashes in the stored time are turned into slashes before TimeUtils.stringToDate
           // parses it. The picker is then preset to the previously chosen time, with the current
           // time as its base.
           time=time.replace("-","/");
            if (!TextUtils.isEmpty(time)){
                dateTimeDialog.setTime(curDate.getTime(), TimeUtils.stringToDate(time).getTime());
            }
        }
    }
}
