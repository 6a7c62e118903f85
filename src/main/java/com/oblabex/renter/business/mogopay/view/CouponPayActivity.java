package com.oblabex.renter.business.mogopay.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.model.coupon.RespCouponList;
import com.oblabex.renter.widget.AsyncButton;

import de.greenrobot.event.EventBus;

/**
 * Coupon step before paying. The chosen coupon arrives through onEventMainThread rather than as an
 * activity result.
 */
public class CouponPayActivity extends BaseActivity {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;//加载提示
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.tv_bill_title)
    TextView tvBillTitle;//账单标题
    @BindView(R.id.tv_title_fail)
    TextView tvTitleFail;
    @BindView(R.id.image_coupon)
    ImageView imageCoupon;//卡券图片
    @BindView(R.id.tv_coupon_select_desc)
    TextView tvCouponSelectDesc;//卡券描述
    @BindView(R.id.ll_coupon_select)
    LinearLayout llCouponSelect;//卡券选择
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_pay_amount)
    TextView tvPayAmount;//交易总额
    @BindView(R.id.btn_coupon_pay_next)
    AsyncButton btnCouponPayNext;//下一步
    @BindView(R.id.ll_bottom_button)
    LinearLayout llBottomButton;//底部按钮
    @BindView(R.id.parent)
    CoordinatorLayout parent;

    RespCouponList couponList;
    Coupon selectedCoupon;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_pay);
        ButterKnife.bind(this);
        // Paired with the EventBus call in onDestroy, so Coupon events reach this screen only
        // while it exists.
        EventBus.getDefault().register(this);
        initPage();
    }

    private void initPage() {
        initToolBar("领取卡券", toolbar);
        // May be null if the extra is missing. It is not read here, only forwarded to the
        // selection screen.
        couponList = (RespCouponList) getIntent().getSerializableExtra("RespCouponList");
        // The loading panel stays for 2000 ms whatever couponList holds.
        showLoading();
        // show the content after a fixed delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                showContent();
            }
        }, 2000);
    }

    @OnClick(R.id.ll_coupon_select)
    void clickCouponSelect() {
        // selectedCoupon is null until a Coupon event has arrived, so the first launch sends no
        // current choice.
        Intent intent = new Intent("com.oblabex.renter.intent.action.coupon.couponselect");
        intent.putExtra("RespCouponList", couponList);
        intent.putExtra("Coupon", selectedCoupon);
        startActivity(intent);
    }

    @OnClick(R.id.btn_coupon_pay_next)
    void clickCouponPayNext() {
        startActivity(new Intent("com.oblabex.renter.intent.action.paynew"));
    }

    /**
     * Runs on the main thread for each Coupon event. A null coupon keeps the earlier choice and
     * its description.
     */
    public void onEventMainThread(Coupon coupon) {
        if (coupon != null) {
            tvCouponSelectDesc.setText(coupon.coupName);
            selectedCoupon = coupon;
        }
    }

    @Override
    protected void onDestroy() {
        // Made before super.onDestroy(), while this activity is still the same registered object.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }


    /**
     * Also hides the failure image, so a retry after a failure shows only the spinner and tip.
     */
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    /**
     * Reveals the scroll content and bottom bar and hides the loading panel.
     */
    public void showContent() {
        nsv.setVisibility(View.VISIBLE);
        llBottomButton.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }
}
