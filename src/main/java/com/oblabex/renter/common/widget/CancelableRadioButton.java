/*
 * A radio button that by default unchecks itself when tapped while checked, and can act as one of
 * a set of mutually exclusive buttons inside a chosen container. The container comes from
 * setParentLayout or from the parentLayout attribute id. That id is looked up at construction or,
 * failing that, by walking up ancestors on attach. After each toggle, a checked button clears the
 * other RadioButtons directly inside that container. With ajustDrawable set, onDraw resizes the
 * top compound drawable around its intrinsic centre.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioButton;

import androidx.appcompat.widget.AppCompatRadioButton;

import com.garmetor.lib.mgutils.LogUtils2;
import com.oblabex.renter.common.R;

/**
 * 可取消的RadioButton，通过setCancelable()设置
 *
 */

public class CancelableRadioButton extends AppCompatRadioButton {
    /**
     * When true, toggle flips the state both ways; when false, the RadioButton behaviour applies,
     * which only ever checks.
     */
    private boolean cancelable = true;
    private boolean ajustTopDrawable = false;

    /**
     * -1 means unset; the attribute-reading constructor replaces it with the 42dp default
     * converted to pixels.
     */
    private int topDrawableHeight = -1;
    private int topDrawableWidth = -1;
    private int parentId = 0;
    private int DEFAULT_TOPDRAWALE_HEIGHT = 42;
    private int DEFAULT_TOPDRAWALE_WIDTH = 42;
    public static final String TAG = "CancelableRadioButton";

    private ViewGroup parent;

    public CancelableRadioButton(Context context) {
        super(context);
    }

    public CancelableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CancelableRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CancelableRadioButton, 0, 0);
        if (array != null) {
            parentId = array.getResourceId(R.styleable.CancelableRadioButton_parentLayout, 0);
            topDrawableWidth = array.getDimensionPixelSize(R.styleable.CancelableRadioButton_topDrawable_width, -1);
            topDrawableHeight = array.getDimensionPixelSize(R.styleable.CancelableRadioButton_topDrawable_height, -1);
            ajustTopDrawable = array.getBoolean(R.styleable.CancelableRadioButton_ajustDrawable, false);
            array.recycle();
        }
        if (parentId != 0) {
            parent = (ViewGroup) findViewById(parentId);
        }

        // Rounds dp to the nearest pixel: 42dp at density 2.75 is 115.5, plus 0.5 gives 116 after
        // truncation.
        float density = context.getResources().getDisplayMetrics().density;
        if (topDrawableWidth == -1) {
            topDrawableWidth = (int) (DEFAULT_TOPDRAWALE_WIDTH * density + 0.5f);
        }

        if (topDrawableHeight == -1) {
            topDrawableHeight = (int) (DEFAULT_TOPDRAWALE_HEIGHT * density + 0.5f);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Runs only when no container has been found or set yet. It walks up from the direct
        // parent and stops at the first ancestor whose id equals parentId, leaving parent null if
        // none matches.
        if (parent == null && parentId != 0) {
            for (ViewParent p = getParent(); p instanceof View; p = p.getParent()) {
                if (((View) p).getId() == parentId) {
                    parent = (ViewGroup) p;
                    break;
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (ajustTopDrawable) {
            Drawable[] drawables = getCompoundDrawables();
            if (drawables != null) {
                if (drawables[1] != null) {
                    Drawable top = drawables[1];
                    LogUtils2.logDebug(TAG, top.getBounds().toString());
                    // Centres the target size on the drawable's intrinsic box: intrinsic width 60
                    // and a target of 84 give left -12 and right 72. The bounds are set after
                    // super.onDraw, so they apply from the next draw.
                    top.setBounds((top.getIntrinsicWidth() - topDrawableWidth) / 2,
                            (top.getIntrinsicHeight() - topDrawableHeight) / 2,
                            (top.getIntrinsicWidth() + topDrawableWidth) / 2,
                            (top.getIntrinsicHeight() + topDrawableHeight) / 2);
                }
            }
        }
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /**
     * Replaces any container found from the parentLayout attribute; passing null stops the
     * clearing of sibling buttons.
     */
    public void setParentLayout(ViewGroup parent) {
        this.parent = parent;
    }

    @Override
    public void toggle() {
        if (cancelable) {
            if (isChecked()) {
                setChecked(false);
            } else {
                setChecked(true);
            }
        } else {
            super.toggle();
        }

        // Clears siblings only when this button ended up checked, and only direct RadioButton
        // children of the container. A child with the same id as this one is skipped, which
        // includes the case where both have no id.
        if (parent != null) {
            if (isChecked()) {
                int count = parent.getChildCount();
                for (int i = 0; i < count; ++i) {
                    View child = parent.getChildAt(i);
                    if (child != null && child instanceof RadioButton) {
                        RadioButton childRadioButton = (RadioButton) child;
                        // 判断是否是当前的Button，不是的话则设置为未选中
                        if (childRadioButton.getId() != getId()) {
                            childRadioButton.setChecked(false);
                        }
                    }
                }
            }
        }
    }
}
