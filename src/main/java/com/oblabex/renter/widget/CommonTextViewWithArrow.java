/*
 * Row with a prefix text, a suffix text, an arrow image and a divider line, set up from XML
 * attributes or through the public setters. The attribute constructor first reads the attributes
 * into fields, then inflates and looks up the child views, then runs applyAttrs. applyAttrs pushes
 * each field through the same setters that callers use, and those setters need the views, so
 * inflation must come before applyAttrs. The one-argument constructor skips both attribute steps
 * and keeps the layout's own defaults.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.oblabex.renter.R;
import com.oblabex.renter.helper.TextHelper;

/**
 * 封装通用的带有箭头的首尾两端分别是...的文本
 */

public class CommonTextViewWithArrow extends LinearLayout {

  /**
   * Holds a View visibility constant. When the attribute is absent it stays 0, which is
   * View.VISIBLE, so the arrow shows by default.
   */
  protected int mIsArrowVisible;
  protected String mPrefixContent = null;
  protected ColorStateList mPrefixContentColor = null;
  protected String mSuffixContent = null;
  protected ColorStateList mSuffixContentColor = null;
  /**
   * Defaults to true, so the divider shows unless the attribute turns it off.
   */
  protected boolean mLineDividerEnable = true;

  private LinearLayout rootLayout = null;
  private TextView prefixView;
  private TextView suffixView;
  private ImageView arrowView;
  private View lineView;

  public CommonTextViewWithArrow(Context context) {
    super(context);
    initViews(context);
    initExtra();
  }

  private void initExtra() {

  }

  public CommonTextViewWithArrow(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttrs(context, attrs);
    initViews(context);
    initExtra();
    applyAttrs(context);
  }
  private void initAttrs(Context context, AttributeSet attrs) {
    //通过AttributeSet获取到一个attributes集合
    TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CommonTextViewWithArrow);
    if (ta != null) {
      //遍历获取到的attributes集合
      int indexCount = ta.getIndexCount();
      // Only attributes actually present in the XML are visited, so the fields for absent ones
      // keep their defaults.
      for (int i = 0; i < indexCount; i++) {
        //通过索引获取到attribute
        int index = ta.getIndex(i);
        // Each case is a position in the styleable array, mapped to the arrow visibility, the
        // divider flag, or the prefix or suffix text or colour.
        switch (index) {
          case 0:
            mIsArrowVisible = ta.getInt(index, View.VISIBLE);
            break;
          case 2:
            mPrefixContentColor = ta.getColorStateList(index);
            break;
          case 3:
            mPrefixContent = ta.getString(index);
            break;
          case 5:
            mSuffixContent = ta.getString(index);
            break;
          case 4:
            mSuffixContentColor = ta.getColorStateList(index);
            break;
          case 1:
            mLineDividerEnable = ta.getBoolean(index,true);
            break;
        }
      }
    }
    ta.recycle();
  }

  private void initViews(Context context) {
    // Inflated with attachToRoot true, so the returned view is this layout itself and the children
    // are found under it.
    rootLayout =
        (LinearLayout) LayoutInflater.from(context).inflate(R.layout.element_common_textview_with_arrow, this, true);
    prefixView = (TextView) rootLayout.findViewById(R.id.tv_title_prefix);
    suffixView = (TextView) rootLayout.findViewById(R.id.tv_text_suffix);
    arrowView = (ImageView) rootLayout.findViewById(R.id.img_arrow);
    lineView = rootLayout.findViewById(R.id.line);
  }

  private void applyAttrs(Context context) {

    setPrefixContent(mPrefixContent);
    setPrefixContentColor(mPrefixContentColor);
    setSuffixContent(mSuffixContent);
    setSuffixContentColor(mSuffixContentColor);
    setArrowVisible(mIsArrowVisible);
    setLineDividerEnable(mLineDividerEnable);

  }

  /**
   * Reads the suffix view's current text through TextHelper, so the result reflects
   * setSuffixContent calls as well as the XML value.
   */
  public String getSuffixContent() {
    return TextHelper.getText(suffixView);
  }

  /**
   * Only VISIBLE, INVISIBLE and GONE are applied; any other value leaves the arrow as it was.
   */
  public void setArrowVisible(int visible) {
    switch (visible) {
      case View.VISIBLE:
        arrowView.setVisibility(View.VISIBLE);
        break;
      case View.INVISIBLE:
        arrowView.setVisibility(View.INVISIBLE);
        break;
      case View.GONE:
        arrowView.setVisibility(View.GONE);
        break;
      default:
        break;
    }
  }

  /**
   * enable must not be null, since it is unboxed to pick the visibility.
   */
  public void setLineDividerEnable(Boolean enable) {
    lineView.setVisibility(enable ? VISIBLE : GONE);
  }

  public void setPrefixContent(String prefix) {
    // Empty or null text clears the view and makes it INVISIBLE, so its space in the row stays
    // reserved; the suffix setter works the same way.
    if (TextUtils.isEmpty(prefix)) {
      prefixView.setText("");
      prefixView.setVisibility(View.INVISIBLE);
    } else {
      prefixView.setText(prefix);
      prefixView.setVisibility(View.VISIBLE);
    }
  }

  public void setPrefixContentColor(ColorStateList color) {
    // A null colour leaves the current text colour in place, which is how a missing XML colour
    // keeps the layout's colour.
    if (color != null) {
      prefixView.setTextColor(color);
    }
  }

  public void setSuffixContent(String suffix) {
    if (TextUtils.isEmpty(suffix)) {
      suffixView.setText("");
      suffixView.setVisibility(View.INVISIBLE);
    } else {
      suffixView.setText(suffix);
      suffixView.setVisibility(View.VISIBLE);
    }
  }

  public void setSuffixContentColor(ColorStateList color) {
    if (color != null) {
      suffixView.setTextColor(color);
    }
  }
}
