/*
 * Draws a square power widget: six staggered ripple rings spreading from the center, a shadowed
 * center disc and a title. Unless lock_status is 0, it also draws a remaining-power percentage and
 * a gradient arc, and it always draws a rotating refresh icon with its label beneath. Callers push
 * state through setProgress, which stores lock_status, title and progress, recolors the paints and
 * restarts the count-up animator. Every animator writes a field and posts an invalidate, and
 * onDraw reads those fields after running updateColors again. A tap that starts and ends inside
 * the center area reaches OnPowerClickListener 500 ms later through a posted runnable, a Handler
 * message and performClick. Detaching stops the ripple and refresh animators and remembers which
 * ran, so reattaching can restart them.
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
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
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
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.oblabex.renter.R;

/**
 * Both drawing and hit testing take the vertical center to be half the width, which holds because
 * onMeasure always makes the view square.
 */
public class SmartHomePowerView extends View {
    private Context context;

    private int measuredHeight;
    private int measuredSize;

    private final int minSizeDp = 264;
    /**
     * Lower bound, in dp, for the side of the square computed in onMeasure.
     */
    private final int defaultSizeDp = 264;

    // 控制颜色
    int lock_status = 0;
    // 控制显示颜色的进度
    int[] lock_power_count = new int[]{20, 50, 75};

    /**
     * Each palette is indexed the same way: 0 is the main color (center disc when lock_status is
     * 0, progress arc, percentage text for lock_status 2 and above), 1 is the top of the arc
     * gradient, 2 is the center disc's shadow and 3 fills the ripples.
     */
    String[] colors_green = new String[]{"#23c26d", "#2ce480", "#6623c26d", "#73eeac", "#e9f9f1", "#f4fcf8"};
    String[] colors_yellow = new String[]{"#ffba00", "#fdcc5e", "#66fccf2f", "#ffd767", "#fff8e5", "#fffbf2"};
    String[] colors_pink = new String[]{"#ed5d50", "#ff7d68", "#66ed5d50", "#f8aaa1", "#fdefee", "#fef7f6"};
    String[] colors_gray = new String[]{"#3e4872", "#636e9d", "#663e4872", "#a1a7c0", "#ecedf1", "#f5f6f8"};
    /**
     * Palette in use; updateColors reassigns it on every call, so setting it directly lasts only
     * until the next draw.
     */
    String[] colors = colors_gray;

    private Paint centerPaint;
    private Paint progressPaint;
    private OnPowerClickListener clickListener;

    private Paint ripplePaint1;
    private Paint ripplePaint2;
    private Paint ripplePaint3;
    private Paint ripplePaint4;
    private Paint ripplePaint5;
    private Paint ripplePaint6;
    private Paint titlePaint;
    private Paint percentPaint;
    private Paint refreshTextPaint;
    private Paint iconPaint;
    /**
     * Radius of the center disc; its gap to innerRadius is the stroke width of the progress ring,
     * and the square hit area in TouchEventInRound reaches this far from the center.
     */
    private int outerRadius;
    private int innerRadius;

    private float rippleRadius1;
    private float rippleRadius2;
    private float rippleRadius3;
    private float rippleRadius4;
    private float rippleRadius5;
    private float rippleRadius6;
    /**
     * Radius a ripple reaches at the end of its cycle, where its alpha has dropped to zero; 132 dp
     * is half the 264 dp minimum side, so on a minimum-size view the rings fade out at the edge.
     */
    private float rippleMaxRadius;

    private ValueAnimator progressAnimator;
    private ValueAnimator refreshAnimator;
    private AnimatorSet rippleAnimator;
    /**
     * Canvas angle where the arc begins: -90 is the top of the circle, since 0 points right and
     * angles grow clockwise.
     */
    private int startAngle = -90;
    private int maxProgress = 100;
    private int progress = 0;
    /**
     * Value shown while the count-up runs, rising from 0 to progress; both the percentage text and
     * the arc sweep read it rather than progress.
     */
    private float animatedProgress = 0;
    /**
     * Current refresh icon angle in degrees, from 0 to 360.
     */
    private float refreshRotation = 0;

    private int titleColor;
    private float titleSize;
    private int subTextColor;
    private float subTextSize;
    private String titleText;

    /**
     * Touch input is ignored while this is false; the attach and detach callbacks keep it current.
     */
    private boolean attachedToWindow = true;
    /**
     * Whether the last ACTION_DOWN fell inside the hit area; a click needs this and
     * releasedInRound both true.
     */
    private boolean pressedInRound = false;
    private boolean releasedInRound = false;
    /**
     * Set and cleared by the refresh animator's listener; touches are ignored while it is true.
     */
    private boolean refreshing = false;
    /**
     * Set and cleared by the progress animator's listener; touches are ignored while it is true.
     */
    private boolean progressRunning = false;
    /**
     * Captured on detach so that onAttachedToWindow restarts only the animators that were running.
     */
    private boolean rippleWasRunning = false;
    private boolean refreshWasRunning = false;

    public SmartHomePowerView(Context context) {
        this(context, null);
    }

    public SmartHomePowerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartHomePowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clears the will-not-draw flag so that onDraw runs for this view.
        setWillNotDraw(false);
        // Software rendering is needed for the shadow layer onDraw puts on the center disc, which
        // hardware acceleration does not draw on shapes before API 28.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        ViewCompat.setLayerType(this, View.LAYER_TYPE_SOFTWARE, null);
        this.context = context;

        // Paints and animators are built once here; the radii and text sizes are fixed in dp and
        // sp and do not follow the measured size.
        initPaints();
    }

    private void initPaints() {
        // The ring between the two radii is 12 dp wide: 66 minus 54.
        outerRadius = dp2px(context, 66);
        innerRadius = dp2px(context, 54);
        rippleMaxRadius = dp2px(context, 132);
        titleColor = Color.WHITE;
        titleSize = sp2px(context, 18);
        subTextColor = Color.WHITE;
        subTextSize = sp2px(context, 14);

        centerPaint = new Paint();
        centerPaint.setAntiAlias(true);
        centerPaint.setStyle(Paint.Style.FILL);
        centerPaint.setColor(Color.parseColor(colors[0]));

        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setDither(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        // The stroke is exactly the ring thickness, and the round caps give the arc rounded ends.
        progressPaint.setStrokeWidth(outerRadius - innerRadius);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeJoin(Paint.Join.ROUND);
        progressPaint.setColor(Color.parseColor(colors[0]));

        // All six ripple paints start with the same fill color; onDraw sets each one's alpha from
        // the radius of its own ring.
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
        titlePaint.setTextSize(titleSize);
        titlePaint.setColor(titleColor);

        percentPaint = new Paint();
        percentPaint.setStrokeWidth(0);
        percentPaint.setTextSize(subTextSize);
        percentPaint.setColor(subTextColor);

        refreshTextPaint = new Paint();
        refreshTextPaint.setStrokeWidth(0);
        refreshTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        refreshTextPaint.setTextSize(sp2px(context, 12));
        // Comes from a resource color; updateColors never touches this paint, so the refresh label
        // keeps one color whatever the status.
        refreshTextPaint.setColor(ContextCompat.getColor(context, R.color.gray_light));

        iconPaint = new Paint();
        iconPaint.setAntiAlias(true);

        initProgressAnimator();
        initRippleAnimator();
        initRefreshAnimator();
    }

    /**
     * Builds the one-shot animator that counts the shown value up from 0 to progress. Each frame
     * multiplies the fraction by progress as it is at that moment, so with progress 60 a fraction
     * of 0.5 shows 30. The 1000 ms duration set here is replaced in setProgressAnimation before
     * every start.
     */
    private void initProgressAnimator() {
        if (progressAnimator == null) {
            progressAnimator = ValueAnimator.ofFloat(0, 1.0f);
            progressAnimator.setDuration(1000);
            progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            progressAnimator.setStartDelay(500);
            progressAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Also runs when the animator is cancelled, so touches are accepted again
                    // however the count-up stops.
                    progressRunning = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    progressRunning = true;
                    animatedProgress = 0;
                }
            });
            progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    animatedProgress = ((float) animation.getAnimatedValue()) * progress;
                    postInvalidate();
                }
            });
        }
    }

    /**
     * Spins the refresh icon one full turn per second with linear timing, repeating until stopped;
     * each frame stores the angle for the rotation matrix in onDraw.
     */
    private void initRefreshAnimator() {
        if (refreshAnimator == null) {
            refreshAnimator = ValueAnimator.ofFloat(0, 360);
            refreshAnimator.setDuration(1000);
            refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);
            refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
            refreshAnimator.setInterpolator(new LinearInterpolator());
            refreshAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Resetting to 0 after a stop puts the icon back upright, and clearing
                    // refreshing lets touches through again.
                    refreshRotation = 0;
                    refreshing = false;
                    postInvalidate();
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    refreshing = true;
                }
            });
            refreshAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    refreshRotation = (float) animation.getAnimatedValue();
                    postInvalidate();
                }
            });
        }
    }

    /**
     * Six 3 s ring animators start with delays of 0, 500, 1000, 1500, 2000 and 2500 ms. Once all
     * have begun, the rings stay half a second apart and a new ring leaves the center every 0.5 s.
     * Each maps its fraction to a radius up to rippleMaxRadius, and the decelerate interpolator
     * makes rings spread fast at first and slow near the edge.
     */
    private void initRippleAnimator() {
        if (rippleAnimator == null) {
            rippleAnimator = new AnimatorSet();
            ValueAnimator valueAnimator1 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator1.setDuration(3000);
            valueAnimator1.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator1.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator1.setInterpolator(new DecelerateInterpolator());
            valueAnimator1.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius1 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator2 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator2.setDuration(3000);
            valueAnimator2.setStartDelay(500);
            valueAnimator2.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator2.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator2.setInterpolator(new DecelerateInterpolator());
            valueAnimator2.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius2 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator3 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator3.setDuration(3000);
            valueAnimator3.setStartDelay(1000);
            valueAnimator3.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator3.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator3.setInterpolator(new DecelerateInterpolator());
            valueAnimator3.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius3 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator4 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator4.setDuration(3000);
            valueAnimator4.setStartDelay(1500);
            valueAnimator4.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator4.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator4.setInterpolator(new DecelerateInterpolator());
            valueAnimator4.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius4 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator5 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator5.setDuration(3000);
            valueAnimator5.setStartDelay(2000);
            valueAnimator5.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator5.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator5.setInterpolator(new DecelerateInterpolator());
            valueAnimator5.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius5 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            ValueAnimator valueAnimator6 = ValueAnimator.ofFloat(0, 1.0f);
            valueAnimator6.setDuration(3000);
            valueAnimator6.setStartDelay(2500);
            valueAnimator6.setRepeatCount(ValueAnimator.INFINITE);
            valueAnimator6.setRepeatMode(ValueAnimator.RESTART);
            valueAnimator6.setInterpolator(new DecelerateInterpolator());
            valueAnimator6.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    rippleRadius6 = ((float) animation.getAnimatedValue()) * rippleMaxRadius;
                    postInvalidate();
                }
            });

            // Stopping the set clears every radius, so no frozen ring stays on screen.
            rippleAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    rippleRadius1 = 0;
                    rippleRadius2 = 0;
                    rippleRadius3 = 0;
                    rippleRadius4 = 0;
                    rippleRadius5 = 0;
                    rippleRadius6 = 0;
                    postInvalidate();
                }
            });

            // The set starts all six together, and the start delays alone produce the stagger.
            rippleAnimator.playTogether(valueAnimator1, valueAnimator2, valueAnimator3, valueAnimator4, valueAnimator5, valueAnimator6);
        }
    }

    // 根据状态更改，变化色值
    private void updateColors() {
        // lock_status 0 fills the disc with the gray main color; titleColor and subTextColor are
        // left unchanged in this branch.
        if (lock_status == 0) {
            colors = colors_gray;
            centerPaint.setColor(Color.parseColor(colors[0]));
        } else if (lock_status == 1) {
            colors = colors_gray;
            titleColor = Color.BLACK;
            subTextColor = Color.GRAY;
            centerPaint.setColor(Color.WHITE);
        } else {
            // 根据进度变化
            if (progress >= 0 && progress <= lock_power_count[0]) {
                // Any other lock_status picks the palette from progress against lock_power_count:
                // 0 to 20 is pink, 21 to 50 yellow, and anything above 50 green. For example, 35
                // lands in the yellow branch.
                colors = colors_pink;
            } else if (progress > lock_power_count[0] && progress <= lock_power_count[1]) {
                colors = colors_yellow;
            } else {
                colors = colors_green;
            }
            titleColor = Color.BLACK;
            // The percentage text takes the main color of the chosen palette.
            subTextColor = Color.parseColor(colors[0]);
            centerPaint.setColor(Color.WHITE);
        }

        // These run after every branch, so the arc and the ripples always match the palette just
        // chosen.
        progressPaint.setColor(Color.parseColor(colors[0]));
        ripplePaint1.setColor(Color.parseColor(colors[3]));
        ripplePaint2.setColor(Color.parseColor(colors[3]));
        ripplePaint3.setColor(Color.parseColor(colors[3]));
        ripplePaint4.setColor(Color.parseColor(colors[3]));
        ripplePaint5.setColor(Color.parseColor(colors[3]));
        ripplePaint6.setColor(Color.parseColor(colors[3]));

        titlePaint.setColor(titleColor);
        percentPaint.setColor(subTextColor);
    }

    /**
     * Restarts the count-up with a duration scaled to the target: 300 ms for progress up to 30,
     * otherwise 10 ms per unit, so 80 gives 800 ms. The 500 ms start delay comes on top, and
     * start=false only stops it.
     */
    private void setProgressAnimation(boolean start) {
        if (progressAnimator != null) {
            if (start) {
                if (progressAnimator.isRunning()) {
                    progressAnimator.cancel();
                    progressAnimator.end();
                }
                // 根据进度调整时长
                if (progress <= 30) {
                    progressAnimator.setDuration(300);
                } else {
                    progressAnimator.setDuration(progress * 10);
                }
                progressAnimator.start();
            } else {
                progressAnimator.cancel();
                progressAnimator.end();
            }
        }
    }

    /**
     * Starting while the rings already run first stops the set, whose end listener clears the
     * radii, so every ring restarts from the center.
     */
    public void setRippleAnimation(boolean start) {
        if (rippleAnimator != null) {
            if (start) {
                if (rippleAnimator.isRunning()) {
                    rippleAnimator.cancel();
                    rippleAnimator.end();
                }
                rippleAnimator.start();
            } else {
                rippleAnimator.cancel();
                rippleAnimator.end();
            }
        }
    }

    /**
     * The stop path sets the repeat count to 1, so the start path must restore infinite repeats
     * before starting. Stopping runs the end listener, which clears refreshing and the rotation.
     */
    public void setRefreshAnimation(boolean start) {
        if (refreshAnimator != null) {
            if (start) {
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

    /**
     * Truncates rather than rounds, so 14 sp at a scale of 2.75 gives 38 (38.5 cut down); it
     * returns 0 when there is no context.
     */
    public static int sp2px(Context context, float sp) {
        if (context == null) {
            return 0;
        }
        float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * scale);
    }

    //--------------------------------------Touch Event-------------------------------------------
    public boolean TouchEventInRound(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        float cx = getWidth() / 2;
        float cy = cx;
        float dx = Math.abs(x - cx);
        float dy = Math.abs(y - cy);
        if (dx > outerRadius || dy > outerRadius) {
            return false;
        }

        return true;
    }

    /**
     * Passes every event to the default dispatch unchanged.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!attachedToWindow || progressRunning || refreshing) {
                    break;
                }
                pressedInRound = TouchEventInRound(event);
                break;
            }
            case MotionEvent.ACTION_UP: {
                if (!attachedToWindow || progressRunning || refreshing) {
                    break;
                }

                releasedInRound = TouchEventInRound(event);
                if (pressedInRound && releasedInRound) {
                    // The click fires through the handler 500 ms after release; both flags stay
                    // true until the next DOWN and UP overwrite them.
                    postDelayed(mInTouchEventCount, 500);
                } else {
                    pressedInRound = false;
                    releasedInRound = false;
                }

                break;
            }
            default:
                break;
        }
        return true;
    }

    @Override
    public boolean performClick() {
        if (clickListener != null) {
            clickListener.onClick(this);
            return true;
        }
        return false;
    }

    //--------------------------------------------------------------------------------

    @Override
    protected void onAttachedToWindow() {
        // Restarts only what was running at detach, then clears both flags so a later attach with
        // no detach in between restarts nothing.
        super.onAttachedToWindow();
        attachedToWindow = true;
        if (rippleWasRunning) {
            setRippleAnimation(true);
        }
        if (refreshWasRunning) {
            setRefreshAnimation(true);
        }
        rippleWasRunning = false;
        refreshWasRunning = false;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The running state is read before the stops below because stopping the refresh animator
        // runs its end listener, which sets refreshing to false.
        attachedToWindow = false;
        rippleWasRunning = rippleAnimator != null && rippleAnimator.isRunning();
        refreshWasRunning = refreshing;
        setRippleAnimation(false);
        setRefreshAnimation(false);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Colors are recomputed on every frame, so a status set through setLock_status appears on
        // the next draw.
        super.onDraw(canvas);
        canvas.save();

        updateColors();
        int cx = getWidth() / 2;
        int cy = cx;
        // Radius of the arc's center line, halfway through the ring. At density 2 that is 132 -
        // (132 - 108) / 2 = 120 px, so the 24 px stroke covers 108 to 132 px.
        int middleRadius = outerRadius - (outerRadius - innerRadius) / 2;

        // 6个水波纹
        float m = 255f / rippleMaxRadius;
        // Alpha falls linearly with radius through m = 255 / rippleMaxRadius: a ring at radius 0
        // is opaque, at half the maximum its alpha is 127 and at the maximum it is 0.
        ripplePaint1.setAlpha((int) (255f - (rippleRadius1 * m)));
        canvas.drawCircle(cx, cy, rippleRadius1, ripplePaint1);
        ripplePaint2.setAlpha((int) (255f - (rippleRadius2 * m)));
        canvas.drawCircle(cx, cy, rippleRadius2, ripplePaint2);
        ripplePaint3.setAlpha((int) (255f - (rippleRadius3 * m)));
        canvas.drawCircle(cx, cy, rippleRadius3, ripplePaint3);
        ripplePaint4.setAlpha((int) (255f - (rippleRadius4 * m)));
        canvas.drawCircle(cx, cy, rippleRadius4, ripplePaint4);
        ripplePaint5.setAlpha((int) (255f - (rippleRadius5 * m)));
        canvas.drawCircle(cx, cy, rippleRadius5, ripplePaint5);
        ripplePaint6.setAlpha((int) (255f - (rippleRadius6 * m)));
        canvas.drawCircle(cx, cy, rippleRadius6, ripplePaint6);

        // 中心圆
        centerPaint.setShadowLayer(dp2px(context, 8), 0, 0, Color.parseColor(colors[2]));
        // The 8 dp shadow in palette color 2 is set again on each frame because the palette can
        // change between draws.
        canvas.drawCircle(cx, cy, outerRadius, centerPaint);

        // With lock_status 0 only the title is drawn, just above center. Otherwise the title rises
        // by a full subTextSize to leave room for the percentage line below it.
        if (lock_status == 0) {
            if (!TextUtils.isEmpty(titleText)) {
                float titleStrWidth = titlePaint.measureText(titleText);
                canvas.drawText(titleText, cx - titleStrWidth / 2, cy - subTextSize / 2, titlePaint);
            }
        } else {
            // 标题
            if (!TextUtils.isEmpty(titleText)) {
                float titleStrWidth = titlePaint.measureText(titleText);
                canvas.drawText(titleText, cx - titleStrWidth / 2, cy - subTextSize, titlePaint);
            }

            // 百分比
            int percent = (int) (animatedProgress / maxProgress * 100);
            // The percent is scaled from maxProgress to 0-100: with max 200 and animatedProgress
            // 50, 50 / 200 * 100 gives 25%.
            String percentStr = "剩余电量" + percent + "%";
            float percentStrWidth = percentPaint.measureText(percentStr);
            canvas.drawText(percentStr, cx - percentStrWidth / 2, cy + subTextSize / 2.0f, percentPaint);

            // 渐变色
            LinearGradient linearGradient = new LinearGradient(cx, cy - middleRadius, cx, cy + middleRadius,
                    new int[]{Color.parseColor(colors[1]), Color.parseColor(colors[0]),},
                    null, Shader.TileMode.MIRROR);
            // A new vertical gradient is built each frame, running from palette color 1 at the top
            // of the arc's circle to color 0 at its bottom.
            progressPaint.setShader(linearGradient);
            // 弧度
            float sweepAngle = -animatedProgress * 360f / maxProgress;
            // The sweep is negative, so the arc runs counterclockwise from the top; 50 of 100
            // gives -180, the left half.
            RectF rectF = new RectF(cx - middleRadius, cy - middleRadius, cx + middleRadius, cy + middleRadius);
            canvas.drawArc(rectF, startAngle, sweepAngle, false, progressPaint);//根据进度画圆弧
        }

        // The refresh icon is rasterized and scaled to 16 dp on every draw, including each
        // animation frame.
        Bitmap bitmap = getBitmapFromVectorDrawable(context, R.drawable.ic_refresh_24dp);
        int iconWidth = dp2px(context, 16);
        int iconWidth2 = dp2px(context, 4);
        Bitmap finalIconBitmap = Bitmap.createScaledBitmap(bitmap, iconWidth, iconWidth, true);
        float textWidth = refreshTextPaint.measureText(context.getString(R.string.refresh));
        float iconWithTextWidth = iconWidth + iconWidth2 + textWidth;
        // The matrix moves the bitmap's center to the origin, rotates it by refreshRotation, then
        // moves it so its left edge sits at x. The icon therefore spins about its own center.
        Matrix matrix = new Matrix();
        int bw = finalIconBitmap.getWidth() / 2;
        int bh = finalIconBitmap.getHeight() / 2;
        matrix.postTranslate(-bw, -bh);
        matrix.postRotate(refreshRotation);
        // Centers the icon, the 4 dp gap and the label as one group. For example, a 16 px icon, 4
        // px gap and 40 px label make 60 px, so x = cx - 30.
        float x = cx - iconWithTextWidth / 2.0f;
        matrix.postTranslate(x + bw, cy + iconWidth / 2 + bh + subTextSize);
        canvas.drawBitmap(finalIconBitmap, matrix, iconPaint);
        // 绘制"刷新"文字

        canvas.drawText(context.getString(R.string.refresh), x + iconWidth + iconWidth2, cy + iconWidth + iconWidth2 + subTextSize, refreshTextPaint);

        // Pairs with the save at the start of onDraw.
        canvas.restore();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is ignored: the side is the height spec's size plus vertical padding, but
        // at least 264 dp. A 200 dp height with no padding still measures 264 by 264 dp.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        // 高度取（measureHeight + paddingTop + paddingBottom）与[defaultSizeDp]的较大值
        measuredHeight = Math.max(measuredHeight + getPaddingTop() + getPaddingBottom(), dp2px(context, defaultSizeDp));
        measuredSize = measuredHeight;
        // 视图恒为等宽等高的正方形
        setMeasuredDimension(measuredSize, measuredSize);
    }

    //--------------------------------------------------------------------------------
    public synchronized int getMax() {
        return maxProgress;
    }

    /**
     * Negative values throw, while zero is accepted.
     */
    public synchronized void setMax(int max) {
        if (max < 0) {
            throw new IllegalArgumentException("max not less than 0");
        }
        maxProgress = max;
    }

    public synchronized int getProgress() {
        return progress;
    }

    /**
     * Main entry for new data: it validates, stores status and title, caps progress at
     * maxProgress, recolors, restarts the count-up and stops any refresh spin. For example, 130
     * with max 100 becomes 100. A negative status or progress throws before any field changes.
     */
    public synchronized void setProgress(int lock_status, String s, int progress) {
        if (lock_status < 0) {
            throw new IllegalArgumentException("lock_status not less than 0");
        }

        if (progress < 0) {
            throw new IllegalArgumentException("progress not less than 0");
        }

        this.lock_status = lock_status;
        this.titleText = s;
        // 不能大于最大值
        if (progress > maxProgress) {
            progress = maxProgress;
        }
        if (progress <= maxProgress) {
            this.progress = progress;
            updateColors();

            setProgressAnimation(true);
            // Stopping the spin runs its end listener, so refreshing is cleared and the icon
            // returns upright once new data is set.
            setRefreshAnimation(false);
        }
    }


    /**
     * Only stores the text; it shows when something else next redraws the view.
     */
    public synchronized void setTitleStr(String titleStr) {
        this.titleText = titleStr;
    }

    public synchronized String getTitleStr() {
        return titleText;
    }

    public synchronized int getLock_status() {
        return lock_status;
    }

    /**
     * Unlike setProgress, this neither recolors nor animates; onDraw applies the new status
     * through updateColors on its next pass.
     */
    public synchronized void setLock_status(int lock_status) {
        if (lock_status < 0) {
            throw new IllegalArgumentException("lock_status not less than 0");
        }
        this.lock_status = lock_status;
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating: 66 dp at density 2.75 gives
     * 181.5 + 0.5 = 182 px.
     */
    public int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Renders the drawable at its intrinsic size into a new ARGB_8888 bitmap; below Lollipop it is
     * first wrapped and mutated through DrawableCompat. A drawable without an intrinsic size
     * reports -1, and createBitmap throws on that.
     */
    public Bitmap getBitmapFromVectorDrawable(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);

        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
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
     * Inflates the refresh layout, forces it to exactly 44 by 16 dp, lays it out and returns its
     * drawing cache as a bitmap.
     */
    public Bitmap getRefreshBitmap() {
        //将布局文件转换成View对象
        View view = LayoutInflater.from(context).inflate(R.layout.layout_shpv_refresh, null);
        ImageView imageView = (ImageView) view.findViewById(R.id.img_icon);
        TextView textView = (TextView) view.findViewById(R.id.tv_content);

        //开启View绘图缓存
        view.setDrawingCacheEnabled(true);
        view.measure(MeasureSpec.makeMeasureSpec(dp2px(context, 44), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(dp2px(context, 16), MeasureSpec.EXACTLY));
        //使View布局生效
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        //开始绘图缓存
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Overloads View.setOnClickListener with this view's own interface; performClick calls only
     * this listener.
     */
    public void setOnClickListener(OnPowerClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Created along with the view, so it posts to the looper of the thread that constructs the
     * view.
     */
    ClickHandler mTouchEventHandler = new ClickHandler();

    /**
     * 延迟点击
     */
    public class DelayedClickRunnable implements Runnable {

        @Override
        public void run() {
            Message message = new Message();
            mTouchEventHandler.sendMessage(message);
        }
    }

    // 短按事件
    DelayedClickRunnable mInTouchEventCount = new DelayedClickRunnable();

    /**
     * Every message, whatever its content, triggers one performClick.
     */
    public class ClickHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            performClick();
        }
    }

    /**
     * Receives this view once per delayed tap.
     */
    public interface OnPowerClickListener {
        void onClick(View view);
    }
}
