/*
 * Shows a coupon list split into unused, used and expired tabs, and lets the user redeem an
 * exchange code through a presenter. onCreate binds the views, registers with EventBus and calls
 * init, which creates the presenter, sets up the list and code field, then asks the presenter for
 * coupons. The presenter answers through updateUI, which sorts the coupons into three cached
 * lists; tab clicks redraw from those lists without reloading. A single panel, llLoading, is
 * shared by the loading, empty and failure states, and the adapter's item callbacks open a QR
 * dialog, a detail page, a route or a share sheet.
 */
package com.oblabex.renter.business.coupon.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatCheckedTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.business.coupon.adapter.CouponManageAdapter;
import com.oblabex.renter.common.call.CallUtil;
import com.oblabex.renter.common.model.ShareCallBack;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.common.utils.ShareUtil;
import com.oblabex.renter.coupon.contract.CouponExchangePresenter;
import com.oblabex.renter.coupon.contract.CouponExchangeView;
import com.oblabex.renter.coupon.presenter.CouponExchangePresenterImpl;
import com.oblabex.renter.helper.CouponShareDialog;
import com.oblabex.renter.room.data.detail.RespGetCoupon;
import com.oblabex.renter.room.data.model.Coupon;
import com.oblabex.renter.room.data.model.RespCouponList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//优惠券管理
@Route("/x_24")
public class CouponManageActivity extends BaseActivity implements CouponExchangeView, CouponManageAdapter.ManageItemListener {
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.img_clear)
    ImageView imgClear;
    @BindView(R.id.tv_exchange)
    TextView tvExchange;
    @BindView(R.id.ll_coupon_code)
    LinearLayout llCouponCode;
    @BindView(R.id.head_layout)
    FrameLayout headLayout;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout toolbarLayout;
    @BindView(R.id.tv_un_use)
    TextView tvUnUse;
    @BindView(R.id.cb_un_use)
    AppCompatCheckedTextView cbUnUse;
    @BindView(R.id.ll_un_use)
    LinearLayout llUnUse;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.cb_used)
    AppCompatCheckedTextView cbUsed;
    @BindView(R.id.ll_used)
    LinearLayout llUsed;
    @BindView(R.id.tv_out_of_date)
    TextView tvOutOfDate;
    @BindView(R.id.cb_out_of_date)
    AppCompatCheckedTextView cbOutOfDate;
    @BindView(R.id.ll_out_of_date)
    LinearLayout llOutOfDate;
    @BindView(R.id.ll_top_tab)
    LinearLayout llTopTab;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rv_coupon)
    RecyclerView rvCoupon;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;
    @BindView(R.id.nsv)
    NestedScrollView nsv;

    /**
     * Set only through setPresenter, which the presenter's constructor in init calls, so it is
     * non-null once init has run.
     */
    private CouponExchangePresenter presenter;

    /**
     * Created on first use in showCallDialog and then reused; dropped in onDestroy.
     */
    private CallUtil callUtil;
    private CouponShareDialog couponResultDialog;
    private CouponManageAdapter couponAdapter;

    /**
     * Refilled by updateUI on each result; the tab handlers and refreshCouponList only read these
     * three lists.
     */
    private List<Coupon> unUseCoupons = new ArrayList();//未使用
    private List<Coupon> usedCoupons = new ArrayList();//已使用
    private List<Coupon> outOfDateCoupons = new ArrayList();//已过期

    @OnClick(R.id.img_clear)
    void onClearClicked() {
        etCode.setText("");
    }

    @OnClick(R.id.tv_exchange)
    void onBtnExchangeClicked() {
        // The white text colour doubles as the enabled flag: the text watcher turns the button
        // text white only while the field is non-empty, so taps on the grey button are ignored.
        if (tvExchange.getCurrentTextColor() == ContextCompat.getColor(this, R.color.white)) {
            // All whitespace is removed, not just the ends, so "1234 5678" is sent as "12345678";
            // an input of only spaces becomes empty and triggers the prompt below.
            String exchangeCode = etCode.getText().toString().trim().replaceAll("\\s*", "");
            if (TextUtils.isEmpty(exchangeCode)) {
                toast(getString(R.string.input_exchange_please));
                return;
            }
            presenter.exchangeCoupon(exchangeCode);
        }
    }

    public void showCallDialog(String hotlineNumber, String hotline, String cityName) {
        if (callUtil == null) {
            callUtil = new CallUtil(this);
        }
        // Only the hotline argument reaches the call helper; the number and city parameters are
        // not passed on.
        callUtil.commonCall(2, "", hotline, "", null, null, null, null);
    }

    @Override
    public void init() {
        // the presenter hands itself back through setPresenter
        new CouponExchangePresenterImpl(this);
        // initView must run before the load request because updateUI, reached from the presenter,
        // writes into couponAdapter.
        initView();

        presenter.loadMyCoupons(0, false);
    }

    private void initView() {
        initToolBar(getString(R.string.my_coupon), toolBar);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvCoupon.setLayoutManager(linearLayoutManager);
        // The list sits inside the NestedScrollView nsv, so its own nested scrolling is turned off
        // and the outer view scrolls everything.
        rvCoupon.setNestedScrollingEnabled(false);
        ArrayList<Coupon> coupons = new ArrayList<Coupon>();
        // Starts with an empty list; refreshCouponList later gives the adapter whichever cached
        // tab list is selected.
        couponAdapter = new CouponManageAdapter(this, coupons);
        couponAdapter.setListener(this);
        rvCoupon.setAdapter(couponAdapter);

        AppUtil.bankCardNumAddSpace(etCode);
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Switches the exchange button between its orange/white and grey looks;
                // onBtnExchangeClicked reads the resulting text colour to decide whether to act.
                if (!TextUtils.isEmpty(charSequence)) {
                    tvExchange.setBackgroundColor(ContextCompat.getColor(CouponManageActivity.this, R.color.orange_light));
                    tvExchange.setTextColor(ContextCompat.getColor(CouponManageActivity.this, R.color.white));
                    imgClear.setVisibility(View.VISIBLE);
                } else {
                    imgClear.setVisibility(View.GONE);
                    tvExchange.setBackgroundColor(ContextCompat.getColor(CouponManageActivity.this, R.color.light_gray));
                    tvExchange.setTextColor(ContextCompat.getColor(CouponManageActivity.this, R.color.gray));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @OnClick(R.id.ll_un_use)
    void onUnUseClicked() {
        // Each tab handler highlights its tab and redraws from the cached lists; no new request is
        // made.
        updateTabState(0);
        refreshCouponList(0);
    }

    @OnClick(R.id.ll_used)
    void onUsedClicked() {
        updateTabState(1);
        refreshCouponList(1);
    }

    @OnClick(R.id.ll_out_of_date)
    void onOutOfDateClicked() {
        updateTabState(2);
        refreshCouponList(2);
    }

    private void hideLoadingView() {
        llLoading.setVisibility(View.GONE);
    }

    /**
     * Refreshes all three counters, then shows the list for status 0 (unused), 1 (used) or
     * anything else (expired). An empty list hides the RecyclerView and shows a no-data message in
     * the placeholder panel instead.
     */
    private void refreshCouponList(int status) {
        cbUnUse.setText(unUseCoupons.size() + "");
        cbUsed.setText(usedCoupons.size() + "");
        cbOutOfDate.setText(outOfDateCoupons.size() + "");

        if (status == 0) {
            if (unUseCoupons.size() == 0) {
                rvCoupon.setVisibility(View.GONE);
                showPlaceHolderMessage("暂无未使用卡券");
            } else {
                hideLoadingView();
                rvCoupon.setVisibility(View.VISIBLE);
                couponAdapter.setData(unUseCoupons);
            }
        } else if (status == 1) {
            if (usedCoupons.size() == 0) {
                rvCoupon.setVisibility(View.GONE);
                showPlaceHolderMessage("暂无已使用卡券");
            } else {
                hideLoadingView();
                rvCoupon.setVisibility(View.VISIBLE);
                couponAdapter.setData(usedCoupons);
            }
        } else {
            if (outOfDateCoupons.size() == 0) {
                rvCoupon.setVisibility(View.GONE);
                showPlaceHolderMessage("暂无已过期卡券");
            } else {
                hideLoadingView();
                rvCoupon.setVisibility(View.VISIBLE);
                couponAdapter.setData(outOfDateCoupons);
            }
        }
    }

    /**
     * Uses the same 0, 1, otherwise mapping as refreshCouponList: the chosen tab gets the dark
     * text and a checked counter, the other two are reset.
     */
    private void updateTabState(int auditStatus) {
        int selectedColor = ContextCompat.getColor(CouponManageActivity.this, R.color.font_dark);
        int normalColor = ContextCompat.getColor(CouponManageActivity.this, R.color.font_dark_light);

        if (auditStatus == 0) {
            tvUnUse.setTextColor(selectedColor);
            cbUnUse.setChecked(true);
            tvUsed.setTextColor(normalColor);
            cbUsed.setChecked(false);
            tvOutOfDate.setTextColor(normalColor);
            cbOutOfDate.setChecked(false);
        } else if (auditStatus == 1) {
            tvUnUse.setTextColor(normalColor);
            cbUnUse.setChecked(false);
            tvUsed.setTextColor(selectedColor);
            cbUsed.setChecked(true);
            tvOutOfDate.setTextColor(normalColor);
            cbOutOfDate.setChecked(false);
        } else {
            tvUnUse.setTextColor(normalColor);
            cbUnUse.setChecked(false);
            tvUsed.setTextColor(normalColor);
            cbUsed.setChecked(false);
            tvOutOfDate.setTextColor(selectedColor);
            cbOutOfDate.setChecked(true);
        }
    }

    @Override
    public void showEorroPlaceHolderLoading() {
        showConnectFailPlaceHolder();
    }

    public void showNoDataPlaceHolderLoading(String msg) {
        showPlaceHolderMessage(msg);
    }

    /**
     * Empty-state look of the shared panel: no spinner, the fail image, and the given text.
     */
    private void showPlaceHolderMessage(String text) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(text);
    }

    @Override
    public void showExchangeCodeInput() {
        llCouponCode.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideExchangeCodeInput() {
        llCouponCode.setVisibility(View.GONE);
    }

    @Override
    public void showPlaceHolderLoading() {
        showLoadingPlaceHolder();
    }

    public void hidePlaceHolderLoading() {
        hideLoadingView();
    }

    /**
     * Same layout as the empty state, but with the service-connection failure text.
     */
    private void showConnectFailPlaceHolder() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(getString(R.string.toast_service_connect_fail));
    }

    /**
     * The only panel state with the spinner visible and the fail image hidden.
     */
    private void showLoadingPlaceHolder() {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.VISIBLE);
        imageLoadingFail.setVisibility(View.GONE);
        tvLoadingTips.setText(getString(R.string.txt_data_loading));
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void showLoading() {
        loading(true);
    }

    @Override
    public void showGetCouponResult(final RespGetCoupon result) {
        // A null result is ignored; otherwise the dialog is created if missing, though onCreate
        // normally made it already.
        if (result == null) {
            return;
        }

        if (couponResultDialog == null) {
            couponResultDialog = new CouponShareDialog(this);
        }

        // A channel of "1" only toasts the explain text, when present, and returns before
        // getResult is looked at.
        if (TextUtils.equals("1", result.getChannel)) {//第三方问题，提示文案
            if (!TextUtils.isEmpty(result.explain)) {
                toast(result.explain);
            }
            return;
        }

        // Only getResult values "1" to "4" are handled; any other value shows nothing.
        if (TextUtils.equals("1", result.getResult)) {//购券成功
            couponResultDialog.showGetSuccessDialog(null, result.status, result.shareContent);
        } else if (TextUtils.equals("2", result.getResult)) {//购券失败
            couponResultDialog.showGetFailDialog(null, result.shareContent);
        } else if (TextUtils.equals("3", result.getResult)) {//已领取
            toast("您已领取！");
        } else if (TextUtils.equals("4", result.getResult)) {//已过期
            toast("活动已过期！");
        }
    }

    /**
     * 页面刷新
     *
     * @param result
     */
    @Override
    public void updateUI(int tabIndex, RespCouponList result) {
        // result must be non-null. Coupons are sorted by status: "0" goes to unused, "1" or "2" to
        // used, and any other value, null included, to expired; statuses "0", "2", "3" give counts
        // 1, 1, 1. A null or empty list clears all three, so the selected tab shows its empty
        // message.
        if (result.coupPkgs != null && result.coupPkgs.size() > 0) {
            unUseCoupons.clear();
            usedCoupons.clear();
            outOfDateCoupons.clear();

            for (int i = 0; i < result.coupPkgs.size(); i++) {
                Coupon coupon = result.coupPkgs.get(i);
                if (TextUtils.equals("0", coupon.status)) {
                    unUseCoupons.add(coupon);
                } else if (TextUtils.equals("1", coupon.status) || TextUtils.equals("2", coupon.status)) {
                    usedCoupons.add(coupon);
                } else {
                    outOfDateCoupons.add(coupon);
                }
            }
            updateTabState(tabIndex);
            refreshCouponList(tabIndex);
        } else {
            unUseCoupons.clear();
            usedCoupons.clear();
            outOfDateCoupons.clear();
            updateTabState(tabIndex);
            refreshCouponList(tabIndex);
        }
    }

    @Override
    public void setPresenter(CouponExchangePresenter presenter) {
        // Called back from the presenter's constructor in init.
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, and init runs last so that it sees
        // bound views and the route injection.
        setContentView(R.layout.activity_coupon_manage);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        // Registration is paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);

        couponResultDialog = new CouponShareDialog(CouponManageActivity.this);


        init();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the presenter is destroyed, so no more events reach this activity
        // during teardown.
        EventBus.getDefault().unregister(this);
        if (presenter != null) {
            presenter.destroy();
        }
        callUtil = null;
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(String msgFlag) {
        if (!TextUtils.isEmpty(msgFlag)) {
            if (TextUtils.equals(msgFlag, CouponManageActivity.class.getSimpleName())) {

            }
        }
    }

    @Override
    public void onItemClick(View view, Coupon coupon) {
        if (coupon == null) {
            return;
        }
        showQrCodeDialog(coupon);
    }

    private void showQrCodeDialog(Coupon coupon) {
        if (coupon == null) {
            return;
        }
        // The dialog opens only when actiId is "1" and a QR image URL is present; any other coupon
        // tap does nothing.
        if (TextUtils.equals("1", coupon.actiId) && !TextUtils.isEmpty(coupon.matrixUrl)) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_coupon_qr_code, null);
            TextView amountTv = view.findViewById(R.id.amount_tv);

            String amount = coupon.amount;
            // A decimal amount is cut to its integer part, for example "50.00" to "50" and "12.9"
            // to "12"; the amount must be non-null.
            if (amount.contains(".")) {
                amount = (int) Double.parseDouble(coupon.amount) + "";
            }
            amountTv.setText(amount);

            TextView contentTv = view.findViewById(R.id.content_tv);
            contentTv.setText(coupon.coupDesc);

            ImageView qrIv = view.findViewById(R.id.qr_iv);
            // Glide shows the loading drawable until the QR image arrives, then puts it into the
            // dialog's image view.
            RequestBuilder<Drawable> request = Glide.with(this)
                    .load(coupon.matrixUrl)
                    .placeholder(R.drawable.ic_img_loading_rect);
            request.into(qrIv);

            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setView(view);
            builder.setCancelable(true);
            final Dialog dialog = builder.create();
            // Skips show() once the activity is finishing, since a dialog cannot be shown on a
            // window that is going away.
            if (!isFinishing()) {
                dialog.show();
            }
        }
    }

    /**
     * Passes the coupon's package id, name and status on to the detail page.
     */
    public void onItemCouponDetailClick(View view, Coupon coupon) {
        //跳转优惠券详情页面
        CouponPackageRouter.newBuilder()
                .withPackageId(coupon.coupPkgId)
                .withPackageName(coupon.coupPkgName)
                .withPackageStatus(coupon.status)
                .build()
                .navigate(this);
    }

    @Override
    public void onItemFindRoomClick(View view, Coupon coupon) {
        // Navigates to whatever route the coupon's jumpUrlApp holds.
        RouteTable.from(coupon.jumpUrlApp).build().navigate(this);
    }

    public void onItemShareClick(View view, Coupon coupon) {
        if (coupon == null) {
            return;
        }

        //分享
        final ShareContent shareContent = new ShareContent();
        shareContent.shareUrl = coupon.frendLinkUrl;
        shareContent.imageUrl = coupon.frendLogoUrl;
        shareContent.wechatTitle = coupon.frendTitle;
        shareContent.wechatText = coupon.frendSubTitle;
        // The moments and Weibo texts join title and subtitle with three spaces, so "A" and "B"
        // become "A   B".
        shareContent.wechatMomentsTitle = coupon.frendTitle + "   " + coupon.frendSubTitle;
        shareContent.qqTitle = coupon.frendTitle;
        shareContent.qqText = coupon.frendSubTitle;
        shareContent.sinaWeiboText = coupon.frendTitle + "   " + coupon.frendSubTitle;
        ShareUtil shareUtil = new ShareUtil(this);

        // The three share callbacks do nothing, so the outcome of the share does not affect this
        // screen.
        shareUtil.showShare(1, shareContent, new ShareCallBack() {
            @Override
            public void shareSuccess() {

            }

            @Override
            public void shareFail() {

            }

            @Override
            public void shareItemClick() {

            }
        });
    }
}
