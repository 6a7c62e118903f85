/*
 * Horizontal bar of equal-width tabs, each an icon followed by single-line text, with thin
 * dividers between them. Colours come from XML attributes in initAttrs. The tabs are built only
 * when setDate is called: it stores the lists and calls addTab once per tab. addTab creates the
 * views, registers the click callback and records the text view under the tab's id. A tab click
 * reports that id to OnTabClickListener, and setTabText later finds the text by the same id.
 */
package com.oblabex.renter.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.oblabex.renter.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BottomFilterView extends LinearLayout {

  /**
   * 分隔线颜色
   */
  private int dividerColor = ContextCompat.getColor(getContext(), R.color.divider_light);

  /**
   * 字体颜色
   */
  private int textColor = ContextCompat.getColor(getContext(), R.color.black);

  /**
   * 字体大小
   */
  private int textSize = 14;

  /**
   * 模式
   */
  private int mode = 4;

  /**
   * setDate sets this before any addTab call, because addTab uses it to decide where dividers go.
   */
  private int tabCount;

  private List<String> tabTexts = new ArrayList<>();
  private List<Integer> tabImages = new ArrayList<>();
  private List<Integer> tabIds = new ArrayList<>();

  /**
   * Keyed by the caller's tab id, not by position; a repeated id keeps only the last text view.
   */
  private HashMap<Integer, TextView> tabTextViews = new HashMap<>();

  private OnTabClickListener onTabClickListener;

  /**
   * This constructor skips setOrientation and initAttrs, so the view keeps the LinearLayout
   * default orientation and the colour defaults above.
   */
  public BottomFilterView(Context context) {
    super(context);
  }

  public BottomFilterView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public BottomFilterView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    setOrientation(HORIZONTAL);
    initAttrs(context, attrs);
  }

  private void addTab(String text, Integer res, int id) {
    LinearLayout mLinearLayout;
    mLinearLayout = new LinearLayout(getContext());
    mLinearLayout.setOrientation(HORIZONTAL);
    mLinearLayout.setGravity(Gravity.START);
    // A width of 0 with weight 1 splits the bar's width evenly among the tab containers.
    LayoutParams layoutParams =
        new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f);
    mLinearLayout.setLayoutParams(layoutParams);
    mLinearLayout.setPadding(dpToPx(10f), dpToPx(8f), dpToPx(10f), dpToPx(8f));
    //设置水波纹效果
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      mLinearLayout.setBackground(
          ContextCompat.getDrawable(getContext(), R.drawable.bg_ripple));
    }
    TextView textView = new TextView(getContext());
    textView.setSingleLine();
    textView.setEllipsize(TextUtils.TruncateAt.END);
    textView.setPadding(dpToPx(8f),0,0,0);
    textView.setGravity(Gravity.CENTER);
    LayoutParams layoutParams1 =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    textView.setLayoutParams(layoutParams1);
    textView.setText(text);
    textView.setTextColor(textColor);
    ImageView imageView = new ImageView(getContext());
    LayoutParams layoutParams2 =
        new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    layoutParams2.gravity = Gravity.CENTER;
    imageView.setLayoutParams(layoutParams2);
    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
    imageView.setImageResource(res);
    textView.measure(0, 0);
    imageView.measure(0, 0);
    mLinearLayout.addView(imageView);
    mLinearLayout.addView(textView);

      addView(mLinearLayout);

    // A divider follows the tab when its id is below tabCount - 1. With three tabs whose ids are
    // 0, 1 and 2, dividers sit after ids 0 and 1 only.
    if (id < tabCount - 1) {
      View divider = new View(getContext());
      LayoutParams settings = new LayoutParams(dpToPx(.5f), LayoutParams.MATCH_PARENT);
      settings.setMargins(0, dpToPx(8f), 0, dpToPx(8f));
      divider.setLayoutParams(settings);
      divider.setBackgroundColor(dividerColor);
      addView(divider);
    }


    // The listener field is read at click time, so it may be set before or after setDate.
    mLinearLayout.setOnClickListener(new OnClickListener() {
      @Override public void onClick(View v) {
        if (onTabClickListener != null) {
          onTabClickListener.onTabClick(id);
        }
      }
    });

    tabTextViews.put(id, textView);
  }

  /**
   * Rounds half away from zero. At density 2.0, 10 dp gives 20.5, which truncates to 20, and 0.5
   * dp gives 1.5, which truncates to 1. Negative values subtract 0.5 so they round the same way.
   */
  private int dpToPx(float dp) {
    return (int) ((dp > 0) ? (dp * getResources().getDisplayMetrics().density + 0.5f)
        : (dp * getResources().getDisplayMetrics().density - 0.5f));
  }

 

  private void initAttrs(Context context, AttributeSet attrs) {
    // Attribute values are read by position in the styleable array; any that are absent keep the
    // current field value.
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BottomFilterView);
    try {
      dividerColor = typedArray.getColor(0, dividerColor);
      textColor = typedArray.getColor(1, textColor);
      textSize = typedArray.getDimensionPixelSize(3, textSize);
      mode = typedArray.getInteger(2, mode);
    } finally {
      typedArray.recycle();
    }
  }

  /**
   * The texts and images must be the same size. Otherwise the exception is caught and printed, and
   * the method returns with nothing added. The lists are appended to rather than replaced, and
   * tabCount becomes the size of the new texts list.
   */
  public void setDate(List<String> tabs, List<Integer> images, List<Integer> ids) {
    try {
      if (tabs.size() != images.size()) {
        throw new IllegalArgumentException(
            "the size of tabTexts should be equal the size of tabImgs!");
      }
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    tabCount = tabs.size();

    tabTexts.addAll(tabs);
    tabImages.addAll(images);
    tabIds.addAll(ids);

    // 依次添加标签
    for (int i = 0; i < tabCount; i++) {
      // The index runs up to tabCount, so ids needs at least as many entries as there are tabs.
      addTab(tabTexts.get(i), tabImages.get(i), tabIds.get(i));
    }
  }


  public void setOnTabClickListener(OnTabClickListener onTabClickListener) {
    this.onTabClickListener = onTabClickListener;
  }

  public interface OnTabClickListener {
    void onTabClick(int id);
  }

  /**
   * tabId must be an id given to setDate; the map has no entry for any other id.
   */
  public void setTabText(int tabId, String text) {
    tabTextViews.get(tabId).setText(text);
  }
}
