/*
 * Shows a list of coupons passed in as arguments and lets the user pick one. initView shows the
 * list with the current pick marked by its id, or swaps in an empty-state placeholder when there
 * is no response or no coupons. A tap on a usable coupon moves the mark, and in single-check mode
 * sends that Coupon over the default EventBus and closes the screen. The use-rules row opens a
 * dialog with the rule text rendered from HTML.
 */
package com.oblabex.renter.business.coupon.view;

import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.coupon.adapter.CouponSelectAdapter;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

@Route("/x_25")
public class CouponSelectActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @BindView(R.id.rv_coupon_select)
    RecyclerView rvCouponSelect;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.ll_use_rules)
    LinearLayout llUseRules;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    /**
     * CouponSelectActivityBinder reads the extras under these same key strings; if respCouponList
     * stays null, initView shows the no-coupon placeholder.
     */
    @Arg("RespCouponList")
    RespCouponList respCouponList;
    @Arg("Coupon")
    Coupon selectCoupon;

    CouponSelectAdapter couponSelectAdapter;
    ArrayList<Coupon> couponsList;
    private Unbinder unbinder;
    /**
     * initView sets this from selectCoupon, or to an empty string when no coupon was passed,
     * before handing it to the adapter.
     */
    String selectCouponId;

    /**
     * 是否是单选状态
     */
    boolean isSingleCheck = true;

    private void initView() {

        initToolBar(getString(R.string.coupon_select), toolbar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        rvCouponSelect.setLayoutManager(linearLayoutManager);
        rvCouponSelect.setNestedScrollingEnabled(false);

        if (respCouponList != null) {
            if (selectCoupon != null) {
                selectCouponId = selectCoupon.couponId;
            } else {
                selectCouponId = "";
            }
            couponsList = respCouponList.coupons;
            if (couponsList != null && couponsList.size() > 0) {

                // Scrolls back to the top as the list area becomes visible.
                nsv.smoothScrollTo(0, 0);
                hidePlaceHolderLoading();
                // On a repeat call the existing adapter is refilled instead of replaced, so the
                // RecyclerView keeps one adapter instance.
                if (couponSelectAdapter == null) {
                    couponSelectAdapter = new CouponSelectAdapter(this, isSingleCheck, selectCouponId, couponsList);
                    rvCouponSelect.setAdapter(couponSelectAdapter);
                } else {
                    couponSelectAdapter.updateData(isSingleCheck, selectCouponId, couponsList);
                }
                // The position passed to onItemClick indexes couponsList, the same list given to
                // the adapter, so position and coupon stay in step.
                couponSelectAdapter.setItemClickListener(new CouponSelectAdapter.ItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        Coupon coupon = couponsList.get(position);
                        // Only coupons with status "1" react to taps; any other status is ignored.
                        // In single-check mode the pick is posted on EventBus and the screen
                        // closes at once.
                        if (TextUtils.equals("1", coupon.status)) {
                            // Re-sending the data with the tapped id moves the mark; when
                            // isSingleCheck is false this is the only effect and the screen stays
                            // open.
                            couponSelectAdapter.updateData(isSingleCheck, coupon.couponId, couponsList);
                            if (isSingleCheck) {
                                EventBus.getDefault().post(coupon);
                                finish();
                            }
                        }

                    }

                    @Override
                    public void onItemLongClick(View view, int position) {

                    }
                });
            } else {
                // A missing response and an empty coupon list both end in the same no-coupon
                // placeholder.
                showNoDataPlaceHolderLoading(getString(R.string.has_no_coupon));
            }
        } else {
            showNoDataPlaceHolderLoading(getString(R.string.has_no_coupon));
        }
    }

    @OnClick(R.id.ll_use_rules)
    void clickUseRules() {
        // The dialog opens only when rule text exists; with no response or an empty useRuleDesc
        // the tap does nothing.
        if (respCouponList != null && !TextUtils.isEmpty(respCouponList.useRuleDesc)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_use_rules, null);
            TextView tvTitle = dialogView.findViewById(R.id.tv_title);
            TextView tvContent = dialogView.findViewById(R.id.tv_content);
            // The Html.fromHtml overload that takes flags exists from API 24 (N); older devices
            // use the single-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(respCouponList.useRuleDesc, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvContent.setText(Html.fromHtml(respCouponList.useRuleDesc));
            }
            builder.setView(dialogView);
            // Back press dismisses the dialog; no buttons are added to it.
            builder.setCancelable(true);
            builder.create().show();
        }

    }

    /**
     * 隐藏占位图
     */
    public void hidePlaceHolderLoading() {
        // Shows the list area and the rules row and hides the loading block;
        // showNoDataPlaceHolderLoading does the reverse.
        nsv.setVisibility(View.VISIBLE);
        llUseRules.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        unbinder = ButterKnife.bind(this);
        // Injection comes after binding and before initView, because initView reads both the bound
        // views and the injected arguments.
        RouteTable.inject(this);
        initView();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle("   " + getString(R.string.confirm) + "   ");

        // Group 0 is the default group, so this hides or shows the inflated items; single-check
        // mode needs no confirm because a tap already returns the pick.
        if (isSingleCheck) {
            menu.setGroupVisible(0, false);
        } else {
            menu.setGroupVisible(0, true);
        }
        return true;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The confirm item is consumed here with no further action; other items go to the base
        // class.
        if (menuItem.getItemId() == R.id.action_operate) {//确定按钮
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * 占位图显示数据为空的提示，如无优惠券等
     */
    public void showNoDataPlaceHolderLoading(String text) {
        // The spinner is hidden and the failure image shown with the given text, so the block
        // reads as an empty state and not as loading.
        nsv.setVisibility(View.GONE);
        llUseRules.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(text);
    }
}
