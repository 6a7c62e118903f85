// Stand-in for Flutter's SplashScreen: the view shown until the Flutter page is ready.
package io.flutter.embedding.android;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

public interface SplashScreen {

    View createSplashView(Context context, Bundle savedInstanceState);

    void transitionToFlutter(Runnable onTransitionComplete);

    default Bundle saveSplashScreenState() {
        return null;
    }
}
