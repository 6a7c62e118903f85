/*
 * Shows the detail screen for one bill: it fetches the bill by orderId and billId, fetches usable
 * coupons when the bill is unpaid, and renders the price, status, countdown, line items,
 * attachment images and payment buttons. Control runs from loadBillDetail to loadCoupons (only
 * when billState is 0) and then to initView, which calls updateBillItems and updateBottomButtons;
 * the loading, failure and content views are switched along the way. The fields bill, couponIds
 * and coupons are shared state. Coupon selection, whether from the initial load or from the dialog
 * through result and applyCoupons, rewrites couponIds and the shown price, and the payment buttons
 * hand couponIds to PayHelper. A BillDetailRefreshEvent posted on EventBus either closes the
 * screen or repeats the whole load.
 */
package com.oblabex.renter.business.billpay.view;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.sdk.mghttp.callback.SimpleCallBack;
import com.garmetor.sdk.mghttp.exception.ApiException;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.data.ImageVo;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.DialogUtils;
import com.oblabex.renter.base.utils.ToastUtils;
import com.oblabex.renter.bill.api.BillApi;
import com.oblabex.renter.common.call.CallLandLordHelper;
import com.oblabex.renter.common.model.event.BillDetailRefreshEvent;
import com.oblabex.renter.common.router.MGRouerConstants;
import com.oblabex.renter.common.utils.TimeUtils;
import com.oblabex.renter.helper.BillCouponLoader;
import com.oblabex.renter.helper.CouponSelectCallback;
import com.oblabex.renter.helper.CouponSelectDialog;
import com.oblabex.renter.helper.PayHelper;
import com.oblabex.renter.helper.ResultCallback;
import com.oblabex.renter.model.billpay.BillCouponChild;
import com.oblabex.renter.model.billpay.BillInfoItemVo;
import com.oblabex.renter.model.billpay.BillPaymentParameter;
import com.oblabex.renter.model.billpay.BillVo;
import com.oblabex.renter.model.billpay.MonthPayConfig;
import com.oblabex.renter.model.billpay.ReqBillCoupon;
import com.oblabex.renter.model.billpay.RespBillCoupon;
import com.oblabex.renter.model.event.PayStatusEvent;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.rating.ValueUtil;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 账单详情页面
 */
@Route("/x_19")
public class BillDetailActivity extends BaseActivity implements CouponSelectCallback {

    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.title)
    TextView title;
    //账单和支付金额
    @BindView(R.id.tv_billPrice)
    TextView tvBillPrice;
    //账单状态文案
    @BindView(R.id.tv_billStateDesc)
    TextView tvBillStateDesc;
    @BindView(R.id.imge_paid)
    ImageView imgePaid;
    //账单状态或账单倒计时文案
    @BindView(R.id.tv_billTimeDesc)
    TextView tvBillTimeDesc;
    @BindView(R.id.tv_payed_rate)
    TextView tvPayedRate;
    //账单状态背景图标
    @BindView(R.id.iv_bill_state)
    ImageView ivBillState;
    //账单详情分段
    @BindView(R.id.ll_billInfo)
    LinearLayout llBillInfo;
    @BindView(R.id.line_top)
    View lineTop;
    @BindView(R.id.ll_bill_item_txt)
    LinearLayout llBillItemTxt;
    @BindView(R.id.ll_bill_item_image)
    LinearLayout llBillItemImage;
    @BindView(R.id.icom_coupon)
    ImageView icomCoupon;
    @BindView(R.id.tv_pay_type)
    TextView tvPayType;

    @BindView(R.id.view_wave)
    View viewWave;
    @BindView(R.id.tvTips)
    TextView tvTips;
    //优惠券选择
    @BindView(R.id.ll_bill_coupon)
    LinearLayout llBillCoupon;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    //底部点击,如确认账单,支付等操作
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.tvPayTips)
    TextView tvPayTips;

    //刷新视图
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Created in onCreate and also lazily recreated in the button handlers, because onDestroy
     * nulls it.
     */
    private PayHelper paymentHelper;
    private BillCouponLoader couponRequest;
    private CouponSelectDialog couponDialog;
    private CallLandLordHelper callHelper;
    /**
     * Handle of the in-flight bill detail request. It is disposed before a new request starts and
     * in onDestroy, so a late response cannot redraw a reloaded or destroyed screen.
     */
    Disposable dispBillDetail;
    /**
     * Null until the first successful detail response. initView returns early while it is null,
     * and updateBillItems relies on that check because it has none of its own.
     */
    private BillVo bill;
    private CountDownTimer countDownTimer;
    /**
     * Starts as true so that no countdown is treated as running. onTick only updates the text
     * while this is false, and loadBillDetail sets it back to true before cancelling the timer.
     */
    private boolean countdownFinished = true;
    /**
     * Remaining countdown time in milliseconds. It is set from timeoutSecond × 1000 and then
     * updated on each tick.
     */
    private long countdownMillis;
    /**
     * Screen width in pixels, read in onCreate before the first load. The attachment thumbnail
     * width is derived from it.
     */
    private int screenWidth;

    /**
     * billId and orderId are filled by RouteTable.inject in onCreate. Both are sent to
     * queryBillDetail, and orderId is also put into every payment event.
     */
    @Arg("billId")
    String billId;
    @Arg("orderId")
    String orderId;
    @Arg("activity_name")
    String fromActivity;//来源页面

    /**
     * Coupon ids that go into the payment event. Each code path clears the list and adds at most
     * one id, so it holds zero or one entry.
     */
    private List<String> couponIds = new ArrayList<>();
    /**
     * The list shown by the coupon selection dialog. The same object is replaced by the server
     * list or by the dialog's result, and the check flags on its items mark the selection.
     */
    private List<Coupon> coupons = new ArrayList<>();

    /**
     * Rebuilds the bottom action bar from bill.salesPayButtonVOList. A null bill or an empty list
     * hides the bar. When hidePay is true the bar stays visible but empty and tvPayTips is shown
     * instead. Otherwise one button is added for each config that is not disabled.
     */
    private void updateBottomButtons() {
        if (bill == null || bill.salesPayButtonVOList == null || bill.salesPayButtonVOList.size() <= 0) {
            llBottom.setVisibility(View.GONE);
            return;
        }
        llBottom.setVisibility(View.VISIBLE);
        // Uses a Boolean null check, so a missing hidePay value counts as false.
        if (bill.hidePay != null && bill.hidePay) {
            llBottom.removeAllViews();
            tvPayTips.setVisibility(View.VISIBLE);
            return;
        }
        tvPayTips.setVisibility(View.GONE);

        // Clears the old buttons first so that a reload does not stack a second set.
        llBottom.removeAllViews();
        for (MonthPayConfig config : bill.salesPayButtonVOList) {
            if (!config.isDisabled) {//配置不可用,代表被禁用了不显示
                View view1 = View.inflate(this, R.layout.layout_common_bottom_button, null);
                Button btnCommon = view1.findViewById(R.id.btn_common);
                btnCommon.setText(config.buttonTitle);
                // buttonStyle 1 gets the white outlined look with orange text. Any other value
                // gets the solid orange look with white text.
                if (config.buttonStyle == 1) {//普特
                    btnCommon.setBackgroundResource(R.drawable.selector_oval_pure_white);
                    btnCommon.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                } else {//重点
                    btnCommon.setBackgroundResource(R.drawable.selector_oval_pure_orange);
                    btnCommon.setTextColor(ContextCompat.getColor(this, R.color.white));
                }

                btnCommon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The type decides the amount. Type 2 pays bill.minPayAmount, type 1
                        // passes an empty amount, types 3 and 4 do nothing on click, and any other
                        // type shows the "not open" toast.
                        switch (config.type) {
                            case 2://按最低支付金额支付
                                if (paymentHelper == null) {
                                    paymentHelper = new PayHelper(BillDetailActivity.this);
                                }
                                // Builds the payment parameters with the minimum pay amount. The
                                // event built next carries the currently selected couponIds, so
                                // whatever coupon is shown at click time is the one sent.
                                List<BillPaymentParameter> parameters1 = paymentHelper.buildPaymentParams(bill.acctBillId,bill.billType, bill.minPayAmount);
                                //此处需要拿账单id
                                PayStatusEvent statusEvent1 = paymentHelper.buildPayStatusEvent("BillDetailActivity", "BillDetailActivity",
                                        false, true, "", orderId, "", couponIds, parameters1);
                                // Hands control to PayHelper. The screen is later refreshed or
                                // closed only through a BillDetailRefreshEvent.
                                paymentHelper.startPay(statusEvent1);
                                break;
                            case 3:
                            case 4:
                                break;
                            case 1://支付金额
                                if (paymentHelper == null) {
                                    paymentHelper = new PayHelper(BillDetailActivity.this);
                                }
                                // Same as type 2, but with an empty amount string in place of
                                // minPayAmount.
                                List<BillPaymentParameter> parameters = paymentHelper.buildPaymentParams(bill.acctBillId, bill.billType, "");
                                //此处需要拿账单id
                                PayStatusEvent statusEvent = paymentHelper.buildPayStatusEvent("BillDetailActivity", "BillDetailActivity",
                                        false, true, "", orderId, "", couponIds, parameters);
                                paymentHelper.startPay(statusEvent);
                                break;
                            default:
                                toast(getString(R.string.function_not_open));
                                break;
                        }
                    }
                });

                // Each button gets weight 1, so the enabled buttons share llBottom's space evenly
                // along its orientation.
                view1.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                llBottom.addView(view1);
            }
        }
    }

    /**
     * Fills the line-item section and the attachment strip. An empty or missing billDtlList hides
     * the wave, the section and the top line together. It reads bill without a null check, so it
     * must only be called after initView has confirmed bill.
     */
    private void updateBillItems() {
        if (bill.billDtlList == null || bill.billDtlList.size() == 0) {
            viewWave.setVisibility(View.GONE);
            llBillInfo.setVisibility(View.GONE);
            lineTop.setVisibility(View.GONE);
        } else {
            viewWave.setVisibility(View.VISIBLE);
            llBillInfo.setVisibility(View.VISIBLE);
            lineTop.setVisibility(View.VISIBLE);
            llBillItemTxt.removeAllViews();
            for (BillInfoItemVo billInfoItemVo : bill.billDtlList) {
                View view = null;
                // Items that have a name use the name/value row layout. Items without a name use
                // the value-only layout.
                if (!TextUtils.isEmpty(billInfoItemVo.itemName)) {
                    view = View.inflate(this, R.layout.layout_bill_info_item, null);
                    TextView tvName = (TextView) view.findViewById(R.id.tv_name);
                    tvName.setText(billInfoItemVo.itemName);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                    tvValue.setText(billInfoItemVo.itemValue);
                    ImageView imageView = (ImageView) view.findViewById(R.id.imge_icon);
                    // An item without an icon gets grey name and value text. An item with an icon
                    // gets dark name text and orange value text, and its icon is loaded by Glide.
                    if (TextUtils.isEmpty(billInfoItemVo.itemIcon)) {//没有图标,一般为非关键信息
                        tvName.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                        imageView.setVisibility(View.GONE);
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.tx_color_gray_dark));
                    } else {
                        tvName.setTextColor(ContextCompat.getColor(this, R.color.tx_color_black_light));
                        imageView.setVisibility(View.VISIBLE);
                        Glide.with(this).load(billInfoItemVo.itemIcon)
                                .into(imageView);
                        tvValue.setTextColor(ContextCompat.getColor(this, R.color.orange_light));
                    }
                } else {
                    view = View.inflate(this, R.layout.layout_bill_info_item_value, null);
                    TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
                    tvValue.setText(billInfoItemVo.itemValue);
                }
                // Rows are appended in list order after the earlier removeAllViews, so a refresh
                // fully replaces them.
                llBillItemTxt.addView(view);
            }
            // Bill Attachment
            if (bill.itemImages != null && bill.itemImages.size() > 0) {
                llBillItemImage.setVisibility(View.VISIBLE);
                llBillItemImage.removeAllViews();
                // Thumbnails are 60 dp high, and the row width is split into thirds. For example,
                // with a 1080 px screen, paddings adding up to 96 px and space at 30 px: 984 / 3 =
                // 328, minus 30 gives 298 px per image.
                int height = AppUtil.dpToPx(this, 60);
                int space = AppUtil.dpToPx(this, 10);
                int width = (int) (screenWidth - getResources().getDimension(R.dimen.page_left_padding) - getResources().getDimension(R.dimen.page_right_padding));
                width = width / 3 - space;
                // All URLs are collected before the views are built, so every thumbnail's click
                // can open the preview on the full list at its own position.
                final List<String> imageUrls = new ArrayList<>();
                for (int i = 0; i < bill.itemImages.size(); i++) {
                    imageUrls.add(bill.itemImages.get(i).imageUrl);
                }
                for (int i = 0; i < bill.itemImages.size(); i++) {
                    final int position = i;
                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(width, height);
                    // Only a right margin is set, so the space also follows the last image.
                    lp.setMargins(0, 0, space, 0);

                    ImageView imageView = new ImageView(this);
                    imageView.setLayoutParams(lp);
                    imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    //加载图片
                    imageView.setImageResource(R.mipmap.ic_no_img);
                    Glide.with(this).load(bill.itemImages.get(i).imageUrl).into(imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            MGRouerConstants.toImagePreview(BillDetailActivity.this, getString(R.string.bill_picture), imageUrls, position);
                        }
                    });
                    llBillItemImage.addView(imageView);
                }
            } else {
                llBillItemImage.setVisibility(View.GONE);
            }

            //设置最底下间距
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // A negative bottom margin of 1 dp makes llBillInfo overlap whatever follows it by one
            // dp.
            layoutParams.bottomMargin = AppUtil.dpToPx(this, -1);
            llBillInfo.setLayoutParams(layoutParams);
        }
    }

    /**
     * 展示获取数据失败视图
     *
     * @param message 失败的信息
     */
    private void showLoadFailed(String message) {
        // Hides both the content and the bottom bar so that stale bill data is not left usable.
        // The progress bar is swapped for the failure image and message.
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    /**
     * 隐藏加载提示
     */
    public void hideLoading() {
        // Only hides the loading area. The content becomes visible when initView later sets nsv to
        // VISIBLE.
        llLoading.setVisibility(View.GONE);
    }

    /**
     * 应用优惠券
     *
     * @param list 优惠券列表
     */
    private void applyCoupons(List<Coupon> list) {
        // Called with the dialog's result list. couponIds is rebuilt from the first item whose
        // check flag is true, and the list replaces coupons for the next time the dialog opens.
        couponIds.clear();
        coupons = list;
        Coupon currentCoupon = null;
        //获取当前的选择的优惠券
        for (Coupon coupon : list) {
            if (coupon.check) {
                currentCoupon = coupon;
                break;
            }
        }
        // With nothing selected, the coupon row falls back to the placeholder label and the
        // undiscounted bill price.
        if (currentCoupon == null) {//不存在已选择的优惠券
            tvCouponName.setText("优惠券");
            tvCouponAmount.setText("");
            if (!TextUtils.isEmpty(bill.billPrice)) {
                tvBillPrice.setText(ValueUtil.formatThousands("" + bill.billPrice));
            }
            return;
        }
        couponIds.add(currentCoupon.couponId);
        tvCouponName.setText(currentCoupon.couponName);
        tvCouponAmount.setText(currentCoupon.discountDesc);
        tvCouponAmount.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light));
        // The discounted price is shown only when both amounts are present, and it is clamped at
        // 0. For example, billPrice "1000" with coupon amount "200" gives 800.0, while a 1200
        // coupon leaves realPrice at 0.
        if (!TextUtils.isEmpty(currentCoupon.amount) && !TextUtils.isEmpty(bill.billPrice)) {
            double couponPrice = ValueUtil.toRoundedDouble(currentCoupon.amount);
            double billPrice = ValueUtil.toRoundedDouble(bill.billPrice);
            double realPrice = 0;
            if (billPrice > couponPrice) {
                realPrice = ValueUtil.subtractPrecise(billPrice, couponPrice);
            }
            tvBillPrice.setText(ValueUtil.formatThousands("" + realPrice));
        }
    }

    /**
     * Sends a coupon query for this single bill, using its acctBillId and hasApply. The callback
     * finishes the loading that loadBillDetail started.
     */
    private void loadCoupons() {
        ReqBillCoupon couponQueryData = new ReqBillCoupon();
        List<BillCouponChild> acctBillInfoList = new ArrayList();
        BillCouponChild acctBillInfo = new BillCouponChild();
        acctBillInfo.acctBillId = bill.acctBillId;
        acctBillInfo.hasApply = bill.hasApply;
        acctBillInfoList.add(acctBillInfo);
        couponQueryData.acctBillInfoList = acctBillInfoList;
        if (couponRequest == null) {
            couponRequest = new BillCouponLoader(this);
        }
        couponRequest.loadBillCoupon(couponQueryData, new ResultCallback() {
            @Override
            public void onResult(Object resp) {
                // initView runs before the coupon branches below. It first writes the full bill
                // price, and each branch that picks a coupon then overwrites it with the
                // discounted price; the reverse order would lose the discount.
                hideLoading();
                initView();
                // Any response that is not a RespBillCoupon, including null, clears the coupon ids
                // and hides the coupon row.
                if (resp != null && resp instanceof RespBillCoupon) {
                    couponIds.clear();
                    RespBillCoupon respBillCoupon = (RespBillCoupon) resp;
                    // canShowActivity controls whether the coupon row appears at all. canUseCoupon
                    // then decides between selectable coupons and a disabled row that shows
                    // cannotUseCouponReason.
                    if (respBillCoupon.canShowActivity) {//是否有优惠券
                        llBillCoupon.setVisibility(View.VISIBLE);
                        if (respBillCoupon.canUseCoupon) {
                            // An empty or null list gives a row that cannot be clicked, with a
                            // grey message. The server's reason is shown if there is one,
                            // otherwise the default text.
                            if (respBillCoupon.couponInfoList == null || respBillCoupon.couponInfoList.isEmpty()) {
                                ivArrow.setVisibility(View.GONE);
                                llBillCoupon.setOnClickListener(null);
                                tvCouponName.setText("优惠券");
                                tvCouponAmount.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_gray_dark));
                                if (TextUtils.isEmpty(respBillCoupon.cannotUseCouponReason)) {
                                    tvCouponAmount.setText("暂无可用卡券");
                                } else {
                                    tvCouponAmount.setText(respBillCoupon.cannotUseCouponReason);
                                }
                                return;
                            } else if (respBillCoupon.couponInfoList.size() == 1) {
                                Coupon coupon = respBillCoupon.couponInfoList.get(0);
                                couponIds.add(coupon.couponId);
                                tvCouponName.setText(coupon.couponName);
                                tvCouponAmount.setText(coupon.discountDesc);
                                tvCouponAmount.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light));
                                if (!TextUtils.isEmpty(coupon.amount) && !TextUtils.isEmpty(bill.billPrice)) {
                                    double couponPrice = ValueUtil.toRoundedDouble(coupon.amount);
                                    double billPrice = ValueUtil.toRoundedDouble(bill.billPrice);
                                    double realPrice = 0;
                                    if (billPrice > couponPrice) {
                                        realPrice = ValueUtil.subtractPrecise(billPrice, couponPrice);
                                    }
                                    tvBillPrice.setText(ValueUtil.formatThousands("" + realPrice));
                                }
                                ivArrow.setVisibility(View.GONE);
                                llBillCoupon.setOnClickListener(null);
                            } else {
                                coupons = respBillCoupon.couponInfoList;
                                Coupon currentCoupon = null;
                                //获取当前的选择的优惠券
                                for (Coupon coupon : coupons) {
                                    if (coupon.check) {
                                        currentCoupon = coupon;
                                        break;
                                    }
                                }
                                if (currentCoupon == null) {//如果没有选择就默认选择第一张
                                    currentCoupon = coupons.get(0);
                                    currentCoupon.check = true;
                                }
                                couponIds.add(currentCoupon.couponId);
                                tvCouponName.setText(currentCoupon.couponName);
                                tvCouponAmount.setText(currentCoupon.discountDesc);
                                tvCouponAmount.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light));
                                if (!TextUtils.isEmpty(currentCoupon.amount) && !TextUtils.isEmpty(bill.billPrice)) {

                                    double couponPrice = ValueUtil.toRoundedDouble(currentCoupon.amount);
                                    double billPrice = ValueUtil.toRoundedDouble(bill.billPrice);
                                    double realPrice = 0;
                                    if (billPrice > couponPrice) {
                                        realPrice = ValueUtil.subtractPrecise(billPrice, couponPrice);
                                    }
                                    tvBillPrice.setText(ValueUtil.formatThousands("" + realPrice));
                                }
                                ivArrow.setVisibility(View.VISIBLE);
                                // The dialog receives the shared coupons list and this activity as
                                // callback, so a new choice comes back through result() into
                                // applyCoupons.
                                llBillCoupon.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (couponDialog == null) {
                                            couponDialog = new CouponSelectDialog(BillDetailActivity.this);
                                        }
                                        couponDialog.show(BillDetailActivity.this, coupons, BillDetailActivity.this);
                                    }
                                });
                            }
                        } else {
                            ivArrow.setVisibility(View.GONE);
                            llBillCoupon.setOnClickListener(null);
                            tvCouponName.setText("优惠券");
                            tvCouponAmount.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_gray_dark));
                            if (TextUtils.isEmpty(respBillCoupon.cannotUseCouponReason)) {
                                tvCouponAmount.setText("暂无可用卡券");
                            } else {
                                tvCouponAmount.setText(respBillCoupon.cannotUseCouponReason);
                            }
                        }
                    } else {
                        llBillCoupon.setVisibility(View.GONE);
                    }
                } else {
                    couponIds.clear();
                    llBillCoupon.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * 加载账单详情
     */
    private void loadBillDetail() {
        // Stops any running countdown and drops any pending detail request before starting again.
        // This keeps two timers or two responses from writing to the same views during a refresh.
        countdownFinished = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        if (dispBillDetail != null && !dispBillDetail.isDisposed()) {
            dispBillDetail.dispose();
        }
        // onStart shows the loading view, onError shows the generic busy message, and a null body
        // shows the no-data message.
        dispBillDetail = BillApi.getInstance().queryBillDetail(orderId, billId, new SimpleCallBack<BillVo>() {
            @Override
            public void onError(ApiException e) {
                showLoadFailed(getString(R.string.toast_service_busy));
            }

            @Override
            public void onSuccess(BillVo resp) {
                if (resp == null) {
                    showLoadFailed(getString(R.string.toast_no_data));
                } else {
                    bill = resp;
                    //账单状态为0时拉取优惠券信息
                    if (bill.billState == 0) {
                        // For a bill in state 0, the coupons are fetched before the page is drawn,
                        // and loadCoupons calls hideLoading and initView itself. Other states draw
                        // straight away.
                        loadCoupons();
                    } else {
                        hideLoading();
                        initView();
                    }
                }
            }

            @Override
            public void onStart() {
                super.onStart();
                loadingStart();
            }
        });
    }

    /**
     * 初始化界面
     */
    private void initView() {
        // Makes the content visible and fills the header fields from bill. It then starts a new
        // countdown if timeoutSecond is set, and rebuilds the items and buttons.
        if (bill == null) {
            return;
        }
        nsv.setVisibility(View.VISIBLE);
        title.setText(bill.billTitle);
        // An empty billPrice leaves the previous price text in place.
        if (!TextUtils.isEmpty(bill.billPrice)) {
            tvBillPrice.setText(ValueUtil.formatThousands("" + bill.billPrice));
        }
        int statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light);

        // The explicit color codes "1", "5", "15" and "20" take priority. Without a matching code,
        // states 0 and 2 get orange and every other state gets grey.
        if (TextUtils.equals(bill.billStatusDescFrontColor, "1")) {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light);
        } else if (TextUtils.equals(bill.billStatusDescFrontColor, "5")) {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_gray_dark);
        } else if (TextUtils.equals(bill.billStatusDescFrontColor, "15")) {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_black_light);
        } else if (TextUtils.equals(bill.billStatusDescFrontColor, "20")) {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.tx_bill_detail_color_blue);
        } else if (bill.billState == 0 || bill.billState == 2) {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.orange_light);
        } else {
            statusColor = ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_gray_dark);

        }
        tvBillStateDesc.setText(bill.billStateDesc);
        tvBillStateDesc.setTextColor(statusColor);

        // A null havePayedRate counts as false.
        if(bill.havePayedRate!=null && bill.havePayedRate){
            tvPayedRate.setVisibility(View.VISIBLE);
        }else{
            tvPayedRate.setVisibility(View.GONE);
        }

        // The paid image shows whenever billStatusDescSuffix has text. The suffix text itself is
        // not displayed here.
        if (TextUtils.isEmpty(bill.billStatusDescSuffix)) {
            imgePaid.setVisibility(View.GONE);
        } else {
            imgePaid.setVisibility(View.VISIBLE);
        }

        tvBillTimeDesc.setText(bill.detailSubTitle);
        if (bill.billBackdropImage == null || TextUtils.isEmpty(bill.billBackdropImage.imageUrl)) {
            ivBillState.setVisibility(View.GONE);
        } else {
            ivBillState.setVisibility(View.VISIBLE);
            Glide.with(this).load(bill.billBackdropImage.imageUrl)
                    .into(ivBillState);
        }

        //倒计时时间处理
        if (TextUtils.isEmpty(bill.timeoutSecond) || TextUtils.equals(bill.timeoutSecond, "0")) {
            // An empty timeoutSecond or "0" means no countdown, and the subtitle is shown as it
            // is.
            countdownFinished = true;
            tvBillTimeDesc.setText(bill.detailSubTitle);
        } else {
            countdownFinished = false;
            // timeoutSecond must be a decimal integer string, because Long.parseLong throws on
            // anything else. For example, "90" gives 90000 ms, ticking once per second.
            countdownMillis = Long.parseLong(bill.timeoutSecond) * 1000;
            countDownTimer = new CountDownTimer(countdownMillis, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Skips ticks once the countdown has been marked finished. Each tick appends
                    // the formatted remaining time to detailSubTitle.
                    if (tvBillTimeDesc != null && !countdownFinished) {
                        countdownMillis = millisUntilFinished;
                        tvBillTimeDesc.setText(bill.detailSubTitle + String.format(getString(R.string.countdown_left), TimeUtils.formatDuration3(millisUntilFinished)));
                    }
                }

                @Override
                public void onFinish() {
                    // When the timeout ends, the timeout text is shown, the payment bar is hidden
                    // and the status is greyed.
                    countdownFinished = true;
                    if (tvBillTimeDesc != null && tvBillStateDesc != null && llBottom != null) {
                        tvBillTimeDesc.setText(getString(R.string.countdown_timeout));
                        llBottom.setVisibility(View.GONE);
                        tvBillStateDesc.setTextColor(ContextCompat.getColor(BillDetailActivity.this, R.color.tx_color_gray_dark));
                    }
                }
            }.start();
        }
        // The tips link opens a confirm dialog. Only its confirm button acts, calling callLandLord
        // with the bill's room, source type and landlord ids.
        tvTips.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(BillDetailActivity.this, getString(R.string.special_prompt),
                        getString(R.string.doubt_bill_contact_landlord), false,
                        getString(R.string.cancel), null,
                        getString(R.string.contact_landlord), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callLandLord(bill.roomId, bill.sourceType, bill.landlordId);
                            }
                        }, null, null);
            }
        });

        //账单详情部分
        updateBillItems();
        //底部按钮
        updateBottomButtons();

    }

    /**
     * 页面加载中
     */
    private void loadingStart() {
        // Hides the content and bottom bar and shows the spinner with the loading text. It is
        // called from the request's onStart.
        nsv.setVisibility(View.GONE);
        llBottom.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }


    /**
     * 刷新界面
     */
    private void onRefresh() {
        // Reloads everything through loadBillDetail, which also resets the countdown and any
        // pending request.
        loadBillDetail();
    }

    public void callLandLord(String roomId, String sourceType, String landlordId) {
        // A missing roomId or landlordId gives a toast instead of a call. An empty sourceType is
        // replaced with "2" before the helper is called.
        if (TextUtils.isEmpty(roomId) || TextUtils.isEmpty(landlordId)) {
            ToastUtils.showShort(getString(R.string.toast_no_contact));
        } else {
            if (callHelper == null) {
                callHelper = new CallLandLordHelper(this);
            }
            String from = sourceType;
            if (TextUtils.isEmpty(from)) {
                from = "2";
            }
            callHelper.doCallLandLord(roomId, from, landlordId, "", null, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters. The layout is set before ButterKnife binds the views, and
        // RouteTable.inject fills billId and orderId before loadBillDetail reads them. screenWidth
        // is also set before any image layout uses it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billdetail);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        RouteTable.inject(this);
        paymentHelper = new PayHelper(this);
        couponDialog = new CouponSelectDialog(this);
        couponRequest = new BillCouponLoader(this);
        screenWidth = AppUtil.getScreenWidth(this);
        initToolBar(getString(R.string.bill_detail), toolBar);
        loadBillDetail();
    }

    @Override
    protected void onDestroy() {
        // Disposes the pending request and cancels the timer so no callback or tick touches the
        // views after destruction. It also unregisters from EventBus, matching the registration in
        // onCreate.
        if (dispBillDetail != null && !dispBillDetail.isDisposed()) {
            dispBillDetail.dispose();
        }
        if (paymentHelper != null) {
            paymentHelper = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        EventBus.getDefault().unregister(this);

        if (callHelper != null) {
            callHelper.destroy();
            callHelper = null;
        }

        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BillDetailRefreshEvent event) {
        // isNeedFinish is checked first, so when both flags are set the screen closes instead of
        // refreshing.
        if (event == null) {
            return;
        }
        if (event.isNeedFinish) {
            this.finish();
        } else if (event.isNeedRefresh) {
            onRefresh();
        }
    }


    @Override
    public void result(List<Coupon> coupons) {
        // Called back by CouponSelectDialog with the list after the user's choice. applyCoupons
        // recalculates the shown price and couponIds from it.
        applyCoupons(coupons);
    }
}
