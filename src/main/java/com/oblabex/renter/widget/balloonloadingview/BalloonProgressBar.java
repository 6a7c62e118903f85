/*
 * Draws a loading bar in the lower part of the view, made of a rounded outline, a fill that grows
 * with progress, a flicker image sweeping across the fill, and centered text, with a ring, three
 * drifting clouds and a balloon that follows the progress position above it. All drawing depends
 * on the first onMeasure, which sizes the layout and calls initialize to build the paints, bar
 * rectangle, bitmaps and shapes, and to start the animator when it is enabled. A background thread
 * running run() moves flickerX and posts redraws every 20 ms while not stopped. Each onDraw
 * advances the clouds and phase and invalidates again, so the scene animates frame by frame. The
 * UI thread and the flicker thread share progress, stopped and flickerX.
 */
package com.oblabex.renter.widget.balloonloadingview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.oblabex.renter.R;

/**
 * 带动画的加载条
 */
public class BalloonProgressBar extends View implements Runnable{

    /**
     * Read once in readAttributes; strokeWidth also insets the bar rectangle and shrinks the
     * buffer bitmap.
     */
    private int strokeWidth;
    private int textSize;
    private int cornerRadius;
    private int normalColor;
    private int stopColor;
    private boolean animated;
    /**
     * Created only when animated is true; it drives progress from 0 to 100 over duration through
     * setProgress.
     */
    private ValueAnimator animator;

    private Paint strokePaint;
    private Paint fillPaint;
    private Paint textPaint;

    private BalloonShape balloonShape;
    private BalloonShape cloudShape;

    private RectF progressRect;
    private Rect textBounds;
    /**
     * Kept at or below maxProgress, because setProgress clamps larger values; values below it,
     * negatives included, are stored as given.
     */
    private float progress;
    private boolean finished;
    /**
     * Checked at the top of each flicker-thread loop, so setting it ends the thread after its
     * current sleep.
     */
    private boolean stopped;
    /**
     * Used for the outline, the fill and the text; it is normalColor while running and stopColor
     * while stopped.
     */
    private int currentColor;
    private String progressText;
    /**
     * An off-screen band one sixth of the view high, filled up to the progress width and used as
     * the fill's shader; onMeasure treats null as "not yet initialized".
     */
    private Bitmap bufferBitmap;
    BitmapShader bitmapShader;

    private Canvas bufferCanvas;

    private Bitmap flickerBitmap;
    /**
     * Written by the flicker thread; reset to minus the bitmap width so the flicker enters from
     * the left.
     */
    private float flickerX;

    /**
     * SRC_ATOP paints the flicker only over pixels the buffer already has, that is, inside the
     * filled span.
     */
    private PorterDuffXfermode xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP);

    /**
     * Set in onMeasure, e.g. height 600 gives textTop 400 and bottomMargin 100, so the bar band
     * lies between 400 and 500.
     */
    private int viewWidth, viewHeight, textTop, bottomMargin;

    private BalloonShape ringShape;

    /**
     * In dp, used only when the height spec is AT_MOST.
     */
    private int defaultHeight = 120;
    private float maxProgress = 100;
    /**
     * Length of the progress animator in milliseconds.
     */
    private int duration = 70000;   //default

    //用于气球和云的动画
    private float phase;    //当前状态
    /**
     * Start at 0 except in the layout editor; advanceAnimation moves them left each frame and
     * wraps them.
     */
    private int offset1, offset2, offset3;  //3朵云的x坐标偏移
    private Thread progressThread;

    /**
     * 构建BalloonProgressBar
     *
     * @param context Context
     */
    public BalloonProgressBar(Context context) {
        this(context, null, 0);

    }

    /**
     * 构建BalloonProgressBar
     *
     * @param context Context
     * @param attrs   AttributeSet
     */
    public BalloonProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * 构建BalloonProgressBar
     *
     * @param context  Context
     * @param attrs    AttributeSet
     * @param defStyle int
     */
    public BalloonProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        readAttributes(attrs);

    }

    /**
     * @return 当前的进度
     */
    public float getProgress() {
        return progress;
    }

    /**
     * 设置当前进度,进度条满时（100%）会自动调用finishLoad()
     *
     * @param progress float 进度
     */
    public void setProgress(float progress) {

        // While stopped, every update is ignored, including the animator's updates that arrive
        // after finishLoad.
        if (!stopped) {
            // At or above maxProgress, e.g. 100 or 120, progress is clamped to 100 and finishLoad
            // marks the bar finished and stopped.
            if (progress < maxProgress) {
                this.progress = progress;
            } else {
                this.progress = maxProgress;
                finishLoad();
            }
            invalidate();
        }
    }

    /**
     * @return 默认状态下当前的状态是否为暂停
     */
    public boolean isStop() {
        return stopped;
    }

    /**
     * 将当前进度条的状态变为暂停(就是说我进度条正在加载的时候，
     * 可以暂时停止等待再恢复加载)
     *
     * @param stop boolean true暂停,false开始
     */
    public void setStop(boolean stop) {
        // Each resume after the first measure starts a new flicker thread (before it there is no
        // flicker bitmap, and the first measure starts the thread); a stop interrupts the current
        // one.
        stopped = stop;
        if (stop) {
            currentColor = stopColor;
            if (progressThread != null) {
                progressThread.interrupt();
            }
        } else {
            currentColor = normalColor;
            if (flickerBitmap != null) {
                progressThread = new Thread(this);
                progressThread.start();
            }
        }
        // Cancelled on stop and on resume, so animated progress does not continue after a pause;
        // only reset() starts it again. Before the first measure there is no animator yet.
        if (animator != null) {
            animator.cancel();
        }
        invalidate();
    }

    /**
     * flip if is stop
     */
    public void toggle() {
        // Once finished, toggling does nothing; only reset clears finished.
        if (!finished) {
            if (isStop()) {
                setStop(false);
            } else {
                setStop(true);
            }
        }
    }

    /**
     * @return 是否已加载完成
     */
    public boolean isFinish() {
        return finished;
    }

    /**
     * 结束加载，并将进度条置为暂停状态
     */
    public void finishLoad() {
        // Set before setStop(true), which switches to stopColor, interrupts the flicker thread and
        // cancels the animator.
        finished = true;
        setStop(true);
    }

    /**
     * 重载正在加载的进度条，恢复到默认状态及此时进度条加载的状态
     */
    public void reset() {
        // setStop(true) ends the running flicker thread before the state is cleared; stopped is
        // then set back to false directly, without calling setStop.
        setStop(true);
        progress = 0;
        finished = false;
        stopped = false;
        currentColor = normalColor;
        progressText = "";
        // Needs flickerBitmap from initialize, so reset requires a prior onMeasure.
        flickerX = -flickerBitmap.getWidth();
        // Rebuilds the buffer and shapes and starts a new flicker thread, which is how the flicker
        // resumes after the stop above.
        initBuffer();
        // animator exists only when animated is true, so restarting it runs progress again from 0
        // after the start delay.
        if (animated) {
            animator.cancel();
            animator.start();
        }
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        // Order matters: the outline, then the fill, then the text, then the scene on top;
        // drawBalloons rotates the canvas, so it comes last.
        drawBackground(c);
        drawFlicker(c);
        drawProgressText(c);
        drawPercentText(c);
        drawBalloons(c);
    }

    /**
     * 传入进度显示的文本内容
     *
     * @return String
     */
    private String getProgressText() {
        // Returns an empty string; drawProgressText stores it in progressText, which
        // drawPercentText draws again.
        return "";
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int hSize = 0;
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        // Width is taken from the spec as given; height is the dp default under AT_MOST and the
        // spec size otherwise, which can be 0 under UNSPECIFIED.
        switch (hMode) {
            case MeasureSpec.AT_MOST:
                hSize = dpToPx(defaultHeight);
                break;
            case MeasureSpec.UNSPECIFIED:
            case MeasureSpec.EXACTLY:
                hSize = MeasureSpec.getSize(heightMeasureSpec);
                break;
        }
        setMeasuredDimension(w, hSize);
        viewHeight = hSize;
        viewWidth = w;
        // Integer division runs first, so height 600 gives 400, but height 100 gives 16*4 = 64
        // rather than 66.
        textTop = viewHeight / 6 * 4;
        bottomMargin = viewHeight / 6;
        // Only the first measure builds the paints, shapes and bitmaps; later measures update the
        // sizes but not progressRect or the shapes.
        if (bufferBitmap == null) {
            initialize();
        }
    }

    private void initialize() {
        strokePaint = new Paint(Paint.DITHER_FLAG | Paint.ANTI_ALIAS_FLAG);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(strokeWidth);
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextSize(textSize);
        textBounds = new Rect();

        // The bar runs from 24 dp plus the stroke on the left to the stroke inset on the right;
        // e.g. height 600 with stroke 2 gives top 402 and bottom 498.
        progressRect = new RectF(strokeWidth + dpToPx(24), textTop + strokeWidth, viewWidth - strokeWidth,
                viewHeight - strokeWidth - bottomMargin);

        // setStop may run before the first measure, so the first color follows the stopped flag.
        if (stopped) {
            currentColor = stopColor;
        } else {
            currentColor = normalColor;
        }

        flickerBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.flicker);
        flickerX = -flickerBitmap.getWidth();
        initBuffer();
        if (animated) {
            startAnimator();
        }

    }

    private void readAttributes(AttributeSet attrs) {


        // Attributes are read by index into the styleable array, with defaults when absent;
        // recycle runs in finally even if a read throws.
        TypedArray attributes = this.getContext().obtainStyledAttributes(attrs,
                R.styleable.BalloonProgressBar);
        try {
            // Dimension defaults are raw pixel values, e.g. 12 px text and a 1 px stroke.
            textSize = (int) attributes.getDimension(5, 12);
            normalColor = attributes.getColor(2, Color.parseColor("#40c4ff"));
            stopColor = attributes.getColor(4, Color.parseColor("#ff9800"));
            cornerRadius = (int) attributes.getDimension(3, 0);
            strokeWidth = (int) attributes.getDimension(1, 1);
            animated = attributes.getBoolean(0, false);
        } finally {
            attributes.recycle();
        }
    }

    private void initBuffer() {
        // createBitmap rejects a zero or negative size, so the view must be at least 6 px tall
        // plus the stroke and wider than the stroke.
        bufferBitmap = Bitmap.createBitmap(
                getMeasuredWidth() - strokeWidth,
                viewHeight / 6 - strokeWidth,
                Bitmap.Config.ARGB_8888);
        bufferCanvas = new Canvas(bufferBitmap);
        // Every call starts a new thread running run().
        progressThread = new Thread(this);      //进度条更新线程
        progressThread.start();

        //以下为气球的构建展示逻辑
        balloonShape = new BalloonShape();
        // Fourteen path strings follow, matched by fourteen colors in setColors; setStrokeIndices
        // refers to the first two.
        balloonShape.setPaths(
                // balloon [0,1)
                "M55.65,156.84L48.22,169.28",
                // balloon [1,2)
                "M70.58,158.22L76.16,171.31",
                // balloon [2,3)
                "M47.48,168.28l0.75,19.63l24.62,1.5l4.5,-18.75l-29.87,-2.38z",
                // balloon [3,4)
                "M47.48,168.28l14.94,1.4l-1.29,19.01l-12.9,-0.79l-0.75,-19.63z",
                // balloon [4,5)
                "M35.07,59.49C35.1,23.92 51.37,12.56 58.33,9.33a88.16,88.16 0,0 0,-13.75 3.45C37.83,16.73 23.63,28.31 22.63,56.21c-1.3,36.67 15.35,70.4 15.35,70.4S50.08,149.94 53.94,159.81l0.47,-0.45 1.14,1.25 1.28,-0.9c-0.53,-3.9 -4.31,-12.69 -4.31,-12.69C50.17,139.85 35.04,104.75 35.07,59.49Z",
                // balloon [5,6)
                "M75.08,8s-2.7,-0.12 -7.02,0.18C63.2,10.67 52.09,20.34 50.43,57c-1.98,43.72 7.96,95.78 9.41,103.08l0.35,-0.21 1.55,1.28 2.03,-0.97L77.08,8.12C76.42,8.06 75.7,8.01 75.08,8Z",
                // balloon [6,7)
                "M13.86,59.96c0.67,-22.75 10.66,-35.16 14.82,-39.37C17.4,28.27 8.04,40.62 6.31,60.46c0,0 -4.25,27.76 22.58,65.72 0,0 20.39,26.61 22.64,33.48l0.57,-0.3c-1.6,-5.09 -14.27,-24 -14.27,-24C23.53,111.26 13.01,88.74 13.86,59.96Z",
                // balloon [7,8)
                "M129.98,70.11c3.53,-24.19 -5.59,-38.5 -8.43,-42.28a67.84,67.84 0,0 0,-14.19 -9.98c5.72,4.64 18.62,18.51 14.63,47.05C116.91,101.24 94.66,131.57 94.66,131.57S78.65,152.48 73.19,161.47l0.59,0.74 1.02,-1.06 0.32,0.21c2.47,-4.75 18.16,-21.16 18.16,-21.16C111.56,118.96 125.83,98.6 129.98,70.11Z",
                // balloon [8,9)
                "M109.18,65.97c6.24,-35.55 -8.32,-49.45 -14.47,-53.63 -3.5,-1.22 -6.66,-2.1 -9.21,-2.71 4.3,3.19 13.76,14.53 8.99,51.22 -5.68,43.75 -24.71,93.62 -27.16,99.91l1.03,0.97 1.85,-0.99 0.14,0.16c1.11,-3.67 6.47,-11.75 6.47,-11.75C80.36,142.49 101.35,110.55 109.18,65.97Z",
                // balloon [9,10)
                "M22.63,56.21C23.63,28.31 37.83,16.73 44.58,12.78a66.3,66.3 0,0 0,-15.9 7.8c-4.16,4.21 -14.14,16.62 -14.82,39.37 -0.85,28.78 9.67,51.3 23.97,75.39 0,0 12.66,18.91 14.27,24l0.3,-0.16 0.9,1.23 0.63,-0.6c-3.86,-9.87 -15.96,-33.2 -15.96,-33.2S21.33,92.88 22.63,56.21Z",
                // balloon [10,11)
                "M68.06,8.18c-2.69,0.18 -6.02,0.52 -9.72,1.15 -6.97,3.23 -23.23,14.59 -23.26,50.16 -0.03,45.26 15.09,80.36 17.44,87.54 0,0 3.78,8.79 4.31,12.69l0.18,-0.12 1.49,1.28 1.34,-0.79c-1.45,-7.3 -11.39,-59.36 -9.41,-103.08C52.09,20.34 63.2,10.67 68.06,8.18Z",
                // balloon [11,12)
                "M137.69,71.95c1.79,-20.51 -5.83,-34.56 -16.13,-44.11 2.84,3.78 11.96,18.09 8.43,42.28 -4.16,28.49 -18.43,48.85 -36.7,70.09 0,0 -15.69,16.41 -18.16,21.16l0.66,0.42c3.41,-6.38 28.26,-29.03 28.26,-29.03C137.06,100.02 137.69,71.95 137.69,71.95Z",
                // balloon [12,13)
                "M85.49,9.63c-3.94,-0.95 -6.43,-1.28 -6.43,-1.28s-0.91,-0.13 -1.99,-0.23L63.78,160.19l1.63,1.29 1.61,-1.01 0.31,0.3c2.45,-6.29 21.47,-56.16 27.16,-99.91C99.25,24.16 89.79,12.82 85.49,9.63Z",
                // balloon [13,14)
                "M121.99,64.9c3.99,-28.54 -8.91,-42.41 -14.63,-47.05a89.23,89.23 0,0 0,-12.66 -5.51c6.15,4.17 20.71,18.08 14.47,53.63 -7.82,44.58 -28.81,76.52 -32.37,83.18 0,0 -5.36,8.08 -6.47,11.75l0.96,1.09 1.49,-1.02 0.4,0.5C78.65,152.48 94.66,131.57 94.66,131.57S116.91,101.24 121.99,64.9Z");
        balloonShape.setColors(-9879259,
                -9879259,
                -2721753,
                -880311,
                -1482149,
                -1482149,
                -1482149,
                -1482149,
                -1482149,
                -9074,
                -9074,
                -9074,
                -9074,
                -9074);
        balloonShape.setStrokeIndices(0, 1);
        // Integer division runs first: height 600 gives 600/5*2 = 240.
        balloonShape.setSize(viewHeight / 5 * 2);

        cloudShape = new BalloonShape();
        cloudShape.setPaths("M63,0.1A22.6,22.4 0,0 0,42.1 14.2,17.3 17.3,0 0,0 30.9,10.2 17.3,17.3 0,0 0,13.7 25.8,8.8 8.8,0 0,0 8.7,24.2 8.8,8.8 0,0 0,0 32h99a7.9,7.9 0,0 0,0 -0.6,7.9 7.9,0 0,0 -7.9,-7.9 7.9,7.9 0,0 0,-5.8 2.6,22.6 22.4,0 0,0 0.3,-3.6A22.6,22.4 0,0 0,63 0.1Z");
        cloudShape.setColors(-1);
        cloudShape.setHeight(viewHeight / 6);
        // In the layout editor the clouds start spread out at 3.5, 0.5 and 2 cloud widths instead
        // of all at 0.
        if (isInEditMode()) {
            phase = 0;
            offset1 = (int) (cloudShape.getShapeWidth() * 3.5f);
            offset2 = (int) (cloudShape.getShapeWidth() * .5f);
            offset3 = (int) (cloudShape.getShapeWidth() * 2f);
        }
        ringShape = new BalloonShape();
        ringShape.setPaths("M190,178.4m-164,0a164,164 0,1 1,328 0a164,164 0,1 1,-328 0",
                "M193,194.4m-129,0a129,129 0,1 1,258 0a129,129 0,1 1,-258 0");
        ringShape.setColors(-269439, -75719);
        ringShape.setHeight(viewHeight / 4);
    }

    private void drawBackground(Canvas canvas) {
        //进度条边框
        strokePaint.setColor(currentColor);
        canvas.drawRoundRect(progressRect, cornerRadius, cornerRadius, strokePaint);
    }

    private void drawFlicker(Canvas canvas) {
        //填充色
        fillPaint.setColor(currentColor);
        // Share of the full measured width, e.g. progress 25 of 100 on an 800 px view fills the
        // buffer's first 200 px.
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();

        //绘制所有填色的长度部分
        bufferCanvas.save();                 //此处抽取出需要的保存下来
        // save/restore scopes the clip so only the filled span is painted; the buffer is never
        // cleared, so earlier pixels remain.
        bufferCanvas.clipRect(0, 0,
                progressWidth, getMeasuredHeight());
        bufferCanvas.drawColor(currentColor);
        bufferCanvas.restore();
        //设置位图着色器
        bitmapShader = new BitmapShader(bufferBitmap,
                Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        fillPaint.setShader(bitmapShader);
        // 绘制出进度条的长度
        canvas.drawRoundRect(progressRect,
                cornerRadius, cornerRadius, fillPaint);

        // The flicker goes into the buffer after this frame's fill used it, so it appears from the
        // next frame on.
        if (!stopped) {
            fillPaint.setXfermode(xfermode);
            bufferCanvas.drawBitmap(flickerBitmap, flickerX, 0, fillPaint);
            // Cleared because fillPaint is reused for the next fill.
            fillPaint.setXfermode(null);
        }
    }

    private void drawProgressText(Canvas canvas) {
        textPaint.setColor(currentColor);
        progressText = getProgressText();
        textPaint.getTextBounds(progressText, 0, progressText.length(), textBounds);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        // Integer math: (801 - 0) / 2 gives 400 before the conversion to float.
        float x = (getMeasuredWidth() - textWidth) / 2;
        // Centers the text vertically in the bar band: textTop plus half of the text height plus
        // one sixth of the view height.
        float y = textTop + (textHeight + viewHeight / 6) / 2;
        //绘制进度文本
        canvas.drawText(progressText, x, y, textPaint);
    }

    private void drawPercentText(Canvas canvas) {
        textPaint.setColor(Color.WHITE);
        int textWidth = textBounds.width();
        int textHeight = textBounds.height();
        float x = (getMeasuredWidth() - textWidth) / 2;
        float y = textTop + (textHeight + viewHeight / 6) / 2;
        float progressWidth = (progress / maxProgress) * getMeasuredWidth();
        // Nothing is drawn until the fill passes the text's left edge; the white copy then covers
        // only the filled part.
        if (progressWidth > x) {
            canvas.save();
            // The clip ends at the fill edge or at 1.1 text widths past x, whichever is smaller;
            // e.g. x 300, width 100 and fill 350 clip to 300–350.
            canvas.clipRect(x, 0, Math.min(progressWidth, textWidth * 1.1f + x), getMeasuredHeight());
            canvas.drawText(progressText, x, y, textPaint);
            canvas.restore();
        }
    }

    /**
     * 绘制气球
     * @param canvas
     */
    private void drawBalloons(Canvas canvas) {
        Rect ringBounds = ringShape.getBounds();
        int top = viewHeight/2;
        // Puts the ring one ring width from the left, with its bottom at half the view height.
        ringShape.getBounds().offsetTo(ringBounds.width(), top - ringBounds.height());

        ringShape.draw(canvas);

        //上下飘浮的动画
        double offset = viewHeight / 13 * Math.sin(phase);

        //云朵向左移动
        cloudShape.getBounds().offsetTo(offset1, viewHeight / 6);
        cloudShape.draw(canvas);

        cloudShape.getBounds().offsetTo(offset2, viewHeight / 4);
        cloudShape.draw(canvas);

        cloudShape.getBounds().offsetTo(offset3, viewHeight/2);
        cloudShape.draw(canvas);
        // Tilts up to 5 degrees either way around a point 50 px above center; the rotation is not
        // restored, so it also applies to the balloon drawn next.
        canvas.rotate((float) Math.sin(phase / 2) * 5, viewWidth / 2, viewHeight / 2 - 50);
        // Cloud speed and phase advance once per draw, and the invalidate inside schedules the
        // next frame.
        advanceAnimation(viewWidth);// 进行云移动

        int y = viewHeight - viewHeight / 2 + (int) offset;         //锚定气球动画
        float x = (progress / maxProgress) * getMeasuredWidth();    //随着进度值向前进

        //气球的位置
        Rect balloonBounds = balloonShape.getBounds();              //气球的边界
        // Rise-in: t starts one view height above y when phase is 0 and settles at y once
        // dpToPx(phase*100) reaches the height, e.g. after 30 frames at density 2 and height 600.
        int t = y - viewHeight + Math.min(viewHeight, dpToPx(phase * 100)); // 气球飞

        int l = (int) x - balloonBounds.width() / 2;                //计算气球左边界

        // Keeps the balloon inside the width: at progress 0 with a 100 px balloon, l = -50 becomes
        // 0.
        if (l < 0) {
            l = 0;
        } else if (l > viewWidth - balloonBounds.width()) {
            l = viewWidth - balloonBounds.width();
        }
        // The top is set so that the balloon's bottom sits at t.
        balloonShape.getBounds().offsetTo(l, t - balloonBounds.height());
        balloonShape.draw(canvas);
        String p = progress + "";
    }

    private int dpToPx(float dp) {
        // Truncates toward zero, e.g. 6 dp at density 2.625 gives 15 px.
        int px = (int) (dp * getContext().getResources().getDisplayMetrics().density);
        return px;
    }

    private void advanceAnimation(int len) {
        // The clouds move left at different speeds of 6, 4 and 9 dp per frame.
        offset1 -= dpToPx(6);
        offset2 -= dpToPx(4);
        offset3 -= dpToPx(9);


        int cloudWidth = cloudShape.getBounds().width();
        // A cloud that passes x = 0 jumps back to the width plus one cloud width; offsets that
        // start at 0 wrap on the first frame.
        if (offset1 < 0) {
            offset1 = len + cloudWidth;
        }
        if (offset2 < 0) {
            offset2 = len + cloudWidth;
        }
        if (offset3 < 0) {
            offset3 = len + cloudWidth;
        }

        // phase grows by 0.1 per frame without bound and drives the bob, the tilt and the
        // balloon's rise.
        phase += .1f;
        invalidate();
    }

    private void startAnimator() {
        // Values 0 to 1 become progress 0 to 100; at 1, setProgress reaches maxProgress and calls
        // finishLoad.
        animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(duration);
        // Waits one second, then decelerates, so progress slows toward the end.
        animator.setStartDelay(1000);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setProgress((float) animation.getAnimatedValue() * 100);
            }
        });
        animator.start();
    }

    /**
     * The flicker thread and the animator end with the view; reset() starts them again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (progressThread != null) {
            progressThread.interrupt();
        }
        if (animator != null) {
            animator.cancel();
        }
    }

    @Override
    public void run() {
        // Needs flickerBitmap, which initialize loads before starting any thread.
        int iconWidth = flickerBitmap.getWidth();
        try {
            // An interrupt during sleep throws and ends the loop through the catch.
            while (!stopped && !progressThread.isInterrupted()) {

                flickerX += dpToPx(5);
                // Wraps at the fill edge, e.g. at progress 50 on 800 px it restarts from minus the
                // bitmap width once it reaches 400.
                if (flickerX >= ((progress / maxProgress) * getMeasuredWidth())) {
                    flickerX = -iconWidth;
                }
                String ex = flickerX + "";
                // Uses postInvalidate because this runs off the UI thread.
                postInvalidate();
                Thread.sleep(20);
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }
}
