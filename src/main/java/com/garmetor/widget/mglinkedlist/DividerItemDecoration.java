/*
 * Draws a divider drawable after each visible child of a RecyclerView and reserves the same amount
 * of space through item offsets. Orientation 0 draws vertical bars to the right of each child
 * across the parent's padded height. Orientation 1 draws horizontal bars below each child across
 * the padded width. The divider comes from the theme's listDivider attribute unless the
 * three-argument constructor replaces it with a drawable resource.
 */
package com.garmetor.widget.mglinkedlist;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class DividerItemDecoration extends RecyclerView.ItemDecoration {
  /**
   * Holds a single attribute, so the divider is read from index 0 of the styled array.
   */
  public static final int[] ATTRS = { android.R.attr.listDivider };

  /**
   * Shared by drawing and offsets: its intrinsic width or height sets both the drawn thickness and
   * the space reserved per item.
   */
  private Drawable divider;

  /**
   * Current orientation: 0 for horizontal, 1 for vertical.
   */
  private int orientation;

  private Context context;

  /**
   * Custom divider will be used
   */
  public DividerItemDecoration(Context context, int orientation, int drawableId) {
    this(context, orientation);
    // Runs after the delegated constructor, so the themed divider it loaded is overwritten by the
    // given resource.
    divider = ContextCompat.getDrawable(context, drawableId);
  }

  /**
   * Default divider will be used
   */
  public DividerItemDecoration(Context context, int orientation) {
    this.context = context;
    final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
    // The drawable is read before recycle releases the typed array.
    divider = styledAttributes.getDrawable(0);
    styledAttributes.recycle();
    setOrientation(orientation);
  }

  /**
   * Sets the orientation for this divider. This should be called if
   * {@link RecyclerView.LayoutManager} changes orientation.
   *
   * @param orientation 0 for horizontal, 1 for vertical
   */
  public void setOrientation(int orientation) {
    // Any value other than 0 or 1 is rejected, for example 2 throws.
    if (orientation != 0 && orientation != 1) {
      throw new IllegalArgumentException("invalid orientation");
    }
    this.orientation = orientation;
  }

  @Override
  public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // Only 0 and 1 get past setOrientation, so the else branch means vertical.
    if (orientation == 0) {
      drawHorizontal(canvas, parent, state);
    } else {
      drawVertical(canvas, parent, state);
    }
  }

  public void drawVertical(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    // The divider spans the parent's width inside its padding, e.g. width 400 with 16 padding each
    // side gives left 16 and right 384.
    final int left = parent.getPaddingLeft();
    final int right = parent.getWidth() - parent.getPaddingRight();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Starts below the child's bottom margin, e.g. bottom 100, margin 8 and intrinsic height 2
      // give bounds from 108 to 110.
      final int top = child.getBottom() + params.bottomMargin;
      final int bottom = top + divider.getIntrinsicHeight();
      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }
  }

  public void drawHorizontal(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    final int top = parent.getPaddingTop();
    final int bottom = parent.getHeight() - parent.getPaddingBottom();

    final int childCount = parent.getChildCount();
    for (int i = 0; i < childCount; i++) {
      final View child = parent.getChildAt(i);
      final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
      // Mirrors drawVertical: a child right of 200 with margin 4 and intrinsic width 3 gives a bar
      // from 204 to 207.
      final int left = child.getRight() + params.rightMargin;
      final int right = left + divider.getIntrinsicWidth();
      divider.setBounds(left, top, right, bottom);
      divider.draw(canvas);
    }
  }

  @Override
  public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
    // Every item, the last included, gets space on the right (orientation 0) or below (orientation
    // 1) equal to the divider's thickness.
    if (orientation == 0) {
      outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
    } else {
      outRect.set(0, 0, 0, divider.getIntrinsicHeight());
    }
  }
}
