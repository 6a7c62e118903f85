/*
 * Shows one brand's official review: a cover image, title, view count and an HTML body in a
 * WebView, plus sharing and a jump to the brand's home page. onCreate builds the UI and calls
 * initialize. initialize creates the presenter, reads the review id from the intent and asks the
 * presenter to load the review, which comes back through showOfficialReviews and is kept in
 * officialReviews. That stored review is what the brand-home button and the share dialog read.
 * ShareSDK results arrive through the PlatformActionListener callbacks and are forwarded to a
 * Handler as message codes that become toasts. Taps on images in the HTML are reported through a
 * JavaScript bridge and open a gallery screen.
 */
package com.oblabex.renter.component.activity.brands;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.framework.utils.ShareSDKR;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.app.session.SessionInfo;
import com.bumptech.glide.Glide;
import com.growingio.android.sdk.agent.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.oblabex.renter.R;
import com.oblabex.renter.component.activity.BaseActivity;
import com.oblabex.renter.contract.brands.OfficialReviewsContract;
import com.oblabex.renter.model.brands.PreferredBrandOfficialReviews;
import com.oblabex.renter.presenter.brands.OfficialReviewsPresenter;
import com.oblabex.renter.util.CommonUtils;
import com.oblabex.renter.widget.dialog.ShareDialog;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 描述：品牌详情-品牌官方评测详情
 */
public class PreferredBrandOfficialReviewsActivity extends BaseActivity implements PlatformActionListener, OfficialReviewsContract.ReviewsView {

    @Bind(R.id.webview_content)
    WebView webviewContent;
    @Bind(R.id.tool_bar)
    Toolbar toolBar;
    @Bind(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout collapsingToolbarLayout;
    @Bind(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_count_scan)
    TextView tvCountScan;
    @Bind(R.id.image_official_reviews)
    ImageView imageOfficialReviews;
    @Bind(R.id.tv_go_brand_home)
    TextView tvGoBrandHome;
    @Bind(R.id.nsv)
    NestedScrollView nsv;
    @Bind(R.id.parent)
    CoordinatorLayout parent;
    @Bind(R.id.tv_toolbar_title)
    TextView tvToolbarTitle;
    @Bind(R.id.fl_head_content)
    FrameLayout flHeadContent;


    /**
     * Assigned only in setPresenter; initialize calls loadOfficialReviews on it right after
     * constructing OfficialReviewsPresenter.
     */
    OfficialReviewsContract.ReviewsPresenter presenter;
    /**
     * 评测id
     */
    String reviewId;
    /**
     * 评测内容
     */
    PreferredBrandOfficialReviews officialReviews;

    public String getId() {
        return reviewId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initStatusBar(0);
        setContentView(R.layout.activity_preferred_brand_official_reviews);
        ButterKnife.bind(this);
        // ShareSDK is initialised here, before any share can be requested from the options menu.
        ShareSDK.initSDK(this, false);
        initToolbar("", toolBar);
        tvToolbarTitle.setText("官方评测");

        // Runs after ButterKnife.bind, because initialize and initData use the bound WebView and
        // text views.
        initialize();

    }


    //初始化数据
    private void initData() {
        // The id comes only from the "id" intent extra and may be null; initialize checks it
        // before loading.
        reviewId = getIntent().getStringExtra("id");
        initWebSettings();
        // Nested scrolling is turned off on API 21 and above, where this setter exists, so the
        // WebView does not scroll separately inside the NestedScrollView.
        if (Build.VERSION.SDK_INT >= 21) {
            webviewContent.setNestedScrollingEnabled(false);
        }
        webviewContent.setWebViewClient(new ReviewsWebViewClient());
        initWebView();
    }

    /**
     * Called by the presenter with the loaded review. The result is stored even when it is null. A
     * null result leaves every view as it was and makes the brand-home button and sharing show
     * their error paths.
     */
    @Override
    public void showOfficialReviews(PreferredBrandOfficialReviews pbor) {
        this.officialReviews = pbor;
        if (officialReviews != null) {
            // Example: readCount "12" shows "12次浏览"; a null or empty count shows "0次浏览".
            if (!TextUtils.isEmpty(officialReviews.readCount)) {
                tvCountScan.setText(officialReviews.readCount + "次浏览");
            } else {
                tvCountScan.setText("0次浏览");
            }

            if (!TextUtils.isEmpty(officialReviews.coverImageUrl)) {
                Glide.with(this).load(officialReviews.coverImageUrl).into(imageOfficialReviews);
            }

            if (!TextUtils.isEmpty(officialReviews.title)) {
                tvTitle.setText(officialReviews.title);
            }

            // HTML content is loaded as a string with an empty base URL. Empty content falls back
            // to the bundled 404 page instead of leaving the WebView blank.
            if (!TextUtils.isEmpty(officialReviews.content)) {
                webviewContent.loadDataWithBaseURL("", officialReviews.content, "text/html", "UTF-8", "");
            } else {
                webviewContent.loadUrl("file:///android_asset/web_404.html");
            }
        }
    }

    @Override
    public void showLoading() {
        showProgressDialog(true);
    }

    @Override
    public void hideLoading() {
        dismissProgressDialog();
    }


    @Override
    public void setPresenter(OfficialReviewsContract.ReviewsPresenter presenter) {
        this.presenter = presenter;
    }


    /**
     * Order matters here. The presenter must exist before the load call, and initData must run
     * first, since it fills reviewId, which the check below reads.
     */
    @Override
    public void initialize() {
        new OfficialReviewsPresenter(this);
        initData();
        if (TextUtils.isEmpty(reviewId)) {
            showMessage((CharSequence) "暂无该评测");
        } else {
            presenter.loadOfficialReviews(reviewId);
        }


    }

    @Override
    public Context getContext() {
        return this;
    }


    /**
     * Navigation needs both a review id and a loaded review carrying a brandId; without them only
     * a message is shown. On success the brand home screen is started with the brandId extra and
     * this screen closes itself.
     */
    @OnClick(R.id.tv_go_brand_home)
    public void onClick() {
        if (TextUtils.isEmpty(reviewId) || officialReviews == null || TextUtils.isEmpty(officialReviews.brandId)) {
            showMessage((CharSequence) "暂无该评测");
            return;
        }
        Intent intent = new Intent("com.oblabex.renter.intent.action.preferredbrandhome");
        intent.putExtra("brandId", officialReviews.brandId);
        startActivity(intent);
        this.finish();
    }

    /**
     * JavaScript is enabled because the injected image-click script and the "toolbox" bridge both
     * depend on it. Mixed-content mode only exists from API 21, hence the version check.
     */
    private void initWebSettings() {
        WebSettings settings = webviewContent.getSettings();
        settings.setAllowContentAccess(false);
        settings.setAllowFileAccess(false);
        settings.setDatabaseEnabled(true);
        settings.setJavaScriptEnabled(true);

        settings.setDefaultTextEncodingName("UTF-8");
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        if (Build.VERSION.SDK_INT >= 21) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // 加载menu文件到布局
        getMenuInflater().inflate(R.menu.menu_share, menu);
        return true;
    }

    /**
     * Every path reports the click and its handled result to VdsAgent before returning. The share
     * item returns true; any other item falls through to the superclass result.
     */
    @Override
    @Instrumented
    public boolean onOptionsItemSelected(MenuItem item) {
        VdsAgent.onOptionsItemSelected(this, item);
        if (item.getItemId() == R.id.action_share) {
            showShareDialog();
            VdsAgent.handleClickResult(new Boolean(true));
            return true;
        }
        boolean handled = super.onOptionsItemSelected(item);
        VdsAgent.handleClickResult(new Boolean(handled));
        return handled;
    }

    /**
     * Requires a loaded review with brandName, title, coverImageUrl and sharedLink all non-empty,
     * since every platform's share parameters are built from them; otherwise a service-error toast
     * is shown and no dialog is created.
     */
    public void showShareDialog() {
        if (officialReviews == null || TextUtils.isEmpty(officialReviews.brandName) || TextUtils.isEmpty(officialReviews.title)
                || TextUtils.isEmpty(officialReviews.coverImageUrl) || TextUtils.isEmpty(officialReviews.sharedLink)) {
            CommonUtils.showToast(this, getString(R.string.toast_service_erro));
            return;
        }
        final ShareDialog shareDialog = new ShareDialog(this);
        shareDialog.setOnCancelClickListener(new View.OnClickListener() {
            @Override
            @Instrumented
            public void onClick(View v) {
                VdsAgent.onClick(this, v);
                shareDialog.dismissDialog();
            }
        });
        shareDialog.setOnShareItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            @Instrumented
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                VdsAgent.onItemClick(this, parent, view, position, id);
                // Tracking parameters appended to sharedLink in every branch. Example: sender id
                // "7" gives sharedLink + "?pushKey=PreferredBrandOfficialReviews&sender_id=7".
                String pushParams = "?pushKey=PreferredBrandOfficialReviews&sender_id=" + SessionInfo.getSenderId();
                // The clicked item is a map, and the branch is chosen by comparing its "ItemText"
                // label with each platform name. A label matching none of them shares nothing and
                // only closes the dialog.
                HashMap<String, Object> item = (HashMap<String, Object>) parent
                        .getItemAtPosition(position);
                if (item.get("ItemText").equals("微博")) {
                    SinaWeibo.ShareParams sp = new SinaWeibo.ShareParams();
                    // Weibo gets a single text with hashtags, the tracked link and a mention,
                    // because it is given no separate URL field here, unlike the WeChat and QQ
                    // branches.
                    sp.setText(officialReviews.brandName + "-" + officialReviews.title
                            + " #优选品牌公寓# #真房源# #付一押一#" + officialReviews.sharedLink + pushParams + "# @示例家园");
                    sp.setImageUrl(officialReviews.coverImageUrl);
                    Platform weibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // When the platform reports no valid client, the dialog is closed and a
                    // platform-specific toast shown. The early return skips the dismiss at the end
                    // of this listener.
                    if (weibo != null && !weibo.isClientValid()) {
                        shareDialog.dismissDialog();
                        showToast(getString(R.string.ssdk_sinaweibo_client_inavailable));
                        return;
                    }
                    // The activity is registered as the listener, so the result comes back through
                    // onComplete, onCancel or onError.
                    weibo.setPlatformActionListener(PreferredBrandOfficialReviewsActivity.this);
                    weibo.share(sp);

                } else if (item.get("ItemText").equals("微信好友")) {
                    Wechat.ShareParams sp = new Wechat.ShareParams();
                    // SHARE_WEBPAGE makes WeChat post a link card built from the title, text,
                    // image and URL below.
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(officialReviews.brandName + "-" + officialReviews.title);
                    sp.setText("示例家园优选品牌公寓");
                    sp.setImageUrl(officialReviews.coverImageUrl);
                    sp.setUrl(officialReviews.sharedLink + pushParams);
                    Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
                    if (wechat != null && !wechat.isClientValid()) {
                        shareDialog.dismissDialog();
                        showToast(getString(R.string.ssdk_wechat_client_inavailable));
                        return;
                    }
                    wechat.setPlatformActionListener(PreferredBrandOfficialReviewsActivity.this);
                    wechat.share(sp);
                } else if (item.get("ItemText").equals("朋友圈")) {
                    WechatMoments.ShareParams sp = new WechatMoments.ShareParams();
                    sp.setShareType(Platform.SHARE_WEBPAGE);
                    sp.setTitle(officialReviews.brandName + "-" + officialReviews.title + "【示例家园】");
                    sp.setImageUrl(officialReviews.coverImageUrl);
                    sp.setUrl(officialReviews.sharedLink + pushParams);
                    Platform wechatMoments = ShareSDK.getPlatform(WechatMoments.NAME);
                    if (wechatMoments != null && !wechatMoments.isClientValid()) {
                        shareDialog.dismissDialog();
                        showToast(getString(R.string.ssdk_wechat_client_inavailable));
                        return;
                    }
                    wechatMoments.setPlatformActionListener(PreferredBrandOfficialReviewsActivity.this);
                    wechatMoments.share(sp);
                } else if (item.get("ItemText").equals("QQ")) {
                    QQ.ShareParams sp = new QQ.ShareParams();
                    sp.setTitle(officialReviews.brandName + "-" + officialReviews.title + "【示例家园】");
                    sp.setText("示例家园优选品牌公寓");
                    sp.setImageUrl(officialReviews.coverImageUrl);
                    // QQ takes the link through setTitleUrl, so tapping the shared title opens the
                    // tracked link.
                    sp.setTitleUrl(officialReviews.sharedLink + pushParams);
                    Platform qzone = ShareSDK.getPlatform(QQ.NAME);
                    if (qzone != null && !qzone.isClientValid()) {
                        shareDialog.dismissDialog();
                        showToast(getString(R.string.ssdk_qq_client_inavailable));
                        return;
                    }
                    qzone.setPlatformActionListener(PreferredBrandOfficialReviewsActivity.this);
                    qzone.share(sp);
                }
                // The dialog is closed after a share has been started, or when no branch matched.
                shareDialog.dismissDialog();
            }
        });
    }

    /**
     * The share callbacks do not touch the UI themselves. They post codes to the handler, and the
     * handler shows the toasts on the main thread.
     */
    @Override
    public void onCancel(Platform platform, int action) {
        handler.sendEmptyMessage(5);
    }

    /**
     * Weibo and WeChat both post 1, Moments posts 3 and QQ posts 4; the handler shows the same
     * success toast for every one of them.
     */
    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> arg2) {
        if (platform.getName().equals(SinaWeibo.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(Wechat.NAME)) {
            handler.sendEmptyMessage(1);
        } else if (platform.getName().equals(WechatMoments.NAME)) {
            handler.sendEmptyMessage(3);
        } else if (platform.getName().equals(QQ.NAME)) {
            handler.sendEmptyMessage(4);
        }
    }

    /**
     * The throwable travels in msg.obj, so the handler can pick a message from the exception's
     * class name.
     */
    @Override
    public void onError(Platform platform, int action, Throwable t) {
        t.printStackTrace();
        Message msg = new Message();
        msg.what = 6;
        msg.obj = t;
        handler.sendMessage(msg);

    }

    /**
     * Created as an instance field with the no-argument constructor, so it uses the looper of the
     * thread that builds the activity, which is the main thread. Codes 1 to 4 mean success, 5
     * means cancel and 6 means error.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: // 成功
                case 2: // 成功
                case 3: // 成功
                case 4: // 成功
                    showToast("分享成功");
                    break;
                case 5:
                    showToast("取消分享");
                    break;
                case 6:
                    // Matching is by simple class name only. The text is looked up by resource
                    // name through ShareSDKR. A result of 0 or less is treated as not found, and
                    // then no toast appears.
                    String expName = msg.obj.getClass().getSimpleName();
                    if ("WechatClientNotExistException".equals(expName)
                            || "WechatTimelineNotSupportedException".equals(expName)
                            || "WechatFavoriteNotSupportedException".equals(expName)
                            ) {
                        int resId = ShareSDKR.getStringRes(PreferredBrandOfficialReviewsActivity.this, "ssdk_wechat_client_inavailable");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    } else if ("QQClientNotExistException".equals(expName)) {
                        int resId = ShareSDKR.getStringRes(PreferredBrandOfficialReviewsActivity.this, "ssdk_qq_client_inavailable");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    } else {
                        int resId = ShareSDKR.getStringRes(PreferredBrandOfficialReviewsActivity.this, "ssdk_oks_share_failed");
                        if (resId > 0) {
                            showToast(getString(resId));
                        }
                    }
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * 显示提示信息
     *
     * @param text 提示内容
     */
    private void showToast(String text) {
        Toast toast = Toast.makeText(this, text, Toast.LENGTH_SHORT);
        if (!(toast instanceof Toast)) {
            toast.show();
        }else{
            VdsAgent.showToast((Toast)toast);
        }
    }

    /**
     * The share handler's pending callbacks and messages are cleared before the superclass
     * teardown, so a late share result cannot toast after destruction.
     */
    @Override
    protected void onDestroy() {
        if (presenter != null)
            presenter.destroy();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


    /**
     * Registers the bridge under the name "toolbox", which the injected script calls. It also
     * installs a client that reruns the injection after each page finishes loading, when the img
     * elements exist.
     */
    public void initWebView() {
        // 注入js方法监听
        webviewContent.addJavascriptInterface(new ImagePreviewBridge(), "toolbox");
        webviewContent.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // web访问完成再进行js方法注入
                injectImageScript();
            }
        });

    }

    /**
     * H5 js注入方法
     */
    public void injectImageScript() {
        // Gathers the src of every img in the page into one array. Each image then gets a click
        // handler that passes the whole array and its own src to toolbox.previewImgs. A page with
        // no images gets no handlers.
        webviewContent.loadUrl("javascript:(function getImgSrcs() {"
                + "var imgs = document.getElementsByTagName(\"img\");"
                + "var imgSrcs = new Array();"
                + "if (imgs != null && imgs.length > 0) {"
                + "for (var i = 0; i < imgs.length; i++) {"
                + "imgSrcs[i] = imgs[i].src;" + "}"
                + "for (var i = 0; i < imgs.length; i++) {"
                + "ii = i;"
                + "imgs[i].onclick = function() {"
                + "window.toolbox.previewImgs(imgSrcs, this.src);" + "}" + "}"
                + "}" + "})()");
    }


    /**
     * Called from page JavaScript through the "toolbox" name, and only for methods marked with
     * JavascriptInterface.
     */
    public class ImagePreviewBridge {
        @JavascriptInterface
        public void previewImgs(String[] imgUrls, String url) {
            // A null or empty list opens nothing.
            if (imgUrls == null || imgUrls.length < 1) {
                return;
            }
            ArrayList<String> previewImgUrls = new ArrayList<>();
            int index = 0;
            // Copies every URL and keeps the index of the last one equal to the clicked URL.
            // Example: ["a","b","a"] with url "a" gives index 2. When nothing matches, the index
            // stays 0.
            for (int i = 0; i < imgUrls.length; i++) {
                previewImgUrls.add(imgUrls[i]);
                if (imgUrls[i].equals(url)) {
                    index = i;
                }
            }
            // The gallery screen receives the start position under the key "Postion" (spelled
            // exactly so) and the URL list under "DataList".
            Intent intent = new Intent("com.oblabex.renter.intent.action.roomgallery");
            intent.putExtra("Postion", index);
            intent.putStringArrayListExtra("DataList", previewImgUrls);
            startActivity(intent);
        }
    }


}
