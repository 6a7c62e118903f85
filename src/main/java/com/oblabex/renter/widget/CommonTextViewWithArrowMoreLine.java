/*
 * A row widget that inflates a fixed layout into itself and shows a prefix label, a suffix text
 * and an arrow image. The two-argument constructor works in a set order. It first reads XML
 * attributes into the protected fields, then inflates the child views, then pushes the fields onto
 * them. That order matters because the setters touch views that exist only after initViews. The
 * one-argument constructor skips parsing and applying, so its children keep whatever the layout
 * defines until a public setter is called. Empty text hides a TextView as INVISIBLE, so it still
 * takes its space in the row.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.helper.TextHelper;

public class CommonTextViewWithArrowMoreLine extends LinearLayout {

    protected ColorStateList mPrefixContentColor = null;
    /** 后缀TextView的显示内容 */
    protected String mSuffixContent = null;
    protected ColorStateList mSuffixContentColor = null;

    /**
     * Arrow visibility code read from XML, 0 when the attribute is absent; setArrowVisible treats
     * 0 as visible, 4 as invisible and 8 as gone.
     */
    protected int isArrowVisible;

    private LinearLayout contentLayout = null;
    private TextView prefixText;
    private TextView suffixText;
    private ImageView arrowImage;
    protected String mPrefixContent = null;

    public CommonTextViewWithArrowMoreLine(Context context) {
        super(context);

        initViews(context);
        initDefaults();
    }

    public CommonTextViewWithArrowMoreLine(Context context, AttributeSet attrs) {
        super(context, attrs);

        parseAttributes(context, attrs);
        initViews(context);
        initDefaults();
        applyAttributes(context);
    }

    /**
     * 读取属性
     */
    private void parseAttributes(Context context, AttributeSet attrs) {
        // Only attributes actually set in XML are visited through getIndex, so fields for absent
        // attributes keep their null or 0 defaults.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CommonTextViewWithArrow);

        if (a != null) {
            int n = a.getIndexCount();
            for (int i = 0; i < n; i++) {
                // 获取属性
                int attr = a.getIndex(i);

                // The case labels are indexes within the CommonTextViewWithArrow styleable array;
                // any index not listed, such as 1, is ignored.
                switch (attr) {
                    case 0:
                        isArrowVisible = a.getInt(attr, 0);
                        break;
                    case 3:
                        mPrefixContent = a.getString(attr);
                        break;
                    case 2:
                        mPrefixContentColor = a.getColorStateList(attr);
                        break;
                    case 5:
                        mSuffixContent = a.getString(attr);
                        break;
                    case 4:
                        mSuffixContentColor = a.getColorStateList(attr);
                        break;
                }
            }
        }

        a.recycle();
    }

    /**
     * 初始化控件
     */
    private void initViews(Context context) {
        contentLayout = (LinearLayout) LayoutInflater.from(context).inflate(
                R.layout.element_common_textview_with_arrow_more_line, this, true);

        prefixText = (TextView) contentLayout.findViewById(R.id.tv_title_prefix);
        suffixText = (TextView) contentLayout.findViewById(R.id.tv_text_suffix);
        arrowImage = (ImageView) contentLayout.findViewById(R.id.img_arrow);
    }

    private void initDefaults() {

    }

    /**
     * 应用属性到控件
     */
    private void applyAttributes(Context context) {
        // A null color leaves the layout's own text color in place, since both color setters skip
        // null.
        setPrefixContent(mPrefixContent);
        setPrefixContentColor(mPrefixContentColor);
        setSuffixContent(mSuffixContent);
        setSuffixContentColor(mSuffixContentColor);
        setArrowVisible(isArrowVisible);
    }

    /**
     * 设置前缀文字
     */
    private void setPrefixContent(String content) {
        if (TextUtils.isEmpty(content)) {
            prefixText.setText("");
            prefixText.setVisibility(INVISIBLE);
        } else {
            prefixText.setText(content);
            prefixText.setVisibility(VISIBLE);
        }
    }

    public String getSuffixContent() {
        return TextHelper.getText(suffixText);
    }

    /**
     * The count comes from the TextView's text layout, so it reads 0 before the view has been laid
     * out.
     */
    public int getSuffixTextViewLineCount() {
        return suffixText.getLineCount();
    }

    /**
     * Values other than 0, 4 and 8 leave the arrow unchanged; these match View.VISIBLE, INVISIBLE
     * and GONE, so those constants can be passed directly.
     */
    public void setArrowVisible(int visible) {
        switch (visible) {
            case 0:
                arrowImage.setVisibility(VISIBLE);
                break;
            case 4:
                arrowImage.setVisibility(INVISIBLE);
                break;
            case 8:
                arrowImage.setVisibility(GONE);
        }
    }

    /**
     * 设置前缀文字的颜色
     *
     * @param colors the prefixContentColor to set
     */
    public void setPrefixContentColor(ColorStateList colors) {
        if (colors != null) {
            this.prefixText.setTextColor(colors);
        }
    }

    /**
     * @param suffixContent the suffixContent to set
     */
    public void setSuffixContent(String suffixContent) {
        if (TextUtils.isEmpty(suffixContent)) {
            suffixText.setText("");
            suffixText.setVisibility(INVISIBLE);
        } else {
            suffixText.setText(suffixContent);
            suffixText.setVisibility(VISIBLE);
        }
    }

    /**
     * @param suffixContentColor the suffixContentColor to set
     */
    public void setSuffixContentColor(ColorStateList suffixContentColor) {
        if (suffixContentColor != null) {
            this.suffixText.setTextColor(suffixContentColor);
        }
    }

    /**
     * Takes a Gravity flag combination, e.g. Gravity.END | Gravity.CENTER_VERTICAL, which places
     * the suffix text inside its own bounds.
     */
    public void setSuffixTextViewContentGravity(int gravity) {
        suffixText.setGravity(gravity);
    }

}
