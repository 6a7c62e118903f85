/*
 * A bottom-navigation tab view that shows an icon, a checkable label and a badge mark, and keeps
 * its checked state in the bound TabItem rather than in the view itself. The constructors read the
 * XML attributes for icon visibility, a Lottie animation name and a default icon, then inflate the
 * layout and bind the child views. bind() must run first, because setChecked does nothing and
 * isChecked returns false while item is null. setChecked then draws the icon from one of three
 * sources: the Lottie animation with the default drawable, remote images loaded by ImageLoader2,
 * or local resource ids.
 */
package com.oblabex.renter.business.home.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;
import android.widget.CheckedTextView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.airbnb.lottie.LottieAnimationView;
import com.garmetor.lib.mgutils.DensityUtils;
import com.garmetor.sdk.mgimageloader.ImageLoader2;
import com.garmetor.sdk.mgimageloader.ImageLoaderOptions;
import com.oblabex.renter.R;

public class MGBottomNavigationItem extends ConstraintLayout implements Checkable {

    @BindView(R.id.ivTab)
    LottieAnimationView ivTab;
    @BindView(R.id.tvTab)
    CheckedTextView tvTab;
    @BindView(R.id.tvMark)
    TextView tvMark;

    /**
     * The one-argument constructor keeps this empty default. The attribute constructors overwrite
     * it with the styled value, which is null when the attribute is unset, and a null name makes
     * setChecked skip the animation branch.
     */
    private String animationName = "";
    private boolean iconVisible = true;
    private Drawable defaultIcon;

    MGBottomNavigation.TabItem item;

    public MGBottomNavigationItem(Context context) {
        super(context);
        initView(context);
    }

    public MGBottomNavigationItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attributes are read by index in styleable order: 0 is icon visibility (default true), 1
        // is the animation name and 2 is the default icon drawable. The array is recycled once all
        // three are read.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MGBottomNavigationItem);
        iconVisible = typedArray.getBoolean(0, true);
        animationName = typedArray.getString(1);
        defaultIcon = typedArray.getDrawable(2);
        typedArray.recycle();
        initView(context);
    }

    public MGBottomNavigationItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.MGBottomNavigationItem);
        iconVisible = typedArray.getBoolean(0, true);
        animationName = typedArray.getString(1);
        defaultIcon = typedArray.getDrawable(2);
        typedArray.recycle();
        initView(context);
    }

    /**
     * The layout must be inflated and bound before the visibility call, because ivTab stays null
     * until ButterKnife.bind fills it.
     */
    private void initView(Context context) {
        inflate(context, R.layout.view_bottom_navigation_item, this);
        ButterKnife.bind(this);
        // INVISIBLE, unlike GONE, still keeps the icon's space in the layout.
        ivTab.setVisibility(iconVisible ? VISIBLE : INVISIBLE);
    }

    /**
     * When checked, the named animation is loaded and played. When unchecked, the static default
     * drawable replaces it, so unchecking does not run the animation backwards.
     */
    private void updateIcon(boolean checked) {
        if (checked) {
            ivTab.setAnimation(animationName);
            ivTab.playAnimation();
        } else {
            ivTab.setImageDrawable(defaultIcon);
        }
    }

    /**
     * The checked state is applied twice, once directly on the label and once through setChecked.
     * In the remote-image branch setChecked only changes the text color, so the direct call here
     * is the only thing that sets the label's checked state in that case.
     */
    public void bind(MGBottomNavigation.TabItem item) {
        this.item = item;
        tvTab.setText(item.title);

        // Both URLs must be non-empty, which is the same test setChecked uses for its remote
        // branch, and the 24dp square override matches the size used there.
        if (!TextUtils.isEmpty(item.normalImage) && !TextUtils.isEmpty(item.selectedImage)) {
            // Preload both remote tab icons into a throwaway view
            View target = new View(getContext());
            ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(target, item.selectedImage).setOverrideSize(DensityUtils.dp2px(getContext(), 24), DensityUtils.dp2px(getContext(), 24)).build());
            ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(target, item.normalImage).setOverrideSize(DensityUtils.dp2px(getContext(), 24), DensityUtils.dp2px(getContext(), 24)).build());
        }
        tvTab.setChecked(item.checked);
        setChecked(item.checked);
    }

    @Override
    public boolean isChecked() {
        // The checked state lives in the item, so a view with no item bound reports false.
        if (item == null) {
            return false;
        }
        return item.checked;
    }

    public void setCheckStatus(boolean checked) {
        setChecked(checked);
    }

    @Override
    public void setChecked(boolean checked) {
        if (item == null) {
            return;
        }
        // The model is written before the icon is updated, so the resource branch below, which
        // reads item.checked, sees the new value.
        item.checked = checked;

        // This picks the icon branch. With both URLs empty and a non-null animation name, the
        // Lottie branch runs. With both URLs set, the remote branch runs. With only one URL set,
        // or both empty and a null name, the local-resource branch runs.
        if (TextUtils.isEmpty(item.normalImage) && TextUtils.isEmpty(item.selectedImage) && animationName != null) {
            updateIcon(checked);
            tvTab.setChecked(checked);
        } else {
            if (!TextUtils.isEmpty(item.normalImage) && !TextUtils.isEmpty(item.selectedImage)) {
                if (checked) {
                    ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(ivTab, item.selectedImage).setOverrideSize(DensityUtils.dp2px(getContext(), 24), DensityUtils.dp2px(getContext(), 24)).build());
                    // The remote branch colors the label from the item's color strings instead of
                    // toggling its checked state.
                    tvTab.setTextColor(Color.parseColor(item.selectedTextColor));
                } else {
                    ImageLoader2.getInstance().showImage(new ImageLoaderOptions.Builder(ivTab, item.normalImage).setOverrideSize(DensityUtils.dp2px(getContext(), 24), DensityUtils.dp2px(getContext(), 24)).build());
                    tvTab.setTextColor(Color.parseColor(item.normalTextColor));
                }
            } else {
                ivTab.setImageResource(item.checked ? item.checkedIconRes : item.normalIconRes);
                tvTab.setChecked(checked);
            }
        }
    }

    /**
     * GONE takes the badge out of the layout entirely.
     */
    public void showMark(boolean show) {
        tvMark.setVisibility(show ? VISIBLE : GONE);
    }

    @Override
    public void toggle() {
        // This reads item.checked directly, so bind() must have been called first.
        setChecked(!item.checked);
    }
}
