/*
 * Limits a ScrollView's height. The constructors read a pixel cap from the mhsv_max_height
 * attribute, and onMeasure passes that cap to the superclass as an AT_MOST bound, so the view fits
 * its content up to the cap.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.widget.ScrollView;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.R;

public class MaxHeightScrollView extends ScrollView {
    private int maxHeight;

    public MaxHeightScrollView(Context p_context)
    {
        this(p_context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's height spec is replaced, not combined. For example, a 600px cap allows at
        // most 600px even when the parent offers 900px.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight,  MeasureSpec.AT_MOST));
    }

    public MaxHeightScrollView(Context p_context, android.util.AttributeSet p_attrs)
    {
        this(p_context, p_attrs, 0);
    }

    public MaxHeightScrollView(Context p_context, android.util.AttributeSet p_attrs, int p_defStyleAttr)
    {
        super(p_context, p_attrs, p_defStyleAttr);
        TypedArray xAttrArray = p_context.obtainStyledAttributes(p_attrs, R.styleable.MaxHeightScrollView);
        // Without the attribute, the cap is half of whatever AppUtil.getScreenHeight returns for
        // this context.
        maxHeight = xAttrArray.getDimensionPixelSize(R.styleable.MaxHeightScrollView_mhsv_max_height, AppUtil.getScreenHeight(p_context) / 2);
        xAttrArray.recycle();
    }

}
