/*
 * Renders the tenant home page: a greeting with the user's avatar and four service entries for
 * bills, orders, wallet and repairs. onAttach keeps the host when it is a NewHomeActivity.
 * onViewCreated calls loadData, which makes sure a presenter exists, sizes the status bar spacer
 * and the header, draws the header, and fills the services from cached config or through the
 * presenter. The header is redrawn on each onResume so it reflects the current session, and each
 * entry's click opens its screen by intent or navigator.
 */
package com.oblabex.renter.business.home.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.core.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.oblabex.renter.base.UserSession;
import com.oblabex.renter.base.component.fragment.ScrollFragment;
import com.oblabex.renter.business.billpay.route.BillListRoute;
import com.oblabex.renter.business.home.contract.HomeContract;
import com.oblabex.renter.business.home.presenter.HomePresenter;
import com.oblabex.renter.business.home.view.activity.NewHomeActivity;
import com.oblabex.renter.model.homepage.RenterHomeData;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.util.DisplayUtil;
import com.oblabex.renter.util.OrderNavigator;
import com.oblabex.renter.common.widget.CircleImageView;

import java.util.List;

public class RenterHomeFragment extends ScrollFragment implements HomeContract.View {

    @BindView(R.id.iv_head)
    CircleImageView ivHead;
    @BindView(R.id.layout_head)
    LinearLayout layoutHead;
    @BindView(R.id.statusbar)
    View statusbar;
    @BindView(R.id.tv_head)
    TextView tvHead;
    @BindView(R.id.tv_zd)
    TextView tvZd;
    @BindView(R.id.tv_zd_desc)
    TextView tvZdDesc;
    @BindView(R.id.tv_dd)
    TextView tvDd;
    @BindView(R.id.tv_dd_desc)
    TextView tvDdDesc;
    @BindView(R.id.tv_qb)
    TextView tvQb;
    @BindView(R.id.tv_qb_desc)
    TextView tvQbDesc;
    @BindView(R.id.tv_sh)
    TextView tvSh;
    @BindView(R.id.tv_sh_desc)
    TextView tvShDesc;
    @BindView(R.id.ns_home)
    NestedScrollView nsHome;

    private Unbinder unbinder;

    HomeContract.Presenter presenter;

    NewHomeActivity activity;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof NewHomeActivity) {
            // activity stays null for any other host, and clickMenu then does nothing.
            this.activity = (NewHomeActivity) context;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root's layout attributes from XML are not applied
        // and the view is not attached here.
        View view = inflater.inflate(R.layout.fragment_home_renter, null);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadData();
    }

    @Override
    public void onResume() {
        super.onResume();
        updateHead();
    }

    @Override
    public void scrollToTop() {
        nsHome.smoothScrollTo(0, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @Override
    public void setPresenter(HomeContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void loadData() {
        if (presenter == null) {
            // the presenter registers itself through setPresenter
            new HomePresenter(this);
        }
        adjustStatusBar();
        adjustHeadLayout();
        updateHead();
        loadServices();
    }

    private void loadServices() {
        // Services cached in AppConfig.homeConfig are shown directly; the presenter is asked to
        // load them only when the config or its services list is null.
        if (AppConfig.homeConfig != null && AppConfig.homeConfig.services != null) {
            showServices(AppConfig.homeConfig.services);
        } else {
            presenter.loadServices();
        }
    }

    @Override
    public void showServices(List<RenterHomeData> rhds) {
        // Each entry is routed by its code: 0 to the bill row, 1 to orders, 2 to wallet and 3 to
        // repair. Other codes are skipped, and a repeated code overwrites the earlier text. code
        // must be non-null, since a switch on a null String throws NullPointerException.
        for (int i = 0; i < rhds.size(); i++) {
            RenterHomeData rhd = rhds.get(i);
            switch (rhd.code) {
                case "0":
                    tvZd.setText(rhd.serviceName);
                    tvZdDesc.setText(rhd.serviceDesc);
                    break;
                case "1":
                    tvDd.setText(rhd.serviceName);
                    tvDdDesc.setText(rhd.serviceDesc);
                    break;
                case "2":
                    tvQb.setText(rhd.serviceName);
                    tvQbDesc.setText(rhd.serviceDesc);
                    break;
                case "3":
                    tvSh.setText(rhd.serviceName);
                    tvShDesc.setText(rhd.serviceDesc);
                    break;
            }
        }
    }

    private void updateHead() {
        // When logged in with a logo, the URL loads with ic_head as the placeholder. Otherwise any
        // pending Glide request is cleared first, so it cannot overwrite the view later, and
        // ic_head is set as the background.
        if (UserSession.isLogin()) {
            if (!TextUtils.isEmpty(UserSession.user.userLogo)) {
                Glide.with(this).load(UserSession.user.userLogo).placeholder(R.mipmap.ic_head).into(ivHead);
            } else {
                Glide.with(this).clear(ivHead);
                ivHead.setBackgroundResource(R.mipmap.ic_head);
            }
        } else {
            Glide.with(this).clear(ivHead);
            ivHead.setBackgroundResource(R.mipmap.ic_head);
        }
        // The name falls back to an empty string when there is no user or no name, so the greeting
        // still renders.
        String userName = (UserSession.user == null || TextUtils.isEmpty(UserSession.user.userName) ? "" : UserSession.user.userName);
        tvHead.setText(userName + " 你好\n你已入住");
    }

    private void adjustHeadLayout() {
        // Runs only without status bar compat. The listener removes itself, so it adjusts once,
        // after the first measure. The header is made square from its longer side: 300 wide by 200
        // high becomes 300 by 300, and equal sides are left alone. The parent must be a
        // LinearLayout for the params cast.
        if (!DisplayUtil.isStatusBarCompat()) {
            layoutHead.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    layoutHead.getViewTreeObserver().removeOnPreDrawListener(this);
                    int width = layoutHead.getWidth();
                    int height = layoutHead.getHeight();
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) layoutHead.getLayoutParams();
                    if (width > height) {
                        params.height = width;
                    } else if (width < height) {
                        params.width = height;
                    }
                    layoutHead.setLayoutParams(params);
                    // Returning true lets the current frame draw, and the new params cause another
                    // layout pass.
                    return true;
                }
            });
        }
    }

    private void adjustStatusBar() {
        // With status bar compat the spacer view is shown and sized to the status bar height; the
        // params cast needs a LinearLayout parent.
        if (DisplayUtil.isStatusBarCompat()) {
                statusbar.setVisibility(View.VISIBLE);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) statusbar.getLayoutParams();
            params.height = DisplayUtil.getStatusBarHeight(getContext());
                statusbar.setLayoutParams(params);
            }
    }

    @OnClick
    void clickMenu() {
        if (activity != null) {
            activity.openMenu();
        }
    }

    @OnClick
    void clickHead() {
        // The head, wallet and repair screens all open with request code 4097 through
        // launchForResult.
        launchForResult(4097, new Intent("com.oblabex.renter.intent.action.mydata"));
    }

    @OnClick
    void clickZd(){
        BillListRoute.showBillList(getContext());
    }

    @OnClick
    void clickDd() {
        if (UserSession.isLogin()) {
            // Logged-in users go straight to orders; others get the login screen, and the extra
            // tells it which page sent them.
            OrderNavigator.open(getContext(), pageName, false, 0);
        } else {
            Intent intent = new Intent("com.oblabex.renter.intent.action.login");
            intent.putExtra("bundle_key_from_activity_name", pageName);
            startActivity(intent);
        }
    }

    @OnClick
    void clickQb() {
        launchForResult(4097, new Intent("com.oblabex.renter.intent.action.mywallent"));
    }

    @OnClick
    void clickSh() {
        launchForResult(4097, new Intent("com.oblabex.renter.intent.action.repairlist"));
    }
}
