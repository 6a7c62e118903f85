package com.oblabex.renter.business.coupon.view;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.util.ShareHelper;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.common.model.KeyAndValue;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows the result of claiming a coupon. Everything it shows comes from the intent extras
 * "Coupon", "StatusCode", "ShareContent" and "FailMessage".
 */
public class CouponGetResultActivity extends BaseActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.image_left)
    ImageView imageLeft;
    @BindView(R.id.tv_yuan)
    TextView tvYuan;
    @BindView(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @BindView(R.id.tv_coupon_name)
    TextView tvCouponName;
    @BindView(R.id.tv_coupon_type_desc)
    TextView tvCouponTypeDesc;
    @BindView(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @BindView(R.id.card_coupon)
    CardView cardCoupon;
    @BindView(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @BindView(R.id.ll_get_coupon_success)
    LinearLayout llGetCouponSuccess;
    @BindView(R.id.tv_title_fail)
    TextView tvTitleFail;
    @BindView(R.id.tv_content_fail)
    TextView tvContentFail;
    @BindView(R.id.ll_get_coupon_fail)
    LinearLayout llGetCouponFail;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.tv_coupon_get_rules)
    TextView tvCouponGetRules;
    @BindView(R.id.parent)
    CoordinatorLayout parent;

    Coupon coupon;
    String statusCode;
    String failMessage;
    ShareContent shareContent;

    private Unbinder unbinder;
    ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_get_result);
        // Views must be bound before showCouponResult writes to them.
        unbinder = ButterKnife.bind(this);
        shareHelper = new ShareHelper(this);
        showCouponResult();
    }

    /**
     * Status "1" and "2" both show the success panel, and "2" only changes the title text. Any
     * other code, including a missing extra, shows the failure panel.
     */
    private void showCouponResult() {
        initToolBar(getString(R.string.coupon_get), toolbar);

        coupon = (Coupon) getIntent().getSerializableExtra("Coupon");
        statusCode = getIntent().getStringExtra("StatusCode");
        shareContent = (ShareContent) getIntent().getSerializableExtra("ShareContent");
        failMessage = getIntent().getStringExtra("FailMessage");

        if (TextUtils.equals(statusCode, "1")) {// 领取成功
            llGetCouponSuccess.setVisibility(View.VISIBLE);
            llGetCouponFail.setVisibility(View.GONE);
        } else if (TextUtils.equals(statusCode, "2")) {// 用户已经领取过
            tvTitle.setText(getString(R.string.coupon_has_got));
            llGetCouponSuccess.setVisibility(View.VISIBLE);
            llGetCouponFail.setVisibility(View.GONE);
        } else {// 领取失败或者其他
            llGetCouponSuccess.setVisibility(View.GONE);
            llGetCouponFail.setVisibility(View.VISIBLE);
        }
        // All text filling, the failure message included, happens only when a Coupon extra is
        // present. Empty values keep the layout's own text.
        if (coupon != null) {
            if (!TextUtils.isEmpty(coupon.coupAmout)) {
                tvCouponAmount.setText(coupon.coupAmout);
                // The "CouponGetRefresh" key/value carrying the amount goes to EventBus only for a
                // success or already-claimed result with a non-empty amount. A failure sends
                // nothing.
                if (TextUtils.equals(statusCode, "1") || TextUtils.equals(statusCode, "2")) {
                    KeyAndValue keyAndValue = new KeyAndValue();
                    keyAndValue.key = "CouponGetRefresh";
                    keyAndValue.value = coupon.coupAmout;
                    EventBus.getDefault().post(keyAndValue);
                }
            }
            if (!TextUtils.isEmpty(coupon.coupTypeDesc)) {
                tvCouponName.setText(coupon.coupTypeDesc);
            }
            if (!TextUtils.isEmpty(coupon.publishCityRuleDesc)) {
                tvCouponTypeDesc.setText(coupon.publishCityRuleDesc);
            }
            if (!TextUtils.isEmpty(coupon.durationDesc)) {
                tvCouponDate.setText(coupon.durationDesc);
            }
            if (!TextUtils.isEmpty(failMessage)) {
                tvContentFail.setText(failMessage);
            }
            if (!TextUtils.isEmpty(coupon.participateRulesDesc)) {
                tvCouponGetRules.setText(coupon.participateRulesDesc);
            }
        }
    }

    @OnClick(R.id.tv_my_coupon)
    void clickToMyCoupon() {
        // This is an implicit action string. If no activity declares this action, startActivity
        // throws ActivityNotFoundException.
        startActivity(new Intent("com.oblabex.renter.intent.action.coupon.couponmanage"));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);

        // Items without a group id sit in group 0. Hiding it when no ShareContent was passed keeps
        // action_share from being tapped with null content.
        if (shareContent == null)
            menu.setGroupVisible(0, false);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == R.id.action_share) {
            shareHelper.share(shareContent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onDestroy() {
        // The helper is released before super.onDestroy, and the field is nulled so the activity
        // drops its reference.
        shareHelper.release();
        shareHelper = null;
        super.onDestroy();
    }
}
