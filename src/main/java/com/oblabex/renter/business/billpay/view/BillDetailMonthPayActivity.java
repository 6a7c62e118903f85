/*
 * Shows one bill's detail screen and its monthly-payment actions. onCreate reads the bill id, the
 * bill type and the calling screen's name. loadBillDetail then requests the bill through
 * BillPayApi and, on success, stores it in the bill field and calls bindBill, which fills the
 * header, an optional payment countdown, the detail rows, the monthly plan rows and the bottom
 * action buttons. While a request is pending or after it fails, a shared loading/error panel
 * replaces the scroll view and bottom bar. A BillDetailMonthPayRefreshEvent received on the main
 * thread either closes the screen or repeats the load, and onDestroy disposes the request,
 * releases both managers, stops the timer and unregisters from EventBus.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.api.ApiClient;
import com.oblabex.api.rx.ApiObserver;
import com.oblabex.api.rx.ConfirmResponseTransformer;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.business.billpay.api.BillPayApi;
import com.oblabex.renter.business.monthpay.helper.MonthpayStatusHelper;
import com.oblabex.renter.business.monthpay.route.MonthPayRoute;
import com.oblabex.renter.model.billpay.BillInfoItemVo;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.BillPlanMP;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.ReqBillDetail;
import com.oblabex.renter.model.event.BillDetailMonthPayRefreshEvent;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.util.BillPayManager;
import com.oblabex.renter.util.CallActionSheet;
import com.oblabex.renter.util.DateUtils;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.MonthPayManager;
import com.oblabex.renter.util.NumberUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 月付账单详情
 */
public class BillDetailMonthPayActivity extends BaseActivity {

    /**
     * Views injected by ButterKnife.bind in onCreate from the activity_billdetail_month_pay
     * layout.
     */
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_billPrice)
    TextView tvBillPrice;
    @BindView(R.id.imge_paid)
    ImageView imgePaid;
    @BindView(R.id.tv_billStateDesc)
    TextView tvBillStateDesc;
    @BindView(R.id.tv_billTimeDesc)
    TextView tvBillTimeDesc;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.view_wave)
    View viewWave;
    @BindView(R.id.iv_bill_state)
    ImageView ivBillState;
    @BindView(R.id.ll_billInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.ll_month_pay_info)
    LinearLayout llMonthPayInfo;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;

    private Unbinder unbinder;

    /**
     * Observer of the current detail request. loadBillDetail disposes a still-live one before
     * creating the next, so only the latest response reaches bindBill, and onDestroy disposes it
     * too.
     */
    ApiObserver<BillVo> detailObserver;

    /**
     * Created on first use by callLandlord and dropped in onDestroy.
     */
    private CallActionSheet contactDialogHelper;

    /**
     * Both managers are built in onCreate, rebuilt on demand by the button handlers when null, and
     * released and nulled in onDestroy.
     */
    private BillPayManager billPayManager;
    private MonthPayManager monthPayManager;

    /**
     * Last bill returned by the detail request. Every bind method and click handler reads from it,
     * and each successful reload replaces it.
     */
    private BillVo bill;

    /**
     * Running payment countdown, if any. loadBillDetail and onDestroy cancel and null it, so only
     * the timer for the current bill drives the time text.
     */
    private CountDownTimer countDownTimer;
    /**
     * Remaining countdown time in milliseconds, set from timeoutSecond when the timer is created
     * and updated on each tick.
     */
    private long timeoutMillis;
    /**
     * Screen width in pixels, read once in onCreate and used to size the image thumbnails in
     * bindBillInfo.
     */
    private int screenWidth;
    /**
     * True whenever no countdown should write to the screen. It starts true, is set false only
     * when a non-zero timeout is bound, and onTick writes nothing while it is true, so ticks from
     * a timer being replaced cannot overwrite the text.
     */
    private boolean countdownFinished = true;

    /**
     * Request keys and caller name, taken from the intent extras in onCreate when empty.
     * loadBillDetail needs billId and billType to be non-empty; fromActivityName is not read again
     * in this class.
     */
    String fromActivityName;
    String billId;
    String billType;

    /**
     * Binds the views and registers with EventBus, builds the two managers, then fills each of the
     * three request fields from the intent only when it is still empty at that point, so a value
     * already set is kept. Only after that does it start the first load.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetail_month_pay);
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        cn.bingod.antipyretic.library.AntipyreticInjector.bind(this);

        billPayManager = new BillPayManager(this);
        monthPayManager = new MonthPayManager(this);

        screenWidth = DisplayUtil.getScreenWidth(this);

        initToolBar(getString(R.string.bill_detail), toolBar);

        if (TextUtils.isEmpty(billId)) {
            billId = getIntent().getStringExtra("bundle_key_bill_ID");
        }

        if (TextUtils.isEmpty(billType)) {
            billType = getIntent().getStringExtra("bundle_key_bill_type");
        }

        if (TextUtils.isEmpty(fromActivityName)) {
            fromActivityName = getIntent().getStringExtra("bundle_key_from_activity_name");
        }
        loadBillDetail();
    }

    /**
     * Fills the whole screen from bill and does nothing when bill is null. The order is header
     * texts and colours, then the countdown or static subtitle, then the tips dialog, and finally
     * the detail rows, plan rows and bottom buttons. bindBillInfo reads bill without its own null
     * check, so it relies on this guard.
     */
    private void bindBill() {
        if (bill != null) {
            nsv.setVisibility(View.VISIBLE);

            title.setText(bill.billTitle);

            if (!TextUtils.isEmpty(bill.billPrice)) {
                // The price is formatted with NumberUtils.formatMoney; when billPrice is empty,
                // the price view keeps whatever text it already had.
                tvBillPrice.setText(NumberUtils.formatMoney("" + bill.billPrice));
            }

            // The status colour comes from billStatusDescFrontColor. The codes "1", "5", "15" and
            // "20" each pick a colour, and any other or null value keeps the orange_light default,
            // the same colour as "1".
            int color = ContextCompat.getColor(this, R.color.orange_light);
            if (TextUtils.equals(bill.billStatusDescFrontColor, "1")) {
                color = ContextCompat.getColor(this, R.color.orange_light);
            } else if (TextUtils.equals(bill.billStatusDescFrontColor, "5")) {
                color = ContextCompat.getColor(this, R.color.tx_color_gray_dark);
            } else if (TextUtils.equals(bill.billStatusDescFrontColor, "15")) {
                color = ContextCompat.getColor(this, R.color.tx_color_black_light);
            } else if (TextUtils.equals(bill.billStatusDescFrontColor, "20")) {
                color = ContextCompat.getColor(this, R.color.tx_bill_detail_color_blue);
            }
            tvBillStateDesc.setText(bill.billStateDesc);
            tvBillStateDesc.setTextColor(color);

            // The paid badge shows whenever a status suffix is present; the suffix text itself is
            // not set on any view in this class.
            if (TextUtils.isEmpty(bill.billStatusDescSuffix)) {
                imgePaid.setVisibility(View.GONE);
            } else {
                imgePaid.setVisibility(View.VISIBLE);
            }

            // The backdrop is loaded with Glide only when both the image object and its URL exist;
            // otherwise the view is hidden.
            if (bill.billBackdropImage != null && !TextUtils.isEmpty(bill.billBackdropImage.imageUrl)) {
                ivBillState.setVisibility(View.VISIBLE);
                Glide.with(this).load(bill.billBackdropImage.imageUrl).into(ivBillState);
            } else {
                ivBillState.setVisibility(View.GONE);
            }

            // An empty or "0" timeoutSecond means no countdown, so the subtitle is shown as is.
            // Otherwise the seconds become milliseconds ("90" gives 90000), and a timer ticking
            // once per second appends the formatted remaining time to the subtitle. Long.parseLong
            // throws NumberFormatException on non-numeric text, and that is not caught here.
            if (TextUtils.isEmpty(bill.timeoutSecond) || TextUtils.equals(bill.timeoutSecond, "0")) {
                countdownFinished = true;
                tvBillTimeDesc.setText(bill.detailSubTitle);
            } else {
                countdownFinished = false;
                timeoutMillis = Long.parseLong(bill.timeoutSecond) * 1000;
                // A new timer is built for each bound bill; loadBillDetail has already cancelled
                // and nulled the previous one.
                countDownTimer = new CountDownTimer(timeoutMillis, 1000) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Skipped once countdownFinished is true, so a timer left over from an
                        // earlier load, or one that has expired, leaves the text untouched.
                        if (tvBillTimeDesc != null && !countdownFinished) {
                            timeoutMillis = millisUntilFinished;
                            tvBillTimeDesc.setText(bill.detailSubTitle + String.format(getString(R.string
                                    .countdown_left), DateUtils.formatCountdown(millisUntilFinished)));
                        }

                    }

                    @Override
                    public void onFinish() {
                        // On expiry the time text switches to the timeout message, the bottom
                        // action bar is hidden and the status text turns grey, so none of the
                        // action buttons remain visible after the deadline.
                        countdownFinished = true;

                        if (tvBillTimeDesc != null && tvBillStateDesc != null && llBottom != null) {
                            tvBillTimeDesc.setText(getString(R.string.countdown_timeout));
                            llBottom.setVisibility(View.GONE);
                            tvBillStateDesc.setTextColor(ContextCompat.getColor(BillDetailMonthPayActivity.this, R.color
                                    .tx_color_gray_dark));
                        }
                    }
                };
                countDownTimer.start();

            }

            // The tips link opens a dialog whose positive button calls callLandlord with the
            // landlord name in the prompt and with bill.landlordPhoneNum passed as both the name
            // and the phone arguments.
            tvTips.setOnClickListener(new View.OnClickListener() {
                @Override
                @Instrumented
                public void onClick(View v) {
                    VdsAgent.onClick(this, v);
                    DialogUtils.showDialog(BillDetailMonthPayActivity.this, getString(R.string.special_prompt), getString(R
                            .string.doubt_bill_contact_landlord), false, getString(R.string.cancel), null, getString
                            (R.string.contact_landlord), new DialogInterface.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(DialogInterface dialog, int which) {
                            VdsAgent.onClick(this, dialog, which);
                            callLandlord(String.format(getString(R.string.call_dailog_landlord), bill.landlordName),
                                    bill
                                    .landlordPhoneNum,
                                    bill.landlordPhoneNum);
                        }
                    }, null, null);
                }
            });

            bindBillInfo();

            bindMonthPayInfo();

            bindBottomButtons();
        }
    }

    /**
     * Rebuilds the detail block from bill.billDtlList. When the list is null or empty, the wave,
     * the block and the top line are hidden, and bill.itemImages is not shown either. Otherwise
     * each item becomes one inflated row, chosen in this order: a thumbnail row if the item has
     * images, a name/value row if it has a name, or else a value-only row. The bill-level images
     * are appended last.
     */
    private void bindBillInfo() {
        if (bill.billDtlList == null || bill.billDtlList.size() == 0) {
            viewWave.setVisibility(View.GONE);
            llBillInfo.setVisibility(View.GONE);
            lineTop.setVisibility(View.GONE);
        } else {
            viewWave.setVisibility(View.VISIBLE);
            llBillInfo.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);

            // Clears the rows from a previous bind so that a reload does not duplicate them.
            llBillInfo.removeAllViews();
            for (final BillInfoItemVo item : bill.billDtlList) {
                View child = null;
                if (item.itemImages != null && item.itemImages.size() > 0) {
                    child = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                    LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.ll_layout);

                    int height = DisplayUtil.dip2px(this, 60);
                    int rightDividerWidth = DisplayUtil.dip2px(this, 10);
                    // Thumbnails are sized so three fit per row: the screen width minus both page
                    // paddings, divided by three with integer division, minus the 10dp right
                    // margin. For example, a 1080px width, 48px paddings on each side and a 30px
                    // margin give (1080-96)/3-30 = 298px. The height is fixed at 60dp.
                    int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding)
                            - getResources().getDimension(R.dimen.page_right_padding)) / 3 - rightDividerWidth;

                    for (int i = 0, len = item.itemImages.size(); i < len; i++) {
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                        params.setMargins(0, 0, rightDividerWidth, 0);
                        ImageView img = new ImageView(this);
                        img.setLayoutParams(params);
                        img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        // The placeholder is set first so each cell shows ic_no_img until Glide
                        // finishes loading the URL.
                        img.setImageResource(R.mipmap.ic_no_img);
                        Glide.with(this).load(item.itemImages.get(i).imageUrl).into(img);
                        // The index is captured per thumbnail so the preview opens at the tapped
                        // image, while the intent carries the item's whole image list.
                        final int imageIndex = i;
                        img.setOnClickListener(new View.OnClickListener() {
                            @Override
                            @Instrumented
                            public void onClick(View v) {
                                VdsAgent.onClick(this, v);
                                Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                                intent.putExtra("bundle_key_intent_title", getString(R.string.bill_picture));
                                intent.putExtra("bundle_key_intent_images", item.itemImages);
                                intent.putExtra("bundle_key_intent_images_index", imageIndex);
                                startActivity(intent);
                            }
                        });
                        linearLayout.addView(img);
                    }
                } else if (!TextUtils.isEmpty(item.itemName)) {
                    child = View.inflate(this, R.layout.layout_bill_info_item, null);
                    TextView tvName = (TextView) child.findViewById(R.id.tv_name);
                    tvName.setText(item.itemName);
                    TextView tvValue = (TextView) child.findViewById(R.id.tv_value);
                    tvValue.setText(item.itemValue);
                    ImageView imgIcon = (ImageView) child.findViewById(R.id.imge_icon);

                    // Rows with an icon are emphasised with a dark name, an orange value and the
                    // icon loaded by Glide; rows without an icon use grey text and hide the icon
                    // view.
                    if (TextUtils.isEmpty(item.itemIcon)) {
                        tvName.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                        imgIcon.setVisibility(View.GONE);
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                    } else {
                        tvName.setTextColor(ContextCompat.getColor(this, R.color.tx_color_black_light));
                        imgIcon.setVisibility(View.VISIBLE);
                        Glide.with(this).load(item.itemIcon).into(imgIcon);
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                    }
                } else {
                    child = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                    TextView tvValue = (TextView) child.findViewById(R.id.tv_value);
                    tvValue.setText(item.itemValue);
                }

                llBillInfo.addView(child);
            }

            // Bill-level images get one extra thumbnail row after all the items. It is sized and
            // wired like the item images, but its preview uses bill.itemImages.
            if (bill.itemImages != null && bill.itemImages.size() > 0) {
                View child = View.inflate(this, R.layout.layout_bill_info_item_images, null);
                LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.ll_layout);

                int height = DisplayUtil.dip2px(this, 60);
                int rightDividerWidth = DisplayUtil.dip2px(this, 10);
                int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding)
                        - getResources().getDimension(R.dimen.page_right_padding)) / 3 -
                        rightDividerWidth;

                for (int i = 0, len = bill.itemImages.size(); i < len; i++) {
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
                    params.setMargins(0, 0, rightDividerWidth, 0);
                    ImageView img = new ImageView(this);
                    img.setLayoutParams(params);
                    img.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    img.setImageResource(R.mipmap.ic_no_img);
                    Glide.with(this).load(bill.itemImages.get(i).imageUrl).into(img);
                    final int imageIndex = i;
                    img.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            Intent intent = new Intent("com.oblabex.renter.intent.action.imagepreview");
                            intent.putExtra("bundle_key_intent_title", getString(R.string.bill_picture));
                            intent.putExtra("bundle_key_intent_images", bill.itemImages);
                            intent.putExtra("bundle_key_intent_images_index", imageIndex);
                            startActivity(intent);
                        }
                    });
                    linearLayout.addView(img);
                }

                llBillInfo.addView(linearLayout);
            }

            // The block's layout params are reset on each bind; the -1dp bottom margin makes the
            // following view overlap the block's bottom edge by one dip.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.bottomMargin = DisplayUtil.dip2px(BillDetailMonthPayActivity.this, -1);
            llBillInfo.setLayoutParams(params);
        }
    }

    /**
     * Rebuilds the monthly-plan rows from bill.planList, clearing old rows first and hiding the
     * section when the list is null or empty. Each plan becomes one title/content row. Only rows
     * with jumpStatus 1 show an arrow, use darker text and, when tapped, open the month-pay detail
     * route with this bill's acctBillId and loanContractId; any other value gives a grey row with
     * no click handler.
     */
    private void bindMonthPayInfo() {
        llMonthPayInfo.removeAllViews();
        if (bill == null || bill.planList == null || bill.planList.size() <= 0) {
            llMonthPayInfo.setVisibility(View.GONE);
        } else {
            llMonthPayInfo.setVisibility(View.VISIBLE);
            for (int i = 0; i < bill.planList.size(); i++) {
                final BillPlanMP item = bill.planList.get(i);
                View child = View.inflate(this, R.layout.layout_bill_month_pay_info_item, null);
                LinearLayout linearLayout = (LinearLayout) child.findViewById(R.id.ll_layout);
                TextView tvName = (TextView) child.findViewById(R.id.tv_name);
                tvName.setText(item.titleStr);
                TextView tvValue = (TextView) child.findViewById(R.id.tv_value);
                tvValue.setText(item.contentStr);
                child.findViewById(R.id.view_top_line);
                ImageView imgArrow = (ImageView) child.findViewById(R.id.imge_arrow);

                if (item.jumpStatus == 1) {
                    imgArrow.setVisibility(View.VISIBLE);
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tx_color_black_light));
                    linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(MonthPayRoute.class,
                                    BillDetailMonthPayActivity.this).openMonthPayDetail(bill.acctBillId, bill.loanContractId);
                        }
                    });
                } else {
                    imgArrow.setVisibility(View.GONE);
                    tvValue.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                }

                llMonthPayInfo.addView(child);
            }
        }
    }

    /**
     * Builds one button per MonthPayConfig that is not disabled, after clearing the bar; with no
     * config list the bar is hidden. If every config is disabled, the bar stays visible but empty.
     * buttonStyle 1 gives a white button with orange text, and any other style gives an orange
     * button with white text.
     */
    private void bindBottomButtons() {
        if (bill == null || bill.monthPayInfo == null || bill.monthPayInfo.monthPayConfig == null || bill.monthPayInfo
                .monthPayConfig.size() <= 0) {
            llBottom.setVisibility(View.GONE);
        } else {
            llBottom.removeAllViews();
            llBottom.setVisibility(View.VISIBLE);
            for (final MonthPayConfig config : bill.monthPayInfo.monthPayConfig) {
                if (!config.disabled) {
                    View child = View.inflate(this, R.layout.layout_common_bottom_button, null);
                    Button btn = (Button) child.findViewById(R.id.btn_common);
                    btn.setText(config.buttonTitle);

                    if (config.buttonStyle == 1) {
                        btn.setBackgroundResource(R.drawable.selector_oval_pure_white);
                        btn.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                    } else {
                        btn.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                        btn.setTextColor(ContextCompat.getColor(this, R.color.white));
                    }

                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        @Instrumented
                        public void onClick(View v) {
                            VdsAgent.onClick(this, v);
                            // Dispatches on config.type. Types 1 and 2 build payment parameters
                            // for this bill and pay through billPayManager, 1 with an empty amount
                            // and 2 with bill.minPayAmount. Types 3 and 4 start the bill-to-pay
                            // screen through startBillPay, and 6 and 7 through
                            // startJingNangBillPay. Types 5 and 25 show the month-pay plan with
                            // the int argument 1 or 3. Type 10 opens the apply route, 15 and 20
                            // confirm before cancelApply or quitApply, 30 opens the help page, and
                            // any other type shows a not-open toast.
                            switch (config.type) {
                                case 1: {
                                    // billPayManager is nulled only in onDestroy, so each branch
                                    // that needs it rebuilds it here before use.
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }
                                    // Building the parameters from acctBillId and billType with an
                                    // empty amount string, then wrapping them in a PayStatusEvent
                                    // that uses this screen's tag twice, is the full input
                                    // billPayManager.pay receives.
                                    List<BillPaymentParameter> demos = billPayManager.buildPaymentParameters(bill.acctBillId,
                                            bill.billType, "");

                                    String tag = "BillDetailMonthPayActivity";

                                    PayStatusEvent event = billPayManager.createPayStatusEvent(tag, tag,
                                            false, true, "", bill.mogobaoStatus, null, demos);

                                    billPayManager.pay(event);
                                }
                                break;
                                case 2: {
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }

                                    List<BillPaymentParameter> demos = billPayManager.buildPaymentParameters(bill.acctBillId,
                                            bill.billType, bill.minPayAmount);

                                    String tag = "BillDetailMonthPayActivity";

                                    PayStatusEvent event = billPayManager.createPayStatusEvent(tag, tag,
                                            false, true, "", bill.mogobaoStatus, null, demos);

                                    billPayManager.pay(event);
                                }
                                break;
                                case 3: {
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.billtopay");
                                    intent.putExtra("title", getString(R.string.bill_to_pay_jyc_title));
                                    intent.putExtra("bundle_key_bill_ID", bill.acctBillId);
                                    billPayManager.startBillPay(intent, bill.acctBillId);
                                }
                                break;
                                case 4: {
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.billtopay");
                                    intent.putExtra("title", getString(R.string.bill_to_pay_jyc_title));
                                    intent.putExtra("bundle_key_bill_ID", bill.acctBillId);
                                    billPayManager.startBillPay(intent, bill.acctBillId);
                                }
                                break;
                                case 5: {
                                    MonthpayStatusHelper.showMonthPayPlan(BillDetailMonthPayActivity.this,
                                            1, getString(R.string.month_pay_plan), bill, null);
                                }
                                break;
                                case 6: {
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.billtopay");
                                    intent.putExtra("title", getString(R.string.bill_to_pay_jyc_title));
                                    intent.putExtra("bundle_key_bill_ID", bill.acctBillId);
                                    billPayManager.startJingNangBillPay(intent, bill.acctBillId);
                                }
                                break;
                                case 7: {
                                    if (billPayManager == null) {
                                        billPayManager = new BillPayManager(BillDetailMonthPayActivity.this);
                                    }
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.billtopay");
                                    intent.putExtra("title", getString(R.string.bill_to_pay_jyc_title));
                                    intent.putExtra("bundle_key_bill_ID", bill.acctBillId);
                                    billPayManager.startJingNangBillPay(intent, bill.acctBillId);
                                }
                                break;
                                case 10: {
                                    cn.bingod.antipyretic.library.AntipyreticInjector.getInstance().create(MonthPayRoute.class,
                                            BillDetailMonthPayActivity.this).openMonthPayApply(bill.acctBillId);
                                }
                                break;
                                case 15: {
                                    // The confirmation dialog comes first; cancelApply runs only
                                    // from the dialog's confirm button, keyed by this screen's
                                    // name, acctBillId and loanContractId.
                                    DialogUtils.showDialog(v.getContext(), getString(R.string.cancel_apply), getString(R
                                            .string
                                            .sure_cancel_month_pay_apply), false, getString(R.string.cancel_pause), null, getString(R.string
                                            .cancel_confirm), new DialogInterface.OnClickListener() {
                                        @Override
                                        @Instrumented
                                        public void onClick(DialogInterface dialog, int which) {
                                            VdsAgent.onClick(this, dialog, which);
                                            if (monthPayManager == null) {
                                                monthPayManager = new MonthPayManager(BillDetailMonthPayActivity.this);
                                            }
                                            monthPayManager.cancelApply("BillDetailMonthPayActivity", bill.acctBillId,
                                                    bill.loanContractId);

                                        }
                                    }, null, null);
                                }
                                break;
                                case 20: {
                                    // Same pattern as type 15, but the confirm button calls
                                    // quitApply.
                                    DialogUtils.showDialog(v.getContext(), getString(R.string.quit_apply), getString(R.string
                                            .sure_quit_month_pay_apply), false, getString(R.string.cancel), null,
                                            getString(R.string.quit_confirm), new DialogInterface.OnClickListener() {
                                                @Override
                                                @Instrumented
                                                public void onClick(DialogInterface dialog, int which) {
                                                    VdsAgent.onClick(this, dialog, which);
                                                    if (monthPayManager == null) {
                                                        monthPayManager = new MonthPayManager(BillDetailMonthPayActivity.this);
                                                    }
                                                    monthPayManager.quitApply("BillDetailMonthPayActivity", bill.acctBillId,
                                                            bill.loanContractId);

                                                }
                                            }, null, null);
                                }
                                break;
                                case 25: {
                                    MonthpayStatusHelper.showMonthPayPlan(BillDetailMonthPayActivity.this,
                                        3, getString(R.string.month_pay_plan), bill, null);
                                }
                                break;
                                case 30: {
                                    Intent intent = new Intent("com.oblabex.renter.intent.action.reqbrowser");
                                    // The browser screen receives a relative path rather than a
                                    // full URL.
                                    intent.putExtra("url", "oblabex-renter/securityH5/monthlyPayHelp");
                                    startActivity(intent);
                                }
                                break;
                                default: {
                                    showToast(getString(R.string.function_not_open));
                                }
                                break;
                            }

                        }
                    });

                    // Each button gets MATCH_PARENT width and weight 1, so the bar divides its
                    // space equally among the buttons it holds.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                    child.setLayoutParams(params);
                    llBottom.addView(child);
                }
            }
        }
    }

    /**
     * Shows the contact action sheet, creating it on first use. The tips, name and phone strings
     * go straight to CallActionSheet.show with 1 as the first argument and the remaining four
     * arguments null.
     */
    public void callLandlord(String tips, String name, String phone) {
        if (contactDialogHelper == null) {
            contactDialogHelper = new CallActionSheet(this);
        }

        contactDialogHelper.show(1, tips, name, phone, null, null, null, null);
    }

    /**
     * Runs on the main thread because it may finish the screen or rebuild views through
     * reloadBill. isNeedFinish is checked first, so an event with both flags set only closes the
     * screen, and an event with neither flag set does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDetailMonthPayRefreshEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                //关闭当前页面
                finish();
            } else if (event.isNeedRefresh) {
                //刷新当前页面
                reloadBill();
            }
        }
    }

    /**
     * Starts a fresh detail request. The old countdown is silenced and cancelled and any pending
     * request is disposed first, so a late response or tick from the previous load cannot
     * overwrite the new data. The new observer shows the loading panel when subscribed, binds the
     * bill on a non-null result, and otherwise shows the no-data or the service-busy message.
     */
    private void loadBillDetail() {
        countdownFinished = true;

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (detailObserver != null && !detailObserver.isDisposed()) {
            detailObserver.dispose();
        }

        detailObserver = new ApiObserver<BillVo>() {
            @Override
            public void onSuccess(BillVo newVo) {
                if (newVo != null) {
                    hideLoading();
                    bill = newVo;
                    bindBill();
                } else {
                    showError(getString(R.string.toast_no_data));
                }
            }

            @Override
            public void onFailure(Throwable e) {
                showError(getString(R.string.toast_service_busy));
            }

            @Override
            protected void onStart() {
                super.onStart();
                showLoading();
            }
        };

        // A missing id or type stops here with only a toast. The observer is never subscribed, so
        // neither the loading panel nor the error panel appears, and the screen keeps its previous
        // state.
        if (TextUtils.isEmpty(billId) || TextUtils.isEmpty(billType)) {
            showToast(getString(R.string.request_parameter_error));
        } else {
            ReqBillDetail req = new ReqBillDetail(billId);
            req.billId = billId;
            req.billType = billType;
            ApiClient.create(BillPayApi.class).getBillDetail(req)
                    .compose(new ConfirmResponseTransformer<BillVo>())
                    .subscribe(detailObserver);
        }
    }

    /**
     * Behaves exactly like loadBillDetail, including cancelling the countdown and disposing the
     * pending request; the refresh event calls it.
     */
    private void reloadBill() {
        loadBillDetail();
    }

    /**
     * Stops everything this screen started: the pending request, both managers, the countdown and
     * the EventBus subscription. After this, events are no longer delivered here and the timer
     * stops firing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (detailObserver != null && !detailObserver.isDisposed()) {
            detailObserver.dispose();
        }

        if (billPayManager != null) {
            billPayManager.release();
            billPayManager = null;
        }

        if (monthPayManager != null) {
            monthPayManager.release();
            monthPayManager = null;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        EventBus.getDefault().unregister(this);
        contactDialogHelper = null;
    }

    /**
     * Hides the content and the bottom bar and shows the shared panel with its progress bar and
     * loading text. nsv becomes visible again only through bindBill.
     */
    private void showLoading() {
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Hides only the loading panel. The content is shown by bindBill, which runs right after this
     * in onSuccess, and the bottom bar by bindBottomButtons.
     */
    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Uses the same panel as showLoading but swaps the progress bar for the failure image and
     * shows errorMsg, while hiding the content and bottom bar so stale data from an earlier bind
     * is not left on screen.
     */
    private void showError(String errorMsg) {
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(errorMsg);
    }
}
