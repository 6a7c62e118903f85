/*
 * A row view that inflates a layout holding a left icon, a key text, a value text, a right arrow
 * and a top divider line, and fills them from XML attributes. Each constructor stores the context,
 * reads attributes into fields in initValue, then initView inflates the layout, finds the child
 * views and applies those fields once. After that, the setters and getters work directly on the
 * child views, and the parsed fields are not read again.
 */
package com.oblabex.renter.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.oblabex.renter.base.utils.AppUtil;
import com.oblabex.renter.common.R;

/**
 * 带右伪图标的Button View
 */
public class TextSpinnerItem extends RelativeLayout {
  /**
   * Assigned in every constructor before initValue, because attribute parsing and the default
   * color lookups go through it.
   */
  private Context mContext;
  private String key;
  private String value;
  private int keyColor;
  private int valueColor;
  private int iconResId;
  private boolean iconVisiable;
  private boolean topLineVisiable;
  private boolean rightArrowVisiable;

  private TextView mKeyTv;
  private TextView mValueTv;
  private ImageView mIconLeft;
  private ImageView mIconArrow;
  private LinearLayout mContentLl;
  private LinearLayout mParentLl;
  private View mTopLine;
  /**
   * Left margin of the top line in pixels; 48 stays when the attribute is absent, and it is cast
   * to int when applied.
   */
  private float lineLeft = 48;

  public TextSpinnerItem(Context context) {
    super(context);
    mContext = context;

    initValue(null);
    initView();
  }

  /**
   * Only attributes actually written in XML are visited, since getIndexCount/getIndex skip absent
   * ones. Fields for missing attributes keep their Java defaults (null, 0, false), so the icon,
   * arrow and top line stay hidden unless enabled. With null attrs, as from the one-argument
   * constructor, nothing is read.
   */
  private void initValue(AttributeSet attrs) {
    if (attrs != null) {
      TypedArray array = mContext.obtainStyledAttributes(attrs, R.styleable.TextSpinnerItem);
      if (array != null) {
        int count = array.getIndexCount();
        for (int i = 0; i < count; i++) {
          int index = array.getIndex(i);
          if (index == R.styleable.TextSpinnerItem_tsi_key) {
            key = array.getString(index);
          } else if (index == R.styleable.TextSpinnerItem_tsi_key_color) {
            keyColor = array.getColor(index, ContextCompat.getColor(mContext, R.color.font_dark));
          } else if (index == R.styleable.TextSpinnerItem_tsi_value) {
            value = array.getString(index);
          } else if (index == R.styleable.TextSpinnerItem_tsi_value_color) {
            valueColor = array.getColor(index, ContextCompat.getColor(mContext, R.color.font_dark_light));
          } else if (index == R.styleable.TextSpinnerItem_tsi_left_icon_visiable) {
            iconVisiable = array.getBoolean(index, true);
          } else if (index == R.styleable.TextSpinnerItem_tsi_left_icon_res_id) {
            iconResId = array.getResourceId(index, 0);
          } else if (index == R.styleable.TextSpinnerItem_tsi_right_arrow_visiable) {
            rightArrowVisiable = array.getBoolean(index, true);
          } else if (index == R.styleable.TextSpinnerItem_tsi_top_line_visiable) {
            topLineVisiable = array.getBoolean(index, true);
          } else if (index == R.styleable.TextSpinnerItem_tsi_line_left) {
            lineLeft = array.getDimension(index, 48);
          }
        }
      }
    }
  }

  /**
   * Must follow initValue, since it applies the fields that initValue filled in.
   */
  private void initView() {
    View.inflate(mContext, R.layout.layout_text_spinner_item, this);

    mIconLeft = findViewById(R.id.left_icon);
    mKeyTv = findViewById(R.id.tv_key);
    mValueTv = findViewById(R.id.tv_value);
    mIconArrow = findViewById(R.id.arrow_icon);
    mContentLl = findViewById(R.id.ll_content);
    mTopLine = findViewById(R.id.line_top);
    mParentLl = findViewById(R.id.ll_parent);

    if (!TextUtils.isEmpty(key)) {
      mKeyTv.setText(key);
    } else {
      mKeyTv.setText("");
    }
    // A color of 0 counts as unset and the layout's own text color stays, so a fully transparent
    // color given in XML is not applied either.
    if (keyColor != 0) {
      mKeyTv.setTextColor(keyColor);
    }
    if (!TextUtils.isEmpty(value)) {
      mValueTv.setText(value);
    } else {
      mValueTv.setText("");
    }
    if (valueColor != 0) {
      mValueTv.setTextColor(valueColor);
    }
    // Both conditions are needed: for example, visible set to true with no resource id still hides
    // the icon.
    if (iconVisiable && iconResId != 0) {
      mIconLeft.setVisibility(VISIBLE);
      mIconLeft.setImageResource(iconResId);
    } else {
      mIconLeft.setVisibility(GONE);
    }

    if (rightArrowVisiable) {
      mIconArrow.setVisibility(VISIBLE);
    } else {
      mIconArrow.setVisibility(GONE);
    }
    // The lineLeft margin is applied only here, so a line shown later through setTopLineVisiable
    // keeps the layout's own margin.
    if (topLineVisiable) {
      mTopLine.setVisibility(VISIBLE);
      AppUtil.setMargins(mTopLine, (int) lineLeft, 0, 0, 0);
    } else {
      mTopLine.setVisibility(GONE);
    }
  }

  public ImageView getIconArrow() {
    return mIconArrow;
  }

  public ImageView getIconLeft() {
    return mIconLeft;
  }

  public TextView getKeyTv() {
    return mKeyTv;
  }

  public View getTopLine() {
    return mTopLine;
  }

  public TextView getValueTv() {
    return mValueTv;
  }

  /**
   * A null or empty key leaves the current text unchanged, so this cannot clear the label;
   * getKeyTv gives direct access for that.
   */
  public void setKey(String key) {
    if (mKeyTv != null && !TextUtils.isEmpty(key)) {
      mKeyTv.setText(key);
    }
  }

  /**
   * Only ever shows the icon: false or a 0 id leaves its visibility and image unchanged.
   */
  public void setLeftIconImage(boolean iconVisiable, int iconResId) {
    if (iconVisiable && iconResId != 0 && mIconLeft != null) {
      mIconLeft.setVisibility(VISIBLE);
      mIconLeft.setImageResource(iconResId);
    }
  }

  public void setRightArrowVisiable(boolean rightArrowVisiable) {
    if (mIconArrow != null) {
      if (rightArrowVisiable) {
        mIconArrow.setVisibility(VISIBLE);
      } else {
        mIconArrow.setVisibility(GONE);
      }
    }
  }

  public void setTopLineVisiable(boolean topLineVisiable) {
    if (mTopLine != null) {
      if (topLineVisiable) {
        mTopLine.setVisibility(VISIBLE);
      } else {
        mTopLine.setVisibility(GONE);
      }
    }
  }

  /**
   * Same rule as setKey: null or empty leaves the current value text in place.
   */
  public void setValue(String value) {
    if (mValueTv != null && !TextUtils.isEmpty(value)) {
      mValueTv.setText(value);
    }
  }

  /**
   * Drawable form of the method above with the same show-only rule; a null drawable changes
   * nothing.
   */
  public void setLeftIconImage(boolean iconVisiable, Drawable drawable) {
    if (iconVisiable && drawable != null && mIconLeft != null) {
      mIconLeft.setVisibility(VISIBLE);
      mIconLeft.setImageDrawable(drawable);
    }
  }

  public TextSpinnerItem(Context mContext, AttributeSet attrs) {
    super(mContext, attrs);
    this.mContext = mContext;

    initValue(attrs);
    initView();
  }

  public TextSpinnerItem(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.mContext = context;

    initValue(attrs);
    initView();
  }

  /**
   * The four-argument RelativeLayout constructor exists only from API 21, hence the annotation.
   */
  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public TextSpinnerItem(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.mContext = context;

    initValue(attrs);
    initView();
  }
}
