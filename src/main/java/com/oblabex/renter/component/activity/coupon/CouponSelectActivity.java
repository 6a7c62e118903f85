/*
 * Lets the user pick a coupon from a list supplied by the caller. initViews reads that list and
 * the currently chosen coupon from the intent extras. It then shows the list through
 * CouponSelectAdapter, or shows an empty-state message. In single-select mode, the default,
 * tapping a usable coupon posts it on the default EventBus and closes the screen. In multi-select
 * mode the tap only resets the adapter with that coupon's id, and a confirm toolbar item is shown.
 */
package com.oblabex.renter.component.activity.coupon;

import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.ContentLoadingProgressBar;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblabex.renter.R;
import com.oblabex.renter.adapter.coupon.CouponSelectAdapter;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.model.coupon.RespCouponList;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class CouponSelectActivity extends BaseActivity {
    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @Bind(R.id.rv_coupon_select)
    RecyclerView rvCouponSelect;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.ll_use_rules)
    LinearLayout llUseRules;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;

    CouponSelectAdapter adapter;
    RespCouponList couponList;
    /**
     * Coupon passed in as the current choice; only its coupId is used.
     */
    Coupon selectedCoupon;
    /**
     * The same list object as couponList.coupList; item clicks index into it by adapter position.
     */
    ArrayList<Coupon> coupons;
    // 已选卡券Id
    String selectedCouponId;
    // 单选（true），多选（false）
    boolean singleMode = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_select);
        ButterKnife.bind(this);

        initViews();
    }

    private void initViews() {
        setToolbarTitle("选择卡券", toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponSelect.setLayoutManager(layoutManager);
        rvCouponSelect.setNestedScrollingEnabled(false);

        // Both extras are read as Serializable; a missing RespCouponList leads to the empty-state
        // message, while a missing Coupon only means nothing is preselected.
        couponList = (RespCouponList) getIntent().getSerializableExtra("RespCouponList");
        selectedCoupon = (Coupon) getIntent().getSerializableExtra("Coupon");

        if (couponList != null) {
            if (selectedCoupon != null) {
                selectedCouponId = selectedCoupon.coupId;
            } else {
                // With no coupon passed in, the id handed to the adapter is an empty string rather
                // than null.
                selectedCouponId = "";
            }
            coupons = couponList.coupList;

            if (coupons != null && coupons.size() > 0) {
                // Scrolls the enclosing view back to its top before the list appears.
                nsv.smoothScrollTo(0, 0);
                showContent();

                // initViews runs once from onCreate, so on that path the adapter is created here;
                // the setData branch only applies when an adapter already exists.
                if (adapter == null) {
                    adapter = new CouponSelectAdapter(this, singleMode, selectedCouponId, coupons);
                    rvCouponSelect.setAdapter(adapter);
                } else {
                    adapter.setData(singleMode, selectedCouponId, coupons);
                }

                adapter.setItemListener(new CouponSelectAdapter.CouponSelectItemListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // Only coupons whose enableUse equals "1" react to a tap; any other value
                        // leaves the selection unchanged.
                        Coupon coupon = coupons.get(position);
                        if (TextUtils.equals("1", coupon.enableUse)) {
                            adapter.setData(singleMode, coupon.coupId, coupons);
                            // In single mode the tap is final: the coupon goes out as an event to
                            // subscribers of Coupon on the default bus, then the screen closes,
                            // while multi mode stays open.
                            if (singleMode) {
                                // 单选卡券状态下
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
                showMessage("您暂无领取或兑换任何卡券");
            }
        } else {
            showMessage("您暂无领取或兑换任何卡券");
        }
    }

    @OnClick(R.id.ll_use_rules)
    void clickUseRules() {
        // Works like the rules dialog in CouponManageActivity and opens only when the passed list
        // carries non-empty rule text.
        if (couponList != null && !TextUtils.isEmpty(couponList.useRuleDesc)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_use_rules, null);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                tvContent.setText(Html.fromHtml(couponList.useRuleDesc, Html.FROM_HTML_MODE_LEGACY));
            } else {
                tvContent.setText(Html.fromHtml(couponList.useRuleDesc));
            }

            builder.setView(view);
            builder.setCancelable(true);
            AlertDialog alertDialog = builder.show();

            alertDialog.show();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem search = menu.findItem(R.id.action_operate);//在菜单中找到对应控件的item
        search.setTitle("   " + "确定" + "   ");

        // The confirm group is visible only in multi-select mode, because single mode finishes on
        // the item tap itself.
        if (singleMode) {
            menu.setGroupVisible(0, false);
        } else {
            menu.setGroupVisible(0, true);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_operate) {
            // The confirm tap is consumed here without further action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onDestroy() {
        // This screen never registers with EventBus; it only posts from the item listener.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    public void showMessage(String message) {
        // The empty state hides the list and the rules row and shows the failure icon with the
        // given text; showContent reverses this.
        nsv.setVisibility(View.GONE);
        llUseRules.setVisibility(View.GONE);
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(message);
    }

    public void showContent() {
        nsv.setVisibility(View.VISIBLE);
        llUseRules.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }
}
