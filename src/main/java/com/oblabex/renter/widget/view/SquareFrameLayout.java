/*
 * Frame layout that sizes itself as a square, or to a width:height ratio read from its first
 * styleable attribute. The constructors that receive attributes parse that ratio string once into
 * proportion. onMeasure then picks one side length from the parent's measure specs and passes
 * exact specs on to FrameLayout.
 */
package com.oblabex.renter.widget.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.oblabex.renter.R;

public class SquareFrameLayout extends FrameLayout{
    String proportion;
    public SquareFrameLayout(Context context) {
        super(context);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public SquareFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        readAttributes(context, attrs);
    }

    /**
     * Index 0 of the styleable array holds the ratio string, and recycle runs in finally so the
     * TypedArray is returned even if reading it throws.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        final TypedArray attributes =
                context.obtainStyledAttributes(attrs, R.styleable.SquareFrameLayout);
        try {
            proportion = attributes.getString(0);
        } finally {
            attributes.recycle();
        }
    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mW = MeasureSpec.getSize(widthMeasureSpec);
        int mH = MeasureSpec.getSize(heightMeasureSpec);
        // With both sizes zero there is nothing to fit, so children are measured normally and the
        // result is cut to its smaller side.
        if(mW==0&&mH==0){
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int size = Math.min(getMeasuredWidth(),getMeasuredHeight());
            setMeasuredDimension(size,size);
            return;
        }
        int parentWidth;
        // A zero side is ignored and the other one is used; otherwise the smaller side wins, so
        // 300 and 0 give 300, and 300 and 500 also give 300.
        if(mW==0||mH==0){
            parentWidth = Math.max(mW,mH);
        }else{
            parentWidth = Math.min(mW,mH);
        }
        int widthMesureSpec =
                MeasureSpec.makeMeasureSpec(parentWidth, MeasureSpec.EXACTLY);
        if(!TextUtils.isEmpty(proportion)&&proportion.contains(":")){
            String[] propotions = proportion.split(":");
            try {
                int width = Integer.parseInt(propotions[0]);
                int height = Integer.parseInt(propotions[1]);
                int scaledWidth = parentWidth;
                // Integer math truncates, so "4:3" with a side of 300 gives 300*3/4 = 225.
                int scaledHeight = scaledWidth *height/width;
                int scaledHeightMeasureSpec =
                        MeasureSpec.makeMeasureSpec(scaledHeight, MeasureSpec.EXACTLY);
                super.onMeasure(widthMesureSpec, scaledHeightMeasureSpec);
                return;
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        super.onMeasure(widthMesureSpec, widthMesureSpec);
    }

}
