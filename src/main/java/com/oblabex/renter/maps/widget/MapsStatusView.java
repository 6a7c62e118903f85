/*
 * Implements the StatusView interface as a RelativeLayout that shows a status screen made of a
 * message, a progress bar, an icon and a retry button. init inflates one layout and caches the
 * four child views, and the setters afterwards write to those cached views. Most interface setters
 * forward to matching apply methods, which return MapsStatusView so calls can chain on the
 * concrete type. An icon that is an AnimationDrawable plays while the view is attached to a window
 * and stops on detach. setStatus only records an int for getStatus and changes no child view.
 */
package com.oblabex.renter.maps.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;

import com.garmetor.widget.mgmultistatus.OnStatusRetryListener;
import com.garmetor.widget.mgmultistatus.StatusView;
import com.oblabex.renter.maps.R;

/**
 * 多种状态的布局<p/>
 */
public class MapsStatusView extends RelativeLayout implements StatusView {

    /**
     * Assigned only in onAttachedToWindow when the icon is animated and otherwise stays null,
     * which onDetachedFromWindow checks.
     */
    protected AnimationDrawable animationDrawable;
    protected TextView tvMessage;
    protected ProgressBar progressBar;
    protected ImageView ivIcon;
    protected Button btnRetry;
    /**
     * Holds whatever int setStatus passes; this class reads it only in getStatus and gives it no
     * meaning of its own.
     */
    protected int mStatus;

    public MapsStatusView(Context context) {
        super(context);
        init(context);
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    /**
     * The layout comes from this module but the child ids come from the multistatus library's R
     * class, so layout_map_list_empty must declare views with those ids. Otherwise findViewById
     * returns null and the btnRetry call below throws NullPointerException.
     */
    protected void init(Context context) {
        inflate(context, R.layout.layout_map_list_empty, this);
        tvMessage = (TextView) findViewById(com.garmetor.widget.mgmultistatus.R.id.tvMessage);
        progressBar = (ProgressBar) findViewById(com.garmetor.widget.mgmultistatus.R.id.progressBar);
        ivIcon = (ImageView) findViewById(com.garmetor.widget.mgmultistatus.R.id.ivIcon);
        btnRetry = (Button) findViewById(com.garmetor.widget.mgmultistatus.R.id.btnRetry);
        btnRetry.setOnClickListener(v -> {

        });
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The drawable is checked only at attach time, so an animated icon set by applyIcon
        // afterwards does not start until the view is attached again.
        Drawable drawable = ivIcon.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            animationDrawable = (AnimationDrawable) drawable;
            animationDrawable.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Null when the icon was not animated at attach, so there is nothing to stop.
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    @Override
    public StatusView setButtonBkgResId(@DrawableRes int backgroundResId) {
        return applyButtonBkgResId(backgroundResId);
    }

    @Override
    public StatusView setButtonClickListener(OnStatusRetryListener onButtonClickListener) {
         return null;
    }

    @Override
    public StatusView setButtonColor(@ColorRes int colorRes) {
        return applyButtonColor(colorRes);
    }

    @Override
    public StatusView setButtonText(String text) {
       return applyButtonText(text);
    }

    @Override
    public StatusView setButtonVisible(Boolean visibility) {
         return applyButtonVisible(visibility);
    }

    @Override
    public StatusView setIcon(@DrawableRes int icon) {
        applyIcon(icon);
        return this;
    }

    @Override
    public StatusView setMessage(String message) {
        applyMessage(message);
        return this;
    }

    @Override
    public StatusView setProgressBkgResId(@DrawableRes int backgroundResId) {
        applyProgressBkgResId(backgroundResId);
        return this;
    }

    @Override
    public StatusView setProgressVisible(Boolean visibility) {
        applyProgressVisible(visibility);
        return this;
    }

    @Override
    public StatusView setStatus(int status) {
        mStatus = status;
        return this;
    }

    public MapsStatusView applyButtonBkgResId(@DrawableRes int backgroundResId) {
        btnRetry.setBackgroundResource(backgroundResId);
        return this;
    }

    public MapsStatusView applyButtonColor(@ColorRes int colorRes) {
        //noinspection deprecation
        btnRetry.setTextColor(ColorStateList
                .valueOf(getResources().getColor(colorRes)));
        return this;
    }

    public MapsStatusView applyButtonText(String text) {
        btnRetry.setText(text);
        return this;
    }

    public MapsStatusView applyButtonVisible(Boolean visibility) {
        // GONE rather than INVISIBLE, so a hidden button takes no layout space; a null Boolean
        // throws NullPointerException when unboxed here.
        btnRetry.setVisibility(visibility ? VISIBLE : GONE);
        return this;
    }

    public MapsStatusView applyIcon(@DrawableRes int icon) {
        // Forces the icon visible even if the layout or an earlier call hid it.
        ivIcon.setVisibility(VISIBLE);
        ivIcon.setImageResource(icon);
        return this;
    }

    public MapsStatusView applyMessage(String message) {
        // TextUtils.isEmpty treats null and an empty string alike; the old text stays set but
        // hidden.
        if (TextUtils.isEmpty(message)) {
            tvMessage.setVisibility(GONE);
        } else {
            tvMessage.setVisibility(VISIBLE);
            tvMessage.setText(message);
        }
        return this;
    }

    public MapsStatusView applyProgressBkgResId(@DrawableRes int backgroundResId) {
        // ContextCompat.getDrawable resolves the drawable against the view's context theme; an
        // unknown id throws Resources.NotFoundException.
        progressBar.setIndeterminateDrawable(androidx.core.content.ContextCompat.getDrawable(getContext(), backgroundResId));
        return this;
    }

    public MapsStatusView applyProgressVisible(Boolean visibility) {
        // Like applyButtonVisible, a null Boolean fails on unboxing, and false removes the bar
        // from layout.
        progressBar.setVisibility(visibility ? VISIBLE : GONE);
        return this;
    }

    @Override
    public View getView() {
        return this;
    }
}
