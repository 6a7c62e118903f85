/*
 * Fragment for the renter home screen. It shows the user's avatar and greeting, plus four service
 * tiles whose names and descriptions come from cached AppState data or from the presenter. After
 * ButterKnife binds the views, initView sizes the status bar spacer and the head area, fills the
 * user info and loads the services; onResume refreshes the user info again. Each tile click, and a
 * click on the head, starts a screen through an intent action and records a tracking event. The
 * menu click asks the host NewHomeActivity to show its navigation.
 */
package com.oblabex.renter.component.fragment.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.home.NewHomeActivity;
import com.oblabex.renter.component.fragment.ScrollFragment;
import com.oblabex.renter.contract.home.renterhome.RenterHomePresenter;
import com.oblabex.renter.contract.home.renterhome.RenterHomeView;
import com.oblabex.renter.presenter.home.RenterHomePresenterImpl;
import com.oblabex.renter.util.AppState;
import com.oblabex.renter.model.homepage.RenterHomeData;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.util.EventTracker;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.widget.view.CircleImageView;

import java.util.List;

/**
 * 首页-Renter-视图
 */

public class RenterHomeFragment extends ScrollFragment implements RenterHomeView {

    @Bind(R.id.ns_home)
    NestedScrollView nsHome;
    @Bind(R.id.statusbar)
    View statusbar;
    @Bind(R.id.iv_head)
    CircleImageView ivHead;
    @Bind(R.id.tv_head)
    TextView tvHead;
    @Bind(R.id.layout_head)
    LinearLayout layoutHead;
    @Bind(R.id.tv_zd)
    TextView tvZd;
    @Bind(R.id.tv_zd_desc)
    TextView tvZdDesc;
    @Bind(R.id.tv_dd)
    TextView tvDd;
    @Bind(R.id.tv_dd_desc)
    TextView tvDdDesc;
    @Bind(R.id.tv_qb)
    TextView tvQb;
    @Bind(R.id.tv_qb_desc)
    TextView tvQbDesc;
    @Bind(R.id.tv_sh)
    TextView tvSh;
    @Bind(R.id.tv_sh_desc)
    TextView tvShDesc;

    /**
     * Set through setPresenter; initView creates one when none has been set yet.
     */
    RenterHomePresenter presenter;
    /**
     * Stays null unless the host is a NewHomeActivity, and in that case clickMenu does nothing.
     */
    NewHomeActivity homeActivity;

    @Override
    public void setPresenter(RenterHomePresenter presenter) {
        this.presenter = presenter;
    }
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewHomeActivity) {
            this.homeActivity = (NewHomeActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home_renter, null);
        // Binding here fills the @Bind fields before onViewCreated calls initView, which uses them
        // right away.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshUserInfo();
    }

    @Override
    public void scrollToTop() {
        nsHome.b(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The binder's unbind nulls every bound view field, so nothing may touch them after this
        // point.
        ButterKnife.unbind(this);
    }

    /**
     * The presenter has to exist before loadServices runs, because that method may call
     * presenter.requestServices.
     */
    @Override
    public void initView() {
        // the presenter registers itself with this view on construction
        if(presenter == null)
            new RenterHomePresenterImpl(this);
        adjustStatusBar();
        adjustHeadLayout();
        refreshUserInfo();
        loadServices();
    }

    private void loadServices() {
        // Cached services are shown directly; if homeData or its services list is null, the
        // presenter is asked to fetch them.
        if (AppState.homeData != null && AppState.homeData.services != null) {
            showServices(AppState.homeData.services);
        } else {
            presenter.requestServices();
        }
    }

    @Override
    public void showServices(List<RenterHomeData> list) {
        // Each code from "0" to "3" fills one tile, and any other code is skipped. If two entries
        // share a code, the later one wins. A null code makes the string switch throw
        // NullPointerException.
        for (int i = 0; i < list.size(); i++) {
            RenterHomeData homeData = list.get(i);
            switch (homeData.code) {
                case "0":
                    tvZd.setText(homeData.serviceName);
                    tvZdDesc.setText(homeData.serviceDesc);
                    break;
                case "1":
                    tvDd.setText(homeData.serviceName);
                    tvDdDesc.setText(homeData.serviceDesc);
                    break;
                case "2":
                    tvQb.setText(homeData.serviceName);
                    tvQbDesc.setText(homeData.serviceDesc);
                    break;
                case "3":
                    tvSh.setText(homeData.serviceName);
                    tvShDesc.setText(homeData.serviceDesc);
                    break;
            }
        }
    }

    /**
     * Runs from initView and again from onResume, so a changed avatar or name shows when the
     * fragment returns to the foreground.
     */
    private void refreshUserInfo() {
        if (CommonUtils.isLogin()) {
            if (!TextUtils.isEmpty(UserSession.user.userLogo)) {
                Glide.with(this).load(UserSession.user.userLogo).b(R.mipmap.ic_head).into(ivHead);
            } else {
                // Clearing cancels any pending Glide load into ivHead, so a late image cannot
                // cover the default head set on the next line.
                Glide.clear(ivHead);
                ivHead.setBackgroundResource(R.mipmap.ic_head);
            }
        } else {
            Glide.clear(ivHead);
            ivHead.setBackgroundResource(R.mipmap.ic_head);
        }
        String username = "";
        if(UserSession.user != null && !TextUtils.isEmpty(UserSession.user.userName))
            username = UserSession.user.userName;
        // If the user is "abc" the text reads "abc 你好\n你已入住". With no user or an empty name it
        // starts with the space.
        tvHead.setText(username + " 你好\n你已入住");
    }

    private void adjustHeadLayout() {
        // In immersive mode the head area keeps its inflated size.
        if (!CommonUtils.isImmersive()) {
            // make the head area square once its size is known
            layoutHead.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    // Removing the listener first makes the adjustment run once. Returning true
                    // lets the current frame draw, and the new params apply on the next layout
                    // pass.
                    layoutHead.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = layoutHead.getWidth();
                    int height = layoutHead.getHeight();
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) layoutHead.getLayoutParams();
                    // For example, 320 wide by 240 high sets the height to 320, giving 320 by 320.
                    // Equal sides leave the params unchanged.
                    if (width > height) {
                        p.height = width;
                    } else if (width < height) {
                        p.width = height;
                    }
                    layoutHead.setLayoutParams(p);
                    return true;
                }
            });
        }
    }

    private void adjustStatusBar() {
        // The spacer is only made visible and sized to the system status bar height in immersive
        // mode; otherwise it is left as inflated.
        if (CommonUtils.isImmersive()) {
            statusbar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusbar.getLayoutParams();
            params.height = CommonUtils.getStatusBarHeight(getContext());
            statusbar.setLayoutParams(params);
        }
    }

    @OnClick(R.id.menu)
    void clickMenu() {
        if (homeActivity != null) {
            homeActivity.setNavigationVisible(true);
            homeActivity.applyColorTheme();
        }
    }

    @OnClick(R.id.layout_head)
    void clickHead() {
        Intent intent_mydata = new Intent("com.oblabex.renter.intent.action.mydata");
        // Each click handler passes 4097 along with its intent to the inherited startActivity(int,
        // Intent).
        startActivity(4097, intent_mydata);
        // The event name is the inherited pageName plus a fixed suffix; for pageName "Home" this
        // gives "Home_InfoEvent".
        EventTracker.trackEvent(pageName+"_InfoEvent", "MyDataActivity");
    }

    @OnClick(R.id.layout_zd)
    void clickZd() {
        Intent intent_bill = new Intent("com.oblabex.renter.intent.action.billlistjoinpay");
        startActivity(4097, intent_bill);
        EventTracker.trackEvent(pageName+"_BillEvent", "BillListJoinPayActivity");
    }

    @OnClick(R.id.layout_dd)
    void clickDd() {
        Intent intent_order = new Intent("com.oblabex.renter.intent.action.orderlist");
        startActivity(4097, intent_order);
        EventTracker.trackEvent(pageName+"_OrderEvent", "OrderListActivity");
    }

    @OnClick(R.id.layout_qb)
    void clickQb() {
        Intent intent_wallet = new Intent("com.oblabex.renter.intent.action.mywallent");
        startActivity(4097, intent_wallet);
        EventTracker.trackEvent(pageName+"_WalletEvent", "MyWallentActivity");
    }

    @OnClick(R.id.layout_sh)
    void clickSh() {
        Intent intent_after = new Intent("com.oblabex.renter.intent.action.aftermarketlist");
        startActivity(4097, intent_after);
        EventTracker.trackEvent(pageName+"_AftermarketEvent", "AftermarketListActivity");
    }

}
