/*
 * Draws a horizontal line with round caps at the fixed height lineY, either from a given x to a
 * pin's x or between two pins' x positions. Its thickness is a dp value converted to pixels once
 * in the constructor.
 */
package com.oblabex.renter.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

public class SegmentDrawer {
   private final Paint paint;
   private final float lineY;

   public SegmentDrawer(Context context, float lineY, float segmentHeightDp, int colorBg) {
      // Unit 1 is dp; the pixel result becomes the stroke width, which is the segment's thickness.
      float lineWidth = TypedValue.applyDimension(1, segmentHeightDp, context.getResources().getDisplayMetrics());
      this.paint = new Paint();
      this.paint.setColor(colorBg);
      this.paint.setStrokeWidth(lineWidth);
      this.paint.setStrokeCap(Paint.Cap.ROUND);
      this.paint.setAntiAlias(true);
      this.lineY = lineY;
   }

   public void drawFrom(Canvas canvas, float startX, PinView rightPin) {
      canvas.drawLine(startX, this.lineY, rightPin.getX(), this.lineY, this.paint);
   }

   public void drawBetween(Canvas canvas, PinView leftPin, PinView rightPin) {
      canvas.drawLine(leftPin.getX(), this.lineY, rightPin.getX(), this.lineY, this.paint);
   }
}
