/*
 * Draws a score gauge: a 220-degree arc from -200 to +20 degrees, split into five equal regions
 * bounded by the six values in scoreThresholds, with threshold numbers and region labels laid
 * along an inner circle and minor ticks inside each region. setScore stores the score and turns it
 * into sweepDelta, an angle interpolated within the score's region. show or animateScore then
 * starts SweepAnimation, which moves currentAngle and the counting displayText toward the score
 * and invalidates so onDraw repaints the pointer. animateScore can also animate a given
 * ViewGroup's background to the region's color or gradient, reporting each step to a
 * ColorListener, so setScore must come before show.
 */
package com.oblabex.renter.widget.view;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.oblabex.renter.R;

/**
 * Geometry is built once, on the first draw, from the measured width alone and is reused after
 * that, so the drawing assumes a square view.
 */
public class RingView extends View {

    /**
     * Paints are configured once in initPaints; scalePaint, labelPaint and pointerPaint have their
     * color or text size changed in the middle of onDraw, so each draw sets them before it uses
     * them.
     */
    private Paint ringPaint;
    private Paint trackPaint;
    private Paint progressPaint;
    private Paint tickPaint;
    private Paint scalePaint;
    private Paint scorePaint;
    private Paint subtitlePaint;
    private Paint labelPaint;
    private Paint pointerPaint;

    private SweepAnimation sweepAnimation;

    public interface ProgressListener {
        public void onProgress(float value);
    }

    public interface ColorListener {
        public void onColorChanged(int color);
    }

    /**
     * Six thresholds bound five regions, and each region gets sweepAngle / 5 = 44 degrees whatever
     * its numeric width, so 350..550 (200 points) takes the same arc as 550..600 (50 points); the
     * first value is also where the count-up animation starts.
     */
    int[] scoreThresholds = {350, 550, 600, 650, 700, 950};
    /**
     * Indexed by region (0..4): levelLabels are drawn at each region's middle, and levelColors are
     * parsed with Color.parseColor when animateScore runs without a gradient.
     */
    String[] levelLabels = {"", "", "", "", ""};
    String[] levelColors = {"", "", "", "", ""};

    /**
     * Milliseconds; animateScore overwrites this with the duration it is given before every run.
     */
    private int animDuration = 1000;

    /**
     * Degrees in the Canvas convention (0 = 3 o'clock, positive = clockwise, y down): -200 is left
     * of centre and slightly below, and -200 + 220 = 20 is right of centre and slightly below, so
     * the arc passes over the top.
     */
    private float sweepAngle = 220;
    private float startAngle = -200;
    /**
     * Angle of the pointer; it starts at startAngle and only SweepAnimation moves it, to
     * startAngle + sweepDelta * fraction.
     */
    private float currentAngle = -200;
    /**
     * Offset from startAngle for the current score, set by setScore; a score outside 350..950
     * leaves the previous value (0 at first).
     */
    private float sweepDelta;

    /**
     * arcRect holds the thin outer ring, inset by its stroke plus padding; ringRect holds the
     * track, inset by two track widths; innerRect is one more track width inside, and its oval is
     * the path the scale text follows.
     */
    private RectF ringRect, arcRect, innerRect;
    private Path pointerPath;
    /**
     * Reset and refilled on every needle-mode frame to hold the triangular needle.
     */
    private Path pointerPath2 = new Path();

    private int ringStrokeWidth = 0;
    private int trackStrokeWidth = 0;
    private int scaleTextSize = 0;
    private int centerTextSize = 0;

    private int ringPadding = 0;

    private int pointerRadius = 0;

    /**
     * Zero means there is no score yet: the dot is hidden, formatScoreText returns its waiting
     * message, and animateScore neither colors by region nor starts the sweep.
     */
    private int score = 0;
    /**
     * Written by SweepAnimation on each frame; while it is empty, dot mode shows "- - -" instead.
     */
    private String displayText = "";
    private String subText = "";
    private String gradeText = "";

    /**
     * False draws a dot on the outer ring with a stack of centred texts; true draws a needle from
     * the centre with a smaller number below it.
     */
    boolean pointerMode = false;
    boolean useGradient;

    private ProgressListener progressListener;
    private ColorListener colorListener;

    public RingView(Context context) {
        this(context, null);
    }

    public RingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaints(attrs);
    }

    /**
     * Converts every size once from dp or sp at the current density. The tick stroke uses integer
     * halving, e.g. a 7dp track at density 3 gives 21px and 21 / 2 = 10px.
     */
    private void initPaints(AttributeSet attrs) {
        // Created here, so the null checks in animateScore always find an animation.
        sweepAnimation = new SweepAnimation();
        sweepAnimation.setDuration(animDuration);

        centerTextSize = spToPx(getContext(), 50);
        scaleTextSize = spToPx(getContext(), 8);
        ringStrokeWidth = dpToPx(getContext(), 1.5f);
        trackStrokeWidth = dpToPx(getContext(), 7);
        pointerRadius = dpToPx(getContext(), 2);
        ringPadding = dpToPx(getContext(), 2.5f);

        ringPaint = new Paint();
        ringPaint.setAntiAlias(true);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setColor(Color.rgb(255, 255, 255));

        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(trackStrokeWidth);
        trackPaint.setColor(Color.argb(66, 255, 255, 255));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(trackStrokeWidth);
        progressPaint.setColor(Color.argb(150, 255, 255, 255));

        tickPaint = new Paint();
        tickPaint.setAntiAlias(true);
        tickPaint.setStyle(Paint.Style.STROKE);
        tickPaint.setStrokeWidth(trackStrokeWidth / 2);
        tickPaint.setColor(Color.argb(85, 255, 255, 255));

        scalePaint = new Paint();
        scalePaint.setAntiAlias(true);
        scalePaint.setStyle(Paint.Style.FILL);
        scalePaint.setColor(Color.argb(180, 255, 255, 255));
        scalePaint.setTextSize(scaleTextSize);

        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setStyle(Paint.Style.FILL);
        scorePaint.setColor(Color.WHITE);
        scorePaint.setTextSize(spToPx(getContext(), 25));

        subtitlePaint = new Paint();
        subtitlePaint.setAntiAlias(true);
        subtitlePaint.setStyle(Paint.Style.FILL);
        subtitlePaint.setColor(Color.argb(180, 255, 255, 255));
        subtitlePaint.setTextSize(spToPx(getContext(), 10));

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTextSize(centerTextSize);

        pointerPaint = new Paint();
        pointerPaint.setAntiAlias(true);
        pointerPaint.setStyle(Paint.Style.FILL);
        pointerPaint.setColor(Color.WHITE);
    }

    /**
     * Draw order matters: the rings go first, then for each threshold its divider, number, region
     * label and ticks, then either the dot with its texts or the needle with its hub on top.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        if (arcRect == null) {
            // Uses the measured width for both axes. For a 300px view at density 3 with a 1.5dp
            // ring, 2.5dp padding and a 7dp track, arcRect spans 13..287, ringRect 42..258 and
            // innerRect 63..237.
            arcRect = new RectF(ringStrokeWidth + ringPadding, ringStrokeWidth + ringPadding, getMeasuredWidth() - ringStrokeWidth - ringPadding,
                    getMeasuredWidth() - ringStrokeWidth - ringPadding);
        }
        if (ringRect == null) {
            ringRect = new RectF(trackStrokeWidth * 2, trackStrokeWidth * 2, getMeasuredWidth() - trackStrokeWidth * 2, getMeasuredWidth() - trackStrokeWidth * 2);
        }
        if (innerRect == null) {
            innerRect = new RectF(trackStrokeWidth * 2 + trackStrokeWidth, trackStrokeWidth * 2 + trackStrokeWidth, getMeasuredWidth() - trackStrokeWidth * 2 - trackStrokeWidth,
                    getMeasuredWidth() - trackStrokeWidth * 2 - trackStrokeWidth);
        }
        if (pointerPath == null) {
            pointerPath = new Path();
            // The text offset formula below treats distance along this clockwise oval as
            // proportional to the clockwise angle from the 3 o'clock point.
            pointerPath.addOval(innerRect, Path.Direction.CW);
        }

        float continuousSweep;

        //Draw outer ring
        canvas.drawArc(arcRect, startAngle, sweepAngle, false, ringPaint);

        // Draw translucent track arc
        canvas.drawArc(ringRect, startAngle, sweepAngle, false, trackPaint);

        for (int i = 0; i < scoreThresholds.length; i++) {
            // 220 / 5 = 44, so continuousSweep walks -200, -156, -112, -68, -24, 20 over i = 0..5.
            float regionAngle = sweepAngle / (scoreThresholds.length - 1);
            continuousSweep = startAngle + i * regionAngle;
            // A 0.5-degree arc with the wide track stroke reads as a short radial divider at each
            // threshold.
            canvas.drawArc(ringRect, continuousSweep, 0.5f, false, progressPaint);

            //Draw threshold value
            String dividerText = "" + scoreThresholds[i];
            scalePaint.setColor(Color.rgb(255, 255, 255));
            // (angle + 360) % 360 turns negative angles into a path position, e.g. -200 becomes
            // 160, which gives a distance of PI * width * 160 / 360; subtracting half the text
            // width centres the number on its angle, and the vertical offset moves it off the path
            // by half a text height.
            canvas.drawTextOnPath(dividerText, pointerPath, (float) (Math.PI * innerRect.width() * ((continuousSweep + 360) % 360) / 360) - measureTextWidth(scalePaint, dividerText) / 2, getTextHeight(scalePaint) / 2, scalePaint);

            //Draw level label in the middle of the region
            if (i <= levelLabels.length - 1) {
                scalePaint.setColor(Color.argb(180, 255, 255, 255));
                String middleText = levelLabels[i];
                canvas.drawTextOnPath(middleText, pointerPath, (float) (Math.PI * innerRect.width() * (((continuousSweep + regionAngle / 2) + 360) % 360) / 360) - measureTextWidth(scalePaint, middleText) / 2, getTextHeight(scalePaint) / 2, scalePaint);
            }
            //Draw minor ticks
            if (i < scoreThresholds.length - 1) {
                // 44 / 6 is about 7.33 degrees, and j = 1..5 puts five thin ticks between each
                // pair of dividers; no ticks are drawn after the final threshold.
                float subPartAngle = regionAngle / 6;
                for (int j = 1; j < 6; j++) {
                    canvas.drawArc(ringRect, (continuousSweep + j * subPartAngle), 0.2f, false, tickPaint);
                }
            }
        }

        if (!pointerMode) {
            if (score != 0) {
                // Puts the dot on the outer ring at currentAngle; at -200 degrees cos is about
                // -0.94 and sin about 0.34, so the dot starts left of centre and slightly below.
                float pointerX = (float) ((getMeasuredWidth() / 2) + arcRect.width() / 2 * Math.cos(currentAngle * Math.PI / 180));
                float pointerY = (float) ((getMeasuredWidth() / 2) + arcRect.width() / 2 * Math.sin(currentAngle * Math.PI / 180));
                pointerPaint.setColor(Color.argb(80, 255, 255, 255));
                // A translucent halo 8 raw pixels larger than the dot goes under the opaque dot.
                canvas.drawCircle(pointerX, pointerY, pointerRadius + 8, pointerPaint);

                pointerPaint.setColor(Color.WHITE);
                canvas.drawCircle(pointerX, pointerY, pointerRadius, pointerPaint);
                // Restores the full centre size, since needle mode shrinks labelPaint to two
                // thirds; this reset only happens when the score is non-zero.
                labelPaint.setTextSize(((centerTextSize)));
            }

            String text = "- - -";
            if (!TextUtils.isEmpty(displayText)) {
                text = displayText;
            }

            // The number is centred horizontally, and its baseline sits at the view's vertical
            // centre.
            float textX = (getMeasuredWidth() / 2) - measureTextWidth(labelPaint, text) / 2;
            float textY = (getMeasuredWidth() / 2);
            canvas.drawText(text, textX, textY, labelPaint);

            int textMargin = dpToPx(getContext(), 22);
            textX = (getMeasuredWidth() / 2) - measureTextWidth(scorePaint, gradeText) / 2;
            // The grade baseline sits 22dp plus the label font's bottom extent below the number's
            // baseline.
            textY = textY + textMargin + getTextBottom(labelPaint);
            canvas.drawText(gradeText, textX, textY, scorePaint);

            // subText goes 11dp plus the grade font's bottom below the grade line; textY itself is
            // left unchanged.
            if (!TextUtils.isEmpty(subText)) {
                text = subText + "";
                textMargin = dpToPx(getContext(), 11);
                textX = (getMeasuredWidth() / 2) - measureTextWidth(subtitlePaint, text) / 2;
                canvas.drawText(text, textX, textY + textMargin + getTextBottom(scorePaint), subtitlePaint);
            }
        } else {
            // The needle tip lies a third of the ring width from the centre, so it stays inside
            // the scale text.
            float pointerX = (float) ((getMeasuredWidth() / 2) + arcRect.width() / 3 * Math.cos(currentAngle * Math.PI / 180));
            float pointerY = (float) ((getMeasuredWidth() / 2) + arcRect.width() / 3 * Math.sin(currentAngle * Math.PI / 180));
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 5), pointerPaint);
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 8), pointerPaint);

            // These are offsets of 5dp perpendicular to the needle, at angle + 90 and angle - 90;
            // subtracting them from the centre gives the two base corners of the needle triangle.
            float other1X = (float) (dpToPx(getContext(), 5) * Math.cos((currentAngle + 90) * Math.PI / 180));
            float other1Y = (float) (dpToPx(getContext(), 5) * Math.sin((currentAngle + 90) * Math.PI / 180));
            float other2X = (float) (dpToPx(getContext(), 5) * Math.cos((currentAngle - 90) * Math.PI / 180));
            float other2Y = (float) (dpToPx(getContext(), 5) * Math.sin((currentAngle - 90) * Math.PI / 180));
            pointerPath2.reset();
            pointerPath2.moveTo(pointerX, pointerY);
            pointerPath2.lineTo(getMeasuredWidth() / 2 - other1X, getMeasuredWidth() / 2 - other1Y);
            pointerPath2.lineTo(getMeasuredWidth() / 2 - other2X, getMeasuredWidth() / 2 - other2Y);
            pointerPath2.close();
            canvas.drawPath(pointerPath2, pointerPaint);

            // Integer arithmetic gives two thirds of the centre size, and the number is drawn 1.5
            // text heights below the centre, under the hub.
            labelPaint.setTextSize(centerTextSize * 2 / 3);
            canvas.drawText(displayText, getMeasuredWidth() / 2 - measureTextWidth(labelPaint, displayText) / 2, getMeasuredWidth() / 2 + getTextHeight(labelPaint) * 1.5f, labelPaint);

            // A translucent 12dp disc over the hub, after which the paint goes back to white so
            // the next frame's needle and hub start opaque.
            pointerPaint.setColor(Color.argb(80, 255, 255, 255));
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredWidth() / 2, dpToPx(getContext(), 12), pointerPaint);

            pointerPaint.setColor(Color.WHITE);
        }
        canvas.restore();
    }

    /**
     * Returns this so setters can be chained; it is drawn only in dot mode and only when
     * non-empty.
     */
    public RingView setSubText(String text) {
        subText = text;
        return this;
    }

    /**
     * Picks a result by region, using half-open ranges except for the last, which includes 950;
     * zero and scores outside 350..950 fall through to the final return, which depends on
     * onlyText.
     */
    private String gradeFor(int grade, boolean onlyText) {
        if (grade == 0) {
        } else if (grade >= scoreThresholds[0] && grade < scoreThresholds[1]) {
            return "";
        } else if (grade >= scoreThresholds[1] && grade < scoreThresholds[2]) {
            return "";
        } else if (grade >= scoreThresholds[2] && grade < scoreThresholds[3]) {
            return "";
        } else if (grade >= scoreThresholds[3] && grade < scoreThresholds[4]) {
            return "";
        } else if (grade >= scoreThresholds[4] && grade <= scoreThresholds[5]) {
            return "";
        }
        return onlyText ? "" : "";
    }

    public String formatScoreText(boolean onlyText, int score) {
        // For a non-zero score the result joins the region text, the percentage band and this
        // suffix; for zero a fixed message is returned instead.
        String textBig = onlyText ? "" : "";

        if (score != 0) {
            String text;
            String level = gradeFor(score, onlyText);
            String percent = getPercentText(score);
            text = "" + level + "" + percent + "" + textBig;
            return text;
        } else {
            return "\u60a8\u7684\u829d\u9ebb\u4fe1\u7528\u8bc4\u5206\u6b63\u5728\u751f\u6210\u4e2d...";
        }
    }

    public String getPercentText(int value) {
        // These bands (500, 550, 600, 700, 750, 800) are separate from scoreThresholds; zero and
        // anything below 500 keep "10%", and for example 720 gives "70%".
        String text = "10%";
        if (value != 0) {
            if (value >= 800) {
                text = "95%";
            } else if (value >= 750 && value <= 799) {
                text = "90%";
            } else if (value >= 700 && value <= 749) {
                text = "70%";
            } else if (value >= 600 && value <= 699) {
                text = "50%";
            } else if (value >= 550 && value <= 599) {
                text = "30%";
            } else if (value >= 500 && value <= 549) {
                text = "20%";
            }
        }
        return text;
    }

    /**
     * 根据手机的分辨率从 sp 的单位 转成为 px
     */
    public static int spToPx(Context context, float spValue) {
        // Truncates toward zero, and a null context yields 0 instead of reading the display
        // metrics.
        return null == context ? 0 : (int) (spValue * context.getResources().getDisplayMetrics().scaledDensity);
    }


    public int dpToPx(Context context, float dpValue) {
        // Adding 0.5 before truncation rounds positive values to the nearest pixel, e.g. 2.5dp at
        // density 3 gives 7.5 + 0.5, which becomes 8.
        return (int) (dpValue * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public float measureTextWidth(Paint paint, String text) {
        return paint.measureText(text);
    }

    public float getTextHeight(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // ascent is negative, so this is the full glyph height from top to bottom, without line
        // spacing.
        return fontMetrics.descent - fontMetrics.ascent;
    }

    private float getTextBottom(Paint paint) {
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        // The lowest extent below the baseline (a positive value), used to space the stacked lines
        // in onDraw.
        return fontMetrics.bottom;
    }


    /**
     * 评分
     */
    public RingView setScore(int score, boolean onlyText) {
        // Example: 575 falls in 550..600, so sweepDelta = 44 + 44 * 25 / 50 = 66 and the pointer
        // ends at -200 + 66 = -134 degrees.
        this.score = score;
        this.gradeText = gradeFor(this.score, onlyText);

        // Each of the five regions covers an equal share of the arc; interpolate within the region
        float partAngle = sweepAngle / 5;
        if (this.score >= scoreThresholds[0] && this.score < scoreThresholds[1]) {
            sweepDelta = partAngle * (this.score - scoreThresholds[0]) / (scoreThresholds[1] - scoreThresholds[0]);
        } else if (this.score >= scoreThresholds[1] && this.score < scoreThresholds[2]) {
            sweepDelta = partAngle + partAngle * (this.score - scoreThresholds[1]) / (scoreThresholds[2] - scoreThresholds[1]);
        } else if (this.score >= scoreThresholds[2] && this.score < scoreThresholds[3]) {
            sweepDelta = partAngle * 2 + partAngle * (this.score - scoreThresholds[2]) / (scoreThresholds[3] - scoreThresholds[2]);
        } else if (this.score >= scoreThresholds[3] && this.score < scoreThresholds[4]) {
            sweepDelta = partAngle * 3 + partAngle * (this.score - scoreThresholds[3]) / (scoreThresholds[4] - scoreThresholds[3]);
        } else if (this.score >= scoreThresholds[4] && this.score <= scoreThresholds[5]) {
            sweepDelta = partAngle * 4 + partAngle * (this.score - scoreThresholds[4]) / (scoreThresholds[5] - scoreThresholds[4]);
        }

        return this;
    }

    public RingView setUseGradient(boolean gradient) {
        // This is read only when animateScore runs, so set it before show.
        useGradient = gradient;
        return this;
    }

    /**
     * A mutable pair of colors for the top and bottom of a gradient; it is an inner class, so
     * creating one needs a RingView instance.
     */
    public class GradientColors {
        public int startColor;
        public int endColor;

        public GradientColors() {
            super();
        }

        public GradientColors(int start, int end) {
            super();
            startColor = start;
            endColor = end;
        }
    }

    public class GradientEvaluator implements TypeEvaluator {

        /**
         * Called by ObjectAnimator.ofObject on each frame, with both values expected to be
         * GradientColors.
         */
        @Override
        public Object evaluate(float fraction, Object startValue, Object endValue) {
            return interpolate(fraction, (GradientColors) startValue, (GradientColors) endValue);
        }

        public GradientColors interpolate(float fraction, GradientColors startFragment,
                                          GradientColors endFragment) {
            // Builds a new pair on every frame and leaves the start and end values untouched.
            GradientColors returnGradient = new GradientColors();
            returnGradient.startColor = interpolateColor(fraction, startFragment.startColor, endFragment.startColor);
            returnGradient.endColor = interpolateColor(fraction, startFragment.endColor, endFragment.endColor);
            return returnGradient;
        }

        /**
         * Splits the colors into ARGB bytes and blends each channel in a straight line, truncating
         * toward zero, e.g. red 0 to 255 at fraction 0.5 gives 127.
         */
        public int interpolateColor(float fraction, int startColor, int endColor) {
            final int startA = (startColor >> 24) & 0xFF;
            final int startR = (startColor >> 16) & 0xFF;
            final int startG = (startColor >> 8) & 0xFF;
            final int startB = startColor & 0xFF;

            final int endA = (endColor >> 24) & 0xFF;
            final int endR = (endColor >> 16) & 0xFF;
            final int endG = (endColor >> 8) & 0xFF;
            final int endB = endColor & 0xFF;

            return Color.argb(startA + (int) ((endA - startA) * fraction),
                    startR + (int) ((endR - startR) * fraction),
                    startG + (int) ((endG - startG) * fraction),
                    startB + (int) ((endB - startB) * fraction));
        }

    }

    /**
     * 设置颜色
     */
    public void show(final ViewGroup view) {
        // The duration depends on the current score: 400 ms below 600 and 600 ms otherwise.
        animateScore(null, score < 600 ? 400 : 600, view);
    }

    public void show(final ViewGroup view, ColorListener colorListener) {
        animateScore(colorListener, score < 600 ? 400 : 600, view);
    }

    /**
     * Sets up two independent animations: an optional background color change on view, and the
     * pointer sweep on this view, each using the same duration.
     */
    public void animateScore(final ColorListener colorListener, int duration, final ViewGroup view) {
        animDuration = duration;
        this.colorListener = colorListener;
        // Cancels any sweep in progress, so a repeated call starts again from startAngle instead
        // of overlapping.
        if (sweepAnimation != null) clearAnimation();
        if (sweepAnimation != null) sweepAnimation.setDuration(animDuration);

        if (view != null) {
            if (useGradient) {
                final GradientColors[] colors;
                colors = new GradientColors[]{
                        new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_one_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_one_end)),
                        new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_two_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_two_end)),
                        new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_three_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_three_end)),
                        new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_four_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_four_end)),
                        new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_five_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_five_end))
                };

                final GradientColors defaultColor = new GradientColors(ContextCompat.getColor(getContext(), R.color.zmxy_level_default_start), ContextCompat.getColor(getContext(), R.color.zmxy_level_default_end));

                // A zero or out-of-range score keeps the default, so the background animates from
                // the default to the same default.
                GradientColors currentColor = defaultColor;
                if (score != 0) {
                    if (score >= scoreThresholds[0] && score < scoreThresholds[1]) {
                        currentColor = colors[0];
                    } else if (score >= scoreThresholds[1] && score < scoreThresholds[2]) {
                        currentColor = colors[1];
                    } else if (score >= scoreThresholds[2] && score < scoreThresholds[3]) {
                        currentColor = colors[2];
                    } else if (score >= scoreThresholds[3] && score < scoreThresholds[4]) {
                        currentColor = colors[3];
                    } else if (score >= scoreThresholds[4] && score <= scoreThresholds[5]) {
                        currentColor = colors[4];
                    }
                }
                // No target object is given, so the values reach the view only through the update
                // listener below.
                ValueAnimator anim = ObjectAnimator.ofObject(new GradientEvaluator(), defaultColor, currentColor);
                anim.setDuration(animDuration);
                anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        GradientColors value = (GradientColors) animation.getAnimatedValue();
                        // A new drawable is built per frame from the blended pair, and the
                        // listener gets the bottom color.
                        GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{value.startColor, value.endColor});
                        gradientDrawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
                        if (colorListener != null) {
                            colorListener.onColorChanged(value.endColor);
                        }
                        // setBackground exists from API 16; older devices use the deprecated
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            view.setBackground(gradientDrawable);
                        } else {
                            view.setBackgroundDrawable(gradientDrawable);
                        }
                    }
                });
                anim.start();
            } else {
                int defaultColor = ContextCompat.getColor(getContext(), R.color.zmxy_level_default_start);
                int currentColor = defaultColor;
                if (score != 0) {
                    if (score >= scoreThresholds[0] && score < scoreThresholds[1]) {
                        currentColor = Color.parseColor(levelColors[0]);
                    } else if (score >= scoreThresholds[1] && score < scoreThresholds[2]) {
                        currentColor = Color.parseColor(levelColors[1]);
                    } else if (score >= scoreThresholds[2] && score < scoreThresholds[3]) {
                        currentColor = Color.parseColor(levelColors[2]);
                    } else if (score >= scoreThresholds[3] && score < scoreThresholds[4]) {
                        currentColor = Color.parseColor(levelColors[3]);
                    } else if (score >= scoreThresholds[4] && score <= scoreThresholds[5]) {
                        currentColor = Color.parseColor(levelColors[4]);
                    }
                }
                // The animator calls the view's setBackgroundColor on each frame, and
                // ArgbEvaluator blends per channel instead of interpolating the raw int.
                ObjectAnimator animator = ObjectAnimator.ofInt(view, "backgroundColor", defaultColor, currentColor);
                animator.setDuration(animDuration);
                animator.setEvaluator(new ArgbEvaluator() {
                    @Override
                    public Object evaluate(float fraction, Object startValue, Object endValue) {
                        // The evaluator is overridden only to report each blended color before it
                        // is applied.
                        Object eval = super.evaluate(fraction, startValue, endValue);
                        if (colorListener != null) {
                            colorListener.onColorChanged((Integer) eval);
                        }
                        return eval;
                    }
                });
                animator.start();
            }
        }

        // Scores below the first threshold, zero included, start no sweep, so displayText stays as
        // it was.
        if (score >= scoreThresholds[0]) {
            startAnimation(sweepAnimation);
        }
    }

    /**
     * Serves as a frame timer: applyTransformation runs once per frame with the interpolated
     * fraction from 0 to 1 and changes no transformation.
     */
    private class SweepAnimation extends Animation {

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            super.applyTransformation(interpolatedTime, t);

            if (scoreThresholds.length > 0) {
                // For 575 at fraction 0.5 the angle is -200 + 66 * 0.5 = -167, and the text shows
                // (int)(350 + 225 * 0.5) = 462, counting up from the first threshold.
                currentAngle = startAngle + (sweepDelta * interpolatedTime);
                displayText = String.valueOf((int) (scoreThresholds[0] + (score - scoreThresholds[0]) * interpolatedTime));
                invalidate();

                if (progressListener != null) {
                    progressListener.onProgress(interpolatedTime);
                }
            }
        }
    }

    public void setPointer(boolean showPointer) {
        // Does not invalidate, so the change shows on the next redraw.
        pointerMode = showPointer;
    }
}
