/*
 * Full-screen splash frame that shows a locally cached image under a countdown skip button. init
 * stores the config and, when the image id changed or the file is missing, starts a background
 * download. That download is only displayed by a later show that finds the file. show decodes the
 * cached file: if it exists, show builds the views, starts a one-second countdown and reports
 * onShown; otherwise it reports onSkip at once. Both click handlers set skipped before acting, and
 * the timer callbacks check it, so a click silences later ticks and the finish callback.
 */
package com.garmetor.widget.mgsplashview;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.garmetor.lib.mgutils.DisplayUtils;
import com.garmetor.lib.mgutils.FileUtils;

import java.util.Locale;

public class SplashView extends FrameLayout {

    /**
     * onTick divides the remaining milliseconds by this to get the seconds shown.
     */
    public static final int TIME_MILLIS_INTERVAL = 1000;
    TextView tvSkip;
    ImageView ivSplashImage;
    private SkipCountDownTimer countDownTimer;
    private SplashConfig config;
    /**
     * Reset to false on each show and set by stopCountDown. Timer callbacks and click handlers
     * check it before acting.
     */
    private boolean skipped;
    private SplashListener listener;
    private Context context;

    public SplashView(Context context) {
        this(context, null);
    }

    public SplashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Needs a config, since the skip button reads its duration. show makes the frame visible only
     * after the bitmap is set and the timer has started.
     */
    private void resetViews() {
        setVisibility(GONE);

        createImageView();
        createSkipButton();
    }

    /**
     * Has no null check on the timer, so show must have created it first.
     */
    private void skipSplash() {
        countDownTimer.cancel();
        if (listener != null) {
            listener.onSkip();
        }
    }

    private void stopCountDown() {
        skipped = true;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    /**
     * Rounded translucent label pinned top-right with 16dp margins. Before the first tick it shows
     * the full duration, for example 5 with the default config.
     */
    private void createSkipButton() {
        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);
        shape.setCornerRadius(100);
        shape.setColor(Color.parseColor("#32000000"));

        int rightMargin = DisplayUtils.dip2px(context, 16);
        int topMargin = DisplayUtils.dip2px(context, 16);

        int lrPadding = DisplayUtils.dip2px(context, 8);
        int tbPadding = DisplayUtils.dip2px(context, 5);
        LayoutParams layoutParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.TOP;
        layoutParams.setMargins(0, topMargin, rightMargin, 0);

        tvSkip = new TextView(context);
        tvSkip.setPadding(lrPadding, tbPadding, lrPadding, tbPadding);
        tvSkip.setGravity(Gravity.CENTER);
        tvSkip.setTextColor(context.getResources().getColor(android.R.color.white));
        tvSkip.setBackground(shape);
        tvSkip.setTextColor(Color.parseColor("#ffffff"));
        tvSkip.setTextSize(12);

        addView(tvSkip, layoutParams);
        tvSkip.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!skipped) {
                    stopCountDown();
                    skipSplash();
                }
            }
        });
        tvSkip.setText(String.format(Locale.getDefault(), "跳过 (%d)", config.getDuration()));
    }


    /**
     * fileId is altImageUrl when set, else imageUrl. A download starts when the file is missing,
     * no id is stored, or the stored id differs, such as imageUrl changing with no alt URL. The id
     * is saved before the download ends, so a failed download is retried on a later init only if
     * the file is then missing.
     */
    private void cacheSplashImage() {
        if (TextUtils.isEmpty(config.getImageUrl())) {
            return;
        }

        final String fileId;
        if (TextUtils.isEmpty(config.getAltImageUrl())) {
            fileId = config.getImageUrl();
        } else {
            fileId = config.getAltImageUrl();
        }

        SharedPreferences sp = context.getSharedPreferences("splash", Context.MODE_PRIVATE);
        String spFileId = sp.getString("splash_file_id", null);

        if (!FileUtils.filePathExists(config.getImagePath())
                || TextUtils.isEmpty(spFileId) || !TextUtils.equals(spFileId, fileId)) {
            FileUtils.deleteFilePath(config.getImagePath());

            SharedPreferences.Editor editor = sp.edit();
            editor.putString("splash_file_id", fileId);
            editor.apply();
            // No callback is passed, so the new file is picked up only by a show that runs after
            // it is written.
            ImageLoader2.downloadImage(config.getImageUrl(), config.getImagePath(), null);
        }
    }

    private void createImageView() {
        ivSplashImage = new ImageView(context);
        LayoutParams layoutParams;
        ivSplashImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        ivSplashImage.setBackgroundColor(context.getResources().getColor(android.R.color.white));

        layoutParams = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        addView(ivSplashImage, layoutParams);
        // Always clickable, so taps are consumed even when the config leaves the click listener
        // off.
        ivSplashImage.setClickable(true);
        if (config.isClickable()) {
            ivSplashImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!skipped) {
                        stopCountDown();
                        if (listener != null) {
                            listener.onImageClick();
                        }
                    }
                }
            });
        }
    }

    /**
     * A null config is ignored, keeping any earlier one. This must run before show, which does
     * nothing without a config.
     */
    public void init(SplashConfig config) {
        if (config == null) {
            return;
        }
        this.config = config;
        cacheSplashImage();
    }

    /**
     * A null listener is ignored, so an existing listener can't be cleared through this method.
     */
    public void setOnSplashImageClickListener(@Nullable SplashListener listener) {
        if (null == listener) {
            return;
        }
        this.listener = listener;
    }

    public void show() {
        if (config == null) {
            return;
        }

        skipped = false;
        // The extra 100 ms keeps the first tick on whole seconds. With duration 5, 5100 / 1000
        // gives 5 rather than the 4 from a value just under 5000.
        countDownTimer = new SkipCountDownTimer(config.getDuration() * 1000 + 100, 1000);

        try {
            // A missing or undecodable file, or any exception, leads to onSkip without the view
            // ever becoming visible.
            Bitmap bitmap = BitmapFactory.decodeFile(config.getImagePath());
            if (bitmap != null) {
                resetViews();
                ivSplashImage.setImageBitmap(bitmap);
                countDownTimer.start();
                setVisibility(VISIBLE);
                if (listener != null) {
                    listener.onShown();
                }
                return;
            }
            if (listener != null) {
                listener.onSkip();
            }

        } catch (Exception e) {

            if (listener != null) {
                listener.onSkip();
            }
        }

    }


    public interface SplashListener {

        void onImageClick();

        void onSkip();

        void onShown();
    }

    private class SkipCountDownTimer extends CountDownTimer {

        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        SkipCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Acts only if no click stopped the countdown. It drops the count from the label and
            // reports onSkip.
            if (!skipped) {
                tvSkip.setText("跳过");
                skipSplash();
            }
        }

        @Override
        public void onTick(long millisTime) {
            // Shows the whole seconds remaining; for example, 3400 ms left shows 3.
            if (!skipped) {
                tvSkip.setText(String.format(Locale.getDefault(), "跳过 (%d)", (int) millisTime / TIME_MILLIS_INTERVAL));
                String m = "CountDownTimer onTick ; millisTime:" + millisTime;
            }
        }
    }

}
