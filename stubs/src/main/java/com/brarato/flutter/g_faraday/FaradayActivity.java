// Stand-in for the Flutter host library's container activity: shows the splash screen, attaches the engine's
// plug-ins to itself and keeps the Flutter route it was opened for (no Flutter page is drawn).
package com.brarato.flutter.g_faraday;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import java.io.Serializable;

import io.flutter.embedding.android.SplashScreen;

public class FaradayActivity extends Activity {

    private static final String EXTRA_ROUTE = "faraday_route";
    private static final String EXTRA_ARGS = "faraday_args";
    private static final String EXTRA_FLAG = "faraday_flag";

    private String route;
    private Serializable args;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        route = getIntent().getStringExtra(EXTRA_ROUTE);
        args = getIntent().getSerializableExtra(EXTRA_ARGS);
        final FrameLayout container = new FrameLayout(this);
        setContentView(container);
        if (Faraday.engine != null) {
            Faraday.engine.getPlugins().attachToActivity(this);
        }
        SplashScreen splashScreen = provideSplashScreen();
        if (splashScreen != null) {
            final View splash = splashScreen.createSplashView(this, savedInstanceState);
            if (splash != null) {
                container.addView(splash);
                splashScreen.transitionToFlutter(new Runnable() {
                    @Override
                    public void run() {
                        container.removeView(splash);
                    }
                });
            }
        }
    }

    @Override
    protected void onDestroy() {
        if (Faraday.engine != null) {
            Faraday.engine.getPlugins().detachFromActivity();
        }
        super.onDestroy();
    }

    public SplashScreen provideSplashScreen() {
        return null;
    }

    /** The Flutter route this page shows. */
    public String getRoute() {
        return route;
    }

    public Serializable getArgs() {
        return args;
    }

    /** Builds the intent that opens a Flutter route in the given container activity. */
    public static class b_2 {

        private final String route;
        private final Serializable args;
        private final Class<? extends FaradayActivity> activityClass;
        private final boolean flag;

        public b_2(String route, Serializable args, Class<? extends FaradayActivity> activityClass, boolean flag,
                Object extra) {
            this.route = route;
            this.args = args;
            this.activityClass = activityClass;
            this.flag = flag;
        }

        public Intent a(Context context) {
            Intent intent = new Intent(context, activityClass);
            intent.putExtra(EXTRA_ROUTE, route);
            intent.putExtra(EXTRA_ARGS, args);
            intent.putExtra(EXTRA_FLAG, flag);
            return intent;
        }
    }
}
