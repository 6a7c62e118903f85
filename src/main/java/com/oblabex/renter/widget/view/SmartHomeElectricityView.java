/*
 * Draws a square widget made of expanding, fading rings around a white disk with a coloured
 * shadow, a centred title and content line, and a "refresh" label whose icon spins. setProgress
 * picks one of three palettes from two status integers and stops the spin; onDraw re-applies the
 * palette on every pass. A tap that starts and ends inside the centre area reaches the registered
 * ClickListener 500 ms later, through a posted Runnable and a Handler message. Running ring and
 * spin animations are stopped when the view is detached and restarted when it is attached again.
 */
package com.oblabex.renter.widget.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.oblabex.renter.R;

public class SmartHomeElectricityView extends View {
    /**
     * Size in dp. It is the smallest side onMeasure allows, and initPaints derives the disk radius
     * (a quarter, 66 dp) and the outer ring radius (half, 132 dp) from it.
     */
    private final int minSize = 264;
    private final int defaultSize = 264;
    private int measuredHeight;
    private int measuredSize;
    private Paint centerPaint;
    private Paint ripplePaint1;
    private Paint ripplePaint2;
    private Paint ripplePaint3;
    private Paint ripplePaint4;
    private Paint ripplePaint5;
    private Paint ripplePaint6;
    private Paint titlePaint;
    private Paint contentPaint;
    private Paint refreshPaint;
    private Paint bitmapPaint;
    private int centerRadius;
    private float rippleRadius1;
    private float rippleRadius2;
    private float rippleRadius3;
    private float rippleRadius4;
    private float rippleRadius5;
    private float rippleRadius6;
    private float rippleMaxRadius;
    private ValueAnimator refreshAnimator;
    private AnimatorSet rippleAnimatorSet;

    //status
    int electricity_status = 0;
    /**
     * Together with electricity_status this chooses the palette in updateColors. 0 means the calm
     * variant; any other value selects yellow or the accent content colour.
     */
    int electricity_use_status = 0;
    private String titleStr;
    private int titleColor;
    private float titleTextSize;
    private String contentStr;
    private int contentColor;
    private float contentTextSize;
    private Context context;

    /**
     * Each palette holds six colour strings. The code reads index 0 for the content text, index 2
     * for the disk shadow and index 3 for every ring.
     */
    String[] colors_green = new String[]{"#23c26d", "#2ce480", "#6623c26d", "#73eeac", "#e9f9f1", "#f4fcf8"};
    String[] colors_yellow = new String[]{"#ffba00", "#fdcc5e", "#66fccf2f", "#ffd767", "#fff8e5", "#fffbf2"};
    String[] colors_pink = new String[]{"#ed5d50", "#ff7d68", "#66ed5d50", "#f8aaa1", "#fdefee", "#fef7f6"};
    String[] colors = colors_pink;

    private float refreshRotation = 0;
    /**
     * Starts true so touches work before the first attach callback. onTouchEvent ignores taps
     * while this is false.
     */
    private boolean attachedToWindow = true;
    private boolean rippleResumeOnAttach = false;
    private boolean refreshResumeOnAttach = false;
    /**
     * Set on ACTION_DOWN and checked together with releasedInRound on ACTION_UP, so only a press
     * and a release that both land in the centre area schedule a click.
     */
    private boolean pressedInRound = false;
    private boolean releasedInRound = false;
    private boolean refreshing = false;

    private ClickListener clickListener;

    public SmartHomeElectricityView(Context context) {
        this(context, null);
    }

    public SmartHomeElectricityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartHomeElectricityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Makes sure onDraw is called even though this view has no background.
        setWillNotDraw(false);

        // Shadow layers on shapes such as the centre circle are not drawn by hardware acceleration
        // on older platforms, so the view renders in a software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);

        // The constant 1 is View.LAYER_TYPE_SOFTWARE, so this makes the same request again through
        // the compat helper.
        ViewCompat.setLayerType(this, 1, null);

        this.context = context;

        initPaints();
    }

    private void initPaints() {

        // At density 2, 264 * 0.25 = 66 dp becomes 132 px for the disk, and 132 dp becomes 264 px
        // for the largest ring.
        centerRadius = dp2px(context, minSize * 0.25f);

        rippleMaxRadius = dp2px(context, minSize * 0.5f);

        titleColor = Color.BLACK;
        titleTextSize = sp2px(context, 18f);

        contentColor = Color.GRAY;
        contentTextSize = sp2px(context, 14f);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.WHITE);

        ripplePaint1 = new Paint();
        ripplePaint1.setAntiAlias(true);
        ripplePaint1.setStyle(Paint.Style.FILL);
        ripplePaint1.setColor(Color.parseColor(colors[3]));

        ripplePaint2 = new Paint();
        ripplePaint2.setAntiAlias(true);
        ripplePaint2.setStyle(Paint.Style.FILL);
        ripplePaint2.setColor(Color.parseColor(colors[3]));

        ripplePaint3 = new Paint();
        ripplePaint3.setAntiAlias(true);
        ripplePaint3.setStyle(Paint.Style.FILL);
        ripplePaint3.setColor(Color.parseColor(colors[3]));

        ripplePaint4 = new Paint();
        ripplePaint4.setAntiAlias(true);
        ripplePaint4.setStyle(Paint.Style.FILL);
        ripplePaint4.setColor(Color.parseColor(colors[3]));

        ripplePaint5 = new Paint();
        ripplePaint5.setAntiAlias(true);
        ripplePaint5.setStyle(Paint.Style.FILL);
        ripplePaint5.setColor(Color.parseColor(colors[3]));

        ripplePaint6 = new Paint();
        ripplePaint6.setAntiAlias(true);
        ripplePaint6.setStyle(Paint.Style.FILL);
        ripplePaint6.setColor(Color.parseColor(colors[3]));

        titlePaint = new Paint();
        titlePaint.setStrokeWidth(0);
        titlePaint.setTypeface(Typeface.DEFAULT_BOLD);
        titlePaint.setTextSize(titleTextSize);
        titlePaint.setColor(titleColor);

        contentPaint = new Paint();
        contentPaint.setStrokeWidth(0);
        contentPaint.setTextSize(contentTextSize);
        contentPaint.setColor(contentColor);

        refreshPaint = new Paint();
        refreshPaint.setStrokeWidth(0);
        refreshPaint.setTypeface(Typeface.DEFAULT_BOLD);
        refreshPaint.setTextSize(sp2px(context, 12f));
        refreshPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));

        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);

        initRippleAnimator();
        initRefreshAnimator();

    }

    private void initRefreshAnimator() {
        if (refreshAnimator == null) {
            // One revolution per second at constant speed, repeated until
            // setRefreshAnimation(false) stops it. Each frame's value is the icon's rotation in
            // degrees.
            refreshAnimator = ValueAnimator.ofFloat(0, 360);
            refreshAnimator.setDuration(1000);
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            refreshAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resetting to 0 leaves the icon upright after a stop. Clearing refreshing
                    // lets onTouchEvent accept taps again.
                    refreshRotation = 0;
                    refreshing = false;
                    postInvalidate();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    // While this is true, taps are ignored, and onDetachedFromWindow knows to stop
                    // the spin and resume it later.
                    refreshing = true;
                }
            });
            refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    refreshRotation = (Float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
        }
    }

    private void initRippleAnimator() {
        if (rippleAnimatorSet == null) {
            rippleAnimatorSet = new AnimatorSet();
            // Six identical 3 s animators from 0 to 1, with start delays stepped by 500 ms. A
            // start delay only applies to the first run, and all durations are equal, so the rings
            // keep their 500 ms spacing on every repeat.
            ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0, 1);
            valueAnimator1.setDuration(3000);
            valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator1.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator1.setInterpolator(new DecelerateInterpolator());
            valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    // Scales the 0..1 fraction to a pixel radius. DecelerateInterpolator makes
                    // each ring spread quickly at first and slow near rippleMaxRadius.
                    rippleRadius1 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1);
            valueAnimator2.setDuration(3000);
            valueAnimator2.setStartDelay(500);
            valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator2.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator2.setInterpolator(new DecelerateInterpolator());
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius2 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, 1);
            valueAnimator3.setDuration(3000);
            valueAnimator3.setStartDelay(1000);
            valueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator3.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator3.setInterpolator(new DecelerateInterpolator());
            valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius3 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator4 = ValueAnimator.ofFloat(0, 1);
            valueAnimator4.setDuration(3000);
            valueAnimator4.setStartDelay(1500);
            valueAnimator4.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator4.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator4.setInterpolator(new DecelerateInterpolator());
            valueAnimator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius4 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator5 = ValueAnimator.ofFloat(0, 1);
            valueAnimator5.setDuration(3000);
            valueAnimator5.setStartDelay(2000);
            valueAnimator5.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator5.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator5.setInterpolator(new DecelerateInterpolator());
            valueAnimator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius5 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator6 = ValueAnimator.ofFloat(0, 1);
            valueAnimator6.setDuration(3000);
            valueAnimator6.setStartDelay(2500);
            valueAnimator6.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator6.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator6.setInterpolator(new DecelerateInterpolator());
            valueAnimator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius6 = (Float) animation.getAnimatedValue() * rippleMaxRadius;
                    postInvalidate();
                }
            });

            // Once the set ends after setRippleAnimation(false), every radius returns to 0, so
            // onDraw paints no visible rings.
            rippleAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rippleRadius1 = 0f;
                    rippleRadius2 = 0f;
                    rippleRadius3 = 0f;
                    rippleRadius4 = 0f;
                    rippleRadius5 = 0f;
                    rippleRadius6 = 0f;
                    postInvalidate();
                }
            });

            // Starting the set starts all six at once. Their own start delays then produce the
            // stagger.
            rippleAnimatorSet.playTogether(valueAnimator1, valueAnimator2, valueAnimator3, valueAnimator4, valueAnimator5, valueAnimator6);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Uses only the height spec. Padding is added and the result is raised to at least minSize
        // dp, so a 200 px height at density 2 becomes 528 px.
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        measuredHeight += (getPaddingTop() + getPaddingBottom());

        measuredHeight = Math.max(measuredHeight, dp2px(context, minSize));
        measuredSize = measuredHeight;

        // Width is forced equal to height, so the view is always square. onDraw relies on that
        // when it uses half the width for both centre coordinates.
        setMeasuredDimension(measuredSize, measuredSize);
    }

    private void updateColors() {
        // Status 1 selects green when use status is 0 and yellow otherwise, and then colours the
        // content text with the palette's first entry. Any other status selects pink, with grey
        // content text only when use status is 0.
        if (electricity_status == 1) {
            if (electricity_use_status == 0) {
                colors = colors_green;
            } else {
                colors = colors_yellow;
            }
            contentColor = Color.parseColor(colors[0]);
        } else {
            //pink
            colors = colors_pink;
            if (electricity_use_status == 0) {
                contentColor = Color.GRAY;
            } else {
                contentColor = Color.parseColor(colors[0]);
            }
        }
        // setColor also replaces the paint's alpha. onDraw therefore calls this method before
        // setting each ring's fading alpha, otherwise the fade would be overwritten.
        ripplePaint1.setColor(Color.parseColor(colors[3]));
        ripplePaint2.setColor(Color.parseColor(colors[3]));
        ripplePaint3.setColor(Color.parseColor(colors[3]));
        ripplePaint4.setColor(Color.parseColor(colors[3]));
        ripplePaint5.setColor(Color.parseColor(colors[3]));
        ripplePaint6.setColor(Color.parseColor(colors[3]));

        titlePaint.setColor(titleColor);
        contentPaint.setColor(contentColor);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.save();

        updateColors();

        //绘制水波纹
        int halfWidth = getWidth() / 2;

        // Alpha falls linearly with radius: 255 at radius 0, 0 at rippleMaxRadius, and 127
        // halfway. The centre is (halfWidth, halfWidth) because the view is square.
        ripplePaint1.setAlpha((int) (255 - rippleRadius1 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius1, ripplePaint1);

        ripplePaint2.setAlpha((int) (255 - rippleRadius2 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius2, ripplePaint2);

        ripplePaint3.setAlpha((int) (255 - rippleRadius3 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius3, ripplePaint3);

        ripplePaint4.setAlpha((int) (255 - rippleRadius4 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius4, ripplePaint4);

        ripplePaint5.setAlpha((int) (255 - rippleRadius5 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius5, ripplePaint5);

        ripplePaint6.setAlpha((int) (255 - rippleRadius6 * (255f / rippleMaxRadius)));
        canvas.drawCircle(halfWidth, halfWidth, rippleRadius6, ripplePaint6);

        //绘制大圆
        centerPaint.setShadowLayer(dp2px(context, 8), 0, 0, Color.parseColor(colors[2]));
        // Drawn after the rings so the white disk and its palette-coloured shadow cover their
        // inner parts.
        canvas.drawCircle(halfWidth, halfWidth, centerRadius, centerPaint);

        //绘制标题
        if (!TextUtils.isEmpty(titleStr)) {
            float measureText = titlePaint.measureText(titleStr);
            // Centred horizontally by its measured width. The baseline sits one content text size
            // above the centre, so the title lies in the disk's upper half.
            canvas.drawText(titleStr, halfWidth - measureText / 2, halfWidth - contentTextSize, titlePaint);
        }

        //绘制副标题
        if (!TextUtils.isEmpty(contentStr)) {
            float measureText = contentPaint.measureText(contentStr);
            // The baseline is half a content text size below the centre, just under the title.
            canvas.drawText(contentStr, halfWidth - measureText / 2, contentTextSize / 2 + halfWidth, contentPaint);
        }

        //绘制刷新内容
        Bitmap bitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_refresh_24dp);
        // The vector icon is turned into a bitmap and then scaled to 16 dp on each draw pass. It
        // is followed by a 4 dp gap and the label.
        int iconSize = dp2px(context,16);
        int spaceV = dp2px(context,4);
        Bitmap bm = Bitmap.createScaledBitmap(bitmap, iconSize, iconSize, true);

        String refreshStr = context.getString(R.string.refresh);
        float refreshStrWidth = refreshPaint.measureText(refreshStr);
        // Total width of icon, gap and label. Subtracting w / 2 from the centre starts the row so
        // that the whole group is centred.
        float w = iconSize + spaceV + refreshStrWidth;

        Matrix matrix = new Matrix();
        int bitmapHalfWidth = bm.getWidth() / 2;
        int bitmapHalfHeight = bm.getHeight() / 2;
        // Moves the bitmap's centre to the origin, rotates it by refreshRotation, then moves it to
        // its slot. This way the icon spins about its own centre, not its corner.
        matrix.postTranslate(-bitmapHalfWidth, -bitmapHalfHeight);
        matrix.postRotate(refreshRotation);
        matrix.postTranslate(bitmapHalfWidth + (halfWidth - w / 2), iconSize / 2 + halfWidth + contentTextSize + bitmapHalfHeight);

        canvas.drawBitmap(bm, matrix, bitmapPaint);
        // The label starts after the icon and gap. Its baseline is placed relative to the same
        // contentTextSize offset used for the icon's vertical slot.
        canvas.drawText(refreshStr, halfWidth - w / 2 + iconSize + spaceV, halfWidth + iconSize + spaceV + contentTextSize, refreshPaint);

        canvas.restore();
    }

    @Override
    public boolean performClick() {
        if (null != clickListener) {
            clickListener.onClick(this);
            return true;
        }
        return false;
    }

    /**
     * Compares both offsets from the centre with centerRadius, so the test covers the square that
     * bounds the disk, corners included.
     */
    public boolean TouchEventInRound(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float cx = getWidth() / 2;
        float cy = cx;
        boolean ret = (Math.abs(x - cx) <= centerRadius && Math.abs(y - cy) <= centerRadius);
        return ret;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Touches are ignored while detached or while the refresh icon spins. Events other than
        // DOWN and UP are consumed without effect.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (attachedToWindow && !refreshing) {
                    pressedInRound = TouchEventInRound(event);
                }
                break;
            case MotionEvent.ACTION_UP:
                if (attachedToWindow && !refreshing) {
                    releasedInRound = TouchEventInRound(event);
                    if (pressedInRound && releasedInRound) {
                        // The click is delivered 500 ms after the release, through
                        // mInTouchEventCount and then mTouchEventHandler.
                        postDelayed(mInTouchEventCount, 500);
                    } else {
                        pressedInRound = false;
                        releasedInRound = false;
                    }
                }
                break;
            default:
        }

        // Returning true for every event, including ACTION_DOWN, keeps the later ACTION_UP coming
        // to this view.
        return true;
    }

    DelayedClickRunnable mInTouchEventCount = new DelayedClickRunnable();

    /**
     * Runs on the view's message queue after the delay and hands off to mTouchEventHandler. The
     * handler then calls performClick.
     */
    public class DelayedClickRunnable implements Runnable {

        @Override
        public void run() {
            Message message = new Message();
            mTouchEventHandler.sendMessage(message);
        }
    }

    /**
     * Created without a Looper, so it binds to the looper of the thread that constructs the view.
     * performClick then runs on that thread.
     */
    public class TouchHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            SmartHomeElectricityView.this.performClick();
        }
    }

    TouchHandler mTouchEventHandler = new TouchHandler();

    @Override
    protected void onAttachedToWindow() {
        // Restarts only the animations that onDetachedFromWindow stopped. Each setter clears its
        // own resume flag.
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (rippleResumeOnAttach) {
            setRippleAnimation(true);
        }
        if (refreshResumeOnAttach) {
            setRefreshAnimation(true);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        attachedToWindow = false;
        // Each stop happens before the resume flag is set, because setRippleAnimation and
        // setRefreshAnimation both clear their flag first. In the other order the flag would be
        // lost.
        if (rippleAnimatorSet != null && rippleAnimatorSet.isStarted()) {
            setRippleAnimation(false);
            rippleResumeOnAttach = true;
        }
        if (refreshing) {
            setRefreshAnimation(false);
            refreshResumeOnAttach = true;
        }
        super.onDetachedFromWindow();
    }

    /**
     * Rounds to the nearest pixel: 16 dp at density 3 gives 48.5 and becomes 48 px.
     */
    public int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Truncates rather than rounds and returns 0 for a null context: 18 sp at scaledDensity 2
     * gives 36 px.
     */
    public static int sp2px(Context context, float spValue) {
        if (context == null) {
            return 0;
        }
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (spValue * fontScale);
    }

    /**
     * Takes this class's own ClickListener type, so it is an overload beside
     * View.setOnClickListener and not an override. performClick only consults this listener.
     */
    public void setOnClickListener(ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface ClickListener {
        void onClick(View v);
    }

    /**
     * Negative statuses are rejected before any field changes. Once they are stored, the palette
     * is re-applied and the spin is stopped, which also clears refreshing.
     */
    public synchronized void setProgress(int electricity_status, int electricity_use, String title, String content) {
        if (electricity_status < 0) {
            throw new IllegalArgumentException("electricity_status not less than 0");
        }

        if (electricity_use < 0) {
            throw new IllegalArgumentException("electricity_use_status not less than 0");
        }
        this.electricity_status = electricity_status;
        this.electricity_use_status = electricity_use;
        this.titleStr = title;
        this.contentStr = content;

        updateColors();

        setRefreshAnimation(false);
    }

    public synchronized int getElectricity_status() {
        return electricity_status;
    }

    public synchronized void setElectricity_status(int electricity_status) {
        if (electricity_status < 0) {
            throw new IllegalArgumentException("electricity_status not less than 0");
        }
        this.electricity_status = electricity_status;
    }

    public synchronized String getTitleStr() {
        return titleStr;
    }

    public synchronized void setTitleStr(String title) {
        this.titleStr = title;
    }

    /**
     * Starting spins until stopped: stopping sets the repeat count to 1, so each start sets it back
     * to infinite. setProgress always stops.
     */
    public void setRefreshAnimation(boolean start) {
        // A direct call replaces any resume request left by a detach, so a later attach does not
        // restart the spin against the caller's choice.
        refreshResumeOnAttach = false;
        if (refreshAnimator != null) {
            if (start) {
                // A running spin is stopped first so the new start begins again from 0 degrees.
                if (refreshAnimator.isRunning()) {
                    refreshAnimator.setRepeatCount(1);
                    refreshAnimator.cancel();
                    refreshAnimator.end();
                }
                refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
                refreshAnimator.start();
            } else {
                refreshAnimator.setRepeatCount(1);
                refreshAnimator.cancel();
                refreshAnimator.end();
            }
        }
    }

    public void setRippleAnimation(boolean start) {
        // Like the refresh setter, a direct call drops any pending resume. Starting while running
        // cancels the set first, so all six rings restart with their initial stagger.
        rippleResumeOnAttach = false;
        if (rippleAnimatorSet != null) {
            if (start) {
                if (rippleAnimatorSet.isRunning()) {
                    rippleAnimatorSet.cancel();
                    rippleAnimatorSet.end();
                }
                rippleAnimatorSet.start();
            } else {
                rippleAnimatorSet.cancel();
                rippleAnimatorSet.end();
            }
        }
    }

    /**
     * The bitmap matches the drawable's intrinsic size. Bitmap.createBitmap throws if either
     * intrinsic dimension is not positive.
     */
    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        //如果是5.0以下的版本
        if (Build.VERSION.SDK_INT < 21) {
            // Below API 21 the drawable is wrapped and mutated so the compat layer can draw it
            // without changing the shared instance.
            drawable = (DrawableCompat.wrap(drawable)).mutate();
        }
        Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Inflates the refresh layout off-screen, measures it at exactly 44 by 16 dp, lays it out, and
     * returns its drawing cache as the bitmap.
     */
    public Bitmap getRefreshBitmap() {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shpv_refresh, null);
        ImageView imageView = view.findViewById(R.id.img_icon);
        TextView textView = view.findViewById(R.id.tv_content);
        view.setDrawingCacheEnabled(true);
        view.measure(View.MeasureSpec.makeMeasureSpec(dp2px(context, 44), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(dp2px(context, 16), View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());

        view.buildDrawingCache();
        return view.getDrawingCache();
    }
}
