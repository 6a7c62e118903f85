/*
 * Shows one bill. It reads a bill id, an order id and a caller name from the launching Intent,
 * fetches the bill, and renders its amount, state, detail groups and pay buttons. loadBill picks
 * the endpoint and builds billSubscriber, whose result handler stores the response in the bill
 * field and calls showBill, which then calls renderBillInfo. The click handlers and fetchPayStatus
 * read that shared field. The pay buttons go through PayHelper or, for loan channel 3, through
 * fetchPayStatus first. The tips link leads to callLandlord, which shares phoneNumber and
 * callRecord with the permission callbacks until the call is placed.
 */
package com.oblabex.renter.component.activity.billpay;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.core.Logger;
import com.oblabex.renter.R;
import com.oblabex.renter.api.bill.BillApi;
import com.oblabex.renter.api.pay.PayApi;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.http.ServiceFactory;
import com.oblabex.renter.http.network.ApiSubscriber;
import com.oblabex.renter.http.network.ResponseTransformer2;
import com.oblabex.renter.util.ActivityStack;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.DurationFormatter;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.util.PayHelper;
import com.oblabex.renter.model.billpay.BillInfoItemVo;
import com.oblabex.renter.model.billpay.BillInfoVo;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.ReqBillDetail;
import com.oblabex.renter.model.billpay.RespPayStatusByJYC;
import com.oblabex.renter.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.model.roomsearch.ReqCallRecord;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillDetailActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.tv_billStateDesc)
    TextView mTvBillStateDesc;
    @Bind(R.id.tv_billPrice)
    TextView mTvBillPrice;
    @Bind(R.id.tv_billPriceUnit)
    TextView mTvBillPriceUnit;
    @Bind(R.id.tv_billTimeDesc)
    TextView mTvBillTimeDesc;
    @Bind(R.id.ll_Top)
    LinearLayout mLlTop;
    @Bind(R.id.iv_bill_state)
    ImageView mIvBillState;
    @Bind(R.id.title)
    TextView mTitle;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbarLayout;
    @Bind(R.id.header)
    AppBarLayout mHeader;
    @Bind(R.id.ll_billInfo)
    LinearLayout mLlBillInfo;
    @Bind(R.id.tvTips)
    TextView mTvTips;
    @Bind(R.id.ll_content)
    LinearLayout mLlContent;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar mPbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView mImageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView mTvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout mLlLoading;
    @Bind(R.id.btn_two)
    Button mBtnTwo;
    @Bind(R.id.btn_one)
    Button mBtnOne;
    @Bind(R.id.ll_bottom)
    LinearLayout mLlBottom;

    /**
     * Holds the last bill received. It is null until the first successful load and is replaced on
     * each refresh. The click handlers dereference it, so they rely on a load having succeeded.
     */
    private BillVo bill;
    /**
     * Created in onCreate, then released and nulled in onDestroy. The pay click handlers recreate
     * it if it is null.
     */
    private PayHelper payHelper;
    private String orderId;
    /**
     * Bill id from the bundle_key_bill_ID extra. When it is present, loadBill uses the single-bill
     * lookup.
     */
    private String mCompensationId;
    /**
     * Number to dial. It is kept in a field because the dialog button and the permission callback
     * run later and read it from here.
     */
    private String phoneNumber;
    /**
     * Kept so onDestroy can unsubscribe a request that is still pending.
     */
    ApiSubscriber<BillVo> billSubscriber;
    ApiSubscriber<RespPayStatusByJYC> payStatusSubscriber;
    /**
     * Screen width in pixels. renderBillInfo uses it to size image thumbnails three to a row.
     */
    private int screenWidth;
    /**
     * Name of the launching screen. Four specific names make the pay Intent report origin 1;
     * anything else, null included, reports origin 2.
     */
    private String fromActivityName;
    /**
     * Parsed from the bill by showBill. A value above zero switches on the two-button minimum/full
     * payment labels.
     */
    double minPayAmount;
    double billPrice;
    /**
     * Remaining time in milliseconds. It is seeded from timeoutSecond and overwritten on each
     * tick.
     */
    private long countDownMillis;
    /**
     * Set true when the count-down reaches zero, or at once when the bill arrives with a timeout
     * of "0".
     */
    private boolean countDownFinished;
    /**
     * Held so refreshBill can cancel it before a reload starts a new one.
     */
    private CountDownTimer countDownTimer;
    @Bind(R.id.tv_count_down)
    TextView tvCountDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initWindow(0);
        setContentView(R.layout.activity_billdetail);
        // Binding must follow setContentView, since the views are looked up in the inflated
        // layout, and initToolbar below needs mToolBar.
        ButterKnife.bind(this);
        EventBus.a().a(this);

        payHelper = new PayHelper(this);
        screenWidth = CommonUtils.getScreenWidth(this);

        initToolbar("账单详情", mToolBar);

        mCompensationId = getIntent().getStringExtra("bundle_key_bill_ID");
        orderId = getIntent().getStringExtra("bundle_key_order_id");
        fromActivityName = getIntent().getStringExtra("bundle_key_from_activity_name");

        // The three extras must be read before this call, because loadBill chooses its endpoint
        // from orderId and mCompensationId.
        loadBill();
    }

    /**
     * 请求完数据，展示界面
     */
    private void showBill() {

        // A null bill changes nothing, leaving whatever loading or failure view is showing.
        if (bill != null) {
            mLlTop.setVisibility(View.VISIBLE);
            mLlContent.setVisibility(View.VISIBLE);

            // Amounts arrive as strings. For example, if billPrice parses to 1200.5, the %.2f
            // format shows 1200.50.
            billPrice = DateUtils.parseDouble(bill.billPrice);
            minPayAmount = DateUtils.parseDouble(bill.minPayAmount);
            mTvBillPrice.setText(String.format("%.2f", billPrice));
            mTvBillStateDesc.setText(bill.billStateDesc);
            // The listeners are attached on every call, so a refresh simply replaces them.
            mBtnTwo.setOnClickListener(this);
            mBtnOne.setOnClickListener(this);

            // The text stays empty for states other than 0 to 3, which clears any time text left
            // from a previous load.
            String tipstr = "";
            // The bill state drives the header background and which extra views appear. Only state
            // 0 makes the bottom pay bar visible here. Unlisted states change nothing beyond the
            // shared texts and buttons set after the switch.
            switch (bill.billState) {
                case 0:
                    mLlTop.setBackgroundResource(R.mipmap.bg_top_billdetails_pay);
                    if (bill.deadlineTime == null || bill.deadlineTime.length() <= 0) {
                        mTvBillTimeDesc.setVisibility(View.GONE);

                    }
                    // This text is built even when the time view was hidden just above; it is set
                    // on the view later, but the view stays hidden.
                    tipstr = "请在" + bill.deadlineTime + "前完成支付";
                    mLlBottom.setVisibility(View.VISIBLE);
                    mBtnOne.setVisibility(View.VISIBLE);
                    // timeoutSecond decides the count-down: empty hides it, "0" shows the
                    // timed-out state at once, and any other value starts a timer. It must be a
                    // decimal integer string, since Long.parseLong throws NumberFormatException
                    // otherwise.
                    if (!TextUtils.isEmpty(bill.timeoutSecond)) {
                        if (!TextUtils.equals(bill.timeoutSecond, "0")) {
                            countDownFinished = false;
                            tvCountDown.setVisibility(View.VISIBLE);
                            // Converts seconds to milliseconds. For example, "90" gives 90000, so
                            // with the 1000 ms interval the label updates about once a second
                            // until it reaches zero.
                            countDownMillis = Long.parseLong(bill.timeoutSecond) * 1000;
                            countDownTimer = new CountDownTimer(
                                    countDownMillis,
                                    1000l) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Kept current so the remaining time is known outside the
                                    // timer.
                                    countDownMillis = millisUntilFinished;
                                    if (tvCountDown != null) {
                                        tvCountDown.setText(
                                                "支付剩余时间" + DurationFormatter.format(millisUntilFinished));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    // views are unbound once the page is destroyed
                                    if (tvCountDown == null) {
                                        return;
                                    }
                                    tvCountDown.setText("示例宝首期款支付超时已取消");
                                    // On expiry the header switches to the cancel background, the
                                    // state image appears and the pay bar is hidden. This matches
                                    // the branch below for a timeout of "0".
                                    countDownFinished = true;
                                    mLlTop.setBackgroundResource(
                                            R.mipmap.bg_top_billdetails_cancel);
                                    mIvBillState.setVisibility(View.VISIBLE);
                                    mLlBottom.setVisibility(View.GONE);

                                }
                            }.start();
                        } else {
                            // Applies the same end state as onFinish directly, for a bill whose
                            // timeout is already "0".
                            tvCountDown.setVisibility(View.VISIBLE);
                            tvCountDown.setText("示例宝首期款支付超时已取消");
                            countDownFinished = true;
                            mLlTop.setBackgroundResource(R.mipmap.bg_top_billdetails_cancel);
                            mIvBillState.setVisibility(View.VISIBLE);
                            mLlBottom.setVisibility(View.GONE);

                        }
                    } else {
                        tvCountDown.setVisibility(View.GONE);
                    }
                    break;
                case 2:
                case 3:
                case 1:
                    // States 1, 2 and 3 share one presentation: no count-down, with the time text
                    // showing payTime only when it is non-empty.
                    mLlTop.setBackgroundResource(R.mipmap.bg_top_billdetails_paied);
                    tvCountDown.setVisibility(View.GONE);
                    if (bill.payTime == null || bill.payTime.length() <= 0) {
                        mTvBillTimeDesc.setVisibility(View.GONE);
                    } else {
                        mTvBillTimeDesc.setVisibility(View.VISIBLE);
                    }
                    tipstr = bill.payTime;
                    break;

                case 4:
                    // State 4 also shows the state image; state 6 uses the same background without
                    // it.
                    mLlTop.setBackgroundResource(R.mipmap.bg_top_billdetails_cancel);
                    mIvBillState.setVisibility(View.VISIBLE);

                    break;

                case 6:
                    mLlTop.setBackgroundResource(R.mipmap.bg_top_billdetails_cancel);
                    break;
                default:
                    break;
            }

            mTvBillTimeDesc.setText(tipstr);
            mTvTips.setOnClickListener(this);
            // With a positive minimum, for example minPayAmount 300 and billPrice 1200, btn_two
            // offers the 300 minimum and btn_one the 1200 full amount. Otherwise only btn_one's
            // generic label is set, and btn_two's visibility is not touched here.
            if (minPayAmount > 0.00) {
                mBtnTwo.setText("支付最低" + DateUtils.formatPrice(minPayAmount) + "元");
                mBtnTwo.setVisibility(View.VISIBLE);
                mBtnOne.setText("支付全额" + DateUtils.formatPrice(billPrice) + "元");
            } else {
                mBtnOne.setText("立即支付");
            }
            // Runs after the header and buttons are set, so the detail groups come from the same
            // bill.
            renderBillInfo();
        }
    }

    private void renderBillInfo() {

        // Clearing first keeps a refresh from appending a second copy of every group.
        // bill.billDtlList and each group's items must be non-null, because both are iterated
        // directly.
        mLlBillInfo.removeAllViews();
        for (BillInfoVo billInfo : bill.billDtlList) {
            View VGroup = View.inflate(this, R.layout.layout_bill_info_group, null);
            TextView tvGroupName = (TextView) VGroup.findViewById(R.id.tv_groupName);
            tvGroupName.setText(billInfo.groupName);
            LinearLayout itemsLayout = (LinearLayout) VGroup.findViewById(R.id.ll_items);
            for (final BillInfoItemVo itemVo : billInfo.items) {
                View view = null;
                // Each item uses one of three layouts. No images with a name gives a name/value
                // row, no images without a name gives a value-only row, and any images give a
                // strip of thumbnails.
                if (itemVo.itemImages == null || itemVo.itemImages.size() <= 0) {
                    if (!TextUtils.isEmpty(itemVo.itemName)) {
                        view = View.inflate(this, R.layout.layout_bill_info_item, null);

                        TextView tvItemName = (TextView) view.findViewById(R.id.tv_name);
                        tvItemName.setText(itemVo.itemName);

                        TextView tvItemValue = (TextView) view.findViewById(R.id.tv_value);
                        tvItemValue.setText(itemVo.itemValue);

                    } else {
                        view = View.inflate(this, R.layout.layout_bill_info_item_value, null);

                        TextView tvItemValue = (TextView) view.findViewById(R.id.tv_value);
                        tvItemValue.setText(itemVo.itemValue);
                    }
                } else {
                    view = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                    LinearLayout llLayout = (LinearLayout) view.findViewById(R.id.ll_layout);
                    int height = CommonUtils.dip2px(this, 60.0F);
                    int imgMargin = CommonUtils.dip2px(this, 10.0F);
                    // Thumbnail width is the screen width minus both page paddings, divided by
                    // three, minus one margin. For example, 1080 px with 48 px paddings and a 30
                    // px margin gives (1080 - 96) / 3 - 30 = 298 px. The int cast applies before
                    // the division, so the division is integer division.
                    int widthDp = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding)) / 3 - imgMargin;
                    for (int i = 0, size = itemVo.itemImages.size(); i < size; i++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(widthDp, height);
                        // Only a right margin is set, so the last image also carries trailing
                        // space.
                        params.setMargins(0, 0, imgMargin, 0);

                        ImageView ivCompensationImage = new ImageView(this);
                        ivCompensationImage.setLayoutParams(params);
                        ivCompensationImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder shows until Glide replaces it with the image loaded from
                        // the URL.
                        ivCompensationImage.setImageResource(R.mipmap.ic_no_img);

                        Glide.with(this)
                                .load(itemVo.itemImages.get(i))
                                .into(ivCompensationImage);
                        // A final copy of i is needed for the listener, so each thumbnail opens
                        // the preview at its own position in the full image list.
                        final int index = i;
                        ivCompensationImage.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                intent.putExtra("bundle_key_intent_title", "账单图片");
                                intent.putExtra("bundle_key_intent_images", itemVo.itemImages);
                                intent.putExtra("bundle_key_intent_images_index", index);

                                startActivity(intent);
                            }
                        });

                        llLayout.addView(ivCompensationImage);
                    }
                }
                itemsLayout.addView(view);
            }
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The negative one-dip bottom margin
            // pulls whatever follows the items up by one dip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, -2);
            params.bottomMargin = CommonUtils.dip2px(this, -1.0F);
            itemsLayout.setLayoutParams(params);
            mLlBillInfo.addView(VGroup);
        }
    }


    @Override
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        switch (view.getId()) {
            case R.id.tvTips:
                // The tips link asks for confirmation before calling. The landlord phone is passed
                // as both the displayed number and the dialed number.
                showAlertDialog("特别提示", "若对当前账单有疑问，你可以选择联系房东进行沟通", false, "取消", null, "联系房东", new DialogInterface.OnClickListener() {
                    @Override
                    @Instrumented
                    public void onClick(DialogInterface dialog, int which) {
                        VdsAgent.onClick(this, dialog, which);
                        callLandlord("房东：" + bill.landlordName, bill.landlordPhoneNum, bill.landlordPhoneNum);
                    }
                }, null, null);
                break;
            case R.id.btn_two:
                // Loan channel 3 bypasses PayHelper. The bill id goes to fetchPayStatus, which
                // opens this Intent only when the status allows it.
                if (bill.loanRenterChannel == 3) {
                    Intent intent = new Intent("com.oblabex.renter.intent.action.billtopay");
                    intent.putExtra("title",
                            BillDetailActivity.this.getString(R.string.bill_to_pay_jyc_title));
                    intent.putExtra("bundle_key_bill_ID", bill.billId);
                    fetchPayStatus(intent);
                    return;
                }
                Intent intent = new Intent("com.oblabex.renter.intent.action.pay");
                // Any of these four caller names marks the pay flow as coming from an order page
                // (1); every other value marks it as the bill page (2).
                if (TextUtils.equals(fromActivityName, "OrderListActivity")
                        || TextUtils.equals(fromActivityName, "OrderDetailNewActivity")
                        || TextUtils.equals(fromActivityName, "ContractMogobaoActivity")
                        || TextUtils.equals(fromActivityName, "ConfirmSignRoomInfoActivity")) {
                    intent.putExtra("bundle_key_intent_action_from", 1);//1订单页，2账单页
                } else {
                    intent.putExtra("bundle_key_intent_action_from", 2);//1订单页，2账单页
                }
                intent.putExtra("bundle_key_bill_type", bill.billType);
                intent.putExtra("bundle_key_bill_ID", bill.billId);
                // Only this button sends an amount, and it is the minimum payment; btn_one leaves
                // the extra out.
                intent.putExtra("bundle_key_bill_price", bill.minPayAmount);
                if (payHelper == null) payHelper = new PayHelper(this);
                // allowsPay must equal 1 to start payment. Any other value shows the bill's tipBox
                // instead.
                if (bill.allowsPay == 1)
                    payHelper.pay(false, intent);
                else
                    payHelper.showTipBox("BillDetailActivity",
                            OrderNavigator.BILL_DETAIL, bill.tipBox);
                break;
            case R.id.btn_one:
                // Follows the same flow as btn_two, except that no price extra is added to the pay
                // Intent.
                if (bill.loanRenterChannel == 3) {
                    Intent jycIntent = new Intent("com.oblabex.renter.intent.action.billtopay");
                    jycIntent.putExtra("title",
                            BillDetailActivity.this.getString(R.string.bill_to_pay_jyc_title));
                    jycIntent.putExtra("bundle_key_bill_ID", bill.billId);
                    fetchPayStatus(jycIntent);
                    return;
                }
                Intent intent2 = new Intent("com.oblabex.renter.intent.action.pay");
                if (TextUtils.equals(fromActivityName, "OrderListActivity")
                        || TextUtils.equals(fromActivityName, "OrderDetailNewActivity")
                        || TextUtils.equals(fromActivityName, "ContractMogobaoActivity")
                        || TextUtils.equals(fromActivityName, "ConfirmSignRoomInfoActivity")) {
                    intent2.putExtra("bundle_key_intent_action_from", 1);//1订单页，2账单页
                } else {
                    intent2.putExtra("bundle_key_intent_action_from", 2);//1订单页，2账单页
                }
                intent2.putExtra("bundle_key_bill_type", bill.billType);
                intent2.putExtra("bundle_key_bill_ID", bill.billId);
                if (payHelper == null) payHelper = new PayHelper(this);
                if (bill.allowsPay == 1)
                    payHelper.pay(false, intent2);
                else
                    payHelper.showTipBox("BillDetailActivity",
                            OrderNavigator.BILL_DETAIL, bill.tipBox);
                break;
        }
    }

    private void fetchPayStatus(final Intent intent) {
        // The subscriber shows a progress dialog, hides it in its completion and error overrides,
        // and in its result override decides whether to open the prepared Intent.
        payStatusSubscriber = new ApiSubscriber<RespPayStatusByJYC>() {

            @Override
            public void a() {
                super.a();
                BillDetailActivity.this.showProgressDialog(true);
            }

            @Override
            public void b() {
                BillDetailActivity.this.dismissProgressDialog();
            }

            @Override
            public void a(Throwable e) {
                BillDetailActivity.this.dismissProgressDialog();
                BillDetailActivity.this.showToast("Error...");
            }

            @Override
            public void a(RespPayStatusByJYC result) {
                // payStatus 0 lets the page open, with the repay URL and request object attached
                // to the Intent; in that case result.repayRequest must be non-null. Any other
                // status only shows the in-progress toast.
                if (result.payStatus == 0) {
                    intent.putExtra("bundle_key_intent_html_url", result.repayRequest.repayPageUrl);
                    intent.putExtra("bundle_key_intent_pay_jyc_repayrequest", result.repayRequest);
                    BillDetailActivity.this.startActivity(intent);
                } else {
                    BillDetailActivity.this.showToast("当前账单正在支付中，请稍后等待处理结果...");
                }
            }
        };

        BillPaymentParameter parameter = new BillPaymentParameter();
        // The status request identifies the bill by putting billId into orderNum.
        parameter.orderNum = bill.billId;

        // The subscriber is stored in a field so onDestroy can unsubscribe it if the activity
        // closes first.
        ServiceFactory.create(PayApi.class)
                .getPayStatus(parameter)
                .d(new ResponseTransformer2())
                .b(Schedulers.io())
                .c(Schedulers.io())
                .a(AndroidSchedulers.mainThread())
                .b(payStatusSubscriber);
    }

    public void callLandlord(String ownerName, String ownerPhoneNum, String actualPhone) {
        this.phoneNumber = actualPhone;
        // actualPhone is what gets dialed, and when it is empty only a toast appears.
        // ownerPhoneNum is formatted for display in the dialog only.
        if (TextUtils.isEmpty(this.phoneNumber)) {
            CommonUtils.showToast(this, getString(R.string.toast_no_contact));
        } else {
            ownerPhoneNum = CommonUtils.formatPhoneNumber(ownerPhoneNum);
            // add call record
            callRecord = new ReqCallRecord();
            // The record is prepared now but saved only right before dialing, in whichever of the
            // three dial paths runs.
            callRecord.behaviorType = "2";
            callRecord.functionId = "2";
            // The current and previous screens are taken from ActivityStack when the dialog is
            // built, not when the call is made.
            callRecord.currentSource = ActivityStack.getInstance().currentActivity().getClass().getSimpleName();
            callRecord.lastSource = ActivityStack.getInstance().previousActivity().getClass().getSimpleName();
            Logger.d(TAG, "当前页面==" + callRecord.currentSource);
            Logger.d(TAG, "上一个页面==" + callRecord.lastSource);

            showAlertDialog(ownerName,
                    ownerPhoneNum,
                    true,
                    getString(R.string.dailog_cancel_str),
                    null,
                    getString(R.string.dailog_call_str),
                    new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            // From API 23 the runtime-permission path decides. Below that, the
                            // call starts at once.
                            if (Build.VERSION.SDK_INT >= 23) {
                                requestCallPermission();
                            } else {
                                CommonUtils.saveCallRecord(callRecord);
                                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                                ActivityCompat.startActivity(BillDetailActivity.this, i, null);
                            }
                        }
                    },
                    null, null);
        }
    }

    /**
     * 请求拨号权限
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestCallPermission() {
        // If CALL_PHONE is missing, it is requested with code 10001 and dialing is left to
        // onRequestPermissionsResult. If it is already held, the record is saved and the call
        // starts here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ArrayList permissionList = new ArrayList();
            if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                permissionList.add(Manifest.permission.CALL_PHONE);
            }
            if (permissionList.size() > 0) {
                requestPermissions((String[]) permissionList.toArray(new String[permissionList.size()]), 10001);
            } else {
                CommonUtils.saveCallRecord(callRecord);
                Intent i = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                ActivityCompat.startActivity(BillDetailActivity.this, i, null);
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    public boolean hasCallPermission() {
        // Returns true only while CALL_PHONE is currently granted.
        if (checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Every permission result goes through this loop, whatever its requestCode. A grant is
        // logged, and on the last entry, with CALL_PHONE held, the record is saved and the call
        // placed. A CALL_PHONE denial shows a toast. For the single-entry request made by
        // requestCallPermission, index 0 is also the last entry.
        for (int i = 0; i < permissions.length; i++) {
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permissions", "Permission Granted: " + permissions[i]);
                if (i == permissions.length - 1 && hasCallPermission()) {
                    CommonUtils.saveCallRecord(callRecord);
                    Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phoneNumber));
                    ActivityCompat.startActivity(this, intent, null);
                }
            } else if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                Logger.d("Permissions", "Permission Denied: " + permissions[i]);
                if (permissions[i].equals(Manifest.permission.CALL_PHONE)) {
                    showToast("拨号权限被禁止");
                }
            }
        }
    }

    // add call record
    private ReqCallRecord callRecord;

    // event bus接收账单状态刷新
    public void onEventMainThread(BillDetailRefreshEvent event) {
        // isNeedFinish takes precedence over isNeedRefresh. A refresh goes through refreshBill so
        // the running count-down is cancelled first.
        if (event != null) {
            if (event.isNeedFinish) {
                this.finish();
            } else if (event.isNeedRefresh) {
                refreshBill();
            }
        }
    }

    // 加载数据
    private void loadBill() {
        // The overrides switch between the loading view, the busy-service failure view and
        // showBill. A null result shows the no-data failure view instead of rendering.
        billSubscriber = new ApiSubscriber<BillVo>() {
            @Override
            public void a() {
                super.a();
                showLoading();
            }

            @Override
            public void b() {
            }

            @Override
            public void a(Throwable e) {
                showLoadFailed(getString(R.string.toast_service_busy));
            }

            @Override
            public void a(BillVo vo) {
                if (vo != null) {
                    hideLoading();

                    bill = vo;
                    showBill();// show it's base data
                } else {
                    showLoadFailed(getString(R.string.toast_no_data));
                }
            }
        };

        ReqBillDetail params = new ReqBillDetail();

        Logger.d(TAG, "orderId == " + orderId);
        Logger.d(TAG, "billId == " + mCompensationId);

        // An order id on its own is the only case that uses the by-order lookup.
        if (!TextUtils.isEmpty(orderId) && TextUtils.isEmpty(mCompensationId)) {
            params.orderId = orderId;
            ServiceFactory.create(BillApi.class)
                    .getBillDetailByOrderId(params)
                    .d(new ResponseTransformer2())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(billSubscriber);
        } else if (TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(mCompensationId)) {//单个账单
            params.billId = mCompensationId;
            ServiceFactory.create(BillApi.class)
                    .getBillDetail(params)
                    .d(new ResponseTransformer2())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(billSubscriber);
        } else if (!TextUtils.isEmpty(orderId) && !TextUtils.isEmpty(mCompensationId)) {//都具备则优先使用单账单接口
            params.billId = mCompensationId;
            ServiceFactory.create(BillApi.class)
                    .getBillDetail(params)
                    .d(new ResponseTransformer2())
                    .b(Schedulers.io())
                    .c(Schedulers.io())
                    .a(AndroidSchedulers.mainThread())
                    .b(billSubscriber);
        } else {
            // With neither id, no request is made and billSubscriber is never subscribed, so the
            // page keeps its current views.
            showToast("请求参数错误！");
        }
    }

    private void refreshBill() {
        // Cancelling must come before loadBill. showBill starts a new timer, and a leftover one
        // would keep writing to tvCountDown and could switch the page to the timed-out state.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        loadBill();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unsubscribing pending requests keeps their handlers from touching views after
        // ButterKnife.unbind below sets every bound field to null.
        if (payStatusSubscriber != null && !payStatusSubscriber.isUnsubscribed()) {
            payStatusSubscriber.unsubscribe();
        }
        if (billSubscriber != null && !billSubscriber.isUnsubscribed()) {
            billSubscriber.unsubscribe();
        }
        if (payHelper != null) {
            payHelper.release();
            payHelper = null;
        }
        EventBus.a().d(this);
        ButterKnife.unbind(this);
    }

    private void showLoading() {
        // INVISIBLE keeps the header's space reserved while its content is hidden; the other
        // sections collapse with GONE.
        mLlTop.setVisibility(View.INVISIBLE);
        mIvBillState.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);

        mLlLoading.setVisibility(View.VISIBLE);

        mPbLoading.setVisibility(View.VISIBLE);
        mImageLoadingFail.setVisibility(View.GONE);
        mTvLoadingTips.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText("努力加载中...");
    }

    private void hideLoading() {
        // Only the loading panel is hidden here; showBill makes the header and content visible
        // again.
        mLlLoading.setVisibility(View.GONE);
    }

    private void showLoadFailed(String tips) {
        // Uses the same layout as showLoading, except the spinner is swapped for the failure image
        // and the given message replaces the loading text.
        mLlTop.setVisibility(View.INVISIBLE);
        mIvBillState.setVisibility(View.GONE);
        mLlContent.setVisibility(View.GONE);
        mLlBottom.setVisibility(View.GONE);

        mLlLoading.setVisibility(View.VISIBLE);

        mPbLoading.setVisibility(View.GONE);
        mImageLoadingFail.setVisibility(View.VISIBLE);
        mTvLoadingTips.setVisibility(View.VISIBLE);
        mTvLoadingTips.setText(tips);
    }
}
