/*
 * Shows a title and a value side by side from layout_text_form, set either from constructor
 * arguments or from XML attributes. Both paths store title, value and a pixel title width, inflate
 * the layout into this view, then call updateViews to bind them.
 */
package com.garmetor.widget.mgitem;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garmetor.widget.mgitem.util.DensityUtils;

/**
 * 展示文本类 标题 内容的组合控件
 */
public class TextForm extends LinearLayout {
    private Context context;
    // 标题宽度 0 为无限制
    private int titleWidth;
    private String title;
    private String value;

    TextView tvTitle;
    TextView tvValue;

    public TextForm(Context context) {
        this(context, 0);
    }

    public TextForm(Context context, int titleWidth) {
        this(context, titleWidth, null);
    }

    public TextForm(Context context, int titleWidth, String title) {
        this(context, titleWidth, title, null);
    }

    public TextForm(Context context, int titleWidth, String title, String value) {
        super(context);
        this.context = context;
        // Converted from dp here, so the int constructors take the title width in dp.
        this.titleWidth = DensityUtils.dip2px(context, titleWidth);
        this.title = title;
        this.value = value;
        LayoutInflater.from(this.context).inflate(R.layout.layout_text_form, this);
        updateViews();
    }

    public TextForm(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.TextForm);
            if (a != null) {
                int indexCount = a.getIndexCount();
                for (int i = 0; i < indexCount; i++) {
                    int index = a.getIndex(i);

                    if (index == R.styleable.TextForm_textTitle) {
                        title = a.getString(index);
                    } else if (index == R.styleable.TextForm_textValue) {
                        value = a.getString(index);
                    } else if (index == R.styleable.TextForm_textTitleWidth) {
                        // Without this attribute the width stays zero and the title keeps its
                        // inflated width.
                        titleWidth = DensityUtils.dip2px(context, a.getFloat(index, 0));
                    }
                }
            }
        }

        LayoutInflater.from(this.context).inflate(R.layout.layout_text_form, this);
        updateViews();
    }

    private void updateViews() {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvValue = (TextView) findViewById(R.id.tv_value);

        tvTitle.setText(title);
        tvValue.setText(value);
        // Only a positive width replaces the title's layout params, with full height; otherwise
        // the inflated params stay.
        if (titleWidth > 0) {
            tvTitle.setLayoutParams(new LayoutParams(titleWidth, LayoutParams.MATCH_PARENT));
        }
    }

    public TextView getTitleView() {
        return tvTitle;
    }

    public String getValue() {
        // Leading and trailing whitespace is trimmed from the shown text.
        return tvValue.getText().toString().trim();
    }

    public TextView getValueView() {
        return tvValue;
    }

    /**
     * Stores both texts and rebinds through updateViews, which looks up the views again.
     */
    public void setData(String title, String value) {
        this.title = title;
        this.value = value;
        updateViews();
    }

    public void setTitle(int titleId) {
        // Takes a string resource id, not text.
        tvTitle.setText(titleId);
    }

    public void setValue(String value) {
        // Changes only the view; the stored value field keeps its old text.
        tvValue.setText(value);
    }
}
