/*
 * Read-only splash display settings, produced by a nested builder. The builder starts with a
 * 5-second duration and clickable set to true. When no path is set, it fills in a default image
 * path under the app's files directory. SplashView reads the result through the getters.
 */
package com.garmetor.widget.mgsplashview;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

public class SplashConfig {
    private String altImageUrl;

    private String imagePath;

    /**
     * In seconds. SplashView multiplies it by 1000 for the countdown and shows it in the skip
     * label.
     */
    private int duration;

    private ImageView.ScaleType scaleType;

    private String imageUrl;

    private boolean clickable;

    public SplashConfig(final SplashConfigBuilder builder) {
        this.duration = builder.duration;
        this.imagePath = builder.imagePath;
        this.scaleType = builder.scaleType;
        this.altImageUrl = builder.altImageUrl;
        this.imageUrl = builder.imageUrl;
        this.clickable = builder.clickable;
    }


    public String getImagePath() {
        return imagePath;
    }

    public int getDuration() {
        return duration;
    }

    public String getAltImageUrl() {
        return altImageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public boolean isClickable() {
        return clickable;
    }

    public static class SplashConfigBuilder {

        private String altImageUrl;

        private String imagePath;

        private int duration = 5;


        private ImageView.ScaleType scaleType;

        private String imageUrl;

        private Context context;

        /**
         * When true, SplashView attaches an image click listener that stops the countdown and
         * calls onImageClick.
         */
        private boolean clickable = true;

        /**
         * build() calls getFilesDir on this context when no image path is set, so it must be
         * non-null in that case.
         */
        public SplashConfigBuilder(final Context context) {
            this.context = context;
        }


        /**
         * The default path is written into the builder's own field, so later builds from the same
         * builder keep it.
         */
        public SplashConfig build() {
            if (TextUtils.isEmpty(imagePath))
                imagePath = context.getFilesDir().getAbsolutePath() + "/splash_img.jpg";
            return new SplashConfig(this);
        }


        public SplashConfigBuilder setDuration(final int duration) {
            this.duration = duration;
            return this;
        }


        public SplashConfigBuilder setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public SplashConfigBuilder setClickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

    }
}
