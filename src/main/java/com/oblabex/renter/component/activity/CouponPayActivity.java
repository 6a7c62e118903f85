/*
 * Shows the screen for claiming a coupon before paying. The received coupon list comes from the
 * launching intent. A loading panel shows for two seconds, and then the scroll content and bottom
 * button appear. Tapping the select row opens the coupon selection screen with the list and the
 * current choice. Picking a coupon arrives back as an EventBus Coupon event, which updates the
 * label and the stored choice. The next button opens the payment screen.
 */
package com.oblabex.renter.component.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.model.coupon.RespCouponList;
import com.oblabex.renter.widget.AsyncButton;

import de.greenrobot.event.EventBus;

public class CouponPayActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.tv_bill_title)
    TextView tvBillTitle;
    @Bind(R.id.tv_title_fail)
    TextView tvTitleFail;
    @Bind(R.id.image_coupon)
    ImageView imageCoupon;
    @Bind(R.id.tv_coupon_select_desc)
    TextView tvCouponSelectDesc;
    @Bind(R.id.ll_coupon_select)
    LinearLayout llCouponSelect;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.tv_pay_amount)
    TextView tvPayAmount;
    @Bind(R.id.btn_coupon_pay_next)
    AsyncButton btnCouponPayNext;
    @Bind(R.id.ll_bottom_button)
    LinearLayout llBottomButton;
    @Bind(R.id.parent)
    CoordinatorLayout parent;
    /**
     * Null until a Coupon event arrives, and then passed to the selection screen so it can show
     * the current choice.
     */
    Coupon coupon;
    //领取到的卡券列表
    RespCouponList couponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_pay);
        // Views must be bound before EventBus registration, because an event handled here writes
        // to tvCouponSelectDesc.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        setupViews();
    }

    private void setupViews() {
        initToolbar("领取卡券", toolbar);
        // getSerializableExtra returns null if the launcher sent no "RespCouponList" extra. That
        // null is passed on unchanged.
        couponList = (RespCouponList) getIntent().getSerializableExtra("RespCouponList");
        showLoading();
        //延时2秒后显示内容
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }, 2000);
    }

    @OnClick(R.id.ll_coupon_select)
    void clickCouponSelect() {
        // The screen is reached by this action string, so it must match the target's intent
        // filter.
        Intent intent = new Intent("com.oblabex.renter.intent.action.coupon.couponselect");
        intent.putExtra("RespCouponList", couponList);
        intent.putExtra("Coupon", coupon);
        startActivity(intent);
    }

    @OnClick(R.id.btn_coupon_pay_next)
    void clickCouponPayNext() {
        // No coupon or amount is passed along, only the action.
        startActivity(new Intent("com.oblabex.renter.intent.action.paynew"));
    }


    /**
     * EventBus runs this on the main thread for each posted Coupon. A null coupon is ignored, so
     * the label and the stored choice keep their last values.
     */
    public void onEventMainThread(Coupon coupon) {
        if (coupon != null) {
            tvCouponSelectDesc.setText(coupon.coupName);
            this.coupon = coupon;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy stops further Coupon events from reaching this
        // destroyed screen.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Resets the fail icon and tip text, so the panel always opens in its loading state.
     */
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Showing the content and hiding the loading panel together means only one of them is visible
     * at a time.
     */
    public void showContent() {

        nsv.setVisibility(View.VISIBLE);
        llBottomButton.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

}
