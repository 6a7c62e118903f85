package com.oblabex.renter.business.coupon.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.oblabex.renter.R;

/**
 * Draws coupon-style edges for a host view: filled circles centred on chosen edges, and dashed
 * lines inset by margins. The host must forward onSizeChanged and draw. Until onSizeChanged runs,
 * all counts stay 0 and nothing is drawn.
 */
public class CouponEdgeDrawer {

    private Context context;
    private View view;
    private Paint circlePaint;
    private Paint dashPaint;

    //to calculate
    private int width;
    private int height;
    private int horizontalCircleCount;
    private int horizontalDashCount;
    private int horizontalCircleOffset;
    private int horizontalDashOffset;
    private int verticalCircleCount;
    private int verticalDashCount;
    private int verticalCircleOffset;
    private int verticalDashOffset;

    /**
     * The constructor overwrites these defaults from attributes. All sizes are held in pixels.
     */
    private float circleSpacing = 4;
    private float circleRadius = 4;
    private int fillColor = 0xffffffff;
    private float dashLength = 10;
    private float dashThickness = 1;
    private float dashGap = 5;
    private int strokeColor = 0xffffffff;
    private boolean topCircles = true;
    private boolean bottomCircles = true;
    private boolean leftCircles = false;
    private boolean rightCircles = false;
    private boolean topDashes = false;
    private boolean bottomDashes = false;
    private boolean leftDashes = true;
    private boolean rightDashes = true;
    private float topMargin = 10;
    private float bottomMargin = 10;
    private float leftMargin = 10;
    private float rightMargin = 10;

    public CouponEdgeDrawer(View view, Context context, AttributeSet attrs, int defStyle) {

        this.context = context;
        this.view = view;
        // The indices below are positions in the CouponView styleable array, so they must follow
        // its attribute order. Absent attributes fall back to the dp defaults, converted to
        // pixels.
        TypedArray typedArray = context.obtainStyledAttributes(
                attrs, R.styleable.CouponView, defStyle, 0);

        circleRadius = typedArray.getDimensionPixelSize(18, dpToPx(4));
        circleSpacing = typedArray.getDimensionPixelSize(17, dpToPx(4));
        fillColor = typedArray.getColor(16, 0xFFFFFFFF);

        dashGap = typedArray.getDimensionPixelSize(1, dpToPx(5));
        dashThickness = typedArray.getDimensionPixelSize(2, dpToPx(1));
        dashLength = typedArray.getDimensionPixelSize(3, dpToPx(10));
        strokeColor = typedArray.getColor(0, 0xFFFFFFFF);

        topCircles = typedArray.getBoolean(15, true);
        bottomCircles = typedArray.getBoolean(12, true);
        leftCircles = typedArray.getBoolean(13, false);
        rightCircles = typedArray.getBoolean(14, false);

        topDashes = typedArray.getBoolean(11, false);
        bottomDashes = typedArray.getBoolean(8, false);
        leftDashes = typedArray.getBoolean(9, true);
        rightDashes = typedArray.getBoolean(10, true);

        topMargin = typedArray.getDimensionPixelSize(7, dpToPx(10));
        bottomMargin = typedArray.getDimensionPixelSize(4, dpToPx(10));
        leftMargin = typedArray.getDimensionPixelSize(5, dpToPx(10));
        rightMargin = typedArray.getDimensionPixelSize(6, dpToPx(10));

        // Recycled once read; the array must not be used past this point.
        typedArray.recycle();
        initPaints();
    }

    private void calculateOffsets() {
        if (topCircles || bottomCircles) {
            // A row fits count × (spacing + 2·radius) after one leading spacing, and the remainder
            // is split in draw to centre the row. E.g. width 100, spacing 4, radius 4: pitch 12,
            // count 96/12 = 8, offset 0. The first centre is at x=8 and the last at 92, leaving
            // 4px at each end. A width below the spacing gives a count of 0 or less, so nothing is
            // drawn.
            horizontalCircleOffset = (int) ((width - circleSpacing) % (circleSpacing + (circleRadius * 2)));
            horizontalCircleCount = (int) ((width - circleSpacing) / (circleSpacing + (circleRadius * 2)));
        }

        if (leftCircles || rightCircles) {
            // Same rule as the horizontal circles, using height.
            verticalCircleOffset = (int) ((height - circleSpacing) % (circleSpacing + (circleRadius * 2)));
            verticalCircleCount = (int) ((height - circleSpacing) / (circleSpacing + (circleRadius * 2)));
        }

        if (topDashes || bottomDashes) {
            // One gap is added back because n dashes have only n-1 gaps between them. E.g. width
            // 100, margins 10, length 10, gap 5: 85/15 gives 5 dashes with offset 10. The dashes
            // run from x=15 to 85, 5px inside each margin. When the margins exceed the width, the
            // count is 0 or negative and no dash is drawn.
            horizontalDashOffset = (int) ((width + dashGap - leftMargin - rightMargin) % (dashLength + dashGap));
            horizontalDashCount = (int) ((width + dashGap - leftMargin - rightMargin) / (dashLength + dashGap));
        }

        if (leftDashes || rightDashes) {
            // Same rule as the horizontal dashes, using height and the top and bottom margins.
            verticalDashOffset = (int) ((height + dashGap - topMargin - bottomMargin) % (dashLength + dashGap));
            verticalDashCount = (int) ((height + dashGap - topMargin - bottomMargin) / (dashLength + dashGap));
        }
    }

    /**
     * Rounds to the nearest pixel for non-negative input. E.g. 5dp at density 1.5 is 7.5, which
     * becomes 8px.
     */
    private int dpToPx(float dp) {
        float px = dp * context.getResources().getDisplayMetrics().density;
        return (int) (px + 0.5f);
    }

    private void initPaints() {
        circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        circlePaint.setDither(true);
        circlePaint.setColor(fillColor);
        circlePaint.setStyle(Paint.Style.FILL);

        // Dashes are drawn as filled rectangles, so dashThickness is their short side, not a
        // stroke width.
        dashPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        dashPaint.setDither(true);
        dashPaint.setColor(strokeColor);
        dashPaint.setStyle(Paint.Style.FILL);
    }

    /**
     * The inverse of dpToPx, rounded to whole dp. The getters use it, so a value read back can
     * differ from the pixels stored.
     */
    private int pxToDp(float px) {
        float dp = px / context.getResources().getDisplayMetrics().density;
        return (int) (dp + 0.5f);
    }


    /**
     * Sets stroke color of edge dashes
     *
     * @param strokeColor integer representation of color
     */

    public void setStrokeColor(int strokeColor) {
        // Every setter skips work when the value is unchanged. Otherwise it recalculates offsets
        // and asks the view to redraw.
        if (this.strokeColor != strokeColor) {
            this.strokeColor = strokeColor;
            dashPaint.setColor(strokeColor);
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the distance between each dash
     *
     * @param dashGap distance between dashes
     */

    public void setDashGap(float dashGap) {
        if (this.dashGap != dashGap) {
            this.dashGap = dashGap;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the thickness of the stroke for the dashed part
     *
     * @param dashThickness thickness of stroke
     */

    public void setDashThickness(float dashThickness) {
        if (this.dashThickness != dashThickness) {
            this.dashThickness = dashThickness;
            calculateOffsets();
            view.invalidate();
        }
    }

    public void setLeftDashes(boolean drawDash) {
        if (this.leftDashes != drawDash) {
            this.leftDashes = drawDash;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the length of each dash
     *
     * @param dashLength length of dash
     */

    public void setDashLength(float dashLength) {
        if (this.dashLength != dashLength) {
            this.dashLength = dashLength;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the margin offset from the bottom of the point
     *
     * @param dp margin offset
     */

    public void setBottomMargin(float dp) {
        // The value is stored and used as pixels, like the attribute-read margins.
        if (bottomMargin != dp) {
            bottomMargin = dp;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the margin offset from the left of the point
     *
     * @param dp margin offset
     */

    public void setLeftMargin(float dp) {
        if (leftMargin != dp) {
            leftMargin = dp;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the margin offset from the right of the point
     *
     * @param dp margin offset
     */

    public void setRightMargin(float dp) {
        if (rightMargin != dp) {
            rightMargin = dp;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the margin offset from the top of the point
     *
     * @param dp margin offset
     */

    public void setTopMargin(float dp) {
        if (topMargin != dp) {
            topMargin = dp;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set if right side dashes appear
     *
     * @param drawDash if true will draw dash on the right side
     */

    public void setRightDashes(boolean drawDash) {
        if (rightDashes != drawDash) {
            rightDashes = drawDash;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set if top side dashes appear
     *
     * @param drawDash if true will draw dash on the top side
     */

    public void setTopDashes(boolean drawDash) {
        if (topDashes != drawDash) {
            topDashes = drawDash;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set if bottom circles are drawn
     *
     * @param drawCircle if true will draw bottom circles
     */

    public void setBottomCircles(boolean drawCircle) {
        if (bottomCircles != drawCircle) {
            bottomCircles = drawCircle;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the fill color of circles
     *
     * @param color circle fill color
     */

    public void setFillColor(int color) {
        if (this.fillColor != color) {
            this.fillColor = color;
            circlePaint.setColor(color);
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Set the distance between each circle
     *
     * @param px distance
     */

    public void setCircleSpacing(float px) {
        if (circleSpacing != px) {
            circleSpacing = px;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Sets if left circles are drawn
     *
     * @param drawCircle if true will draw left circles
     */

    public void setLeftCircles(boolean drawCircle) {
        if (leftCircles != drawCircle) {
            leftCircles = drawCircle;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Sets the size of circle radius
     *
     * @param px radius
     */

    public void setCircleRadius(float px) {
        if (circleRadius != px) {
            circleRadius = px;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * sets if right circles are drawn
     *
     * @param drawCircle if true will draw right circles
     */

    public void setRightCircles(boolean drawCircle) {
        if (this.rightCircles != drawCircle) {
            this.rightCircles = drawCircle;
            calculateOffsets();
            view.invalidate();
        }
    }

    /**
     * Sets if top circles are drawn
     *
     * @param drawCircle if true will draw top circles
     */

    public void setTopCircles(boolean drawCircle) {
        if (topCircles != drawCircle) {
            topCircles = drawCircle;
            calculateOffsets();
            view.invalidate();
        }
    }


    /**
     * @return integer representation of color
     */

    public int getStrokeColor() {
        return strokeColor;
    }

    /**
     * @return distance between dashes in dp
     */

    public float getDashGap() {
        return pxToDp(dashGap);
    }

    /**
     * @return thickness of the stroke of the dash in dp
     */

    public float getDashThickness() {
        return pxToDp(dashThickness);
    }

    /**
     * @return length of the dash in dp
     */

    public float getDashLength() {
        return pxToDp(dashLength);
    }

    /**
     * @return margin offset from the bottom of the point in dp
     */

    public float getBottomMargin() {
        return pxToDp(bottomMargin);
    }

    /**
     * @return margin offset from the left of the point in dp
     */

    public float getLeftMargin() {
        return pxToDp(leftMargin);
    }

    /**
     * @return margin offset from the right of the point in dp
     */

    public float getRightMargin() {
        return pxToDp(rightMargin);
    }

    /**
     * @return margin offset from the top of the point in dp
     */

    public float getTopMargin() {
        return pxToDp(topMargin);
    }


    /**
     * @return integer representation of fill color
     */

    public int getFillColor() {
        return fillColor;
    }

    /**
     * @return distance between circles in dp
     */

    public float getCircleSpacing() {
        return pxToDp(circleSpacing);
    }

    /**
     * @return radius of each circle in dp
     */

    public float getCircleRadius() {
        return pxToDp(circleRadius);
    }

    /**
     * @return returns true if bottom side dashes appear
     */

    public boolean getBottomDashes() {
        return this.bottomDashes;
    }

    /**
     * @return true if left side dashes appear
     */

    public boolean getLeftDashes() {
        return this.leftDashes;
    }

    /**
     * @return true if right side dashes appear
     */

    public boolean getRightDashes() {
        return this.rightDashes;
    }

    /**
     * @return true if top side dashes appear
     */

    public boolean getTopDashes() {
        return this.topDashes;
    }

    /**
     * @return true if circle required on the bottom side
     */

    public boolean getBottomCircles() {
        return this.bottomCircles;
    }

    /**
     * @return true if circle required on the left side
     */

    public boolean getLeftCircles() {
        return this.leftCircles;
    }

    /**
     * @return true if circle required on the right side
     */

    public boolean getRightCircles() {
        return this.rightCircles;
    }

    /**
     * @return true if circle required on the top side
     */

    public boolean getTopCircles() {
        return this.topCircles;
    }

    /**
     * Draws the circles and dash on the canvas
     *
     * @param canvas graphics drawable
     */

    public void draw(Canvas canvas) {
        if (topCircles) {
            for (int i = 0; i < horizontalCircleCount; i++) {
                // Top circles are centred on y=0, so only their lower half lies within the view.
                // The offset is halved by integer division, so an odd remainder leaves the extra
                // pixel at the far end.
                canvas.drawCircle(circleSpacing + circleRadius + (horizontalCircleOffset / 2) + ((circleSpacing + (2 * circleRadius)) * i), 0, circleRadius, circlePaint);
            }
        }

        if (bottomCircles) {
            for (int i = 0; i < horizontalCircleCount; i++) {
                // Bottom circles are centred on y=height, so only their upper half lies within the
                // view.
                canvas.drawCircle(circleSpacing + circleRadius + (horizontalCircleOffset / 2) + ((circleSpacing + (2 * circleRadius)) * i), height, circleRadius, circlePaint);
            }
        }

        if (leftCircles) {
            for (int i = 0; i < verticalCircleCount; i++) {
                // Left and right circles are centred on x=0 and x=width, so half of each lies
                // outside the view.
                canvas.drawCircle(0, circleSpacing + circleRadius + (verticalCircleOffset / 2) + ((circleSpacing + (2 * circleRadius)) * i), circleRadius, circlePaint);
            }
        }

        if (rightCircles) {
            for (int i = 0; i < verticalCircleCount; i++) {
                canvas.drawCircle(width, circleSpacing + circleRadius + (verticalCircleOffset / 2) + ((circleSpacing + (2 * circleRadius)) * i), circleRadius, circlePaint);
            }
        }

        if (topDashes) {
            for (int i = 0; i < horizontalDashCount; i++) {
                // Each row starts after leftMargin plus half the leftover, which centres the
                // dashes between the margins.
                float left = leftMargin + (horizontalDashOffset / 2) + ((dashLength + dashGap) * i);
                float top = topMargin;
                float right = left + dashLength;
                float bottom = top + dashThickness;
                canvas.drawRect(left, top, right, bottom, dashPaint);
            }
        }

        if (bottomDashes) {
            for (int i = 0; i < horizontalDashCount; i++) {
                float left = leftMargin + (horizontalDashOffset / 2) + ((dashLength + dashGap) * i);
                // Bottom dashes sit fully inside the view, with their lower edge bottomMargin
                // above the bottom.
                float top = height - dashThickness - bottomMargin;
                float right = left + dashLength;
                float bottom = height - bottomMargin;
                canvas.drawRect(left, top, right, bottom, dashPaint);
            }
        }

        if (leftDashes) {
            for (int i = 0; i < verticalDashCount; i++) {
                // Left dashes hug leftMargin, and their run is centred between the top and bottom
                // margins.
                float left = leftMargin;
                float top = topMargin + (verticalDashOffset / 2) + ((dashLength + dashGap) * i);
                float right = left + dashThickness;
                float bottom = top + dashLength;
                canvas.drawRect(left, top, right, bottom, dashPaint);
            }
        }

        if (rightDashes) {
            for (int i = 0; i < verticalDashCount; i++) {
                // Right dashes end exactly rightMargin from the right edge.
                float left = width - rightMargin - dashThickness;
                float top = topMargin + (verticalDashOffset / 2) + ((dashLength + dashGap) * i);
                float right = width - rightMargin;
                float bottom = top + dashLength;
                canvas.drawRect(left, top, right, bottom, dashPaint);
            }
        }
    }

    /**
     * Called when size changes; stores the new width/height and recalculates offsets
     *
     * @param w new width
     * @param h new height
     */

    public void onSizeChanged(int w, int h) {
        // Offsets depend on width and height, so draw gives no output until this has been called
        // with a real size.
        width = w;
        height = h;
        calculateOffsets();
    }

    /**
     * Set if bottom side dashes appear
     *
     * @param drawDash if true will draw dash on the bottom side.
     */

    public void setBottomDashes(boolean drawDash) {
        if (bottomDashes != drawDash) {
            bottomDashes = drawDash;
            calculateOffsets();
            view.invalidate();
        }
    }

}
