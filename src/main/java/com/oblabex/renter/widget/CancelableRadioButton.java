/*
 * A radio button that a second tap can uncheck and that, once checked, unchecks the sibling
 * RadioButtons inside a parent layout given in code or by resource id. The two-argument
 * constructor reads the parent id and the icon size from XML attributes, falling back to 42dp
 * icons. When resizing is on, onDraw sets the top compound drawable's bounds to that size.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.oblabex.core.Logger;
import com.oblabex.renter.R;

/**
 * 可取消的RadioButton
 * 若设置parentLayout，则在点击某个RadioButton时，取消parentLayout下其它的button的check状态.
 *
 */
public class CancelableRadioButton extends AppCompatRadioButton {
    /**
     * When true, toggle flips the checked state both ways instead of only checking, as a plain
     * RadioButton does.
     */
    private boolean cancelable = true;
    /**
     * Found from parentLayoutId on a toggle if not set directly; a layout passed to
     * setParentLayout takes precedence.
     */
    private ViewGroup parentLayout;

    private boolean resizeIcon = false; //自定义图标的大小
    private int iconHeight = -1;
    private int iconWidth = -1;

    /**
     * Zero means no parent id was given in XML, so no lookup is attempted.
     */
    private int parentLayoutId = 0;

    private int defaultHeightDp = 42;
    private int defaultWidthDp = 42;

    public CancelableRadioButton(Context context) {
        super(context);
    }

    public CancelableRadioButton(final Context context, AttributeSet attrs) {
        super(context, attrs);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CancelableRadioButton, 0, 0);
        if (typedArray != null) {
            // 属性索引: 0 父布局, 1 图标宽, 2 图标高, 3 是否调整图标大小
            parentLayoutId = typedArray.getResourceId(0, 0);
            // -1 marks a size not given in XML; it is replaced by the dp default below.
            iconWidth = typedArray.getDimensionPixelSize(1, -1);
            iconHeight = typedArray.getDimensionPixelSize(2, -1);
            resizeIcon = typedArray.getBoolean(3, false);
            typedArray.recycle();
        }

        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        if (iconWidth == -1) {
            // Converts dp to pixels with rounding; e.g. at density 2.0, 42 * 2 + 0.5 = 84.5
            // truncates to 84.
            iconWidth = (int) (defaultWidthDp * dm.density + 0.5f);
        }
        if (iconHeight == -1){
            iconHeight = (int) (defaultHeightDp * dm.density + 0.5f);
        }
    }

    public CancelableRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public void setParentLayout(ViewGroup viewGroup) {
        this.parentLayout = viewGroup;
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

        // The search starts at the root view, so the parent need not be an ancestor of this
        // button; it repeats on each toggle until a ViewGroup is found.
        if (parentLayout == null && parentLayoutId != 0) {
            View found = getRootView().findViewById(parentLayoutId);
            if (found instanceof ViewGroup) {
                parentLayout = (ViewGroup) found;
            }
        }

        //设置点击一个时，取消其它的选择
        if (parentLayout != null) {
            // Only a check clears the siblings; unchecking leaves the others as they are.
            if (isChecked()) {
                int count = parentLayout.getChildCount();
                for (int i = 0; i < count; i++) {
                    View view = parentLayout.getChildAt(i);
                    // Only direct children that are RadioButtons are touched; nested buttons are
                    // left alone.
                    if (view != null && view instanceof RadioButton) {
                        RadioButton btn = (RadioButton) view;
                        // Children are compared by id, not by identity, so any child with the same
                        // id as this button stays checked.
                        if (btn.getId() != this.getId()) {
                            btn.setChecked(false);
                        }
                    }
                }
            }
        }
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if(resizeIcon){
            // resize drawable
            Drawable[] drawables = getCompoundDrawables();
            if(drawables!=null){
                Drawable drawableTop = drawables[1]; // top
                if(drawableTop!=null){
                    Logger.d("CancelableRadioButton", drawableTop.getBounds().toString());
                    // Centres a box of iconWidth by iconHeight on the drawable's intrinsic size;
                    // e.g. intrinsic 100x100 and icon 84x84 gives bounds from 8,8 to 92,92.
                    drawableTop.setBounds((drawableTop.getIntrinsicWidth() - iconWidth) / 2, (drawableTop.getIntrinsicHeight() - iconHeight) / 2, (drawableTop.getIntrinsicWidth() + iconWidth) / 2, (drawableTop.getIntrinsicHeight() + iconHeight) / 2);
                }
            }
        }
    }
}
