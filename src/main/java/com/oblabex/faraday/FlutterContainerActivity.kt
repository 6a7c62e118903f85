package com.oblabex.faraday

import android.animation.Animator
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.ViewPropertyAnimator
import android.widget.ImageView
import com.oblabex.renter.R
import com.brarato.flutter.g_faraday.FaradayActivity
import io.flutter.embedding.android.SplashScreen

/**
 * Faraday container Activity that requests portrait orientation except on API 26 and supplies a
 * Flutter splash screen showing the logo centered on white. createSplashView keeps the view in
 * splashView so transitionToFlutter can later fade it to transparent over 500 ms.
 * AnimationEndListener runs the completion callback on both end and cancel. If no splash view
 * exists, transitionToFlutter completes at once, so the handover to Flutter is not left waiting.
 */
class FlutterContainerActivity : FaradayActivity() {
    companion object

    private var splashView: View? = null

    /**
     * setListener replaces any listener already on this animator, so only this completion callback
     * stays attached.
     */
    private fun ViewPropertyAnimator.runAfterAnimation(onComplete: () -> Unit) {
        setListener(
            AnimationEndListener { onComplete() }
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // API 26 is skipped, so on that level the orientation stays as declared elsewhere.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        }
    }

    override fun provideSplashScreen(): SplashScreen {
        return splashScreenProvider
    }

    private val splashScreenProvider: SplashScreen = object : SplashScreen {
            // The elvis branch runs only when splashView is null; then the transition completes
            // immediately with no fade.
            override fun transitionToFlutter(onTransitionComplete: Runnable) {
                splashView?.animate()
                    ?.alpha(0f)
                    ?.setDuration(500)
                    ?.runAfterAnimation { onTransitionComplete.run() }
                    ?: onTransitionComplete.run()
            }

            @SuppressLint("InflateParams")
            override fun createSplashView(context: Context, bundle: Bundle?): View? {
                // Create and configure a new View that will be displayed as a Flutter splash screen.
                val splashView = ImageView(context)
                splashView.layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                // Set the splash screen drawable as the source for the ImageView.
                splashView.setImageResource(R.drawable.yxr_logo)
                splashView.scaleType = ImageView.ScaleType.CENTER_INSIDE
                splashView.setBackgroundColor(Color.WHITE)
                // Stored so transitionToFlutter fades this same view rather than a new one.
                this@FlutterContainerActivity.splashView = splashView
                return this@FlutterContainerActivity.splashView
            }

            override fun saveSplashScreenState(): Bundle? {
                // No splash state is kept across recreation, so each new instance builds a fresh
                // view.
                return null
            }
        }


    class AnimationEndListener(private val onComplete: () -> Unit) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {

        }

        override fun onAnimationEnd(animation: Animator) {
            onComplete()
        }

        /**
         * A cancelled fade still calls onComplete, so Flutter's transition is not left pending.
         */
        override fun onAnimationCancel(animation: Animator) {
            onComplete()
        }

        override fun onAnimationRepeat(animation: Animator) {

        }
    }
}
