/*
 * Collects a move-out request for an order and submits it through a RoomOutPresenter. onCreate
 * binds the views, injects orderId and orderType, and init then creates a RoomOutPresenterImpl and
 * loads the room-out info. updateContent fills in the renter name and address and keeps the
 * response, whose reason list feeds the reason picker. submit checks the date, the reason and, for
 * reason code "returnRoom-5", a required comment, then asks for confirmation before applyRoomOut;
 * successApply posts refresh events and closes.
 */
package com.oblabex.renter.business.roomorder.view;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.common.model.KeyAndValue;
import com.oblabex.renter.common.model.event.OrderListRefreshEvent;
import com.oblabex.renter.common.widget.CommonTitleBar;
import com.oblabex.renter.common.widget.TextSpinnerItem;
import com.oblabex.renter.model.event.OrderDetailRefreshEvent;
import com.oblabex.renter.model.roomorder.ReqRoomOut;
import com.oblabex.renter.model.roomorder.Resp.RespRoomOutInfo;
import com.oblabex.renter.roomorder.RoomOutPresenter;
import com.oblabex.renter.roomorder.RoomOutView;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

@Route("/order/roomout")
public class RoomOutActivity extends BaseActivity implements RoomOutView, View.OnClickListener {
    /**
     * The inline loading area has two states: a spinner while loading, and a fail image with tip
     * text after erroLoading.
     */
    private ContentLoadingProgressBar loadingProgress;
    private ImageView failImage;
    private TextView loadingTipsText;

    private CommonTitleBar titleBar;
    private TextSpinnerItem nameItem;
    private TextSpinnerItem addressItem;
    private TextSpinnerItem dateItem;
    private TextSpinnerItem reasonItem;
    private EditText commentInput;
    private TextView countText;
    private Button commitButton;
    private LinearLayout loadingLayout;
    private LinearLayout contentLayout;
    private LinearLayout commitLayout;
    @Arg("orderId")
    String orderId;
    @Arg("orderType")
    String orderType;
    RoomOutPresenter presenter;
    private RoomOutReasonPickerDialog reasonDialog;
    private DatePickerDialog datePickerDialog;
    /**
     * Last reason picked in the dialog; it is passed back in so that reopening the picker shows it
     * preselected.
     */
    private KeyAndValue selectedReason;
    private View reasonCommentsContainer;
    /**
     * Set by updateContent. The reason picker is built from its reasonList, and onClick will not
     * open the picker while it is null.
     */
    RespRoomOutInfo respRoomOutInfo;

    @Override
    public void showBaseLoading() {
        // Uses the inherited loading(true) dialog, which is separate from the inline loadingLayout
        // that showLoading toggles.
        loading(true);
    }

    @Override
    public void showLoading() {
        loadingLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Puts the loading area into its failure state: spinner hidden, fail image shown, and either
     * the error text or, when that is empty, the generic service-connection-failure string.
     */
    @Override
    public void erroLoading(String err) {
        loadingLayout.setVisibility(View.VISIBLE);
        loadingProgress.setVisibility(View.GONE);
        failImage.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(err)) {
            loadingTipsText.setVisibility(View.VISIBLE);
            loadingTipsText.setText(err);
        } else {
            loadingTipsText.setText(getString(R.string.toast_service_connect_fail));
            loadingTipsText.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void hideLoading() {
        loadingLayout.setVisibility(View.GONE);
    }

    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }

    @Override
    public void setPresenter(RoomOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void updateContent(RespRoomOutInfo respRoomOutInfo) {
        this.respRoomOutInfo = respRoomOutInfo;
        // A null response hides both the form and the commit bar, so nothing can be submitted
        // without loaded info. An empty name or address leaves whatever the item already showed.
        if (this.respRoomOutInfo != null) {
            contentLayout.setVisibility(View.VISIBLE);
            commitLayout.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(this.respRoomOutInfo.renterName)) {
                nameItem.setValue(this.respRoomOutInfo.renterName);
            }
            if (!TextUtils.isEmpty(this.respRoomOutInfo.renterAddress)) {
                addressItem.setValue(this.respRoomOutInfo.renterAddress);
            }
        } else {
            contentLayout.setVisibility(View.GONE);
            commitLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void successApply() {
        ToastUtils.showShort("提交退房申请成功！");
        EventBus.getDefault().post(new OrderListRefreshEvent(RoomOutActivity.class.getSimpleName(), false, true));
        EventBus.getDefault().post(new OrderDetailRefreshEvent(RoomOutActivity.class.getSimpleName(), false, true, "", ""));
        finish();
    }

    /**
     * 提交退房申请
     */
    private void submit() {
        // "请选择" is the placeholder the item shows before a choice is made, so it is rejected just
        // like an empty value.
        String checkoutDate = dateItem.getValueTv().getText().toString().trim();
        if (TextUtils.isEmpty(checkoutDate) || TextUtils.equals("请选择", checkoutDate)) {
            toast("请选择退房时间");
            return;
        }
        String checkoutReason = reasonItem.getValueTv().getText().toString().trim();
        if (TextUtils.isEmpty(checkoutReason) || TextUtils.equals("请选择", checkoutReason)) {
            toast("请选择退房原因");
            return;
        }
        String reasonComment = commentInput.getText().toString().trim();
        // The reason code lives in the value view's tag, which the picker's cancel listener sets.
        // Without a tag, code stays empty and no comment check applies.
        String code = "";
        if (reasonItem.getValueTv().getTag() != null) {
            code = String.valueOf(reasonItem.getValueTv().getTag());
        }
        // Only "returnRoom-5" needs a comment: after trimming it must be non-empty and at most 100
        // characters. For example, 101 characters is refused with a toast.
        if (TextUtils.equals("returnRoom-5", code)) {
            if (TextUtils.isEmpty(reasonComment)) {
                toast("请描述下退房原因呗");
                return;
            }
            if (reasonComment.length() > 100) {
                toast("备注信息不能超过100字");
                return;
            }
        }
        final ReqRoomOut reqRoomOut = new ReqRoomOut();
        reqRoomOut.signedOrderId = orderId;
        reqRoomOut.checkoutDate = checkoutDate;
        reqRoomOut.checkoutReason = code;
        // The comment is sent only for that code; for any other reason checkoutDesc stays unset
        // even if text was typed.
        if (TextUtils.equals("returnRoom-5", code)) {
            reqRoomOut.checkoutDesc = reasonComment;
        }
        // The request is built before the dialog and captured as final, so confirming submits
        // exactly the values checked above; cancel does nothing.
        DialogUtils.showConfirmDialog(this, getString(R.string.warmth_prompt),
                "确认退房信息？提交申请后，请及时与房东进行联系，沟通结算相关费用", true, getString(R.string.cancel), null, getString(R.string.confirm_commit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (presenter != null) {
                            presenter.applyRoomOut(reqRoomOut);
                        }
                    }
                }, null, null);

    }

    private void showDatePicker() {
        // The picker is created once, starting at the current day and limited to it as the
        // minimum. Later shows reuse it and keep the last chosen date.
        if (datePickerDialog == null) {
            Calendar calendar = Calendar.getInstance();
            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {

                @Override
                public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                    dateItem.getValueTv().setTextColor(ContextCompat.getColor(RoomOutActivity.this, R.color.font_dark));
                    // monthOfYear is zero-based, hence the +1. For example, monthOfYear 0 with day
                    // 7 gives "<year>-1-7", with no zero padding.
                    dateItem.setValue(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth);
                }
            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
            datePickerDialog.dismissOnPause(true);
            datePickerDialog.setMinDate(calendar);
        }
        datePickerDialog.show(getFragmentManager(), "DatePickerDialog");
    }

    /**
     * Builds the picker on the first call from the reason list loaded at that time; later calls
     * reuse the same dialog and only restore the remembered selection.
     */
    private RoomOutReasonPickerDialog getReasonDialog() {
        if (reasonDialog == null) {
            reasonDialog = new RoomOutReasonPickerDialog(this, respRoomOutInfo.reasonList, selectedReason, new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    // The choice is read in the cancel callback, so closing the dialog is what
                    // commits a pick; a null selection leaves the form unchanged.
                    selectedReason = reasonDialog.getSelected();
                    if (selectedReason != null) {
                        String code = selectedReason.key;
                        reasonItem.getValueTv().setTextColor(ContextCompat.getColor(RoomOutActivity.this, R.color.font_dark));
                        reasonItem.setValue(selectedReason.value);
                        // The tag carries the reason key that submit sends as checkoutReason,
                        // while the visible text is the reason's display value.
                        reasonItem.getValueTv().setTag(code);
                        // The comment box is shown only for "returnRoom-5", the one reason whose
                        // comment submit requires.
                        if (TextUtils.equals("returnRoom-5", code)) {
                            reasonCommentsContainer.setVisibility(View.VISIBLE);
                        } else {
                            reasonCommentsContainer.setVisibility(View.GONE);
                        }
                    }
                }
            });
        } else {
            reasonDialog.setSelected(selectedReason);
        }
        return reasonDialog;
    }

    private void onTitleBarAction(View view, int direction, String extra) {
        if (direction == 2) {
            finish();
        }
    }

    @Override
    public void init() {
        // The result of this expression is not kept. loadRoomOutInfo on the next line needs the
        // presenter field, which only setPresenter assigns, and it also needs orderId to be
        // injected already.
        new com.oblabex.renter.order.presenter.RoomOutPresenterImpl(this);
        presenter.loadRoomOutInfo(orderId);
    }

    private void initView() {
        reasonCommentsContainer = findViewById(R.id.reason_comments_container);
        titleBar = (CommonTitleBar) findViewById(R.id.titlebar);
        nameItem = (TextSpinnerItem) findViewById(R.id.tsi_name);
        nameItem.getValueTv().setTextColor(ContextCompat.getColor(this, R.color.font_dark));
        addressItem = (TextSpinnerItem) findViewById(R.id.tsi_address);
        addressItem.getValueTv().setTextColor(ContextCompat.getColor(this, R.color.font_dark));
        dateItem = (TextSpinnerItem) findViewById(R.id.tsi_room_out_date);
        dateItem.setOnClickListener(this);
        reasonItem = (TextSpinnerItem) findViewById(R.id.tsi_room_out_reson);
        reasonItem.setOnClickListener(this);
        commentInput = (EditText) findViewById(R.id.et_comment);
        countText = (TextView) findViewById(R.id.tv_count);
        commitButton = (Button) findViewById(R.id.btn_commit);
        commitButton.setOnClickListener(this);
        commitLayout = (LinearLayout) findViewById(R.id.ll_commit);
        loadingProgress = (ContentLoadingProgressBar) findViewById(R.id.pb_loading);
        failImage = (ImageView) findViewById(R.id.image_loading_fail);
        loadingTipsText = (TextView) findViewById(R.id.tv_loading_tips);
        loadingLayout = (LinearLayout) findViewById(R.id.ll_loading);
        contentLayout = (LinearLayout) findViewById(R.id.ll_content);
        titleBar.setListener((view, action, extra) -> onTitleBarAction(view, action, extra));

        commentInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows a warning on every text change while the text contains a character that
                // isValidChar rejects; the text itself is kept.
                if (s.length() > 0 && containsEmoji(s.toString())) {
                    toast(RoomOutActivity.this.getString(R.string.setting_string_tip));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The counter updates only up to 100 characters, so past that it keeps its last
                // value, such as "100/100". submit enforces the limit only for the reason that
                // requires a comment.
                if (s.length() >= 0 && s.length() <= 100) {
                    countText.setText(s.length() + "/100");
                }
            }
        });
        commentInput.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // During a drag the parent is told not to intercept touches, so the multi-line
                // input can scroll its own text; release or cancel hands scrolling back to the
                // parent. Returning false lets the EditText still handle the event.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        break;
                }
                return false;
            }
        });

    }


    /**
     * Scans the UTF-16 chars one at a time and returns true at the first char that isValidChar
     * rejects. An emoji outside the basic plane is stored as two surrogate chars in 0xD800–0xDFFF,
     * which lie outside the accepted char ranges, so it is reported.
     */
    public static boolean containsEmoji(String src) {
        int len = src.length();
        for (int i = 0; i < len; i++) {
            char codePoint = src.charAt(i);
            if (!isValidChar(codePoint)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts NUL, tab, line feed, carriage return, 0x20–0xD7FF and 0xE000–0xFFFD for a single
     * char. Other control characters, surrogates, 0xFFFE and 0xFFFF are rejected.
     */
    private static boolean isValidChar(char codePoint) {
        return (codePoint == 0x0) ||
                (codePoint == 0x9) ||
                (codePoint == 0xA) ||
                (codePoint == 0xD) ||
                ((codePoint >= 0x20) && (codePoint <= 0xD7FF)) ||
                ((codePoint >= 0xE000) && (codePoint <= 0xFFFD)) ||
                ((codePoint >= 0x10000) && (codePoint <= 0x10FFFF));
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_commit:
                submit();
                break;
            case R.id.tsi_room_out_date:
                showDatePicker();
                break;
            case R.id.tsi_room_out_reson:
                // getReasonDialog reads reasonList, so the picker opens only after the info has
                // loaded with at least one reason; otherwise the tap is ignored.
                if (respRoomOutInfo == null) {
                    break;
                }
                if (respRoomOutInfo.reasonList == null || respRoomOutInfo.reasonList.size() == 0) {

                    break;
                }
                getReasonDialog().show();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_out);
        // init view
        initView();
        // activity代码注入
        RouteTable.inject(this);
        // Injection happens after initView but before init, which needs orderId for
        // loadRoomOutInfo.
        init();
    }
}
