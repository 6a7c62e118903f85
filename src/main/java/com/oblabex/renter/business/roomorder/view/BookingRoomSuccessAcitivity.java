/*
 * Shows the booking-success screen. It fills the viewing time and room text from its route
 * arguments and overlays a lottery web page. It asks the server for a prize config that may
 * replace the success text with prize details. It also asks whether to offer a find-help dialog,
 * and accepting that dialog starts a second request. Both find-help calls share one lazily created
 * model, and the prize request keeps a subscription. onDestroy releases both. Clicks close the
 * overlay, broadcast a finish event, or open the home screen's schedule tab.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.utils.GlideUtil;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.model.roomorder.Resp.PrizeConfig;
import com.oblabex.renter.order.api.OrderHttpApi;
import com.oblabex.renter.renter_api.HomeRouteFactory;
import com.oblabex.renter.room.data.model.RespRoomFindHelp;
import com.oblabex.renter.room.data.model.RoomFindHelpModel;

import io.reactivex.disposables.Disposable;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * 预约成功
 */
@Route("/x_49")
public class BookingRoomSuccessAcitivity extends BaseActivity implements View.OnClickListener {
    /**
     * Route arguments filled by RouteTable.inject in onCreate. Each stays null when its key was
     * not passed. roomId and sourceType feed both find-help requests, and actId feeds the prize
     * request.
     */
    @Arg(value = "roomId")
    String roomId;
	@Arg(value = "sourceType")
	String sourceType;
    @Arg(value = "roomDesc")
    String roomDesc;
    @Arg(value = "lookTime")
    String lookTime;
	@Arg(value = "bookActIconUrl")
	String bookActIconUrl;
	@Arg(value = "actId")
	String actId;

	/**
	 * Bound by ButterKnife.bind in onCreate, so these fields are null before that call.
	 */
	@BindView(R.id.tool_bar)
	Toolbar toolBar;
	@BindView(R.id.ll_image)
	LinearLayout llImage;
	@BindView(R.id.tv_booking_success_desc)
	TextView tvBookingSuccessDesc;
	@BindView(R.id.iv_prize)
	ImageView ivPrize;
	@BindView(R.id.tv_prize_name)
	TextView tvPrizeName;
	@BindView(R.id.ll_prize)
	LinearLayout llPrize;
	@BindView(R.id.ll_book_success)
	LinearLayout llBookSuccess;
	@BindView(R.id.tv_look_room_time)
	TextView tvLookRoomTime;
	@BindView(R.id.tv_room_info_desc)
	TextView tvRoomInfoDesc;
	@BindView(R.id.ll_book_info)
	LinearLayout llBookInfo;
	@BindView(R.id.btn_find_room_continue)
	Button btnFindRoomContinue;
	@BindView(R.id.btn_go_to_schedule)
	Button btnGoToSchedule;
	@BindView(R.id.tv_prize_desc)
	TextView tvPrizeDesc;
	@BindView(R.id.iv_tip_booking_btn)
	ImageView ivTipBookingBtn;
	@BindView(R.id.layout_prize)
	FrameLayout prizeLayout;
	@BindView(R.id.progress)
	ProgressBar progressBar;
	@BindView(R.id.webView)
	WebView web;
	@BindView(R.id.iv_close)
	ImageView ivClose;

    /**
     * Subscription of the pending prize request. It is disposed before a new request and in
     * onDestroy, so its callback cannot update the views of a destroyed screen.
     */
    Disposable dispPrizeConfig;
    /**
     * Created lazily by whichever find-help request runs first and then shared by both. onDestroy
     * destroys it.
     */
    RoomFindHelpModel roomFindHelpModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(ContextCompat.getColor(this, R.color.transparent_light));
        setContentView(R.layout.activity_room_booking_success);
        // Binding must come before every call below, since they all use the bound views. Injection
        // must come before reqRoomDetail, reqPrizeConfig and getReservationDialog, which read the
        // route arguments.
        ButterKnife.bind(this);
        RouteTable.inject(this);

        initToolBar("", toolBar, ContextCompat.getColor(this, R.color.tx_color_black_light));

        initView();

        // This call only fills fields from the arguments. The next two start network requests
        // whose callbacks update the screen later.
        reqRoomDetail();

        reqPrizeConfig();

        getReservationDialog();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dispPrizeConfig != null && !dispPrizeConfig.isDisposed()) {
            dispPrizeConfig.dispose();
        }

		if (null != roomFindHelpModel) {
			roomFindHelpModel.destroy();
		}
    }

    private void initView() {
        btnFindRoomContinue.setOnClickListener(this);
        btnGoToSchedule.setOnClickListener(this);
        ivClose.setOnClickListener(this);

    }

    /**
     * Fills the booking info from the route arguments alone; it makes no request.
     */
    public void reqRoomDetail() {
        fillBookingInfo();
    }

    /**
     * On success, shows a toast and logs an analytics view event. The start and error callbacks do
     * nothing.
     */
    public void reqCreateCustomization() {
        if (roomFindHelpModel == null) {
            roomFindHelpModel = new RoomFindHelpModel();
        }
        roomFindHelpModel.reqGenerateCustomization(roomId, sourceType, new RoomFindHelpModel.RxRoomFindHelpModel<RespRoomFindHelp>() {
            @Override
            public void doStart(RoomFindHelpModel model) {

            }

            @Override
            public void doSuccess(RoomFindHelpModel model, RespRoomFindHelp data) {
				ToastUtils.showShort("已开启帮我找房，房东/经纪人将主动与你联系");

	            JSONObject strEvent = new GrowingIOEvent()
						.keyValue("yuyuechenggong", "bangwozhaofang_yuyue_baogaung")
						.view()
						.toJson();

	            GIOUtil.getIntance().addGIOEvent(BookingRoomSuccessAcitivity.this, "bangwozhaofang_yuyue_baogaung", 1, strEvent);
            }

            @Override
            public void doError(RoomFindHelpModel model, Throwable err) {

            }
        });
    }

	/**
	 * Shows the prize overlay and loads the lottery page right away, then asks the server for
	 * actId's prize config. An error changes nothing, so the page loaded first stays in place.
	 */
	public void reqPrizeConfig() {
		setupWebView();
		web.loadUrl("https://h5.garmetor.com/minisite/ad/202007_lottery.html?type=1");

		// Disposes any earlier request so that only one callback can still arrive.
		if (dispPrizeConfig != null && !dispPrizeConfig.isDisposed()) {
			dispPrizeConfig.dispose();
		}
		dispPrizeConfig = OrderHttpApi.getInstance().getPrizeConfig(actId, new SimpleCallBack<PrizeConfig>() {
			@Override
			public void onError(ApiException e) {
			}

			@Override
			public void onSuccess(PrizeConfig prizeConfig) {
				// When there is no config or winStatus is 0, this switches the page to the variant
				// without the query parameter. The success text and the prize views are left as
				// they are.
				if (null == prizeConfig || prizeConfig.winStatus == 0) {
					web.loadUrl("https://h5.garmetor.com/minisite/ad/202007_lottery.html");
					return;
				}

				web.loadUrl("https://h5.garmetor.com/minisite/ad/202007_lottery.html?type=1");
				// A win hides the booking-success text and shows the prize block in its place.
				tvBookingSuccessDesc.setVisibility(View.GONE);

				llPrize.setVisibility(View.VISIBLE);
				// An empty icon URL hides the prize image instead of loading one.
				if (!TextUtils.isEmpty(prizeConfig.prizeIcon)) {
					ivPrize.setVisibility(View.VISIBLE);
					GlideUtil.getInstance().glideLoad(BookingRoomSuccessAcitivity.this, ivPrize, prizeConfig.prizeIcon);
				} else {
					ivPrize.setVisibility(View.GONE);
				}

				// An empty prize name leaves the text view's existing text.
				if (!TextUtils.isEmpty(prizeConfig.prizeName)) {
					tvPrizeName.setText(prizeConfig.prizeName);
				}

				if (!TextUtils.isEmpty(prizeConfig.prizeDesc)) {
					String tmpString = prizeConfig.prizeDesc;
					SpannableStringBuilder style = new SpannableStringBuilder(tmpString);
					if (tmpString.contains("我的奖品")) {
						// Colours the keyword and up to one character on each side. If the keyword
						// starts at index 3, the span covers 2 to 8: the character before it, its
						// four characters and the one after.
						int index = tmpString.indexOf("我的奖品");
						int start = Math.max(0, index - 1);
						style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.blue_special)), start, Math.min(index + 5, tmpString.length()), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

						// The description becomes clickable only when it contains the keyword and
						// a jump URL is present. A click routes to that URL.
						if (!TextUtils.isEmpty(prizeConfig.jumpUrl)) {
							tvPrizeDesc.setOnClickListener(new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									RouterUtil.commonRouter(BookingRoomSuccessAcitivity.this, prizeConfig.jumpUrl, "");
								}
							});
						}
					}

					// The text is set even without the keyword; in that case it carries no span.
					tvPrizeDesc.setText(style);
				}
			}

			@Override
			public void onCompleted() {

			}

			@Override
			public void onStart() {
				super.onStart();
			}
		});
	}

	/**
	 * Asks the server whether to offer the find-help dialog. It is shown only for a non-null
	 * response with isShow true, and errors are ignored.
	 */
	public void getReservationDialog() {
		if (roomFindHelpModel == null) {
			roomFindHelpModel = new RoomFindHelpModel();
		}
		roomFindHelpModel.reqReservationDialog(roomId, sourceType, new RoomFindHelpModel.RxRoomFindHelpModel<RespRoomFindHelp>() {
			@Override
			public void doStart(RoomFindHelpModel model) {

			}

			@Override
			public void doSuccess(RoomFindHelpModel model, RespRoomFindHelp data) {
				if (data != null && data.isShow) {
					showRoomFindHelpDialog(data);
				}
			}

			@Override
			public void doError(RoomFindHelpModel model, Throwable err) {

			}
		});
	}

    /**
     * Logs the same analytics view event as a successful find-help request, then shows a confirm
     * dialog with an empty title. The left button has no listener. The right button starts the
     * find-help request unless it follows the previous click too closely.
     */
    public void showRoomFindHelpDialog(final RespRoomFindHelp respRoomFindHelp) {
		JSONObject strEvent = new GrowingIOEvent()
				.keyValue("yuyuechenggong", "bangwozhaofang_yuyue_baogaung")
				.view()
				.toJson();

		GIOUtil.getIntance().addGIOEvent(this, "bangwozhaofang_yuyue_baogaung", 1, strEvent);

		DialogUtils.showConfirmDialog(this, "", "找累了吧？试试帮我找房，让房东/经纪人推荐类似房源", false,
				"不用", null, "好的", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (!AppUtil.isFastDoubleClick()) {
							reqCreateCustomization();
						}
					}
				}, null, null);
	}

	/**
	 * Makes the prize overlay and its progress bar visible and configures the WebView.
	 * reqPrizeConfig calls this before loadUrl so the settings and the client apply to the first
	 * page.
	 */
	private void setupWebView() {
		prizeLayout.setVisibility(View.VISIBLE);
		progressBar.setVisibility(View.VISIBLE);
		WebSettings ws = web.getSettings();

		ws.setSupportMultipleWindows(true);
		ws.setAllowContentAccess(true);
		ws.setAllowFileAccess(false);
		ws.setDomStorageEnabled(true);
		ws.setDatabaseEnabled(true);
		ws.setJavaScriptEnabled(true);
		ws.setDefaultTextEncodingName("UTF-8");
		ws.setJavaScriptCanOpenWindowsAutomatically(true);

		//设置浏览器UA
		String userAgent = ws.getUserAgentString();
		ws.setUserAgentString(userAgent + "MGRenter/" + AppConfig.VERSION_NAME + " (Android)");

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			//android5.0 系统及以上版本，https页面中允许加载http图片等资源，http脚本等请求由WebView过滤
			ws.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		}

		// The progress bar shows while a page loads and hides once it finishes. The isShown checks
		// skip visibility changes that would have no effect.
		web.setWebViewClient(new WebViewClient() {

			public void onPageFinished(WebView view, String url) {
				if (progressBar.isShown()) {
					progressBar.setVisibility(View.GONE);
				}

				super.onPageFinished(view, url);
			}

			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				if (!progressBar.isShown()) {
					progressBar.setVisibility(View.VISIBLE);
				}
				super.onPageStarted(view, url, favicon);
			}

			// Loading the URL here and returning true keeps every link navigation inside this
			// WebView.
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	public void onClick(View v) {
		// Close only hides the prize overlay. Continue posts a KeyAndValue whose key and value are
		// both "finish" on the default EventBus, for any subscriber to that type, then closes this
		// screen. Schedule opens the home screen on tab index 2 with CLEAR_TOP, then closes this
		// screen.
		switch (v.getId()) {
			case R.id.iv_close:
				prizeLayout.setVisibility(View.GONE);
				break;
			case R.id.btn_find_room_continue: {
				KeyAndValue keyAndValue = new KeyAndValue();
				keyAndValue.key = "finish";
				keyAndValue.value = "finish";
				EventBus.getDefault().post(keyAndValue);

				finish();
			}
			break;
			case R.id.btn_go_to_schedule: {
				HomeRouteFactory.newRequest()
						.withTabIndex(2)
						.flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
						.build()
						.navigate(this);

				finish();
			}
			break;
		}
	}

	private void fillBookingInfo() {
        // An empty lookTime skips the time line, but the room description and icon are still
        // filled.
        if (!TextUtils.isEmpty(lookTime)) {
            Date date = TimeUtils.stringToDate(lookTime, "yyyy-MM-dd HH:mm");
            String strDate = TimeUtils.date2String3(date, "yyyy-MM-dd");
            String week = TimeUtils.weekday(strDate);

			// Calendar.MONTH is zero-based, hence the +1 below.
			Calendar c = Calendar.getInstance(Locale.CHINA);
			c.setTimeInMillis(TimeUtils.strDateToLongMillis(lookTime, "yyyy-MM-dd HH:mm"));
			int month = c.get(Calendar.MONTH) + 1;
			String month1;
			// Each part is zero-padded to two digits. Month 3, day 7, hour 9 and minute 5 give the
			// suffix " (03/07 09:05)", which follows the weekday and the look-room string.
			if (month < 10) {
				month1 = "0" + String.valueOf(month);
			} else {
				month1 = String.valueOf(month);
			}
			int day = c.get(Calendar.DAY_OF_MONTH);
			String day1;
			if (day < 10) {
				day1 = "0" + String.valueOf(day);
			} else {
				day1 = String.valueOf(day);
			}
			int hour = c.get(Calendar.HOUR_OF_DAY);
			String hour1;
			if (hour < 10) {
				hour1 = "0" + String.valueOf(hour);
			} else {
				hour1 = String.valueOf(hour);
			}

			int minute = c.get(Calendar.MINUTE);
			String minute1;
			if (minute < 10) {
				minute1 = "0" + String.valueOf(minute);
			} else {
				minute1 = String.valueOf(minute);
			}
			tvLookRoomTime.setText(week + getString(R.string.look_room) + " (" + month1 + "/"
					+ day1 + " " + hour1 + ":" + minute1 + ")");
		}
		// roomDesc is set even when it is null.
		tvRoomInfoDesc.setText(roomDesc);

		// A non-empty icon URL shows the booking tip image and loads it; otherwise the image is
		// hidden.
		if (!TextUtils.isEmpty(bookActIconUrl)) {
			ivTipBookingBtn.setVisibility(View.VISIBLE);
			GlideUtil.getInstance().glideLoad(this, ivTipBookingBtn, bookActIconUrl);
		} else {
			ivTipBookingBtn.setVisibility(View.GONE);
		}
    }
}
