/*
 * Shows one coupon passed in the launching Intent and lets the user share it from the toolbar
 * menu. onCreate sets the layout, binds views, creates the ShareHelper and sets the toolbar title.
 * It then reads the coupon from the "CouponDetail" extra and fills the views through showCoupon.
 * The coupon field is shared with the menu callbacks: onCreateOptionsMenu hides the share group
 * when the coupon or its shareInfo is null, and the share item passes coupon.shareInfo to
 * ShareHelper. onDestroy releases the helper before the activity is torn down.
 */
package com.oblabex.renter.component.activity.coupon;

import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.adapter.coupon.CouponDetailAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.util.ShareHelper;

/**
 * 卡券详情
 */
public class CouponDetailActivity extends BaseActivity {

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.ll_coupon_name)
    LinearLayout llCouponName;
    @Bind(R.id.tv_coupon_amount)
    TextView tvCouponAmount;
    @Bind(R.id.tv_coupon_name)
    TextView tvCouponName;
    @Bind(R.id.tv_coupon_type_desc)
    TextView tvCouponTypeDesc;
    @Bind(R.id.image_coupon_detail)
    ImageView imageCouponDetail;
    @Bind(R.id.rv_coupon_detail)
    RecyclerView rvCouponDetail;
    @Bind(R.id.tv_coupon_num)
    TextView tvCouponNum;
    @Bind(R.id.image_coupon_out_date)
    ImageView imageCouponOutDate;
    @Bind(R.id.tv_yuan)
    TextView tvYuan;

    /**
     * Set by loadCoupon from the Intent. When the extra is missing it stays null: no view is
     * filled and the share group is hidden.
     */
    Coupon coupon;
    CouponDetailAdapter detailAdapter;
    ShareHelper shareHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_detail);
        // Binding must follow setContentView, because the ids are looked up in that layout, and
        // must come before setupToolbar and loadCoupon, which use the bound fields.
        ButterKnife.bind(this);
        shareHelper = new ShareHelper(this);
        setupToolbar("卡券详情",toolbar);
        loadCoupon();
    }

    private void loadCoupon() {
        // The key must match the one the launching screen used. A missing extra gives null, and
        // the check below then skips showCoupon.
        coupon = (Coupon) getIntent().getSerializableExtra("CouponDetail");
        if(coupon != null) {
            showCoupon(coupon);
        }
    }

    private void showCoupon(Coupon coupon) {
        // Status "4" selects gray text and shows imageCouponOutDate. Any other status, null
        // included since TextUtils.equals(null, "4") is false, selects red text and shows
        // imageCouponDetail. Both branches set all five views, so the result does not depend on
        // their prior state.
        int redColor = ContextCompat.getColor(this, R.color.red_dark);
        int grayColor = ContextCompat.getColor(this, R.color.gray);
        if(TextUtils.equals(coupon.coupStatus,"4")) {
            imageCouponDetail.setVisibility(View.GONE);
            imageCouponOutDate.setVisibility(View.VISIBLE);
            tvYuan.setTextColor(grayColor);
            tvCouponName.setTextColor(grayColor);
            tvCouponAmount.setTextColor(grayColor);
        }else {
            imageCouponDetail.setVisibility(View.VISIBLE);
            imageCouponOutDate.setVisibility(View.GONE);
            tvYuan.setTextColor(redColor);
            tvCouponName.setTextColor(redColor);
            tvCouponAmount.setTextColor(redColor);
        }

        // Each text is written only when the coupon value is non-empty, so a null or empty value
        // leaves the text the layout already has.
        if(!TextUtils.isEmpty(coupon.coupName)) {
            tvCouponName.setText(coupon.coupName);
        }

        if(!TextUtils.isEmpty(coupon.coupNum)) {
            tvCouponNum.setText(coupon.coupNum);
        }

        if(!TextUtils.isEmpty(coupon.coupAmout)) {
            tvCouponAmount.setText(coupon.coupAmout);
        }

        if(!TextUtils.isEmpty(coupon.publishCityRuleDesc)) {
            tvCouponTypeDesc.setText(coupon.publishCityRuleDesc);
        }

        // With at least one detail entry the list gets a vertical LinearLayoutManager and a
        // CouponDetailAdapter over coupon.coupDetail. A null or empty list hides the RecyclerView
        // instead.
        if(coupon.coupDetail != null && coupon.coupDetail.size() > 0) {
            LinearLayoutManager llm = new LinearLayoutManager(this);
            llm.setOrientation(LinearLayoutManager.VERTICAL);
            rvCouponDetail.setLayoutManager(llm);
            detailAdapter = new CouponDetailAdapter(this,coupon.coupDetail);
            rvCouponDetail.setAdapter(detailAdapter);
        }else {
            rvCouponDetail.setVisibility(View.GONE);
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        // The share group is hidden when there is no coupon or the coupon has no share info.
        if(coupon == null || coupon.shareInfo == null) {
            menu.setGroupVisible(0,false);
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
            // Recreates the helper if the field has been cleared.
            if (shareHelper == null) {
                shareHelper = new ShareHelper(this);
            }
            shareHelper.share(coupon.shareInfo);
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
