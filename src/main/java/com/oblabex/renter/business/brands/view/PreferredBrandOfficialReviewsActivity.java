/*
 * Shows one official brand evaluation: a cover image, a title, a read count and an HTML body in a
 * WebView, with a share action and a button that leads to the brand's home. onCreate binds the
 * views, lets the injectors fill evaluationId, then calls loadData, which creates the presenter,
 * prepares the WebView and asks for the review by id. The presenter answers through the View2
 * callbacks, chiefly showReviews, which stores the result in officialReviews. Until that result
 * arrives, sharing does nothing and the brand-home button only shows a toast. After each page
 * finishes loading, a script wires every image so that a tap calls JsImageBridge, which opens the
 * image previewer.
 */
package com.oblabex.renter.business.brands.view;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import androidx.appcompat.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import share.sender.id.util.SenderIdHelper;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.garmetor.router.annotation.Route;
import com.garmetor.router.inject.RouterInjector;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.business.brands.contract.OfficialReviewsContract;
import com.oblabex.renter.business.brands.presenter.OfficialReviewsPresenter;
import com.oblabex.renter.business.brands.navigation.BrandNavigator;
import com.oblabex.renter.business.roomsearch.navigation.RoomDetailNavigator;
import com.oblabex.renter.common.model.ShareContent;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;
import com.oblabex.renter.util.ShareHelper;
import cn.bingod.antipyretic.library.AntipyreticInjector;

import java.util.ArrayList;

/**
 * Opened through the router path /brand/evaluation; the id can come under evaId (see the _Router
 * bind) or under extra_brandId (see the _Binder).
 */
@Route(path = "/brand/evaluation")
public class PreferredBrandOfficialReviewsActivity extends BaseActivity implements OfficialReviewsContract.View2 {
    @BindView(R.id.image_official_reviews)
    ImageView imageOfficialReviews;
    @BindView(R.id.tv_count_scan)
    TextView tvCountScan;
    @BindView(R.id.tv_go_brand_home)
    TextView tvGoBrandHome;
    @BindView(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @BindView(R.id.tool_bar)
    Toolbar toolBar;
    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.webview_content)
    WebView webviewContent;
    @BindView(R.id.nsv)
    NestedScrollView nsv;
    @BindView(R.id.parent)
    CoordinatorLayout parent;
    @BindView(R.id.fl_head_content)
    FrameLayout flHeadContent;

    /**
     * Id of the evaluation to load; it is filled by the injectors or, failing that, from the plain
     * id extra in initContent, and it is checked for emptiness before loading and before opening
     * the brand home.
     */
    String evaluationId;
    /**
     * Set by the presenter itself through setPresenter while it is constructed in loadData; it is
     * null before that, which is why onDestroy checks it.
     */
    OfficialReviewsContract.Presenter presenter;
    PreferredBrandOfficialReviews officialReviews;
    private ShareHelper shareHelper;

    public String getEvaluationId() {
        return evaluationId;
    }

    @Override
    public Context getContext() {
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(0);
        setContentView(R.layout.activity_preferred_brand_official_reviews);
        // Views are bound before initToolBar and loadData use them, so every @BindView field is
        // non-null from here on.
        ButterKnife.bind(this);
        AntipyreticInjector.inject(this);
        RouterInjector.inject(this);

        initToolBar("", toolBar);
        tvToolbarTitle.setText(getString(R.string.preferred_brand_official_evaluation));

        shareHelper = new ShareHelper(this);

        // Runs last, so the views, evaluationId and shareHelper are all ready when the presenter
        // starts.
        loadData();
    }

    private void initContent() {
        // Fallback only: an id already set by an injector wins over the plain id extra.
        if (TextUtils.isEmpty(evaluationId)) {
            evaluationId = getIntent().getStringExtra("id");
        }
        configureWebSettings();
        // The WebView sits inside the NestedScrollView, so its own nested scrolling is turned off;
        // the call exists only from API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webviewContent.setNestedScrollingEnabled(false);
        }
        webviewContent.setWebViewClient(new InPageWebViewClient());
        // Runs before any content is loaded, so the image-click script is injected when the first
        // page finishes.
        setupJsBridge();
    }

    /**
     * Called by the presenter with the loaded review; a null review is stored but leaves every
     * view as it was.
     */
    @Override
    public void showReviews(PreferredBrandOfficialReviews reviews) {
        this.officialReviews = reviews;
        if (officialReviews != null) {
            // A missing read count shows as zero: for example, a null readCount gives browse_count
            // formatted with "0".
            if (!TextUtils.isEmpty(officialReviews.readCount)) {
                tvCountScan.setText(String.format(getString(R.string.browse_count), officialReviews.readCount));
            } else {
                tvCountScan.setText(String.format(getString(R.string.browse_count), "0"));
            }
            if (!TextUtils.isEmpty(officialReviews.coverImageUrl)) {
                Glide.with(this).load(officialReviews.coverImageUrl).into(imageOfficialReviews);
            }
            if (!TextUtils.isEmpty(officialReviews.title)) {
                tvTitle.setText(officialReviews.title);
            }
            // The HTML body is loaded with an empty base URL; the same load is also reported to
            // VdsAgent, with the same arguments, when its class check passes.
            if (!TextUtils.isEmpty(officialReviews.content)) {
                webviewContent.loadDataWithBaseURL("", officialReviews.content, "text/html", "UTF-8", "");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadDataWithBaseURL",
                        "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadDataWithBaseURL((View) webviewContent, "", officialReviews.content, "text/html", "UTF-8", "");
                }
            } else {
                // With no body, the bundled 404 page from the app's assets is shown instead, with
                // the same VdsAgent reporting.
                webviewContent.loadUrl("file:///android_asset/web_404.html");
                if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                        "android/webkit/WebView")) {
                    VdsAgent.loadUrl((View) webviewContent, "file:///android_asset/web_404.html");
                }
            }
        }

    }

    @Override
    public void showLoading() {
        loading(true);
    }

    @Override
    public void hideLoading() {
        cancelLoading();
    }

    @Override
    public void setPresenter(OfficialReviewsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Called from onCreate; the presenter must exist before loadReviews, so it is constructed
     * first, and an empty id stops here with a toast instead of a request.
     */
    @Override
    public void loadData() {
        // the presenter hands itself back through setPresenter
        new OfficialReviewsPresenter(this);
        initContent();
        if (TextUtils.isEmpty(evaluationId)) {
            toast(getString(R.string.no_official_evaluation));
        } else {
            presenter.loadReviews(evaluationId);
        }
    }

    /**
     * Bound to the brand-home text by the _ViewBinding class; it needs both an evaluation id and a
     * loaded review with a brandId, and otherwise only shows the no-evaluation toast.
     */
    @OnClick()
    public void onClick() {
        if (TextUtils.isEmpty(evaluationId)
                || officialReviews == null
                || TextUtils.isEmpty(officialReviews.brandId)) {
            toast(getString(R.string.no_official_evaluation));
        } else {
            // The screen finishes after opening the brand home, so going back does not return to
            // this evaluation.
            BrandNavigator.openBrandHome(getContext(), officialReviews.brandId);
            finish();
        }
    }

    /**
     * JavaScript is enabled because the image-click script depends on it; the single-column layout
     * fits the HTML body to the screen width.
     */
    private void configureWebSettings() {
        WebSettings setting = webviewContent.getSettings();
        setting.setAllowContentAccess(false);
        setting.setAllowFileAccess(false);
        setting.setDatabaseEnabled(true);
        setting.setJavaScriptEnabled(true);
        setting.setDefaultTextEncodingName("UTF-8");
        setting.setJavaScriptCanOpenWindowsAutomatically(true);
        setting.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);


        // The mixed-content setting exists only from API 21; compatibility mode lets a secure page
        // load some insecure resources, such as images.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setting.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Every path reports its result to VdsAgent before returning: true for the share item,
     * otherwise whatever the base class decided.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_share) {
            shareReviews();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Shares only when the link, cover, title and brand name are all present; otherwise it does
     * nothing and gives no feedback.
     */
    public void shareReviews() {
        if (officialReviews != null
                && !TextUtils.isEmpty(officialReviews.sharedLink)
                && !TextUtils.isEmpty(officialReviews.coverImageUrl)
                && !TextUtils.isEmpty(officialReviews.title)
                && !TextUtils.isEmpty(officialReviews.brandName)) {
            // Query appended to the shared link: pushKey names this screen and sender_id comes
            // from SenderIdHelper.
            String urlPushData = "?pushKey=PreferredBrandOfficialReviews&sender_id=" + SenderIdHelper.getSenderId();
            ShareContent content = new ShareContent();
            content.shareUrl = officialReviews.sharedLink + urlPushData;
            content.imageUrl = officialReviews.coverImageUrl;

            // Each channel gets its own title or text from string resources, formatted with the
            // brand name first and then the title.
            content.wechatTitle = String.format(getString(R.string.share_wx_title), officialReviews.brandName, officialReviews.title);
            content.wechatText = getString(R.string.share_wx_text);
            content.wechatMomentsTitle = String.format(getString(R.string.share_wx_friends_title), officialReviews.brandName, officialReviews.title);
            content.qqTitle = String.format(getString(R.string.share_qq_title), officialReviews.brandName, officialReviews.title);
            content.qqText = getString(R.string.share_qq_text);
            // This text-only channel receives the bare link and the query as separate format
            // arguments, after the brand name and title.
            content.sinaWeiboText = String.format(getString(R.string.share_weibo_text), officialReviews.brandName, officialReviews.title, officialReviews.sharedLink, urlPushData);

            if (shareHelper == null) {
                shareHelper = new ShareHelper(this);
            }
            shareHelper.share(0, content, null);
        }
    }

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.destroy();
        }
        if (shareHelper != null) {
            shareHelper.release();
            shareHelper = null;
        }
        super.onDestroy();
    }

    public void setupJsBridge() {
        // Exposes JsImageBridge to page scripts as window.toolbox, the name that the injected
        // script calls.
        webviewContent.addJavascriptInterface(new JsImageBridge(), "toolbox");
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                injectImageClickScript();
            }
        });
    }

    /**
     * Collects every img src into an array, then gives each image an onclick that passes the whole
     * array and its own src to window.toolbox.previewImgs; a page without images is left
     * untouched.
     */
    public void injectImageClickScript() {
        webviewContent.loadUrl("javascript:(function getImgSrcs() {" +
                "var imgs = document.getElementsByTagName(\"img\");" +
                "var imgSrcs = new Array();" +
                "if (imgs != null && imgs.length > 0) {" +
                "for (var i = 0; i < imgs.length; i++) {" +
                "imgSrcs[i] = imgs[i].src;" +
                "}" +
                "for (var i = 0; i < imgs.length; i++) {" +
                "ii = i;" +
                "imgs[i].onclick = function() {" +
                "window.toolbox.previewImgs(imgSrcs, this.src);" +
                "}" +
                "}" +
                "}})()");
        if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                "android/webkit/WebView")) {
            VdsAgent.loadUrl((View) webviewContent, "javascript:(function getImgSrcs() {" +
                    "var imgs = document.getElementsByTagName(\"img\");" +
                    "var imgSrcs = new Array();" +
                    "if (imgs != null && imgs.length > 0) {" +
                    "for (var i = 0; i < imgs.length; i++) {" +
                    "imgSrcs[i] = imgs[i].src;" +
                    "}" +
                    "for (var i = 0; i < imgs.length; i++) {" +
                    "ii = i;" +
                    "imgs[i].onclick = function() {" +
                    "window.toolbox.previewImgs(imgSrcs, this.src);" +
                    "}" +
                    "}" +
                    "}})()");
        }
    }

    class InPageWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            if (VdsAgent.isRightClass("android/webkit/WebView", "loadUrl", "(Ljava/lang/String;)V",
                    "android/webkit/WebView")) {
                VdsAgent.loadUrl((View) view, url);
            }
            return true;
        }
    }

    public class JsImageBridge {
        @JavascriptInterface
        public void previewImgs(String[] imgSrcs, String currentSrc) {
            // A null or empty list does nothing; otherwise the preview opens on the tapped image.
            if (imgSrcs != null && imgSrcs.length >= 1) {
                ArrayList<String> imgSrcList = new ArrayList<>();
                // Starting index when no source matches currentSrc; with duplicates the last match
                // wins, so sources [a, b, a] with currentSrc a give pos 2.
                int pos = 0;
                for (int i = 0; i < imgSrcs.length; i++) {
                    imgSrcList.add(imgSrcs[i]);
                    if (imgSrcs[i].equals(currentSrc)) {
                        pos = i;
                    }
                }
                RoomDetailNavigator.openImagePreview(getContext(), pos, imgSrcList);
            }
        }
    }
}
