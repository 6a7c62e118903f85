/*
 * An EditText that scrolls its text inside a scrolling parent and hands the gesture back when the
 * text reaches either scroll edge, or has not scrolled after a vertical move over 20 pixels.
 * dispatchTouchEvent resets per-gesture state on each press, onMeasure computes the scroll range,
 * onScrollChanged records scrolling and edges, and onTouchEvent sets the parent's intercept
 * permission from them. It also keeps one TextWatcher so text set through setNewText does not
 * reach it.
 */
package com.garmetor.widget.mgitem.view;

import android.content.Context;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class OnlyInputChangeEditText extends AppCompatEditText {

    private TextWatcher textWatcher;
    private boolean atScrollEdge = false;
    private boolean hasScrolled = false;
    //本次触摸开始时的手指位置
    private float touchStartY = 0;
    //最大可滑动距离
    private int maxScrollY;
    //滑动容差，小于这个值算误操作，不滑动
    private final int moveThreshold = 20;

    public OnlyInputChangeEditText(Context context) {
        this(context, null);
    }

    public OnlyInputChangeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnlyInputChangeEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            atScrollEdge = false;
            hasScrolled = false;
            touchStartY = 0;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //计算最大滑动距离
        maxScrollY = getLayout().getHeight() + getTotalPaddingTop() + getTotalPaddingBottom() - getHeight();
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        //text已滑动
        hasScrolled = true;
        // Reaching the top or the maximum offset releases the parent to continue the scroll;
        // atScrollEdge stays set until the next ACTION_DOWN.
        if (t == maxScrollY || t == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            atScrollEdge = true;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean onTouchEvent = super.onTouchEvent(event);
        // Until an edge is hit, every touch event asks the parent not to intercept, so drags
        // scroll the text.
        if (!atScrollEdge) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // A zero touchStartY means unset, so the first MOVE of a gesture, not the DOWN, fixes
            // the origin.
            if (touchStartY == 0) {
                touchStartY = event.getRawY();
            }
            //如果上下滑动距离在容差范围内则认为是误操作
            if (Math.abs(touchStartY - event.getRawY()) > moveThreshold) {
                //text未滑动，忽略嵌套滑动逻辑，把事件交给父View
                if (!hasScrolled) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
            }
        }
        return onTouchEvent;

    }

    /**
     * 设置文本，防止数据源更改后触发onTextChanged事件
     */
    public void setNewText(CharSequence text) {
        if (textWatcher != null) {
            removeTextChangedListener(textWatcher);
        }
        setText(text);
        if (textWatcher != null) {
            // Re-attaches on a later message-loop pass; removing first keeps the watcher
            // registered once even if it was already re-added.
            post(() -> {
                removeTextChangedListener(textWatcher);
                addTextChangedListener(textWatcher);
            });
        }
    }

    /**
     * 此方法用来代替 addTextChangedListener()
     */
    public void setOnTextChangeListener(TextWatcher watcher) {
        // A null watcher is ignored and the current one stays registered; only the stored watcher
        // is detached by setNewText.
        if (watcher != null) {
            if (textWatcher != null) {
                removeTextChangedListener(textWatcher);
            }
            addTextChangedListener(watcher);
            textWatcher = watcher;
        }
    }

}
