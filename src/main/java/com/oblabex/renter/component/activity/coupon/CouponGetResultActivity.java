/*
 * Shows the outcome of claiming a coupon, taking all its inputs from the launching Intent: the
 * coupon, a status code, share content and a failure message. onCreate binds views, creates the
 * ShareHelper and calls loadData. loadData picks the success or failure panel from the status code
 * and fills the coupon card. On status "1" or "2" with a non-empty amount it also posts a
 * KeyAndValue through EventBus. The share menu item shares shareContent and is hidden when that is
 * absent. tv_my_coupon opens another screen by action string, and onDestroy releases the helper.
 */
package com.oblabex.renter.component.activity.coupon;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.ShareContent;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.util.ShareHelper;

import de.greenrobot.event.EventBus;

/**
 * 卡券领取结果 (领取成功、领取失败)
 */
public class CouponGetResultActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.image_left)
    ImageView imageLeft;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;
    @Bind(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_coupon_type_desc)
    TextView tvCouponTypeDesc;
    @Bind(R.id.tv_coupon_date)
    TextView tvCouponDate;
    @Bind(R.id.card_coupon)
    CardView cardCoupon;
    @Bind(R.id.tv_my_coupon)
    TextView tvMyCoupon;
    @Bind(R.id.ll_get_coupon_success)
    LinearLayout llGetCouponSuccess;
    @Bind(R.id.tv_title_fail)
    TextView tvTitleFail;
    @Bind(R.id.tv_content_fail)
    TextView tvContentFail;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_coupon_get_rules)
    TextView tvCouponGetRules;
    @Bind(R.id.ll_get_coupon_fail)
    LinearLayout llGetCouponFail;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.parent)
    CoordinatorLayout parent;

    String statusCode;//领取卡券返回的code
    Coupon coupon;
    ShareContent shareContent;
    ShareHelper shareHelper;
    /**
     * Shown in the failure panel, but it is only applied inside the coupon check, so it stays
     * unused when no coupon extra was passed.
     */
    String failMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_get_result);
        ButterKnife.bind(this);
        shareHelper = new ShareHelper(this);
        loadData();
    }

    private void loadData() {
        setupToolbar("领取卡券", toolbar);
        // Each missing extra leaves its field null. A null statusCode falls through to the failure
        // branch, because TextUtils.equals(null, "1") is false.
        coupon = (Coupon) getIntent().getSerializableExtra("Coupon");
        statusCode = getIntent().getStringExtra("StatusCode");
        shareContent = (ShareContent) getIntent().getSerializableExtra("ShareContent");
        failMessage = getIntent().getStringExtra("FailMessage");
        // Exactly one panel ends up visible. Code "2" also uses the success panel and only
        // replaces its title. Any other code, for example null or "3", shows the failure panel.
        if(TextUtils.equals(statusCode,"1")) {//领取成功
            llGetCouponSuccess.setVisibility(View.VISIBLE);
            llGetCouponFail.setVisibility(View.GONE);

        }else if(TextUtils.equals(statusCode,"2")) { //已领取过
            tvTitle.setText("你已领取过该卡券");
            llGetCouponSuccess.setVisibility(View.VISIBLE);
            llGetCouponFail.setVisibility(View.GONE);
        }else { //领取失败
            llGetCouponSuccess.setVisibility(View.GONE);
            llGetCouponFail.setVisibility(View.VISIBLE);
        }

        // Without a coupon extra, only the panel choice above takes effect and no event is posted.
        if(coupon != null) {
            if(!TextUtils.isEmpty(coupon.coupAmout)) {
                tvCouponAmount.setText(coupon.coupAmout);
                // The event depends on both a non-empty amount and one of the two success codes.
                // For example, code "1" with amount "20" posts value "20", while a failure code
                // posts nothing even when an amount is present.
                if(TextUtils.equals(statusCode,"1") || TextUtils.equals(statusCode,"2")) { //领取成功或已领取过时发送订阅通知
                    KeyAndValue keyAndValue = new KeyAndValue();
                    // Subscribers tell this event apart by the key string, so it must match theirs
                    // exactly.
                    keyAndValue.key = "CouponGetRefresh";
                    keyAndValue.value = coupon.coupAmout;
                    EventBus.a().e(keyAndValue);//通知列表刷新
                }
            }
            if(!TextUtils.isEmpty(coupon.coupTypeDesc)) {
                tvCouponName.setText(coupon.coupTypeDesc);
            }
            if(!TextUtils.isEmpty(coupon.publishCityRuleDesc)) {
                tvCouponTypeDesc.setText(coupon.publishCityRuleDesc);
            }
            if(!TextUtils.isEmpty(coupon.durationDesc)) {
                tvCouponDate.setText(coupon.durationDesc);
            }
            if(!TextUtils.isEmpty(failMessage)) {
                tvContentFail.setText(failMessage);
            }
            if(!TextUtils.isEmpty(coupon.participateRulesDesc)) {
                tvCouponGetRules.setText(coupon.participateRulesDesc);
            }
        }
    }

    @OnClick(R.id.tv_my_coupon)
    void clickToMyCoupon() {
        // This is an implicit Intent by action string. startActivity throws
        // ActivityNotFoundException when no activity declares this action.
        Intent intent = new Intent("com.oblabex.renter.intent.action.coupon.couponmanage");
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The share group is hidden when no ShareContent extra was given, so the share item below
        // is only reachable when shareContent is set.
        if (shareContent == null) {
            menu.setGroupVisible(0, false);
        }
        return true;
    }

    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        // The selected item is reported to VdsAgent first, and each branch then reports whether
        // the item was handled.
        VdsAgent.onOptionsItemSelected(this, item);
        boolean handled;
        if (item.getItemId() == R.id.action_share) {
            // Shares the ShareContent from the Intent, not any share data on the coupon.
            shareHelper.share(shareContent);
            handled = true;
            VdsAgent.handleClickResult(new Boolean(true));
        } else {
            // Items other than share, such as the toolbar's home action, go to BaseActivity.
            handled = super.onOptionsItemSelected(item);
            VdsAgent.handleClickResult(new Boolean(handled));
        }
        return handled;
    }

    @Override
    protected void onDestroy() {
        // Releases the helper before super.onDestroy, then drops the reference.
        shareHelper.release();
        shareHelper = null;
        super.onDestroy();
    }

}
