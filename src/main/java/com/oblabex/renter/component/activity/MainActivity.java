/*
 * Runs a timed launch screen, or on first launch hands off straight to the navigation route.
 * onCreate records the start time and init schedules a delayed fade of the image. When the fade
 * ends, goHome posts the home route so that about two seconds have passed since start, then posts
 * finish shortly after. The destroyed flag and the handler cleanup in onDestroy keep queued steps
 * from running after the activity is gone.
 */
package com.oblabex.renter.component.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblabex.renter.R;
import com.oblabex.renter.base.component.BaseActivity;
import com.oblabex.renter.common.lifecycle.AppManager;
import com.oblabex.renter.renter_api.HomeRouteFactory;

public class MainActivity extends BaseActivity {
    Handler handler = new Handler();
    @BindView(R.id.image)
    ImageView img;
    @BindView(R.id.splash)
    ImageView splash;
    /**
     * Wall-clock start in milliseconds, set in onCreate and used by goHome to measure elapsed
     * time.
     */
    long time;
    /**
     * Set in onDestroy and checked by the delayed view runnable and the animation end, since those
     * are not posted through handler and so are not removed by its cleanup.
     */
    boolean destroyed;

    /**
     * sub is the elapsed time; the delay pads the total to 2000 ms, so 1600 ms elapsed gives a 400
     * ms delay and 2500 ms is clamped to 0.
     */
    public synchronized void goHome(long sub) {
        long abs = 2000 - sub;
        if (abs < 0) {
            abs = 0;
        }


        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HomeRouteFactory.newRequest().build().navigate(MainActivity.this);
            }
        }, abs);
        // Finish is posted 400 ms after the navigation, so this screen closes only after the home
        // route has been started.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, abs + 400);
    }


    public void init() {
        // Posted on the splash view rather than on handler, so the 700 ms delay survives
        // onDestroy's handler cleanup; that is why the destroyed flag is checked first.
        splash.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (destroyed) {
                    return;
                }
                img.setImageResource(R.color.white);
                img.animate().alpha(1f).setDuration(900).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (destroyed) {
                            return;
                        }
                        goHome(System.currentTimeMillis() - time);
                    }
                }).start();
            }
        }, 700);
        // A one-shot listener: it removes itself on the first pre-draw, hides the navigation bar,
        // and returns true so the frame still draws.
        splash.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                splash.getViewTreeObserver().removeOnPreDrawListener(this);
                splash.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                return true;
            }
        });
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setLoadingPager(false);
        super.onCreate(savedInstanceState);

        // A first launch goes to the navigation route and returns before the time, layout and
        // binding are set up, so none of the splash views exist on that path.
        if (AppManager.isFirstLaunchApp()) {
            NavigationRouteFactory.create().build().navigate(this);
            this.finish();
            return;
        }

        // Recorded before the layout is set, so the elapsed time passed to goHome includes
        // inflation, the 700 ms delay and the 900 ms fade.
        time = System.currentTimeMillis();

        setFullscreen(true);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        init();
    }


    @Override
    protected void onDestroy() {
        // The flag is set before the cleanup, and removing all handler messages cancels both
        // pending goHome posts.
        destroyed = true;
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

}
