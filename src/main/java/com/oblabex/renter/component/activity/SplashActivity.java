/*
 * Runs the app's launch screen. On first run it shows the important-note dialog, and device IDs,
 * SDKs and the ad request start only from that dialog's callback; otherwise the splash views and
 * ad request start at once. The ad result decides between a timed SplashView ad and a fading
 * default image, and both paths end in goHome. goHome pads to two seconds since onCreate, opens
 * home or the change app, then handles any deep link in the launching intent before finishing. One
 * Handler carries these delayed steps and is cleared and nulled in onDestroy.
 */
package com.oblabex.renter.component.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.lib.mgutils.DeviceUtil;
import com.garmetor.widget.mgsplashview.SplashConfig;
import com.garmetor.widget.mgsplashview.SplashView;
import com.oblabex.faraday.FaradayUtil;
import com.oblabex.renter.R;
import com.oblabex.renter.SDKInitializer;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.config.AppConfig;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.base.utils.GIOUtil;
import com.oblabex.renter.business.home.data.model.RespJumpUrl;
import com.oblabex.renter.common.buriedpoint.BuriedPointConfig;
import com.oblabex.renter.common.buriedpoint.BuriedPointUtil;
import com.oblabex.renter.common.buriedpoint.PointExtension;
import com.oblabex.renter.common.model.GrowingIOEvent;
import com.oblabex.renter.business.startup.model.JumpUrlModel;
import com.oblabex.renter.business.startup.model.StartupAdModel;
import com.oblabex.renter.business.startup.ui.ImportantNoteDialog;
import com.oblabex.renter.model.StartupAdInfo;
import com.oblabex.renter.renter_api.HomeRouteFactory;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_logo)
    ImageView ivLogo;

    @BindView(R.id.splash_view)
    SplashView splashView;
    @BindView(R.id.guideline)
    Guideline guideline;

    @BindView(R.id.iv_default)
    ImageView ivDefault;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setFullscreen(true);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);

        // Start of the elapsed time that goHome subtracts from its two-second target.
        time = System.currentTimeMillis();

        // On the first-run path nothing else proceeds until the dialog invokes its callback.
        if (AppUtil.isFirstDo(this,"ImportantNote")) {
            showPrivacyNoteThenInit();
        } else {
            initSplashViews();
            loadStartupAd();
        }
    }

    /**
     * Stays null until a successful load, and showAdOrDefault reads it, so an error or an empty
     * result selects the default image.
     */
    StartupAdInfo adInfo;

    /**
     * Set to null in onDestroy; enterHome checks for that, and goHome creates a new one if it is
     * missing.
     */
    Handler handler = new Handler();

    private void loadStartupAd() {
        if (splashAdModel == null) {
            splashAdModel = new StartupAdModel();
        }
        splashAdModel.loadStartupAd(new StartupAdModel.StartupAdCallback<StartupAdInfo>() {
            @Override
            public void onStart6(StartupAdModel model) {
            }

            @Override
            public void onCompleted6(StartupAdModel model) {
            }

            @Override
            public void onError6(StartupAdModel model, Throwable throwable) {
                // adInfo is unchanged here, so without an earlier success this falls through to
                // the default image.
                showAdOrDefault();
            }

            @Override
            public void onSuccess6(StartupAdModel model, StartupAdInfo data) {
                adInfo = data;
                showAdOrDefault();
            }
        });
    }

    private void enterHome() {
        // When FaradayUtil.isChangeApp is true, launchChangeApp runs instead of the home route;
        // either way, deep-link handling is posted 100 ms later.
        if (FaradayUtil.isChangeApp(this)) {
            FaradayUtil.launchChangeApp(this);
        } else {
            HomeRouteFactory.newRequest().build().navigate(this);
        }
        // After onDestroy the handler is null, so the deep-link step and the finish it posts are
        // skipped.
        if (handler != null) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    handleDeepLink();
                }
            }, 100);
        }
    }

    private void initSplashViews() {
        // The logo is made fully visible at once rather than faded in.
        ivLogo.setAlpha(1f);

        // A one-shot pre-draw listener that removes itself, hides the navigation bar, and returns
        // true so the frame draws.
        guideline.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                guideline.getViewTreeObserver().removeOnPreDrawListener(this);
                guideline.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return true;
            }
        });
    }

    private void initAppAndSdk() {
        // The device IDs are stored and the InitSDK key marked before SDKInitializer.initAll runs;
        // after that, the screen continues exactly like a non-first run.
        AppConfig.DEVICEID = AppUtil.getDeviceUniqueId(this);
        AppConfig.UUID = DeviceUtil.getUUID(this);
        AppUtil.setFirstDo(this, "InitSDK");
        SDKInitializer.initAll();
        initSplashViews();
        loadStartupAd();
    }

    private void showPrivacyNoteThenInit() {
        ImportantNoteDialog.showImportantNote(this,() -> initAppAndSdk());
    }

    private void showAdOrDefault() {
        // The ad is used only when the info has a non-empty image URL.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.imageUrl)) {
            SplashConfig config;
            // Without a redirect URL the ad is made unclickable; with one, clickability is left to
            // the builder.
            if (TextUtils.isEmpty(adInfo.redirectUrl)) {
                // A showTime below 1 falls back to 3, so showTime 5 stays 5 while 0 or a negative
                // value becomes 3.
                config = new SplashConfig.SplashConfigBuilder(SplashActivity.this.getContext())
                        .setDuration(adInfo.showTime >= 1 ? adInfo.showTime : 3)
                        .setImageUrl(adInfo.imageUrl)
                        .setClickable(false)
                        .build();
            } else {
                config = new SplashConfig.SplashConfigBuilder(SplashActivity.this.getContext())
                        .setDuration(adInfo.showTime >= 1 ? adInfo.showTime : 3)
                        .setImageUrl(adInfo.imageUrl)
                        .build();
            }
            splashView.init(config);
            splashView.setOnSplashImageClickListener(new SplashView.SplashListener() {
                @Override
                public void onShown() {

                }

                @Override
                public void onSkip() {
                    // Skipping passes the elapsed time, so a skip after 3500 ms gives goHome a
                    // delay of 0.
                    goHome(System.currentTimeMillis() - time);
                }

                @Override
                public void onImageClick() {
                    // Only redirects with the fixed custom-scheme prefix are followed. The
                    // redirect is saved in AppConfig.startupAd, the home route opens with
                    // CLEAR_TOP, and the click is recorded in both tracking systems. This branch
                    // does not call goHome.
                    if (!TextUtils.isEmpty(adInfo.redirectUrl) && adInfo.redirectUrl.startsWith("mogorenter:///")) {
                        AppConfig.startupAd = adInfo.redirectUrl;
                        RouteTable
                                .from("mogorenter:///home")
                                .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                .build()
                                .navigate(getContext());

                        PointExtension extension = new PointExtension();
                        extension.id = adInfo.id + "";
                        extension.trackerId = adInfo.trackerId;
                        BuriedPointUtil.genPoint(extension, BuriedPointConfig.Splash_URL, BuriedPointConfig.Splash_Click_PN);

                        JSONObject jsonObject = new GrowingIOEvent().click().sourceType("launchscreen")
                                .position(1)
                                .launchScreenId(adInfo.id).contentType(1).toJson();
                        GIOUtil.getIntance().addGIOEvent(SplashActivity.this, "commercial_banner", Integer.valueOf(1), jsonObject);
                    } else {
                        // Passing 2000 makes goHome's padded delay 0, so home is entered on the
                        // next handler turn.
                        goHome(2000L);
                    }
                }
            });
            splashView.show();
            // The ad fades in over 500 ms.
            splashView.animate().alpha(1).setDuration(500).start();

            // The view is recorded in both tracking systems each time an ad is shown.
            BuriedPointUtil.genPoint("",BuriedPointConfig.Splash_URL,BuriedPointConfig.Empty_PN);

            JSONObject jsonObject = new GrowingIOEvent().view().sourceType("launchscreen")
                    .position(1)
                    .launchScreenId(adInfo.id).contentType(1).toJson();
            GIOUtil.getIntance().addGIOEvent(SplashActivity.this, "commercial_banner", Integer.valueOf(1), jsonObject);
        } else {
            // With no usable ad, the default image fades in over 900 ms and then goHome pads the
            // remaining time.
            ivDefault.animate().alpha(1f).setDuration(900).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    goHome(System.currentTimeMillis() - time);
                }
            }).start();
        }
    }

    /**
     * The delay is 2000 ms minus the elapsed time, clamped at 0; for example, 1200 ms elapsed
     * gives an 800 ms delay. If onDestroy has nulled the handler, a new one is created, so the
     * post still happens.
     */
    public synchronized void goHome(long sub) {
        long abs = 2000 - sub;
        if (abs < 0) {
            abs = 0;
        }

        if (this.handler == null) {
            this.handler = new Handler();
        }

        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                enterHome();
            }
        }, abs);
    }

    StartupAdModel splashAdModel;

    /**
     * Created on first use in resolveShortChain and destroyed in onDestroy.
     */
    JumpUrlModel shortChainModel;
    long time;

    /**
     * On success with a non-empty redirect it routes there, and on completion it finishes this
     * screen after 400 ms through callbackHandler; the error callback does nothing itself.
     */
    private void resolveShortChain(String code, final Handler callbackHandler) {
        if (shortChainModel == null) {
            shortChainModel = new JumpUrlModel();
        }
        shortChainModel.loadJumpUrl(code, new JumpUrlModel.JumpUrlCallback<RespJumpUrl>() {
            @Override
            public void onStart5(JumpUrlModel model) {

            }

            @Override
            public void onCompleted5(JumpUrlModel model) {
                callbackHandler.postDelayed(SplashActivity.this::finish, 400);
            }

            @Override
            public void onError5(JumpUrlModel model, Throwable throwable) {
            }

            @Override
            public void onSuccess5(JumpUrlModel model, RespJumpUrl data) {
                if (data != null && !TextUtils.isEmpty(data.redirect)) {
                    RouteTable.from(data.redirect)
                            .build()
                            .navigate(SplashActivity.this);
                }
            }
        });
    }

    /**
     * Returns the activity itself; it is used for the splash builder and the click navigation.
     */
    public Context getContext() {
        return this;
    }

    private void handleDeepLink() {
        // 获取深度链接的 URI
        Uri data = getIntent().getData();
        if (data != null) {
            // The scheme is lowercased so that, for example, "HTTPS" matches the comparison below.
            String s = data.getScheme().toLowerCase();
            // Web links are treated as short links whose code is the path minus its leading slash,
            // so "/abc" resolves "abc". An empty path requests nothing and posts no finish here.
            if ("https".equals(s) || s.equals("http")) {
                String path = data.getPath();
                if (!TextUtils.isEmpty(path)) {
                    resolveShortChain(path.substring(1), handler);
                }
            } else {
                // Any other scheme is routed directly by RouteTable, and the screen finishes 400
                // ms later.
                RouteTable.from(data)
                        .build()
                        .navigate(this);

                handler.postDelayed(SplashActivity.this::finish, 400);
            }
        } else {
            // With no deep link the screen simply finishes after 400 ms.
            handler.postDelayed(SplashActivity.this::finish, 400);
        }
    }

    @Override
    protected void onDestroy() {
        // Removing the callbacks cancels any pending goHome, deep-link or finish post, and nulling
        // the field makes enterHome skip its deep-link step.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (splashAdModel != null) {
            splashAdModel.destroy();
        }
        if (shortChainModel != null) {
            shortChainModel.destroy();
        }
        super.onDestroy();
    }
}
