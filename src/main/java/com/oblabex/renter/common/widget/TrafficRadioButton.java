/*
 * A radio button that moves its left compound drawable to the horizontal middle of the button when
 * its gravity is exactly centered, then draws as usual.
 */
package com.oblabex.renter.common.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 当RadioButton的gravity为居中时，将drawableLeft图片水平居中绘制
 */
public class TrafficRadioButton extends AppCompatRadioButton {

  public TrafficRadioButton(Context context) {
    super(context);
  }

  public TrafficRadioButton(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public TrafficRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    // Bounds are changed before super.onDraw so the parent draws the drawable at the new position;
    // this runs again on every draw.
    Drawable[] drawables = getCompoundDrawables();
    if (drawables != null) {
      //获取mDrawableLeft
      Drawable mDrawableLeft = drawables[0];
      if (mDrawableLeft != null) {
        //获取当前drawableLeft的bitmap对象
        Bitmap bitmap = mDrawableLeft instanceof BitmapDrawable ? ((BitmapDrawable)mDrawableLeft).getBitmap() : null;
        //获取gravity属性
        int mGravity = getGravity();
        int left = 0;
        // Only an exact CENTER matches, so CENTER_HORIZONTAL alone leaves left at 0. With width
        // 200 and a 40-pixel image, left = 100 - 20 = 80.
        if (mGravity == (Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL)) {//水平居中  
          float text_width = getWidth();//获取按钮宽度  
          float bitmapWidth = bitmap != null ? bitmap.getWidth() : mDrawableLeft.getIntrinsicWidth();//获取图片宽度  
          left = (int)text_width / 2 - (int)bitmapWidth / 2;//计算应该的left  
        }

        //修改bitmap的boundary
        float top = 0;
        // Top stays 0 and the size is the drawable's intrinsic size; the bitmap width is used only
        // for the centering.
        mDrawableLeft.setBounds(left, (int)top, left + mDrawableLeft.getIntrinsicWidth(), (int)top
            + mDrawableLeft.getIntrinsicHeight());
      }
    }
    super.onDraw(canvas);
  }
}
