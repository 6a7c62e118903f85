/*
 * A view that draws a ring and, over it, an arc whose sweep matches progress out of max. In stroke
 * style it also writes the whole-number percentage in the middle, or draws the ic_action_accept
 * bitmap at exactly 100%. In fill style the arc is a filled wedge from the centre and no text is
 * drawn. Colours, sizes, max, showText and style come from XML attributes read in the constructor;
 * only setProgress requests a redraw, so other setters take effect on the next draw.
 */
package com.oblabex.renter.widget.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.oblabex.renter.R;

@SuppressWarnings("unused")
public class RoundProgressBar extends View {
    /**
     * 画笔对象
     */
    private Paint paint;

    /**
     * 圆环的颜色
     */
    private int circleColor;

    /**
     * 圆环进度的颜色
     */
    private int circleProgressColor;

    /**
     * 中间进度百分比的字符串的颜色
     */
    private int textColor;

    /**
     * 中间进度百分比的字符串的字体大小
     */
    private float textSize;

    /**
     * 圆环的宽度
     */
    private float roundWidth;

    /**
     * 圆环的当前进度
     */
    private int progress;

    /**
     * 圆环的最大进度
     */
    private int max;

    /**
     * 是否显示中间的进度
     */
    private boolean showText;

    /**
     * 风格，分空心和实心两种
     */
    private int style;

    /**
     * 空心
     */
    public static final int STROKE = 0;

    /**
     * 实心
     */
    public static final int FILL = 1;

    /**
     * Kept to load the bitmap drawn at 100%.
     */
    private Context context;


    /**
     * Converts dp to pixels, rounding half away from zero: 15 dp at density 1.5 gives 22.5 + 0.5 =
     * 23 px. A null context yields -1.
     */
    public static int dpToPx(Context context, float value) {
        if (null == context) {
            return -1;
        }
        final float scaledDensity = context.getResources().getDisplayMetrics().density;
        final float shownumber = value * scaledDensity;
        return (int) (value > 0 ? shownumber + 0.5F : shownumber - 0.5F);
    }

    public RoundProgressBar(Context context) {
        this(context, null);

    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        paint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);
        // 获取自定义属性和默认值
        circleColor = mTypedArray.getColor(R.styleable.RoundProgressBar_roundColor, Color.RED);
        circleProgressColor = mTypedArray
                .getColor(R.styleable.RoundProgressBar_roundProgressColor, Color.GREEN);
        textColor = mTypedArray.getColor(R.styleable.RoundProgressBar_textColor, Color.WHITE);
        // getDimension already returns pixels; only the default of 15 is converted from dp.
        textSize = mTypedArray.getDimension(R.styleable.RoundProgressBar_textSize,
                RoundProgressBar.dpToPx(context, 15));
        // The default of 5 is used as pixels and is not converted from dp like the text size
        // default.
        roundWidth = mTypedArray.getDimension(R.styleable.RoundProgressBar_roundWidth, 5);
        max = mTypedArray.getInteger(R.styleable.RoundProgressBar_max, 100);
        showText = mTypedArray.getBoolean(R.styleable.RoundProgressBar_showText, true);
        // The default 0 matches STROKE.
        style = mTypedArray.getInt(R.styleable.RoundProgressBar_style, 0);
        // Returns the TypedArray for reuse, so it must not be read after this.
        mTypedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        /**
         * 画最外层的大圆环
         */
        int centre = getWidth() / 2; // 获取圆心的x坐标
        // The width gives both centre coordinates, and half the stroke is subtracted so the ring
        // stays inside the view: width 200 and roundWidth 10 give centre 100 and radius 95, with
        // the outer edge at 100.
        int radius = (int) (centre - roundWidth / 2); // 圆环的半径
        paint.setColor(circleColor); // 设置圆环的颜色
        paint.setStyle(Paint.Style.STROKE); // 设置空心
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setAntiAlias(true);  // 消除锯齿
        canvas.drawCircle(centre, centre, radius, paint); // 画出圆环

        /**
         * 画进度百分比
         */
        String percent = centre + "";
        // One Paint is reconfigured for each element, so stroke width and style must be set again
        // before every drawing step.
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.DEFAULT_BOLD); // 设置字体
        // Float division, then truncation: progress 37 of 150 gives 24.66, which becomes 24.
        int percent_num = (int) (((float) progress / (float) max) * 100);
        float textWidth = paint.measureText(percent_num + "%");   // 测量字体宽度，我们需要根据字体的宽度设置在圆环中间

        if (showText && percent_num >= 0 && percent_num < 100 && style == STROKE) {
            // The text starts half its measured width left of centre; a baseline half the text
            // size below centre roughly centres it vertically.
            canvas.drawText(percent_num + "%", centre - textWidth / 2, centre + textSize / 2, paint); // 画出进度百分比
        } else if (showText && percent_num == 100 && style == STROKE) {
            // Decoded again on every draw at 100%.
            Bitmap icon = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_action_accept);
            canvas.drawBitmap(icon, centre - icon.getWidth() / 2, centre - icon.getHeight() / 2, paint);
        }

        /**
         * 画圆弧 ，画圆环的进度
         */
        paint.setStrokeWidth(roundWidth); // 设置圆环的宽度
        paint.setColor(circleProgressColor); // 设置进度的颜色
        // Bounding box of the ring's centre line, so the arc lies on top of the ring.
        RectF oval = new RectF(centre - radius, centre - radius, centre
                + radius, centre + radius); // 用于定义的圆弧的形状和大小的界限
        // 设置进度是实心还是空心
        switch (style) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                // The sweep starts at the 3 o'clock position and runs clockwise, in integer maths:
                // progress 25 of 100 gives 90 degrees.
                canvas.drawArc(oval, 0, 360 * progress / max, false, paint); // 根据进度画圆弧
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0) {
                    // useCenter true draws a wedge to the centre; progress 0 draws nothing.
                    canvas.drawArc(oval, 0, 360 * progress / max, true, paint); // 根据进度画圆弧
                }
                break;
            }
            default:
                break;
        }
    }

    public int getCricleColor() {
        return circleColor;
    }

    public void setCricleColor(int cricleColor) {
        this.circleColor = cricleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public void setCricleProgressColor(int cricleProgressColor) {
        this.circleProgressColor = cricleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    /**
     * 设置进度的最大值
     */
    public synchronized void setMax(int max) {
        // A smaller max does not change the progress already stored.
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 获取进度.需要同步
     */
    public synchronized int getProgress() {
        return progress;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(int progress) {
        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped: with max 100, setProgress(150) stores 100.
        if (progress > max) {
            progress = max;
        }
        if (progress <= max) {
            this.progress = progress;
            postInvalidate();
        }

    }

    public float getRoundWidth() {
        return roundWidth;
    }

    public void setRoundWidth(float roundWidth) {
        this.roundWidth = roundWidth;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

}
