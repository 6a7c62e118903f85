/*
 * Builds a row with an icon, a title and an optional subtitle from an inflated layout, filled from
 * XML attributes at construction. The attribute constructor stores the icon and texts in fields
 * before initView runs, and initView then copies them into the child views, so the reading has to
 * happen first. The subtitle is shown only when it is non-empty. The one-argument constructor
 * reads no attributes, so its subtitle stays hidden.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblabex.renter.R;

/**
 * 封装组件: 左icon, 标题, 可选的子标题
 */
public class AddPersonalInfoGroupCellView extends RelativeLayout {
  private ImageView iconView;

  private TextView titleView;

  private TextView subTitleView;

  /**
   * These hold the XML values only until initView copies them to the child views; the setters
   * below do not update them.
   */
  private Drawable iconDrawable;
  private String title;
  private String subTitle;

  public AddPersonalInfoGroupCellView(Context context) {
    super(context);
    initView(context);
  }

  public AddPersonalInfoGroupCellView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (attrs != null) {
      TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.addpersonalinfogroupcellview);
      if (ta != null) {
        // Values are read by position in the styleable array: position 0 is the icon, 2 the title
        // and 1 the subtitle.
        iconDrawable = ta.getDrawable(0);
        title = ta.getString(2);
        subTitle = ta.getString(1);

        ta.recycle();
      }
    }
    initView(context);
  }

  private void initView(Context context) {
    View view = LayoutInflater.from(context).inflate(R.layout.wiget_groupcellview_layout, this);
    iconView = (ImageView) view.findViewById(R.id.iv_info_icon);
    titleView = (TextView) view.findViewById(R.id.tv_info_title);
    subTitleView = (TextView) view.findViewById(R.id.tv_info_sub_title);
    // A missing icon or an empty title leaves whatever the layout itself defines.
    if (iconDrawable != null) {
      iconView.setImageDrawable(iconDrawable);
    }
    if (!TextUtils.isEmpty(title)) {
      titleView.setText(title);
    }
    if (!TextUtils.isEmpty(subTitle)) {
      subTitleView.setText(subTitle);
      subTitleView.setVisibility(VISIBLE);
    }else{
      subTitleView.setVisibility(GONE);
    }
  }

  /**
   * Unlike initView, these setters apply the value even when it is null or empty, and they never
   * change the subtitle's visibility.
   */
  public void setIvLeftIcon(Drawable drawable) {
    iconView.setImageDrawable(drawable);
  }

  public void setTvLeftTitle(String title) {
    titleView.setText(title);
  }
}
