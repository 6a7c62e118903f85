/*
 * Builds a form row that shows either an uploaded image or a placeholder made of an indicator
 * icon, a hint and an error tip. loadImage and setImage with a bitmap hide the placeholder parts
 * and show the image. setImage with null and showPlaceholder switch back, and both also show the
 * error tip, which starts hidden. shakeAndFocus moves focus to the image and pulses the tip when
 * it is visible.
 */
package com.oblabex.renter.widget.form;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.oblabex.renter.R;
import com.wdullaer.materialdatetimepicker.Utils;

public class ImageUploadLayout extends RelativeLayout implements FormItem {
    private Context context;
    private ImageView imageView;
    private ImageView indicatorView;
    private TextView hintsView;
    private TextView errorTipsView;
    private View container;

    public ImageUploadLayout(Context context, String hints, String errorTips) {
        super(context);
        this.context = context;
        initViews();
        setHints(hints);
        setErrorTips(errorTips);
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.layout_form_oblabex_item_image, this);
        container = findView(R.id.rl_container);
        imageView = findView(R.id.iv_img);
        // The image is made focusable so focusImage can request focus on it.
        imageView.setFocusable(true);
        imageView.setVisibility(GONE);
        indicatorView = findView(R.id.iv_indicator);
        errorTipsView = findView(R.id.tv_error_tips);
        errorTipsView.setVisibility(GONE);
        hintsView = findView(R.id.tv_hints);
    }

    public void loadImage(String url) {
        // A null or empty URL is ignored, leaving the current image or placeholder in place.
        if (!TextUtils.isEmpty(url)) {
            // Glide loads into the view asynchronously, while the visibility changes below take
            // effect at once.
            Glide.with(context).load(url).into(imageView);
            imageView.setVisibility(VISIBLE);
            indicatorView.setVisibility(GONE);
            hintsView.setVisibility(GONE);
            errorTipsView.setVisibility(GONE);
        }
    }

    public void setImage(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(VISIBLE);
            indicatorView.setVisibility(GONE);
            hintsView.setVisibility(GONE);
            errorTipsView.setVisibility(GONE);
        } else {
            // A null bitmap restores the same state as showPlaceholder, error tip included.
            imageView.setVisibility(GONE);
            indicatorView.setVisibility(VISIBLE);
            hintsView.setVisibility(VISIBLE);
            errorTipsView.setVisibility(VISIBLE);
        }
    }

    public void setHints(String hints) {
        // Empty text leaves whatever the inflated layout already shows.
        if (!TextUtils.isEmpty(hints)) {
            hintsView.setText(hints);
        }
    }

    public void setErrorTips(String errorTips) {
        if (!TextUtils.isEmpty(errorTips)) {
            errorTipsView.setText(errorTips);
        }
    }

    public void setDefBackground(int defBackground) {
        // A zero resource id is ignored, so 0 cannot be used to remove a background.
        if (defBackground != 0) {
            container.setBackgroundResource(defBackground);
        }
    }

    public void setDefBackgroundColor(int defBackgroundColor) {
        // A color of 0, which is fully transparent, is treated as "not set" and ignored.
        if (defBackgroundColor != 0) {
            container.setBackgroundColor(defBackgroundColor);
        }
    }

    public ImageView getImageView() {
        return imageView;
    }

    public void showPlaceholder() {
        imageView.setVisibility(GONE);
        indicatorView.setVisibility(VISIBLE);
        hintsView.setVisibility(VISIBLE);
        errorTipsView.setVisibility(VISIBLE);
    }

    public void focusImage() {
        imageView.requestFocus();
        imageView.requestFocusFromTouch();
    }

    @Override
    public void shakeAndFocus() {
        focusImage();
        // The tip is visible only after setImage(null) or showPlaceholder, so it pulses only then.
        if (errorTipsView.getVisibility() == VISIBLE) {
            Utils.getPulseAnimator(errorTipsView, 0.8f, 1.15f).start();
        }
    }

    protected <T extends View> T findView(int id) {
        // An unchecked cast to the caller's target type; a mismatched type fails with
        // ClassCastException at the assignment.
        return (T) findViewById(id);
    }

}
