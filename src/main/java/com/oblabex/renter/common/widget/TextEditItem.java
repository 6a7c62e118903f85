/*
 * A row with a label and an editable value, plus optional top and bottom divider lines. initValue
 * reads the XML attributes into fields, and initView inflates the layout and applies only those
 * fields that were set. The public setters change single parts afterwards, and getKeyTv and
 * getValueEt expose the views for anything else.
 */
package com.oblabex.renter.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.R;

public class TextEditItem extends RelativeLayout {

    /**
     * Stored before initValue, which needs it to read attributes and colors.
     */
    private Context mContext;

    private TextView mKeyTv;
    private EditText mValueEt;
    private View mTopLine;
    private View mBottomLine;

    private String key;
    /**
     * A color of 0 means "not set", so the layout's own color is kept. A color whose value is 0 is
     * therefore also ignored.
     */
    private int keyColor;
    private String value;
    private int valueColor;
    private String hint;
    /**
     * Values of 0 or less add no length filter.
     */
    private int maxLength;
    /**
     * Left indent of the divider lines in pixels, truncated to an int when the margin is applied.
     */
    private float lineLeft;
    private boolean topLineVisiable;
    /**
     * Both flags start false. If the bottom-line attribute is absent, the bottom line is hidden,
     * because the true default in initValue is used only when the attribute is present.
     */
    private boolean bottomLineVisiable;

    /**
     * Created from code, the row gets no attributes, so both lines are hidden and the layout's
     * defaults stay.
     */
    public TextEditItem(Context context) {
        super(context);
        mContext = context;
        initValue(null);
        initView();
    }

    public TextEditItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initValue(attrs);
        initView();
    }

    public TextEditItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initValue(attrs);
        initView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public TextEditItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initValue(attrs);
        initView();
    }

    private void initValue(AttributeSet attrs) {
        if (attrs != null) {
            TypedArray a = mContext.obtainStyledAttributes(attrs, R.styleable.TextEditItem);
            if (a != null) {
                int indexs = a.getIndexCount();
                // Only attributes set in XML are visited, so absent ones keep their field defaults
                // (null, 0 or false).
                for (int i = 0; i < indexs; i++) {
                    int attr = a.getIndex(i);
                    if (attr == R.styleable.TextEditItem_tei_key) {
                        key = a.getString(attr);
                    } else if (attr == R.styleable.TextEditItem_tei_key_color) {
                        keyColor = a.getColor(attr, ContextCompat.getColor(mContext, R.color.font_dark));
                    } else if (attr == R.styleable.TextEditItem_tei_value) {
                        value = a.getString(attr);
                    } else if (attr == R.styleable.TextEditItem_tei_value_color) {
                        valueColor = a.getColor(attr, ContextCompat.getColor(mContext, R.color.font_dark));
                    } else if (attr == R.styleable.TextEditItem_tei_hint) {
                        hint = a.getString(attr);
                    } else if (attr == R.styleable.TextEditItem_tei_max_length) {
                        maxLength = a.getInteger(attr, 0);
                    } else if (attr == R.styleable.TextEditItem_tei_top_line_visiable) {
                        topLineVisiable = a.getBoolean(attr, false);
                    } else if (attr == R.styleable.TextEditItem_tei_bottom_line_visiable) {
                        bottomLineVisiable = a.getBoolean(attr, true);
                    } else if (attr == R.styleable.TextEditItem_tei_line_left) {
                        lineLeft = a.getDimension(attr, 0);
                    }
                }
            }
        }
    }

    private void initView() {
        inflate(mContext, R.layout.layout_text_edit_item, this);
        mKeyTv = (TextView) findViewById(R.id.tv_key);
        mValueEt = (EditText) findViewById(R.id.tv_value);
        mTopLine = findViewById(R.id.line_top);
        mBottomLine = findViewById(R.id.line_bottom);

        // Empty or unset values leave what the inflated layout already shows.
        if (!TextUtils.isEmpty(key)) {
            mKeyTv.setText(key);
        }
        if (keyColor != 0) {
            mKeyTv.setTextColor(keyColor);
        }

        if (!TextUtils.isEmpty(value)) {
            mValueEt.setText(value);
        }

        if (!TextUtils.isEmpty(hint)) {
            mValueEt.setHint(hint);
        }

        if (valueColor != 0) {
            mValueEt.setTextColor(valueColor);
        }

        if (maxLength > 0) {
            // setFilters replaces any filters already on the EditText with this single length
            // limit.
            mValueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }

        if (topLineVisiable) {
            mTopLine.setVisibility(VISIBLE);
            // Only the left margin is set, to lineLeft, and only on lines that are visible.
            AppUtil.setMargins(mTopLine, (int) lineLeft, 0, 0, 0);
        } else {
            mTopLine.setVisibility(GONE);
        }

        if (bottomLineVisiable) {
            mBottomLine.setVisibility(VISIBLE);
            AppUtil.setMargins(mBottomLine, (int) lineLeft, 0, 0, 0);
        } else {
            mBottomLine.setVisibility(GONE);
        }
    }

    public TextView getKeyTv() {
        return mKeyTv;
    }

    public EditText getValueEt() {
        return mValueEt;
    }

    /**
     * Changes visibility only; the lineLeft margin is applied only during initView.
     */
    public void setBottomLineVisiable(boolean visiable) {
        if (mBottomLine != null) {
            if (visiable) {
                mBottomLine.setVisibility(VISIBLE);
            } else {
                mBottomLine.setVisibility(GONE);
            }
        }
    }

    /**
     * Null or empty input is ignored here and in setKey and setValue, so these setters cannot
     * clear the text.
     */
    public void setHint(String hint) {
        if (mValueEt != null && !TextUtils.isEmpty(hint)) {
            mValueEt.setHint(hint);
        }
    }

    public void setKey(String key) {
        if (mKeyTv != null && !TextUtils.isEmpty(key)) {
            mKeyTv.setText(key);
        }
    }

    /**
     * A value of 0 or less is ignored, so an existing limit cannot be removed this way.
     */
    public void setMaxLength(int maxLength) {
        if (mValueEt != null && maxLength > 0) {
            mValueEt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
    }

    public void setTopLineVisiable(boolean visiable) {
        if (mTopLine != null) {
            if (visiable) {
                mTopLine.setVisibility(VISIBLE);
            } else {
                mTopLine.setVisibility(GONE);
            }
        }
    }

    public void setValue(String value) {
        if (mValueEt != null && !TextUtils.isEmpty(value)) {
            mValueEt.setText(value);
        }
    }

}
