/*
 * Shows a credit rental authorization landing page: a WebView with the page content, a bottom
 * protocol link, a help menu item and an action button whose behaviour depends on a credit status.
 * onCreate binds views, injects route arguments, registers for events, configures the WebView and
 * calls init. When logged in, init asks the presenter for the status, which creditRentWebResult
 * renders; when logged out, showDefaultContent shows fixed content. erroLoading shows a failure
 * message. A refresh event reloads the status and, when it follows a login, replays a tap on the
 * action button.
 */
package com.oblabex.renter.business.creditrent.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.ContentLoadingProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Arg;
import com.garmetor.android.aladdin.annotation.Route;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.creditrent.contract.CreditRentWebPresenter;
import com.oblabex.renter.creditrent.contract.CreditRentWebView;
import com.oblabex.renter.creditrent.presenter.WebPresenter;
import com.oblabex.renter.common.model.event.CreditRentWebEvent;
import com.oblabex.renter.common.utils.RouterUtil;
import com.oblabex.renter.model.creditrent.RespCreditRentStatus;
import com.oblabex.renter.renter_api.LoginRouteFactory;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 芝麻分单独授权页
 *
 */
@Route(value = "/creditPay/begin")
public class CreditRentWebActivity extends BaseActivity implements CreditRentWebView {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.pb_web)
    ProgressBar pbWeb;
    @BindView(R.id.web)
    WebView web;
    @BindView(R.id.view_protocal_line)
    View viewProtocalLine;
    @BindView(R.id.ll_protocal)
    LinearLayout llProtocal;
    @BindView(R.id.tv_zmxy_authorize)
    TextView tvZmxyAuthorize;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.pb_loading)
    ContentLoadingProgressBar pbLoading;
    @BindView(R.id.image_loading_fail)
    ImageView imageLoadingFail;
    @BindView(R.id.tv_loading_tips)
    TextView tvLoadingTips;
    @BindView(R.id.ll_loading)
    LinearLayout llLoading;

    @Arg(value = "fromActivity")
    String fromActivity;

    private String helpUrl;
    private String protocalUrl;
    /**
     * Set from a refresh event's isLoginFrom; when true, creditRentWebResult replays one tap on
     * the action button and triggerAuthorizeClick clears it again.
     */
    private boolean fromLogin;

    private RespCreditRentStatus creditStatus;

    /**
     * Assigned only through setPresenter; init and the event handler read it, so it must be set by
     * the time init calls loadCreditRentWebPage.
     */
    private CreditRentWebPresenter presenter;

    /**
     * Saved in onCreateOptionsMenu and may still be null when content is shown, so every use
     * checks it, and onCreateOptionsMenu repeats the help-item visibility rule.
     */
    private Menu menu;


    /**
     * Order matters: views must be bound before setupWebView and init touch them, and the EventBus
     * registration here is undone in onDestroy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_credit_rent_web);
        ButterKnife.bind(this);
        RouteTable.inject(this);
        EventBus.getDefault().register(this);
        initToolBar(getString(R.string.credit_rent), toolbar);
        setupWebView();
        init();
    }

    /**
     * 登录回来自动触发授权按钮点击
     */
    private void triggerAuthorizeClick() {
        // performClick runs whatever listener the button has now, so callers set the status-based
        // listener first; clearing the flag keeps the tap from being replayed twice for one
        // refresh.
        if (tvZmxyAuthorize != null) {
            tvZmxyAuthorize.performClick();
        }
        fromLogin = false;
    }


    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        WebSettings webSettings = web.getSettings();

        webSettings.setSupportMultipleWindows(true);
        webSettings.setAllowContentAccess(true);
        webSettings.setAllowFileAccess(false);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF-8");
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        // Appends an app tag and AppConfig.VERSION_NAME directly after the default user agent,
        // with no separating space before the tag.
        String UA = webSettings.getUserAgentString() + "MGRenter/" + AppConfig.VERSION_NAME + " (Android)";
        webSettings.setUserAgentString(UA);

        // setMixedContentMode exists only from API 21, hence the version guard.
        if (Build.VERSION.SDK_INT >= 21) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The page progress bar is shown when a load starts and hidden when it finishes;
                // the isShown checks skip redundant visibility changes.
                if (pbWeb.isShown()) {
                    pbWeb.setVisibility(View.GONE);
                }
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (!pbWeb.isShown()) {
                    pbWeb.setVisibility(View.VISIBLE);
                }
                super.onPageStarted(view, url, favicon);
            }

            // Every navigation is loaded in this same WebView, and returning true stops the system
            // from handling the URL elsewhere.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

        });

        web.setWebChromeClient(new WebChromeClient() {

            // Progress values from the chrome client feed the same bar that the page callbacks
            // show and hide.
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                updateProgress(newProgress);
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
            }
        });
    }

    private synchronized void updateProgress(int newProgress) {
        pbWeb.setProgress(newProgress);
    }

    /**
     * Logged-out path: fixed help, content and protocol URLs, the help item enabled, and an action
     * button that opens login with this activity's name as fromActivity.
     */
    private void showDefaultContent() {
        hideLoading();
        llContent.setVisibility(View.VISIBLE);
        //default helpUrl
        helpUrl = "https://h5.app.example/minisite/disclaimer/wap/help.html?helpType=1";
        // If the options menu is not created yet, menu is null; onCreateOptionsMenu then keeps the
        // item visible because helpUrl is already non-empty.
        if (menu != null && menu.getItem(0) != null) {
            menu.getItem(0).setEnabled(true);
            menu.getItem(0).setVisible(true);

        }
        //default contentUrl
        web.loadUrl("https://h5.app.example/credit/creditOperateLanding");
        //default  protocalUrl
        protocalUrl = "https://h5.app.example/minisite/creditInsurance/credit_term.html";

        viewProtocalLine.setVisibility(View.VISIBLE);
        llProtocal.setVisibility(View.VISIBLE);

        tvZmxyAuthorize.setText("立即申请");
        tvZmxyAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoginRouteFactory.newRequest().withFromActivity("CreditRentWebActivity").build().navigate(CreditRentWebActivity.this);
            }
        });

        trackCreditEntry();
    }

    /**
     * Sends one analytics event with a common payload built from two empty arguments; called on
     * both the default path and the status path.
     */
    private void trackCreditEntry() {
        JSONObject jsonObject = GIOUtil.getIntance().getCommonEventObject("", "");
        GIOUtil.getIntance().addGIOEvent(this, "xyz_facility_start", 1, jsonObject);
    }


    /**
     * Base loading uses the BaseActivity overlay, while showLoading and hideLoading toggle the
     * in-layout llLoading panel.
     */
    @Override
    public void showBaseLoading() {
        loading(true);
    }

    @Override
    public void hideBaseLoading() {
        cancelLoading();
    }

    @Override
    public void showLoading() {
        llLoading.setVisibility(View.VISIBLE);
    }

    public void hideLoading() {
        llLoading.setVisibility(View.GONE);
    }

    @Override
    public void hideContent() {
        llContent.setVisibility(View.GONE);
    }

    /**
     * Bound to ll_protocal by the view binding class; does nothing while protocalUrl is empty.
     */
    @OnClick(R.id.ll_protocal)
    void clickBottomProtocal() {
        if (!TextUtils.isEmpty(protocalUrl)) {
            RouterUtil.commonRouter(this, protocalUrl, "");
        }
    }

    /**
     * Constructing WebPresenter must lead to setPresenter being called, since presenter is used on
     * the next line; false is passed here and true on an event refresh.
     */
    @Override
    public void init() {
        new WebPresenter(this);
        if (AppConfig.isLogin()) {
            presenter.loadCreditRentWebPage(false);
        } else {
            fromLogin = false;
            showDefaultContent();
        }
    }

    /**
     * Renders a status: hasError "1" opens the result page and closes, "0" opens the credit home
     * and closes, and any other value, including null, stays here and fills in the page.
     */
    @Override
    public void creditRentWebResult(RespCreditRentStatus data) {
        this.creditStatus = data;
        hideLoading();
        hideBaseLoading();

        if (TextUtils.equals(creditStatus.hasError, "1")) {
            //操作失败结果
            AuthorizeResultRouter.builder().withStatus(data).build().navigate(this);
            finish();
            return;
        } else if (TextUtils.equals(creditStatus.hasError, "0")) {
            CreditRentHomeRouter.builder().build().navigate(this);
            finish();
            return;
        }

        llContent.setVisibility(View.VISIBLE);

        // helpUrl is only replaced while the menu exists; an empty value hides and disables the
        // help item, and a non-empty one shows it.
        if (menu != null && menu.getItem(0) != null) {
            helpUrl = creditStatus.helpUrl;
            if (TextUtils.isEmpty(helpUrl)) {
                menu.getItem(0).setEnabled(false);
                menu.getItem(0).setVisible(false);
            } else {
                menu.getItem(0).setEnabled(true);
                menu.getItem(0).setVisible(true);
            }
        }

        // An empty contentUrl leaves whatever the WebView already shows, and an empty protocalUrl
        // keeps the previous link.
        if (!TextUtils.isEmpty(creditStatus.contentUrl)) {
            web.loadUrl(creditStatus.contentUrl);
        }

        tvZmxyAuthorize.setText(creditStatus.label);

        if (!TextUtils.isEmpty(creditStatus.protocalUrl)) {
            protocalUrl = creditStatus.protocalUrl;
        }

        // A null canCredit counts as false and hides the protocol row.
        Boolean canCredit = creditStatus.canCredit;
        if (canCredit != null && canCredit) {
            viewProtocalLine.setVisibility(View.VISIBLE);
            llProtocal.setVisibility(View.VISIBLE);
        } else {
            viewProtocalLine.setVisibility(View.GONE);
            llProtocal.setVisibility(View.GONE);
        }

        // hasCredit true goes to the credit home and closes; otherwise a true canCredit opens
        // authorization and keeps this page, and anything else just closes.
        tvZmxyAuthorize.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (creditStatus != null) {
                    if (creditStatus.hasCredit) {
                        //跳到芝麻分单独首页
                        CreditRentHomeRouter.builder().build().navigate(CreditRentWebActivity.this);
                        finish();
                    } else {
                        if (creditStatus.canCredit != null && creditStatus.canCredit) {
                            AuthorizeRouter.builder().build().navigate(CreditRentWebActivity.this);
                        } else {
                            finish();
                        }
                    }
                } else {
                    finish();
                }

            }
        });

        //auth entry
        trackCreditEntry();

        // Must come after the listener above is set, so the replayed tap uses the status-based
        // behaviour rather than the login listener from showDefaultContent.
        if (fromLogin) {
            //模拟点击立即申请按钮
            triggerAuthorizeClick();
        }

    }


    /**
     * Reuses the loading panel as an error view: spinner hidden, failure image and message shown.
     */
    @Override
    public void erroLoading(String err) {
        llLoading.setVisibility(View.VISIBLE);
        pbLoading.setVisibility(View.GONE);
        imageLoadingFail.setVisibility(View.VISIBLE);
        tvLoadingTips.setText(err);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_toolbar_right, menu);
        menu.findItem(R.id.action_operate).setTitle(getString(R.string.order_sign_mogobao_help));

        this.menu = menu;
        // Hides the help item while no help URL is known, e.g. for a logged-in user before the
        // status arrives.
        if (TextUtils.isEmpty(helpUrl)) {
            menu.getItem(0).setEnabled(false);
            menu.getItem(0).setVisible(false);
        }

        return true;
    }

    /**
     * The help item opens helpUrl through RouterUtil; with no URL, the base handling applies.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.action_operate) {
            if (!TextUtils.isEmpty(helpUrl)) {
                RouterUtil.commonRouter(this, helpUrl, "");
                return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * presenter.destroy is skipped if no presenter was set; unregister pairs with the register
     * call in onCreate.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) presenter.destroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread; finish takes priority over refresh, and a refresh with no
     * presenter does nothing and leaves fromLogin unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CreditRentWebEvent event) {
        if (event != null) {
            if (event.isNeedFinish) {
                finish();
            } else if (event.isNeedRefresh) {
                hideContent();
                if (presenter != null) {
                    // Copied before the reload so creditRentWebResult knows whether to replay the
                    // tap.
                    fromLogin = event.isLoginFrom;
                    presenter.loadCreditRentWebPage(true);
                }

            }
        }
    }

    @Override
    public void setPresenter(CreditRentWebPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public Context getContext() {
        return this;
    }
}
