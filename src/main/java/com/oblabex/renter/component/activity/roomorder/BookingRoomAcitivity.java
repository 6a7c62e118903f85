/*
 * Shows a booking screen for viewing a room: onCreate reads the room id from the intent, binds the
 * views, then requests the room's details; when that request succeeds, the summary card is filled
 * and the name, phone and sex fields are prefilled from UserSession.currentUser. Tapping the time
 * row opens a date dialog, and picking a date opens a time dialog restricted to half-hour slots;
 * the chosen moment is kept in bookingTime. Submit validates the form and posts a booking built
 * from the inputs, bookedSex and bookingTime. On success it shows a dialog whose button opens the
 * order screen and closes this one. Both requests share one lazily built SignedOrderApi, and their
 * subscribers are cancelled in onDestroy.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.api.order.SignedOrderApi;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomorder.ReqOrderRoomDetail;
import com.oblabex.renter.model.roomorder.ReqSumbitBookingOrder;
import com.oblabex.renter.model.roomorder.RespBookingRoomDetail;
import com.oblabex.renter.widget.RoomDetailSubView;
import com.oblabex.renter.widget.TextInputTitleWithTipLayout;
import com.oblabex.renter.widget.TextSpinnerItemLayout2;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import com.wdullaer.materialdatetimepicker.time.Timepoint;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 预约看房
 */
public class BookingRoomAcitivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener
{
	ScrollView scrollView;
	RoomDetailSubView roomDetailView;

	TextInputTitleWithTipLayout nameInput;
	TextInputTitleWithTipLayout phoneInput;
	EditText leaveMessageInput;
	RadioButton maleRadio;
	RadioButton femaleRadio;

	TextSpinnerItemLayout2 timePicker;

	Button submitButton;
	LinearLayout bottomLayout;

	/**
	 * Read once from the intent extra and sent unchanged in both requests; it stays null if the
	 * intent or extra is absent.
	 */
	String roomId;
	/**
	 * 预约性别 1:男 2:女
	 */
	String bookedSex = "1";
	/**
	 * 预约时间
	 */
	private String bookingTime;

	SignedOrderApi orderApi;
	/**
	 * Each holds the subscriber of the latest request of its kind, so that unsubscribeAll can
	 * cancel it.
	 */
	ProgressSubscriber<RespBookingRoomDetail> detailSubscriber;
	ProgressSubscriber<RespBody<Object>> submitSubscriber;

	/**
	 * Built on the first tap and reused afterwards, so its listener keeps the "now" values
	 * captured at that first tap.
	 */
	private DatePickerDialog datePickerDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		Intent intent = getIntent();
		if (intent != null)
		{
			roomId = intent.getStringExtra("bundle_key_room_id");
		}
		setContentView(R.layout.activity_room_booking);

		// Views must be bound before loadRoomDetail, because its success callback writes into
		// roomDetailView and the inputs.
		initViews();

		loadRoomDetail();
	}

	private void initViews()
	{
		setupToolbar("预约看房", (Toolbar) findViewById(R.id.tool_bar));
		scrollView = (ScrollView) findViewById(R.id.scroll_view);
		roomDetailView = (RoomDetailSubView) findViewById(R.id.room_detail_sub_view);

		nameInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_name);
		phoneInput = (TextInputTitleWithTipLayout) findViewById(R.id.ti_phone);
		leaveMessageInput = (EditText) findViewById(R.id.et_leave_msg);
		maleRadio = (RadioButton) findViewById(R.id.rb_male);
		femaleRadio = (RadioButton) findViewById(R.id.rb_female);

		timePicker = (TextSpinnerItemLayout2) findViewById(R.id.ts_time_picker);
		timePicker.setOnClickListener(this);

		maleRadio.setOnCheckedChangeListener(this);
		femaleRadio.setOnCheckedChangeListener(this);

		submitButton = (Button) findViewById(R.id.btn_one);
		bottomLayout = (LinearLayout) findViewById(R.id.ll_bottom);

		bottomLayout.setVisibility(View.VISIBLE);
		submitButton.setVisibility(View.VISIBLE);
		submitButton.setText("提交");
		submitButton.setOnClickListener(this);
	}

	/**
	 * 选填入用户信息
	 */
	private void fillUserInfo()
	{
		// Runs only after the detail request succeeds; any sex value other than "2" checks the
		// male radio.
		if (UserSession.currentUser != null)
		{
			nameInput.setEditText(UserSession.currentUser.userName);
			phoneInput.setEditText(UserSession.currentUser.cellphone);
			if (TextUtils.equals(UserSession.currentUser.sex, "2"))
			{
				maleRadio.setChecked(false);
				femaleRadio.setChecked(true);
			}
			else
			{
				maleRadio.setChecked(true);
				femaleRadio.setChecked(false);
			}
		}
	}

	@Override
	@Instrumented
	public void onClick(View v)
	{
		VdsAgent.onClick(this, v);
		switch (v.getId())
		{
			case R.id.ts_time_picker:
				showDatePicker();
				break;
			case R.id.btn_one:
				submitOrder();
				break;
			default:
				break;
		}
	}

	@Override
	@Instrumented
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		VdsAgent.onCheckedChanged(this, buttonView, isChecked);
		// Unchecking the other radio fires this listener again with isChecked false, which is
		// ignored, so the two radios act as one group without recursion.
		if (isChecked)
		{
			if (buttonView == maleRadio)
			{
				bookedSex = "1";
				femaleRadio.setChecked(false);
			}
			else if (buttonView == femaleRadio)
			{
				bookedSex = "2";
				maleRadio.setChecked(false);
			}
		}
	}

	private void showDatePicker()
	{
		if (datePickerDialog == null)
		{
			Calendar now = Calendar.getInstance();
			final int year = now.get(Calendar.YEAR);
			// Shifted to 1-based so the today string built below matches dateText's month
			// numbering.
			final int month = now.get(Calendar.MONTH) + 1;
			final int day = now.get(Calendar.DAY_OF_MONTH);
			final int hour = now.get(Calendar.HOUR_OF_DAY);
			final int minute = now.get(Calendar.MINUTE);

			datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener()
			{
				@Override
				public void onDateSet(DatePickerDialog view, int yearFinal, int monthOfYear, int dayOfMonthFinal)
				{
					// monthOfYear is 0-based, so the test is < 9: for example, index 2 and day 5
					// give a text ending in -03-05, while index 9 gives 10 with no padding.
					final String dateText = yearFinal + "-" + (monthOfYear < 9 ? "0" + (monthOfYear + 1) : monthOfYear + 1) + "-" +
							(dayOfMonthFinal < 10 ? "0" + dayOfMonthFinal : dayOfMonthFinal);
					// bookingTime is set only when a time is picked, as this date plus that time,
					// so picking a new date never stacks two times. Until a time is set,
					// bookingTime keeps its earlier value.
					TimePickerDialog timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener()
					{
						@Override
						public void onTimeSet(TimePickerDialog view, int hourOfDay, int minute, int second)
						{
							// For example, 9 and 5 give " 09:05:00"; seconds are always fixed at
							// 00.
							String timeText = " " + (hourOfDay < 10 ? "0" + hourOfDay : hourOfDay)
									+ ":"
									+ (minute < 10 ? "0" + minute : minute)
									+ ":00";

							bookingTime = dateText + timeText;
							timePicker.setSelectedTitle(R.string.check_room_time);
							// Drops the trailing ":00" so the row shows date, hour and minute
							// only.
							timePicker.setTvSpinnerContent(bookingTime.substring(0, bookingTime.length() - 3));
						}
					}, hour + 1, 0, true);

					timePickerDialog.a(true);

					// Same-day picks get slots that begin after the captured current time; any
					// other day gets every half hour.
					if (DateUtils.compareDate(dateText, year + "-" + month + "-" + day) == 0)
					{
						if (minute >= 30)
						{
							// Minute 30 or later: slots begin at the next full hour in half-hour
							// steps, so hour 14 gives 15:00, 15:30, 16:00 and onwards.
							timePickerDialog.a(hour + 1, 0, 0);
							Timepoint[] timepointLimiter = new Timepoint[2 * (24 - hour)];

							for (int i = 0; i < 2 * (24 - hour); i++)
							{
								if (i % 2 == 0)
								{
									timepointLimiter[i] = new Timepoint(hour + i / 2 + 1, 0);
								}
								else
								{
									timepointLimiter[i] = new Timepoint(hour + i / 2 + 1, 30);
								}
							}

							timePickerDialog.a(timepointLimiter);
						}
						else if (minute < 30)
						{
							timePickerDialog.a(hour, 29, 0);

							// Minute under 30: the first slot is the current hour's :30, then
							// pairs follow. For hour 14 this gives 19 points: 14:30, 15:30, 15:00,
							// and so on up to 23:30 and 23:00.
							Timepoint[] timepointLimiter = new Timepoint[2 * (24 - 1 - hour) + 1];

							timepointLimiter[0] = new Timepoint(hour, 30);

							for (int i = 1; i < 2 * (24 - 1 - hour) + 1; i++)
							{
								if (i % 2 == 0)
								{
									timepointLimiter[i] = new Timepoint(hour + i / 2, 0);
								}
								else
								{
									timepointLimiter[i] = new Timepoint(hour + i / 2 + 1, 30);
								}
							}

							timePickerDialog.a(timepointLimiter);
						}
					}
					else
					{
						timePickerDialog.a(hour, 0, 0);

						// 48 half-hour slots cover a whole day: even i gives i/2:00 and odd i
						// gives i/2:30, so i = 3 gives 01:30.
						Timepoint[] timepointLimiter = new Timepoint[48];

						for (int i = 0; i < 48; i++)
						{
							if (i % 2 == 0)
							{
								timepointLimiter[i] = new Timepoint(i / 2, 0);
							}
							else
							{
								timepointLimiter[i] = new Timepoint(i / 2, 30);
							}
						}

						timePickerDialog.a(timepointLimiter);
					}

					FragmentManager timeFragmentManager = getFragmentManager();
					// Both branches show the dialog under the same tag; only the DialogFragment
					// branch goes through VdsAgent.
					if (!(timePickerDialog instanceof DialogFragment))
					{
						timePickerDialog.show(timeFragmentManager, "TimePickerDialog");
					}
					else
					{
						VdsAgent.showDialogFragment((DialogFragment) timePickerDialog, timeFragmentManager, "TimePickerDialog");
					}
				}
			}, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));
			datePickerDialog.a(true);
			datePickerDialog.a(now);

			// maxDate is a Calendar seven days ahead of the moment the dialog is first built.
			Calendar maxDate = Calendar.getInstance();
			maxDate.add(Calendar.DATE, 7);
			datePickerDialog.b(maxDate);
		}

		FragmentManager fragmentManager = getFragmentManager();
		if (!(datePickerDialog instanceof DialogFragment))
		{
			datePickerDialog.show(fragmentManager, "DatePickerDialog");
		}
		else
		{
			VdsAgent.showDialogFragment((DialogFragment) datePickerDialog, fragmentManager, "DatePickerDialog");
		}
	}

	/**
	 * 获取房间详情
	 */
	public void loadRoomDetail()
	{
		ReqOrderRoomDetail requestWrapper = new ReqOrderRoomDetail();
		requestWrapper.roomId = roomId;

		if (orderApi == null)
		{
			orderApi = ServiceFactory.create(SignedOrderApi.class);
		}
		detailSubscriber = new ProgressSubscriber<RespBookingRoomDetail>(this, new ProgressSubscriber.ApiCallback<RespBookingRoomDetail>()
		{
			@Override
			public void onSuccess(RespBookingRoomDetail body)
			{
				// Prefills the form even when body is null; only the room card needs a body.
				fillUserInfo();
				if (body != null)
				{
					roomDetailView.setRoomInfo(body.roomDescription, body.roomSubDescription, body.imagePath);
				}
			}

			@Override
			public void onError(Throwable error)
			{
			}

		});

		// The response passes through ResponseTransformer2 and is delivered on the main thread,
		// where detailSubscriber updates the views.
		orderApi.getBookingRoomDetail(requestWrapper)
				.d(new ResponseTransformer2())
				.b(Schedulers.io())
				.c(Schedulers.io())
				.a(AndroidSchedulers.mainThread())
				.b(detailSubscriber);
	}

	private void submitOrder()
	{

		int validCount = 0;
		int offsetTop = 0;
		// Re-reads the radios so the request carries the visible choice, even if bookedSex was
		// never set by a click.
		if (maleRadio.isChecked())
		{
			bookedSex = "1";
		}
		else if (femaleRadio.isChecked())
		{
			bookedSex = "2";
		}
		// Both inputs are always validated, with no short-circuit, so both show their errors. If
		// both fail, the phone input sets offsetTop last.
		if (!nameInput.validate(true))
		{
			offsetTop = nameInput.getViewLocationYOnScreen();
		}
		else
		{
			validCount++;
		}
		if (!phoneInput.validate(true))
		{
			offsetTop = phoneInput.getViewLocationYOnScreen();
		}
		else
		{
			validCount++;
		}
		// scroll to the last invalid input
		if (validCount != 2)
		{
			scrollView.scrollTo(0, offsetTop);
		}
		else if (nameInput.getEditTextString().length() > 8)
		{
			showToast("姓名不能多于8个字");
		}
		else if (leaveMessageInput.getText().toString().trim().length() > 64)
		{
			showToast("留言不能多于64个字");
		}
		else if (TextUtils.isEmpty(bookingTime))
		{
			showToast("请添加看房时间");
		}
		else
		{
			ReqSumbitBookingOrder requestWrapper = new ReqSumbitBookingOrder();
			requestWrapper.roomId = roomId;
			requestWrapper.bookedName = nameInput.getEditTextString();
			requestWrapper.cellPhone = phoneInput.getEditTextString();
			requestWrapper.bookedSex = bookedSex;
			// lookTime has the form date plus " HH:mm:00", as set in onTimeSet.
			requestWrapper.lookTime = bookingTime;
			requestWrapper.remark = leaveMessageInput.getText().toString().trim();

			if (orderApi == null)
			{
				orderApi = ServiceFactory.create(SignedOrderApi.class);
			}
			submitSubscriber = new ProgressSubscriber<RespBody<Object>>(this, new ProgressSubscriber.ApiCallback<RespBody<Object>>()
			{
				@Override
				public void onSuccess(RespBody<Object> body)
				{
					EventTracker.trackEvent("BookingRoomAcitivity_CommitEvent", "OrderListActivity");
					showAlertDialog(getResources().getString(R.string.room_booking_sucess_tip_title), getResources().getString(R.string.room_booking_sucess_tip_content), "确定", new DialogInterface.OnClickListener()
					{
						@Override
						@Instrumented
						public void onClick(DialogInterface dialog, int which)
						{
							VdsAgent.onClick(this, dialog, which);
							exitAfterBooking();
						}
					});
				}

				@Override
				public void onError(Throwable error)
				{
				}
			});
			// Uses ResponseTransformer rather than the detail request's ResponseTransformer2,
			// since the reply is a RespBody<Object>.
			orderApi.submitBookingOrder(requestWrapper)
					.d(new ResponseTransformer())
					.b(Schedulers.io())
					.c(Schedulers.io())
					.a(AndroidSchedulers.mainThread())
					.b(submitSubscriber);
		}
	}

	private void exitAfterBooking()
	{
		// Opens the order screen, passing this class's simple name and 0, then finishes so that
		// Back does not return to the submitted form.
		OrderNavigator.open(this, BookingRoomAcitivity.class.getSimpleName(),0);

		finish();
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Cancels any request still running, so its callbacks do not touch this activity's views
		// after destruction.
		unsubscribeAll();
	}

	public void unsubscribeAll()
	{
		// Either subscriber may be null if its request was never started, for example when no
		// submit was made.
		if (detailSubscriber != null)
		{
			detailSubscriber.unsubscribe();
		}
		if (submitSubscriber != null)
		{
			submitSubscriber.unsubscribe();
		}
	}

}
