/*
 * Draws a scratch card: a background image and up to three centred lines of text, covered by a
 * mask that the user's finger wipes away. Touches go through a GestureDetector whose listener
 * draws round-capped lines onto an off-screen stroke bitmap. onDraw then draws that bitmap and the
 * mask with SRC_OUT in a separate layer, so the mask survives only where no stroke was drawn.
 * onLayout sizes the bitmaps and draw rectangles, so it must run before the first onDraw, and an
 * optional listener fires once per gesture when the finger crosses a chosen view.
 */
package com.oblabex.renter.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Xfermode;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.oblabex.renter.R;

public class ScratchView extends View {

  /**
   * Gap in pixels between the padded left and top edges and the scratch area; the stroke bitmap
   * and each stroke are shifted by these values.
   */
  private int maskOffsetX;
  private int maskOffsetY;

  /**
   * Gap between the scratch area and the padded right and bottom edges; together with the offsets
   * it sets the size of the stroke bitmap.
   */
  private int maskInsetRight;
  private int maskInsetBottom;

  private OnAcrossMonitorListener monitorListener;

  private Context context;
  // 须要监控的view， 当划开遮罩层超过这个view时触发监听器
  private View monitorView;
  /**
   * Holds only the finger strokes, in coordinates relative to the scratch area's top-left corner;
   * it is recreated when its size changes.
   */
  private Bitmap scratchBitmap;
  private Bitmap maskBitmap;
  private Bitmap bgBitmap;
  private Bitmap maskBgBitmap;

  private int maskResId;

  private Xfermode xfermode;

  private GestureDetector gestureDetector;
  private Canvas scratchCanvas;

  private Paint strokePaint;
  private Paint bgPaint;
  private Paint maskBgPaint;
  private Paint maskPaint;
  private int fillColor = Color.LTGRAY;
  private float strokeWidth;
  private String topText;
  private float topTextSize;
  private int topTextColor;
  private Paint topTextPaint;
  private String centerText;
  private float centerTextSize;
  private int centerTextColor;
  private Paint centerTextPaint;
  private String bottomText;
  private float bottomTextSize;
  private int bottomTextColor;
  private Paint bottomTextPaint;

  private Rect bgSrcRect; // 用于指定源图形裁剪区域
  private Rect bgDstRect; // 用于指定绘制的目标区域
  private Rect maskSrcRect; // 用于指定源图形裁剪区域
  private Rect maskDstRect; // 用于指定绘制的目标区域

  public ScratchView(Context context) {
    super(context);
    this.context = context;
    applyAttributes(context.obtainStyledAttributes(R.styleable.ScratchView));
  }

  public ScratchView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.context = context;
    applyAttributes(context.obtainStyledAttributes(attrs, R.styleable.ScratchView));
  }

  public ScratchView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    this.context = context;
    applyAttributes(
            context.obtainStyledAttributes(attrs, R.styleable.ScratchView, defStyleAttr, 0));
  }

  @TargetApi(Build.VERSION_CODES.LOLLIPOP)
  public ScratchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
    super(context, attrs, defStyleAttr, defStyleRes);
    this.context = context;
    applyAttributes(
            context.obtainStyledAttributes(attrs, R.styleable.ScratchView, defStyleAttr, defStyleRes));
  }

  /**
   * Attributes are read by position in the ScratchView styleable: 0 feeds setBgBitmap, 1 the
   * stroke width (60 when absent), 2 setMaskBitmap and 3 setMaskBgBitmap, with -1 meaning no
   * image. The array is recycled before any other work, and setMaskBitmap runs last because it
   * requests a layout.
   */
  private void applyAttributes(final TypedArray attributes) {
    int bg = attributes.getResourceId(0, -1);
    int maskBg = attributes.getResourceId(3, -1);
    strokeWidth = attributes.getFloat(1, 60f);
    maskResId = attributes.getResourceId(2, R.mipmap.ic_scratch_view_mark);
    attributes.recycle();

    maskOffsetX = dp2px(context, 16);
    maskOffsetY = dp2px(context, 11);

    maskInsetRight = dp2px(context, 16);
    maskInsetBottom = dp2px(context, 11);

    topTextSize = sp2px(context, 13);
    topTextColor = Color.parseColor("#EC6763");

    centerTextSize = sp2px(context, 18);
    centerTextColor = Color.parseColor("#EC6763");

    bottomTextSize = sp2px(context, 11);
    bottomTextColor = Color.parseColor("#666666");

    /**
     * bgPaint
     */
    bgPaint = new Paint();
    bgPaint.setAntiAlias(true);
    bgPaint.setDither(true);
    setBgBitmap(bg);
    maskBgPaint = new Paint();
    maskBgPaint.setAntiAlias(true);
    maskBgPaint.setDither(true);
    setMaskBgBitmap(maskBg);

    /**
     * maskPaint
     */
    maskPaint = new Paint();
    maskPaint.setColor(Color.BLACK);
    maskPaint.setFilterBitmap(true);

    /**
     * strokePaint
     */
    strokePaint = new Paint();
    strokePaint.setColor(Color.BLACK);
    strokePaint.setStyle(Paint.Style.STROKE);
    strokePaint.setStrokeJoin(Paint.Join.ROUND);
    strokePaint.setStrokeCap(Paint.Cap.ROUND);
    strokePaint.setStrokeWidth(strokeWidth);

    /**
     * topTextPaint
     */
    topTextPaint = new Paint();
    topTextPaint.setStrokeWidth(0f);
    topTextPaint.setTextSize(topTextSize);
    topTextPaint.setColor(topTextColor);
    /**
     * centerTextPaint
     */
    centerTextPaint = new Paint();
    centerTextPaint.setStrokeWidth(0f);
    centerTextPaint.setTextSize(centerTextSize);
    centerTextPaint.setColor(centerTextColor);
    /**
     * bottomTextPaint
     */
    bottomTextPaint = new Paint();
    bottomTextPaint.setStrokeWidth(0f);
    bottomTextPaint.setTextSize(bottomTextSize);
    bottomTextPaint.setColor(bottomTextColor);

    // SRC_OUT keeps the source, here the mask, only where the destination, here the stroke bitmap,
    // is transparent.
    xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT);

    gestureDetector = new GestureDetector(getContext(), new ScratchGestureListener());
    setMaskBitmap(maskResId);
  }

  /**
   * Truncates rather than rounds: at a scaledDensity of 2.75, 13sp gives 35.75 and returns 35. A
   * null context gives 0.
   */
  public static int sp2px(Context context, float sp) {
    if (null == context) {
      return 0;
    }
    final float scale = context.getResources().getDisplayMetrics().scaledDensity;
    return (int) (sp * scale);
  }

  /**
   * Rounds to the nearest pixel: at density 1.5, 11dp gives 16.5, plus 0.5 is 17. Unlike sp2px it
   * has no null check.
   */
  public int dp2px(Context context, float dpValue) {
    final float scale = context.getResources().getDisplayMetrics().density;
    return (int) (dpValue * scale + 0.5f);
  }

  /**
   * 监听是否划开
   *
   * @param monitorView     需监听的目标view
   * @param monitorListener 划开事件监听器
   */
  public void enableAcrossMonitor(View monitorView, OnAcrossMonitorListener monitorListener) {
    this.monitorView = monitorView;
    this.monitorListener = monitorListener;
  }

  @Override protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    int cx = getWidth() / 2;
    int cy = getHeight() / 2;
    canvas.drawBitmap(bgBitmap, bgSrcRect, bgDstRect, bgPaint);
    canvas.drawBitmap(maskBgBitmap, maskSrcRect, maskDstRect, maskBgPaint);
    if (!TextUtils.isEmpty(topText)) {
      float topTextWidth = topTextPaint.measureText(topText);
      canvas.drawText(topText, cx - topTextWidth / 2,
          cy - centerTextSize * 4 / 3, topTextPaint);
    }
    if (!TextUtils.isEmpty(centerText)) {
      float centerTextWidth = centerTextPaint.measureText(centerText);
      canvas.drawText(centerText, cx - centerTextWidth / 2,
          cy + centerTextSize / 3, centerTextPaint);
    }
    if (!TextUtils.isEmpty(bottomText)) {
      float bottomTextWidth = bottomTextPaint.measureText(bottomText);
      canvas.drawText(bottomText, cx - bottomTextWidth / 2,
          cy + centerTextSize * 2, bottomTextPaint);
    }
    // The stroke bitmap and mask are composed in their own layer, so SRC_OUT acts only against the
    // strokes and not against the background and text already drawn. Restoring the layer then
    // blends the holed mask over them.
    int sc = canvas.saveLayer(0, 0, getWidth(), getHeight(), null, Canvas.ALL_SAVE_FLAG);
    canvas.drawBitmap(scratchBitmap, getPaddingLeft() + maskOffsetX,
            getPaddingTop() + maskOffsetY, maskPaint);
    // The xfermode is reset after the mask is drawn, so the next frame draws the stroke bitmap
    // with normal blending.
    maskPaint.setXfermode(xfermode);
    canvas.drawBitmap(maskBitmap, null, maskDstRect, maskPaint);
    maskPaint.setXfermode(null);
    if (!isInEditMode()) {
      canvas.restoreToCount(sc);
    }
  }

  /**
   * The scratch area's width is the width minus horizontal padding, maskOffsetX and
   * maskInsetRight. For example, a width of 400 with no padding and both values at 32 gives a
   * bitmap 336 wide.
   */
  @Override protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    int width = right - left;
    int height = bottom - top;
    if (null == scratchBitmap) {
      scratchBitmap = Bitmap.createBitmap(width - getPaddingRight() - getPaddingLeft() - maskOffsetX - maskInsetRight,
              height - getPaddingBottom() - getPaddingTop() - maskInsetBottom - maskOffsetY, Bitmap.Config.ARGB_8888);
      scratchCanvas = new Canvas(scratchBitmap);
    } else if (scratchBitmap.getWidth() != width - getPaddingRight() - getPaddingLeft() - maskOffsetX - maskInsetRight
            || scratchBitmap.getHeight() != height - getPaddingBottom() - getPaddingTop() - maskInsetBottom - maskOffsetY) {
      scratchBitmap.recycle();
      scratchBitmap = Bitmap.createBitmap(width - getPaddingRight() - getPaddingLeft() - maskOffsetX - maskInsetRight,
              height - getPaddingBottom() - getPaddingTop() - maskInsetBottom - maskOffsetY, Bitmap.Config.ARGB_8888);
      scratchCanvas.setBitmap(scratchBitmap);
    }
    // A plain fillColor mask is made only when no mask image is set, as after setMaskBitmap(-1).
    if (null == maskBitmap) {
      maskBitmap = Bitmap.createBitmap(width - getPaddingRight() - getPaddingLeft() - maskOffsetX - maskInsetRight,
              height - getPaddingBottom() - getPaddingTop() - maskInsetBottom - maskOffsetY, Bitmap.Config.ARGB_8888);
      Canvas maskCanvas = new Canvas(maskBitmap);
      maskCanvas.drawColor(fillColor);
    }
    //bg draw rect
    if (bgDstRect == null) {
      bgDstRect = new Rect(getPaddingLeft(), getPaddingTop(),
              width - getPaddingRight(), height - getPaddingBottom());
    } else {
      bgDstRect.set(getPaddingLeft(), getPaddingTop(),
              width - getPaddingRight(), height - getPaddingBottom());
    }
    // With CENTER_INSIDE, computeSrcRect returns the whole bitmap, which drawBitmap then scales
    // into the destination rectangle.
    bgSrcRect = computeSrcRect(new Point(bgBitmap.getWidth(), bgBitmap.getHeight()),
            new Point(bgDstRect.width(), bgDstRect.height()), ImageView.ScaleType.CENTER_INSIDE);

    //mask draw rect
    if (maskDstRect == null) {
      maskDstRect = new Rect(maskOffsetX + getPaddingLeft(), maskOffsetY + getPaddingTop(),
              width - getPaddingRight() - maskInsetRight, height - getPaddingBottom() - maskOffsetY);
    } else {
      maskDstRect.set(maskOffsetX + getPaddingLeft(), maskOffsetY + getPaddingTop(),
              width - getPaddingRight() - maskInsetRight, height - getPaddingBottom() - maskOffsetY);
    }
    maskSrcRect = computeSrcRect(new Point(maskBgBitmap.getWidth(), maskBgBitmap.getHeight()),
            new Point(maskDstRect.width(), maskDstRect.height()), ImageView.ScaleType.CENTER_INSIDE);
  }

  /**
   * While the view is disabled, touches are not consumed and nothing is scratched.
   */
  @Override public boolean onTouchEvent(MotionEvent event) {
    return isEnabled() && gestureDetector.onTouchEvent(event);
  }

  /**
   * 计算出ScaleType不同类型下的源图形裁剪区域
   *
   * @param srcSize 原图大小
   * @param dstSize 目标区域大小
   * @return 源图形裁剪区域
   */
  public static Rect computeSrcRect(Point srcSize, Point dstSize, ImageView.ScaleType scaleType) {
    Rect result = null;
    if (scaleType == ImageView.ScaleType.CENTER_INSIDE || scaleType == ImageView.ScaleType.MATRIX
            || scaleType == ImageView.ScaleType.FIT_XY) {
      result = new Rect(0, 0, srcSize.x, srcSize.y);
    } else {
      float ratio;
      // 按source的比例去计算对应的区域
      if (Math.abs(srcSize.x - dstSize.x) < Math.abs(srcSize.y - dstSize.y)) {
        ratio = (float) srcSize.x / dstSize.x;
        if ((int) (dstSize.y * ratio) > srcSize.y) {
          ratio = (float) srcSize.y / dstSize.y;
        }
      } else {
        ratio = (float) srcSize.y / dstSize.y;
        if ((int) (dstSize.x * ratio) > srcSize.x) {
          ratio = (float) srcSize.x / dstSize.x;
        }
      }
      int left = 0;
      int right;
      int top = 0;
      int bottom;
      right = (int) (dstSize.x * ratio);
      bottom = (int) (dstSize.y * ratio);
      if (scaleType == ImageView.ScaleType.FIT_START) {
        result = new Rect(left, top, right + left, bottom + top);
      } else if (scaleType == ImageView.ScaleType.FIT_END) {
        if (srcSize.x <= srcSize.y) {
          top = srcSize.y - bottom;
        } else {
          left = srcSize.x - right;
        }
        result = new Rect(left, top, right + left, bottom + top);
      } else {
        // CENTER || CENTER_CROP || FIT_CENTER
        if (srcSize.x <= srcSize.y) {
          top = (srcSize.y - bottom) / 2;
        } else {
          left = (srcSize.x - right) / 2;
        }
        result = new Rect(left, top, right + left, bottom + top);
      }
    }
    return result;
  }

  public synchronized void setBottomTextStr(String bottomString) {
    this.bottomText = bottomString;
  }

  /**
   * 设定背景资源图片
   *
   * @param resId 资源Id
   */
  public void setBgBitmap(int resId) {
    // -1 clears the image; any other value is decoded as a drawable resource.
    if (resId == -1) {
      bgBitmap = null;
    } else {
      bgBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }
  }

  public synchronized void setCenterTextStr(String centerString) {
    this.centerText = centerString;
  }

  /**
   * 设定前景覆盖的透明前的图片
   *
   * @param resId 资源Id
   */
  public void setMaskBgBitmap(int resId) {
    if (resId == -1) {
      maskBgBitmap = null;
    } else {
      maskBgBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }
  }

  /**
   * 设置前景遮罩层，扫码后透明
   *
   * @param resId 遮罩层图片资源Id
   */
  public void setMaskBitmap(int resId) {
    // The layout request makes onLayout recompute sizes, and a cleared mask is then replaced by a
    // fillColor bitmap.
    if (resId == -1) {
      maskBitmap = null;
    } else {
      maskBitmap = BitmapFactory.decodeResource(getResources(), resId);
    }
    requestLayout();
  }

  /**
   * Applies to strokes drawn from now on; existing strokes keep their width.
   */
  public void setStrokeWidth(int width) {
    strokePaint.setStrokeWidth(width);
  }

  public synchronized void setTopTextStr(String topString) {
    this.topText = topString;
  }

  /**
   * 监听手指滑动事件
   */
  private class ScratchGestureListener implements GestureDetector.OnGestureListener {
    // 手指触摸屏幕的位置，x downX:按下的x坐标 moveX:滑动的x坐标
    private float downX;
    private float downY;
    private float moveX;
    private float moveY;
    // 遮罩层划开超过扫码view时触发监听器
    private boolean monitorTriggered;
    // 扫码view的位置信息，用于监听滑动位置
    private Rect monitorRect;

    /**
     * Stops parents, such as scrolling containers, from taking over the gesture, and records where
     * the finger went down. The crossing check is armed only when both a monitor view and a
     * listener are set. Returning true lets the detector deliver the later scroll events.
     */
    @Override
    public boolean onDown(final MotionEvent e) {
      if (getParent() != null) {
        getParent().requestDisallowInterceptTouchEvent(true);
      }
      downX = e.getX();
      downY = e.getY();
      monitorTriggered = monitorView != null && monitorListener != null;
      return true;
    }

    @Override
    public void onShowPress(final MotionEvent e) {

    }

    /**
     * A tap still counts as a click when the view is enabled and clickable.
     */
    @Override
    public boolean onSingleTapUp(final MotionEvent e) {
      if (isEnabled() && isClickable()) {
        performClick();
      }
      return true;
    }

    /**
     * Each scroll event draws a segment from the last point to the current one. The points are
     * moved into stroke-bitmap coordinates by subtracting padding and the mask offsets, which
     * matches where onDraw places that bitmap. The current point then becomes the start of the
     * next segment.
     */
    @Override
    public boolean onScroll(final MotionEvent e1, final MotionEvent e2, final float distanceX,
            final float distanceY) {
      moveX = e2.getX();
      moveY = e2.getY();
      // 在绘制层上划线段，用于后续遮罩层的切割
      scratchCanvas.drawLine(downX - getPaddingLeft() - maskOffsetX, downY - getPaddingTop() - maskOffsetY,
              moveX - getPaddingLeft() - maskOffsetX, moveY - getPaddingTop() - maskOffsetY, strokePaint);
      downX = moveX;
      downY = moveY;
      invalidate();

      // The monitor view's on-screen rectangle is read once, kept for later gestures and compared
      // with raw screen coordinates. The listener fires at most once per gesture, since onDown
      // re-arms it.
      if (monitorTriggered) {
        if (monitorRect == null) {
          monitorRect = new Rect();
          monitorView.getGlobalVisibleRect(monitorRect);
        }
        // 遮罩层滑动是否超过扫码view的区域
        if (monitorRect.contains((int) e2.getRawX(), (int) e2.getRawY())) {
          monitorListener.onAcross(monitorView);
          monitorTriggered = false;
        }
      }

      return true;
    }

    @Override
    public void onLongPress(final MotionEvent e) {
    }

    @Override
    public boolean onFling(final MotionEvent e1, final MotionEvent e2, final float velocityX,
            final float velocityY) {
      return false;
    }
  }

  /**
   * 划开遮罩动画监听器
   */
  public interface OnAcrossMonitorListener {
    void onAcross(View view);

  }
}
