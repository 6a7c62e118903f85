/*
 * Collects a check-out request for one signed order and sends it to the server. onCreate reads the
 * renter, room and landlord details from the intent before initViews, so the name and room labels
 * can show them, and it builds the reason dialog early. The user picks a date with
 * DatePickerDialog and a reason with ReasonPickerDialog. The submit button checks that a date is
 * set, asks for confirmation, and then calls submitRoomOut. That method reads the shown date, the
 * stored reasonCode and the note into a ReqSumbitRoomOut and sends it through OrderApi. Its
 * subscriber is kept in a field so onDestroy can unsubscribe it.
 */
package com.oblabex.renter.component.activity.roomorder;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.api.order.OrderApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ProgressSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer;
import com.oblabex.renter.model.RespBody;
import com.oblabex.renter.model.roomorder.ReqSumbitRoomOut;
import com.oblabex.renter.util.OrderNavigator;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/*
 * 申请退房
 */
public class RoomOutActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Order id from the "bundle_key_order_id" extra, sent as signedOrderId; it stays null when the
     * intent lacks that extra.
     */
    private String orderId;

    private LinearLayout timeLayout;
    private LinearLayout reasonLayout;

    /**
     * renterName, roomName and the landlord fields come from intent extras; only the renter and
     * room names are displayed in this class.
     */
    private String renterName;
    private TextView nameText;
    private String roomName;
    private TextView roomText;
    private TextView timeText;
    private TextView reasonText;

    private EditText otherMsgEdit;
    private TextView tipsText;
    private String landlordName;
    private String landlordPhone;

    private DatePickerDialog datePicker;
    /**
     * Created once by getReasonDialog and reused on every tap of the reason row.
     */
    private ReasonPickerDialog reasonDialog;

    /**
     * Kept so onDestroy can unsubscribe a request that is still running; it is null until the
     * first submit.
     */
    private ProgressSubscriber<RespBody<Object>> submitSubscriber;

    /**
     * Code of the chosen reason, set only in the reason dialog's cancel listener; it stays null if
     * no reason is picked, and submit does not require one.
     */
    private String reasonCode;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_out);

        Intent intent = getIntent();
        if (intent != null) {
            orderId = intent.getStringExtra("bundle_key_order_id");

            renterName = intent.getStringExtra("bundle_key_intent_rentername");
            roomName = intent.getStringExtra("bundle_key_intent_roomname");
            landlordName = intent.getStringExtra("bundle_key_intent_landlordname");
            landlordPhone = intent.getStringExtra("bundle_key_intent_landlordphonenum");
        }

        // initViews runs after the extras are read, because it copies renterName and roomName into
        // the text views.
        initViews();
        getReasonDialog();
    }

    private void initViews() {
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        initToolbar("申请退房", toolbar);

        timeLayout = (LinearLayout) findViewById(R.id.ll_time);
        reasonLayout = (LinearLayout) findViewById(R.id.ll_reason);

        nameText = (TextView) findViewById(R.id.tv_name);
        nameText.setText(renterName);

        roomText = (TextView) findViewById(R.id.tv_room);
        roomText.setText(roomName);

        timeText = (TextView) findViewById(R.id.tv_time);
        reasonText = (TextView) findViewById(R.id.tv_reason);

        otherMsgEdit = (EditText) findViewById(R.id.et_other_msg);

        tipsText = (TextView) findViewById(R.id.tv_tips);
        // The tips resource string is parsed by Html.fromHtml, so any markup in it is rendered as
        // styled text.
        tipsText.setText(Html.fromHtml(getResources().getString(R.string.room_out_tips_)));

        View bottomLayout = findViewById(R.id.ll_bottom);
        bottomLayout.setVisibility(View.VISIBLE);
        Button one = (Button) findViewById(R.id.btn_one);
        one.setText("提交");
        one.setVisibility(View.VISIBLE);

        timeLayout.setOnClickListener(this);
        reasonLayout.setOnClickListener(this);
        one.setOnClickListener(this);
    }

    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        // Each click is routed by view id: the time row opens the date picker, the reason row
        // opens the reason dialog, and btn_one starts the submit flow.
        if (view.getId() == R.id.ll_time) {
            showDatePicker();
        }
        else if (view.getId() == R.id.ll_reason) {
            getReasonDialog().show();
        }
        else if (view.getId() == R.id.btn_one) {
            // Only the date is required. timeText is empty until onDateSet fills it, so blank or
            // whitespace-only text shows the toast instead of the dialog.
            if (timeText != null && timeText.getText().toString().trim().length() > 0) {
                // submitRoomOut runs only from the positive "确认提交" button; the "取消" button is
                // passed a null listener.
                showAlertDialog("温馨提示", "确认退房信息？\n提交申请后，请及时与房东进行联系，沟通结算相关费用。", false, "取消", null,
                        "确认提交", new DialogInterface.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(DialogInterface dialog, int which) {
                                VdsAgent.onClick(this, dialog, which);
                                submitRoomOut();
                            }
                        }, null, null);
            }
            else {
                showToast((CharSequence) "请选择退房时间！");
            }
        }
    }

    private void showDatePicker() {
        // The picker is built on the first tap with today's year, month and day, then reused on
        // later taps.
        if (datePicker == null) {

            Calendar calendar = Calendar.getInstance();
            datePicker = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
                    // monthOfYear is zero-based, as in Calendar, so it is shifted by one. For
                    // example, monthOfYear 0 with dayOfMonth 9 shows "…-1-9", with no zero
                    // padding; submitRoomOut sends this text unchanged as codate.
                    timeText.setText(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));

            datePicker.a(true);
            datePicker.a(calendar);
        }
        DatePickerDialog z = datePicker;
        FragmentManager fragmentManager = getFragmentManager();
        // A DialogFragment picker is shown through VdsAgent.showDialogFragment; any other picker
        // uses its own show call. Both use the tag "DatePickerDialog".
        if (!(z instanceof DialogFragment)) {
            z.show(fragmentManager, "DatePickerDialog");
        }
        else {
            VdsAgent.showDialogFragment((DialogFragment) z, fragmentManager, "DatePickerDialog");
        }
    }

    /**
     * Creates the dialog on the first call and caches it. The selection is read only when the
     * dialog is cancelled: a non-null selected reason updates both reasonCode and reasonText, and
     * a cancel with nothing selected keeps the previous values.
     */
    private ReasonPickerDialog getReasonDialog() {
        if (reasonDialog == null) {
            reasonDialog = new ReasonPickerDialog(this, new DialogInterface.OnCancelListener() {
                @Override public void onCancel(DialogInterface dialog) {
                    if (reasonDialog.getSelectedReason() != null) {
                        reasonCode = reasonDialog.getSelectedReason().code;
                        reasonText.setText(reasonDialog.getSelectedReason().value);
                    }
                }
            });
        }
        return reasonDialog;
    }

    private void submitRoomOut() {
        ReqSumbitRoomOut req = new ReqSumbitRoomOut();
        req.signedOrderId = orderId;
        req.codate = timeText.getText().toString();
        req.reason = reasonCode;
        // The note is trimmed, so an untouched or blank field is sent as an empty string, not
        // null.
        req.desc = otherMsgEdit.getText().toString().trim();

        this.submitSubscriber = new ProgressSubscriber<>(this,
                new ProgressSubscriber.ApiCallback<RespBody<Object>>() {
                    @Override public void onSuccess(RespBody<Object> response) {
                        // On success it hands off to OrderNavigator with the source
                        // "RoomOutActivity" and 1, then finishes this screen.
                        OrderNavigator.navigate(RoomOutActivity.this, "RoomOutActivity", 1);
                        finish();
                    }

                    @Override public void onError(Throwable t) {

                    }
                });
        // The OrderApi request goes through ResponseTransformer, Schedulers.io() twice and
        // AndroidSchedulers.mainThread(), and the chain ends with submitSubscriber.
        ServiceFactory.create(OrderApi.class)
                .submitRoomOut(req)
                .d(new ResponseTransformer())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(this.submitSubscriber);
    }

    @Override protected void onDestroy() {
        super.onDestroy();

        // Unsubscribing stops a pending response from reaching the callbacks after the Activity is
        // gone. The null check covers the case where nothing was ever submitted.
        if (this.submitSubscriber != null) {
            this.submitSubscriber.unsubscribe();
        }
    }
}
