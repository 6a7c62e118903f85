/*
 * Holds one image request's settings (source, target view, override size, placeholder, caching and
 * display flags) as a value whose fields have no setters. The Builder starts from a target view
 * and URL and offers setters for cross-fade, override size and placeholder. build copies every
 * builder field into the private constructor, and a strategy then reads the result through the
 * getters.
 */
package com.garmetor.sdk.mgimageloader;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

public class ImageLoaderOptions {
    /**
     * The constructor always overwrites these initial values with the Builder's. The real defaults
     * are therefore the Builder's, so crossFade ends up false unless it is set explicitly.
     */
    private boolean skipMemoryCache = false;
    private boolean crossFade = true;
    private boolean preload = false;
    private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
    private boolean animated = false;
    private ImageTransformations transformation = ImageTransformations.CENTERCROP;
    private int errorRes;
    private int placeholderRes;
    /**
     * Stays null unless setOverrideSize was called on the Builder, so null here means no override
     * size was requested.
     */
    private Size size;
    private String url;
    private Integer resId;
    private View target;

    public enum DiskCacheStrategy {
        All,
        NONE,
        SOURCE,
        DATA,
        DEFAULT
    }

    public enum ImageTransformations {
        CENTERCROP,
        FITCENTER,
        CIRCLECROP
    }

    public DiskCacheStrategy getDiskCacheStrategy() {
        return this.diskCacheStrategy;
    }

    public int getPlaceholderRes() {
        return this.placeholderRes;
    }

    public Size getSize() {
        return this.size;
    }

    public ImageTransformations getTransformation() {
        return this.transformation;
    }

    public Integer getResId() {
        return this.resId;
    }

    public String getUrl() {
        return this.url;
    }

    public View getTarget() {
        return this.target;
    }

    public boolean isAnimated() {
        return this.animated;
    }

    public boolean isCrossFade() {
        return this.crossFade;
    }

    public boolean isPreload() {
        return this.preload;
    }

    public static final class Size {
        private int height;
        private int width;

        /**
         * Stores width and height as given with no range check, so zero or negative sizes pass
         * straight through.
         */
        public Size(int width, int height) {
            this.width = 0;
            this.height = 0;
            this.width = width;
            this.height = height;
        }

        public int getHeight() {
            return this.height;
        }

        public int getWidth() {
            return this.width;
        }
    }

    public static final class Builder {
        private Integer resId;
        private Size size;
        /**
         * Placeholder and error resources that are never set stay at -1, and getPlaceholderRes
         * returns that value.
         */
        private int placeholderRes = -1;
        private int errorRes = -1;
        private boolean skipMemoryCache = false;
        private boolean crossFade = false;
        private boolean preload = false;
        private boolean animated = false;
        private DiskCacheStrategy diskCacheStrategy = DiskCacheStrategy.DEFAULT;
        private ImageTransformations transformation = ImageTransformations.CENTERCROP;
        private String url;
        private View target;

        /**
         * Both arguments are required. Every other option keeps the default above until a setter
         * changes it.
         */
        public Builder(@NonNull View view, @NonNull String url) {
            this.url = url;
            this.target = view;
        }

        public ImageLoaderOptions build() {
            return new ImageLoaderOptions(this);
        }

        /**
         * Setters return this so calls can be chained, as ImageLoader2.load does with
         * setCrossFade(true).build().
         */
        public Builder setCrossFade(boolean crossFade) {
            this.crossFade = crossFade;
            return this;
        }

        public Builder setOverrideSize(int width, int height) {
            this.size = new Size(width, height);
            return this;
        }

        public Builder setPlaceholder(@DrawableRes int i) {
            this.placeholderRes = i;
            return this;
        }
    }

    private ImageLoaderOptions(Builder builder) {
        this.skipMemoryCache = builder.skipMemoryCache;
        this.errorRes = builder.errorRes;
        this.placeholderRes = builder.placeholderRes;
        this.size = builder.size;
        this.crossFade = builder.crossFade;
        this.preload = builder.preload;
        this.diskCacheStrategy = builder.diskCacheStrategy;
        this.url = builder.url;
        this.resId = builder.resId;
        this.target = builder.target;
        this.animated = builder.animated;
        this.transformation = builder.transformation;
    }
}
