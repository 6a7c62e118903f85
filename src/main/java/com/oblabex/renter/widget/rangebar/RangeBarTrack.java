/*
 * Lays out a horizontal track of evenly spaced steps and draws it as a line with a dot at each
 * step. It also maps a pin's x position to the nearest step. The step spacing is fixed in the
 * constructor and shared by drawDots, getStepIndex and getPinX, so a pin placed with getPinX sits
 * exactly on a drawn dot.
 */
package com.oblabex.renter.widget.rangebar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.TypedValue;

public class RangeBarTrack {
   private final float startX;
   private final float endX;
   private final float centerY;
   private int stepCount;
   private float stepWidth;
   private final float dotRadius;
   private final Paint linePaint;
   private final Paint dotPaint;

   public RangeBarTrack(Context context, float startX, float centerY, float width, int tickCount, float dotRadiusDp, int dotColor, float strokeWidth, int colorFg) {
      this.startX = startX;
      this.endX = startX + width;
      this.centerY = centerY;
      // Ticks count the dots and steps count the gaps between them: 5 ticks over 400 px give 4
      // steps of 100 px.
      this.stepCount = tickCount - 1;
      this.stepWidth = width / (float)this.stepCount;
      // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the radius is given in dp and converted to
      // pixels here.
      this.dotRadius = TypedValue.applyDimension(1, dotRadiusDp, context.getResources().getDisplayMetrics());
      this.linePaint = new Paint();
      this.linePaint.setColor(colorFg);
      this.linePaint.setStrokeWidth(strokeWidth);
      this.linePaint.setAntiAlias(true);
      this.dotPaint = new Paint();
      this.dotPaint.setColor(dotColor);
      this.dotPaint.setStrokeWidth(strokeWidth);
      this.dotPaint.setAntiAlias(true);
   }

   public void drawTrack(Canvas canvas) {
      canvas.drawLine(this.startX, this.centerY, this.endX, this.centerY, this.linePaint);
   }

   public void drawDots(Canvas canvas) {
      // Dots for steps 0 to stepCount-1 come from the spacing; the last dot is placed at endX
      // directly.
      for(int i = 0; i < this.stepCount; ++i) {
         float x = this.startX + (float)i * this.stepWidth;
         canvas.drawCircle(x, this.centerY, this.dotRadius, this.dotPaint);
      }

      canvas.drawCircle(this.endX, this.centerY, this.dotRadius, this.dotPaint);
   }

   public float getStartX() {
      return this.startX;
   }

   public float getPinX(PinView pinView) {
      int index = this.getStepIndex(pinView);
      return this.startX + (float)index * this.stepWidth;
   }

   public int getStepIndex(PinView pinView) {
      // Adding half a step before truncating rounds to the nearest step: with startX 0 and
      // stepWidth 100, x 149 gives 1.99 and so step 1, while x 151 gives 2.01 and so step 2.
      return (int)((pinView.getX() - this.startX + this.stepWidth / 2.0F) / this.stepWidth);
   }

   public float getEndX() {
      return this.endX;
   }
}
