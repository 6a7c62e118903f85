/*
 * Shows a draggable overlay view above other windows through the system WindowManager and reports
 * taps on it to a listener. All state is static and shared. show inflates and adds the view, then
 * sets showing to true. hide removes the view and sets showing back to false. While showing is
 * true, show returns early, so repeated calls add no second view. A single touch listener both
 * drags the window and decides whether a gesture counts as a tap.
 */
package com.oblabex.renter.business.devsettings;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

public class FloatingWindow {

    private static WindowManager windowManager;
    private static WindowManager.LayoutParams layoutParams;
    private static View view;
    private static Context context;

    /**
     * Becomes true only after the view is added and false only after it is removed; show and hide
     * both use it as their guard.
     */
    public static boolean showing = false;

    public static boolean isShowing() {
        return showing;
    }

    /**
     * Does nothing before the first show or once hidden. The old view is dropped on the next show,
     * which inflates a fresh one.
     */
    public static void hide() {
        if (windowManager != null && showing) {
            windowManager.removeView(view);
            showing = false;
        }
    }

    /**
     * Read at tap time, so it can be set before or after show; while it is null, taps are ignored.
     */
    public static ClickListener clickListener;

    public interface ClickListener {
        void onClick(View view);
    }

    public static void setClickListener(ClickListener clickListener) {
        FloatingWindow.clickListener = clickListener;
    }


    /**
     * The context is stored even when the window is already showing; in that case res is ignored
     * and nothing else changes.
     */
    public static void show(Context context, int res) {
        FloatingWindow.context = context;
        if (showing) return;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);

        layoutParams = new WindowManager.LayoutParams();
        // 设置window type
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android O the overlay type replaces TYPE_SYSTEM_ALERT for app overlays, so the
            // type is chosen by SDK level.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // 设置Window flag
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

        // With CENTER gravity, x and y are offsets from the screen centre; x starts at the full
        // display width in pixels, an offset toward the right.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.format = PixelFormat.RGBA_8888;
        // 设置x、y初始值，相对于gravity
        layoutParams.x = context.getResources().getDisplayMetrics().widthPixels;
        layoutParams.y = 0;

        // 设置悬浮窗口长宽数据


        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        LayoutInflater inflater = LayoutInflater.from(context);
        // 获取浮动窗口视图所在布局
        view = inflater.inflate(res, null);


        // The view is attached before the listener is installed because updateViewLayout in the
        // move handler only works on a view that has already been added.
        windowManager.addView(view, layoutParams);

        final View.OnTouchListener onTouchListener = new View.OnTouchListener() {

            // These hold the touch point inside the view and the window position captured at
            // ACTION_DOWN; the listener lives as long as the view, so the values carry across
            // events.
            float touchDownX = 0;// 按下时x值
            float touchDownY = 0;// 按下时y值
            int startX = 0;
            int startY = 0;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 按下事件
                        touchDownX = event.getX();
                        touchDownY = event.getY();
                        startX = layoutParams.x;
                        startY = layoutParams.y;
                        break;
                    case MotionEvent.ACTION_MOVE:// 移动事件
                        float x = event.getX();
                        float y = event.getY();
                        // Each move adds a third of the offset from the down point, not from the
                        // previous event, and the float is truncated into the int field. For
                        // example, a pointer 40 px right of the down point adds 13 on every move
                        // event.
                        layoutParams.x += ((x - touchDownX) / 3);// 移动前后x的变化值的1/3
                        layoutParams.y += ((y - touchDownY) / 3);// 移动前后y的变化值的1/3
                        if (view != null) {
                            windowManager.updateViewLayout(view, layoutParams);
                        }
                        break;
                    case MotionEvent.ACTION_UP:// 抬起事件
                        int diffX = layoutParams.x;
                        int diffY = layoutParams.y;
                        // A gesture counts as a tap only if the window ends within 20 px of its
                        // start on both axes. With a start x of 100, an end x of 118 is a tap and
                        // 121 is not.
                        if ((Math.abs(diffX - startX) <= 20)// 点击偏移不超过20
                                && (Math.abs(diffY - startY) <= 20)) {
                            if (clickListener != null) {
                                clickListener.onClick(view);
                            }
                        }
                        break;
                }
                // Returning true consumes each event, so the view keeps receiving the rest of the
                // gesture.
                return true;
            }
        };
        view.setOnTouchListener(onTouchListener);
        showing = true;
    }
}
