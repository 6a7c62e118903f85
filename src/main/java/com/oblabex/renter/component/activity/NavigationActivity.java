/*
 * Runs the navigation screen: a staged logo and content fade-in, an optional startup ad overlay,
 * and an entry view that opens the home route. onCreate sets the fullscreen layout, initializes
 * the web helper, binds the views, and then starts the ad request and the logo animation side by
 * side. On first run it also shows the important-note dialog. The ad model is created on first
 * request and destroyed in onDestroy.
 */
package com.oblabex.renter.component.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garmetor.android.aladdin.RouteTable;
import com.garmetor.android.aladdin.annotation.Route;
import com.garmetor.widget.mgsplashview.SplashConfig;
import com.garmetor.widget.mgsplashview.SplashView;
import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.hybrid.MGWebkitHelper;
import com.oblabex.renter.business.startup.model.StartupAdModel;
import com.oblabex.renter.business.startup.ui.ImportantNoteDialog;
import com.oblabex.renter.model.StartupAdInfo;
import com.oblabex.renter.renter_api.HomeRouteFactory;
import com.tencent.bugly.crashreport.CrashReport;

@Route("/navigation")
public class NavigationActivity extends BaseActivity {
    @BindView(R.id.splash_view)
    SplashView splashView;
    @BindView(R.id.guideline)
    Guideline guideline;
    @BindView(R.id.rr_content)
    RelativeLayout rrContent;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    /**
     * Assigned lazily in requestSplashAd and released in onDestroy.
     */
    StartupAdModel splashAdModel;

    private void requestSplashAd() {
        if (splashAdModel == null) {
            splashAdModel = new StartupAdModel();
        }
        // Only success has an effect; the start, completion and error callbacks are empty, so a
        // failed request leaves the logo screen as it is.
        splashAdModel.loadStartupAd(new StartupAdModel.StartupAdCallback<StartupAdInfo>() {
            @Override
            public void onStart6(StartupAdModel model) {
            }

            @Override
            public void onCompleted6(StartupAdModel model) {
            }

            @Override
            public void onError6(StartupAdModel model, Throwable throwable) {
            }

            @Override
            public void onSuccess6(StartupAdModel model, StartupAdInfo data) {
                showSplashAd(data);
            }

        });
    }

    private void startLogoAnimation() {
        // After 500 ms the logo fades in over 900 ms, and only when that ends does the content
        // fade in over 800 ms, so the two appear in sequence about 2.2 s after start.
        guideline.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivLogo.animate().alpha(1f).setDuration(900).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        rrContent.animate().alpha(1).setDuration(800).start();
                    }
                }).start();
            }
        }, 500);

        // A one-shot pre-draw listener that removes itself, hides the navigation bar, and lets the
        // first frame draw.
        guideline.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                guideline.getViewTreeObserver().removeOnPreDrawListener(this);
                guideline.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return true;
            }
        });
    }

    private void showSplashAd(StartupAdInfo adInfo) {
        // An ad is shown only when the info has a non-empty image URL; null info or an empty URL
        // leaves the splash view untouched.
        if (adInfo != null && !TextUtils.isEmpty(adInfo.imageUrl)) {
            // Uses a fixed duration value of 10 with clicks disabled, so the ad itself never
            // navigates.
            SplashConfig config = new SplashConfig.SplashConfigBuilder(this)
                    .setDuration(10)
                    .setImageUrl(adInfo.imageUrl)
                    .setClickable(false)
                    .build();
            splashView.init(config);
            splashView.show();
        }
    }

    /**
     * Finishing after the navigation takes this screen out of the back stack.
     */
    private void enterHome() {
        HomeRouteFactory.newRequest().build().navigate(this);
        finish();
    }

    @OnClick(R.id.iv_entry)
    public void onClick() {
        enterHome();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHideNavigationFullscreen(true);
        setContentView(R.layout.activity_navigation);
        // A failure here is reported to the crash reporter and swallowed, so the screen still
        // opens.
        try {
            MGWebkitHelper.init(NavigationActivity.this);
        } catch (Exception e) {
            CrashReport.postCatchedException(e);
        }

        // Binding has to come before requestSplashAd and startLogoAnimation, because both use the
        // bound views.
        ButterKnife.bind(this);
        RouteTable.inject(this);

        requestSplashAd();
        startLogoAnimation();

        //首次启动
        if (AppUtil.isFirstDo(this, "ImportantNote")) {
            // Reached only when AppUtil.isFirstDo reports the ImportantNote key as a first use;
            // the null argument means no follow-up runs after the dialog.
            ImportantNoteDialog.showImportantNote(NavigationActivity.this,null);
        }
    }

    @Override
    protected void onDestroy() {
        // Guarded because the field is assigned lazily.
        if (splashAdModel != null) {
            splashAdModel.destroy();
        }
        super.onDestroy();
    }
}
