package com.garmetor.hybrid.mgwebkit;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BadgeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    public void setBadge(String text) {
        if (text == null) {
            setVisibility(View.GONE);
        } else {
            setVisibility(View.VISIBLE);
            setText(text);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if ("".equals(text)) {
                int dp = JsUtils.dpToPx(getContext(), 8);
                lp.height = lp.width = dp;
                setPadding(0, 0, 0, 0);
            } else {
                lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                lp.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                final int rightPaddingValue = JsUtils.dpToPx(getContext(), 3);
                setPadding(rightPaddingValue, 0, rightPaddingValue, 0);
            }
        }
    }

}
