/*
 * Shows the renter's coupons as a vertical list with a shared loading and error panel, as the view
 * side of a contract whose presenter drives it. onCreate inflates and binds the views and
 * registers on the default EventBus. initData then creates the presenter, which reports back
 * through setPresenter, prepares the list and calls start. The presenter pushes state through
 * setAdapter, setCouponList and the show methods, and the stored coupon list feeds the use-rules
 * dialog and the pay action. onDestroy unregisters from EventBus and destroys the presenter.
 */
package com.oblabex.renter.component.activity.coupon;

import android.content.Context;
import android.content.Intent;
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
import com.oblabex.renter.contract.coupon.CouponManageContract;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.presenter.coupon.CouponManagePresenter;
import com.oblabex.renter.model.coupon.Coupon;
import com.oblabex.renter.model.coupon.RespCouponList;

import de.greenrobot.event.EventBus;

public class CouponManageActivity extends BaseActivity implements CouponManageContract.View {
    /**
     * Assigned only through setPresenter, so it stays null until the presenter constructor calls
     * back; presenter.start in initData depends on that callback.
     */
    CouponManageContract.Presenter presenter;

    @Bind(R.id.title)
    TextView title;
    @Bind(R.id.toolbar)
    Toolbar toolbar;
    @Bind(R.id.tv_coupon_count)
    TextView tvCouponCount;
    @Bind(R.id.tv_coupon_count_out_date)
    TextView tvCouponCountOutDate;
    @Bind(R.id.rv_coupon_manage)
    RecyclerView rvCouponManage;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @Bind(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @Bind(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @Bind(R.id.ll_loading)
    LinearLayout llLoading;
    @Bind(R.id.ll_use_rules)
    LinearLayout llUseRules;

    RecyclerView.Adapter adapter;
    /**
     * Last list pushed by the presenter; while it is null, both clickUseRules and the pay action
     * do nothing.
     */
    RespCouponList couponList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coupon_manage);
        // Binding has to come before initData, because initViews configures rvCouponManage.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        initData();
    }

    @Override
    public void setPresenter(CouponManageContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    public void initData() {
        // the presenter hands itself back through setPresenter
        new CouponManagePresenter(this);

        // The layout manager is set before start, so an adapter delivered by the presenter can lay
        // out at once.
        initViews();

        presenter.start();
    }

    private void initViews() {
        setToolbarTitle("我的卡券", toolbar);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCouponManage.setLayoutManager(layoutManager);
        // Nested scrolling is off so the list scrolls together with the surrounding
        // NestedScrollView instead of on its own.
        rvCouponManage.setNestedScrollingEnabled(false);
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        this.adapter = adapter;
        // Keeps the adapter in the field even when the list view is not bound, and attaches it
        // only when the view exists.
        if (rvCouponManage != null) {
            rvCouponManage.setAdapter(adapter);
        }
    }

    @Override
    public void setCouponList(RespCouponList couponList) {
        this.couponList = couponList;
    }

    @Override
    public void showCouponDetail(Coupon coupon) {
        // Opens the detail screen by implicit action, with the Coupon carried under the
        // CouponDetail extra key.
        Intent intent = new Intent("com.oblabex.renter.intent.action.coupon.coupondetail");
        intent.putExtra("CouponDetail", coupon);
        startActivity(intent);
    }

    @OnClick(R.id.ll_use_rules)
    void clickUseRules() {
        // Without rule text nothing opens; for example, a list whose useRuleDesc is empty ignores
        // the tap.
        if (couponList != null && !TextUtils.isEmpty(couponList.useRuleDesc)) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_use_rules, null);

            TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
            TextView tvContent = (TextView) view.findViewById(R.id.tv_content);

            // API 24 and later need the flag-taking fromHtml overload, older releases only have
            // the one-argument form, and the legacy flag keeps both paths rendering the
            // description the same way.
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

    public void onEventMainThread(String s) {
        if (!TextUtils.isEmpty(s)) {
            if (TextUtils.equals(s, "CouponManageActivity")) {

            }
        }
    }

    @Override
    protected void onDestroy() {
        // Pairs with the register call in onCreate, so the default bus holds no reference to a
        // destroyed activity.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void showLoading() {
        // showLoading, showError and showMessage all reuse the same panel; each sets the spinner
        // and the failure icon to opposite visibility and swaps the tip text.
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void showError() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    @Override
    public void showMessage(String message) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        // The tip always reads the fixed no-coupons text, whatever message is passed in.
        tvLoadingTips.setText("您暂无领取或兑换任何卡券");
    }

    @Override
    public void showContent() {
        // Reveals the list and the rules row and hides the loading panel.
        nsv.setVisibility(View.VISIBLE);
        llUseRules.setVisibility(View.VISIBLE);
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_toolbar_right, menu);
        MenuItem search = menu.findItem(R.id.action_operate);//在菜单中找到对应控件的item
        search.setTitle("   " + "支付" + "   ");
        // Hides every item in menu group 0 right after the pay item gets its padded title.
        menu.setGroupVisible(0, false);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Paying needs a loaded list, which is passed under the RespCouponList key, the same extra
        // key CouponSelectActivity reads.
        if (item.getItemId() == R.id.action_operate && couponList != null) {
            // 支付
            Intent intent = new Intent("com.oblabex.renter.intent.action.couponpay");
            intent.putExtra("RespCouponList", couponList);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
