/*
 * Shows a picture the user can drag with one finger and pinch-zoom with two, then crops what lies
 * under a fixed frame into a bitmap of a set size. setImageBitmap records the source picture and
 * the parent to redraw, and loadFetchPictureIMG records the frame edges and output size;
 * fetchPic2Bitmap reads a null frame rectangle if that call has not happened. Dragging moves the
 * view through layout and zooming resizes it through setFrame, so its left, top, right and bottom
 * follow the picture on screen. fetchPic2Bitmap sorts the view's corners against the frame into a
 * capture case, captureDrawable crops and scales the matching part of the source, and the result
 * goes to the listener.
 */
package com.oblabex.renter.takepic;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.garmetor.lib.mgutils.LogUtils2;

public class FetchZoomImageView extends AppCompatImageView {
    
    /************************Const*****************************/
    
    /**
     * 触摸类型定义：移动/缩放/未定义
     */
    public enum TOUCHTYPE {NONE, MOVE, ZOOM}
    
    /**
     * Picks which view dimension computeOffset scales.
     */
    public enum POSITIONTYPE {WIDTH, HEIGHT}
    
    /**
     * Pointer spacing at the previous zoom step; it is only stored when above 10 pixels, so the
     * zoom ratio never divides by zero.
     */
    private float lastDistance;
    /**
     * Pointer position at the previous drag step, in screen coordinates, because the view itself
     * moves and would shift view-local ones.
     */
    private int lastRawX;
    private int lastRawY;
    
    /**
     * Type [Camera / Picture]
     */
    public static final int TAKE_CAMERA = 1000;
    public static final int TAKE_ALBUM = 1001;
    public static final int LIMITPICSIZE = 30 * 1024;

    /**
     * 成员变量
     */
    private View parentView;
    /**
     * Bitmap from setImageBitmap; every crop reads from it.
     */
    private Bitmap sourceBitmap;
    
    /**
     * Set when a zoom step would shrink the view below a tenth of the display; the next shrinking
     * step then only clears it instead of resizing.
     */
    private boolean zoomLimited = false;
    private TOUCHTYPE touchType = TOUCHTYPE.NONE;
    /**
     * Frame rectangle for the view-corner tests, built once from the first loadFetchPictureIMG
     * call.
     */
    private Rect frameBounds;
    private OnFetchBitmapListener bitmapListener;
    
    /**
     * 显示比例记录
     */
    private int displayScale;
    /**
     * Frame edges in the parent's coordinates and output size, all -1 until loadFetchPictureIMG
     * stores them.
     */
    private int boundTop = -1;
    private int boundLeft = -1;
    private int bitmapWidth = -1;
    private int bitmapHeight = -1;
    private int boundRight = -1;
    private int boundBottom = -1;
    /**
     * Display size read at construction; zoomImage caps the view at three times each dimension.
     */
    private int screenWidth = 0;
    private int screenHeight = 0;

    /**
     * keys Define const strings
     */
    public static final String IMAGEFROMTYPE_KEY = "Picture_Type";
    public static final String IMAGESITE_KEY = "ImageValue";

    private Context context = null;
    
    public static final int PictureStand = 200;

    /**
     * Init view frame
     */
    public void setInitFrame(int newLeft, int newTop, int newRight, int newBottom) {
        // setFrame places the view directly at these parent coordinates without a layout pass.
        this.setFrame(newLeft, newTop, newRight, newBottom);
    }

    /**
     * Init Screen parameters
     */
    private void initScreenSize() {
        context = getContext();

        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        screenHeight = context.getResources().getDisplayMetrics().heightPixels;
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
    
    
    /**
     * Take surface shots
     * captureType由View与样图框的相对位置决定，无法处理时返回null
     */
    private Bitmap captureDrawable(int captureType) {

        //Draw Postion Offset
        float horOffsetLeft = 0;
        float verOffsetTop = 0;

        // Fraction of the view's height that lies above the frame, e.g. view top 200, frame top
        // 300 and height 1000 give 0.1, which cropSource turns into a start row at a tenth of the
        // source height; it stays 0 when the view starts at or below the frame.
        if (getTop() < boundTop) {
            verOffsetTop = ((float) (boundTop - getTop())) / ((float) getHeight());
        }

        if (getLeft() < boundLeft) {
            horOffsetLeft = ((float) (boundLeft - getLeft())) / ((float) getWidth());
        }

        // Output of the requested size; cases covering only part of the frame draw one piece at
        // its place in it and leave the rest as created, and case 2 returns it unchanged.
        Bitmap returnBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        Canvas captureCanvas = new Canvas(returnBitmap);

        switch (captureType) {
            case 0: {
                //剪裁后的Scale比例
                float sX = (float) bitmapWidth / getWidth();
                float sY = (float) bitmapHeight / getHeight();

                Bitmap innerBitmap = Bitmap.createScaledBitmap(cropSource(horOffsetLeft, verOffsetTop, sX, sY),
                        bitmapWidth, bitmapHeight, true);
                returnBitmap.recycle();
                returnBitmap = innerBitmap;
                break;
            }
            case 1: {
                // Case 1, view wholly inside the frame: scale the whole source to the view's size
                // and draw it at the view's offset from the frame's top-left.
                Bitmap fullScaleBitmap = Bitmap.createScaledBitmap(sourceBitmap, getWidth(), getHeight(), true);
                captureCanvas.drawBitmap(fullScaleBitmap, getLeft() - boundLeft, getTop() - boundTop, null);
                // createScaledBitmap can return the source itself when the size already matches,
                // so only a distinct copy is recycled.
                if (fullScaleBitmap != sourceBitmap) {
                    fullScaleBitmap.recycle();
                }
                break;
            }
            // Case 2, view entirely past the frame: nothing overlaps, so the empty output is
            // returned.
            case 2:
                break;
            case 3: {
                // Case 3, view covers the frame's top part: overlap height is view bottom minus
                // frame top, e.g. 900 - 300 = 600 rows, scaled to full output width and drawn at
                // the top.
                float sX = (float) bitmapWidth / getWidth();
                int bottom = getBottom() - boundTop;
                Bitmap topScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) bottom / getHeight()), bitmapWidth, bottom, true);
                captureCanvas.drawBitmap(topScaleBitmap, 0, 0, null);
                topScaleBitmap.recycle();
                break;
            }
            case 4: {
                // Case 4, view covers the bottom part: overlap height is frame bottom minus view
                // top, drawn flush with the output's bottom edge.
                float sX = (float) bitmapWidth / getWidth();
                int partHeight = boundBottom - getTop();
                Bitmap bottomScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) partHeight / getHeight()), bitmapWidth, partHeight, true);
                captureCanvas.drawBitmap(bottomScaleBitmap, 0, bitmapHeight - partHeight, null);
                bottomScaleBitmap.recycle();
                break;
            }
            case 5: {
                // Case 5, view covers the right part: overlap width is frame right minus view
                // left, drawn flush right.
                float sY = (float) bitmapHeight / getHeight();
                int partWidth = boundRight - getLeft();
                Bitmap rightScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, (float) partWidth / getWidth(), sY), partWidth, bitmapHeight, true);
                captureCanvas.drawBitmap(rightScaleBitmap, bitmapWidth - partWidth, 0, null);
                rightScaleBitmap.recycle();
                break;
            }
            case 6: {
                // Case 6, view covers the left part: overlap width is view right minus frame left,
                // drawn at x 0.
                float sY = (float) bitmapHeight / getHeight();
                int right = getRight() - boundLeft;
                Bitmap leftScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, (float) right / getWidth(), sY), right, bitmapHeight, true);
                captureCanvas.drawBitmap(leftScaleBitmap, 0, 0, null);
                leftScaleBitmap.recycle();
                break;
            }
            case 7:
                // Case 7, any other frame-corner mix: if the view does not start above the frame,
                // its full height at the frame's width share is drawn at its vertical offset; if
                // it does not start left of the frame, the same is done sideways.
                if (verOffsetTop == 0) {
                    float sX = (float) bitmapWidth / getWidth();
                    int offsetHeight = getTop() - boundTop;
                    Bitmap fullTopScaleBitmap = Bitmap.createScaledBitmap(
                            cropSource(horOffsetLeft, verOffsetTop, sX, 1), bitmapWidth, getHeight(), true);
                    captureCanvas.drawBitmap(fullTopScaleBitmap, 0, offsetHeight, null);
                    fullTopScaleBitmap.recycle();
                    break;
                }
                if (horOffsetLeft == 0) {
                    float sY = (float) bitmapHeight / getHeight();
                    int offsetWidth = getLeft() - boundLeft;
                    Bitmap fullLeftScaleBitmap = Bitmap.createScaledBitmap(
                            cropSource(horOffsetLeft, verOffsetTop, 1, sY), getWidth(), bitmapHeight, true);
                    captureCanvas.drawBitmap(fullLeftScaleBitmap, offsetWidth, 0, null);
                    fullLeftScaleBitmap.recycle();
                    break;
                }
                // 两个方向都有偏移时落入default，返回null
            default:
                // Reached for captureWay -1 and for case 7 with both offsets set; a null result
                // makes fetchPic2Bitmap call no listener.
                returnBitmap = null;
                break;
            case 8: {
                // Case 8, only the view's bottom-right corner in the frame: the overlap runs from
                // the frame's top-left to the view's bottom-right and is drawn at the output
                // origin.
                int partWidth = getRight() - boundLeft;
                float sX = (float) partWidth / getWidth();
                int partHeight = getBottom() - boundTop;
                Bitmap cornerScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) partHeight / getHeight()), partWidth, partHeight, true);
                captureCanvas.drawBitmap(cornerScaleBitmap, 0, 0, null);
                cornerScaleBitmap.recycle();
                break;
            }
            case 9: {
                // Case 9, only the view's top-left corner in the frame: the overlap runs from that
                // corner to the frame's bottom-right and is drawn in the output's bottom-right.
                int partWidth = boundRight - getLeft();
                float sX = (float) partWidth / getWidth();
                int partHeight = boundBottom - getTop();
                Bitmap cornerScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) partHeight / getHeight()), partWidth, partHeight, true);
                captureCanvas.drawBitmap(cornerScaleBitmap, bitmapWidth - partWidth, bitmapHeight - partHeight, null);
                cornerScaleBitmap.recycle();
                break;
            }
            case 10: {
                // Case 10, only the top-right corner in the frame: the overlap is drawn in the
                // output's bottom-left.
                int partWidth = getRight() - boundLeft;
                float sX = (float) partWidth / getWidth();
                int partHeight = boundBottom - getTop();
                Bitmap cornerScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) partHeight / getHeight()), partWidth, partHeight, true);
                captureCanvas.drawBitmap(cornerScaleBitmap, 0, bitmapHeight - partHeight, null);
                cornerScaleBitmap.recycle();
                break;
            }
            case 11: {
                // Case 11, only the bottom-left corner in the frame: the overlap is drawn in the
                // output's top-right.
                int partWidth = boundRight - getLeft();
                float sX = (float) partWidth / getWidth();
                int partHeight = getBottom() - boundTop;
                Bitmap cornerScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, sX, (float) partHeight / getHeight()), partWidth, partHeight, true);
                captureCanvas.drawBitmap(cornerScaleBitmap, bitmapWidth - partWidth, 0, null);
                cornerScaleBitmap.recycle();
                break;
            }
            case 12: {
                // Case 12, view's top corners in the frame: the view hangs below it, so its full
                // width and the rows down to the frame bottom are drawn at the view's offset.
                int partHeight = boundBottom - getTop();
                Bitmap edgeScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, 1, (float) partHeight / getHeight()), getWidth(), partHeight, true);
                captureCanvas.drawBitmap(edgeScaleBitmap, getLeft() - boundLeft, getTop() - boundTop, null);
                edgeScaleBitmap.recycle();
                break;
            }
            case 13: {
                // Case 13, left corners in the frame: full height and the columns up to the
                // frame's right edge, drawn at the view's offset.
                int partWidth = boundRight - getLeft();
                Bitmap edgeScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, (float) partWidth / getWidth(), 1), partWidth, getHeight(), true);
                captureCanvas.drawBitmap(edgeScaleBitmap, getLeft() - boundLeft, getTop() - boundTop, null);
                edgeScaleBitmap.recycle();
                break;
            }
            case 14: {
                // Case 14, right corners in the frame: columns from the frame's left edge, drawn
                // at x 0 and the view's vertical offset.
                int partWidth = getRight() - boundLeft;
                Bitmap edgeScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, (float) partWidth / getWidth(), 1), partWidth, getHeight(), true);
                captureCanvas.drawBitmap(edgeScaleBitmap, 0, getTop() - boundTop, null);
                edgeScaleBitmap.recycle();
                break;
            }
            case 15: {
                // Case 15, bottom corners in the frame: rows from the frame top, drawn at y 0 and
                // the view's horizontal offset.
                int partHeight = getBottom() - boundTop;
                Bitmap edgeScaleBitmap = Bitmap.createScaledBitmap(
                        cropSource(horOffsetLeft, verOffsetTop, 1, (float) partHeight / getHeight()), getWidth(), partHeight, true);
                captureCanvas.drawBitmap(edgeScaleBitmap, getLeft() - boundLeft, 0, null);
                edgeScaleBitmap.recycle();
                break;
            }
        }

        return returnBitmap;
    }

    private Bitmap cropSource(float horOffset, float verOffset, float sX, float sY) {
        // Turns fractions of the view into a source sub-bitmap: offsets give the start and sX, sY
        // the share taken, e.g. offsets 0.1 and 0 with shares 0.5 on a 2000 by 1000 source take
        // 1000 by 500 pixels from x 200; the region must fit inside the source or
        // Bitmap.createBitmap throws IllegalArgumentException.
        return Bitmap.createBitmap(sourceBitmap, (int) (horOffset * sourceBitmap.getWidth()),
                (int) (verOffset * sourceBitmap.getHeight()),
                (int) (sourceBitmap.getWidth() * sX),
                (int) (sourceBitmap.getHeight() * sY));
    }
    
    /**
     * 计算两点之间距离
     */
    private float spacing(MotionEvent event) {
        // With one pointer there is no pair, so 0 comes back, which callers treat as below the
        // 10-pixel zoom threshold.
        if (event.getPointerCount() <= 1) {
            return 0;
        }
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        // Euclidean distance between the first two pointers, e.g. dx 30 and dy 40 give 50.
        return (float) Math.sqrt(Math.pow(x , 2) + Math.pow(y , 2));
    }
    
    /**
     * 移动样图
     */
    private void dragImage(MotionEvent event) {
        int rawX = (int) event.getRawX();
        int rawY = (int) event.getRawY();
        // Shift since the last event, e.g. raw x 520 after 500 moves the view 20 pixels right
        // while its size stays the same.
        int offsetX = rawX - lastRawX;
        int offsetY = rawY - lastRawY;
        
        int l = getLeft() + offsetX;
        int t = getTop() + offsetY;
        int w = getWidth();
        int h = getHeight();
        int r = l + w;
        int b = t + h;


        // layout moves the view inside its parent, and the parent is redrawn as well.
        this.layout(l, t, r, b);
        /**
         * Re-Draw frames
         *
         */
        if (parentView != null) {
            parentView.invalidate();
        }
        // Stored so the next move is measured from this point rather than from the touch-down.
        lastRawX = rawX;
        lastRawY = rawY;

    }
    
    /**
     * 限制缩放值阈值
     */
    public void zoomImage(float scale) {
        // After a step was refused as too small, the next shrinking step only clears the flag,
        // while growing steps are still applied.
        if (zoomLimited && scale < 1) {
            zoomLimited = false;
        } else if (getWidth() * scale <= 3 * screenWidth
                && getHeight() * scale <= 3 * screenHeight) {
            // Steps that would make either side exceed three times the display are ignored;
            // otherwise each side moves out by half the change, keeping the centre fixed: width
            // 400 at scale 1.1 gives dX 20 and width 440, and a scale below 1 gives a negative
            // offset that shrinks it.
            int dX = computeOffset(POSITIONTYPE.WIDTH, scale);
            int dY = computeOffset(POSITIONTYPE.HEIGHT, scale);

            LogUtils2.logVerbose(this.toString(), "Hegiht value is :: " + dY);

            displayScale *= scale;

            int l = getLeft() - dX;
            int t = getTop() - dY;
            int r = getRight() + dX;
            int b = getBottom() + dY;


//             Set allowable zoomSatus detect under scope
            if (isLargeEnough(l, t, r, b)) {
                // A frame under a tenth of the display is refused and zoomLimited is set instead.
                this.setFrame(l, t, r, b);
            } else {
                zoomLimited = true;
            }

            // 边框重绘提示
            if (parentView != null) {
                parentView.invalidate();
            }
        }
    }

    /**
     * Check large widths/heights
     */
    private boolean isLargeEnough(int l, int t, int r, int b) {
        // Both sides must be at least a tenth of the display, e.g. 108 pixels on a 1080-pixel-wide
        // screen.
        return r - l >= (context.getResources().getDisplayMetrics().widthPixels / 10)
                && b - t >= (context.getResources().getDisplayMetrics().heightPixels / 10);
    }

    /**
     * 偏移量缩放系数
     */
    private int computeOffset(POSITIONTYPE type, float scale) {
        int offSet = 0;
        switch (type) {
            case WIDTH:
                // The int cast truncates toward zero, so a tiny step such as 1.001 on a 400-pixel
                // view gives 0 and leaves the size unchanged.
                offSet = (int) ((scale - 1) * getWidth() / 2);
                break;
            case HEIGHT:
                offSet = (int) ((scale - 1) * getHeight() / 2);
                break;
            default:
                break;
        }

        return offSet;
    }

    private boolean isBottomLeftInside() {
        // These four tests ask whether a frame corner lies inside the view's current rectangle;
        // Rect.contains counts the right and bottom edges as outside.
        Rect fetchRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        return fetchRect.contains(boundLeft, boundBottom);
    }

    private boolean isBottomRightInside() {
        Rect fetchRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        return fetchRect.contains(boundRight, boundBottom);
    }

    private boolean isTopLeftInside() {
        Rect fetchRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        return fetchRect.contains(boundLeft, boundTop);
    }

    private boolean isTopRightInside() {
        Rect fetchRect = new Rect(getLeft(), getTop(), getRight(), getBottom());
        return fetchRect.contains(boundRight, boundTop);
    }

    private boolean isBottomLeftInFrame() {
        // These four ask the reverse, whether a view corner lies inside frameBounds, which
        // loadFetchPictureIMG must have set.
        return frameBounds.contains(getLeft(), getTop() + getHeight());
    }

    private boolean isBottomRightInFrame() {
        return frameBounds.contains(getRight(), getBottom());
    }

    private boolean isTopLeftInFrame() {
        return frameBounds.contains(getLeft(), getTop());
    }

    private boolean isTopRightInFrame() {
        return frameBounds.contains(getLeft() + getWidth(), getTop());
    }

    private boolean isMovedBeyondBounds() {
        // True when the view lies wholly past one side of the frame, e.g. its bottom above the
        // frame top; an edge touching the frame still counts as overlapping.
        return getBottom() < boundTop ||
                getRight() < boundLeft ||
                getTop() > boundBottom ||
                getLeft() > boundRight;
    }

    /**
     * 触摸相应
     */
    @SuppressWarnings("deprecation")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // ACTION_MASK strips the pointer index so secondary-pointer events match POINTER_DOWN and
        // POINTER_UP.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                // Every first touch starts a drag measured from this raw point.
                touchType = TOUCHTYPE.MOVE;
                lastRawX = (int) event.getRawX();
                lastRawY = (int) event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // A second pointer switches to zooming only when the two are over 10 pixels apart;
                // otherwise dragging continues.
                if (spacing(event) > 10f) {
                    touchType = TOUCHTYPE.ZOOM;
                    lastDistance = spacing(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (touchType == TOUCHTYPE.MOVE) {
                    dragImage(event);
                } else if (touchType == TOUCHTYPE.ZOOM) {
                    float distance = spacing(event);
                    // The ratio of new to previous spacing drives the zoom, e.g. 220 after 200
                    // gives scale 1.1; unchanged spacing is skipped.
                    if (distance > 10f && (distance - lastDistance) != 0) {
                        zoomImage(distance / lastDistance);
                        lastDistance = distance;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_UP:
                // Lifting any pointer ends the gesture, so a finger left down after a pinch does
                // not drag until a new touch-down.
                touchType = TOUCHTYPE.NONE;
                invalidate();
                break;
            default:
                break;
        }
        // Consuming every event keeps the following moves and ups coming to this view.
        return true;
    }
    
    /**
     * 执行View抓取
     * 按View四角与样图框的相对位置确定抓取方式
     */
    public void fetchPic2Bitmap() {
        int captureWay;
        // No view corner in the frame: the view is clear of it or covers some frame corners, and
        // the frame-corner tests pick which side it covers, with 7 for any other mix.
        if (!isBottomLeftInFrame() && !isBottomRightInFrame()
                && !isTopLeftInFrame() && !isTopRightInFrame()) {
            if (isMovedBeyondBounds()) {
                captureWay = 2;
            } else if (isBottomLeftInside() && isBottomRightInside() && isTopLeftInside() && isTopRightInside()) {
                captureWay = 0;
            } else if (isTopLeftInside() && isTopRightInside() && !isBottomLeftInside() && !isBottomRightInside()) {
                captureWay = 3;
            } else if (isBottomLeftInside() && isBottomRightInside() && !isTopLeftInside() && !isTopRightInside()) {
                captureWay = 4;
            } else if (isTopRightInside() && isBottomRightInside() && !isBottomLeftInside() && !isBottomLeftInside()) {
                captureWay = 5;
            } else if (isTopLeftInside() && isBottomLeftInside() && !isBottomRightInside() && !isTopRightInside()) {
                captureWay = 6;
            } else {
                captureWay = 7;
            }
        } else if (isBottomLeftInFrame() && isBottomRightInFrame()
                && isTopLeftInFrame() && isTopRightInFrame()) {
            // All view corners in the frame: the picture sits wholly inside it.
            captureWay = 1;
        } else if (!isTopLeftInFrame() && !isTopRightInFrame() && !isBottomLeftInFrame() && isBottomRightInFrame()) {
            // One view corner in the frame picks a corner overlap (8 to 11) and two adjacent ones
            // an edge overlap (12 to 15); anything else maps to -1, which captureDrawable turns
            // into null.
            captureWay = 8;
        } else if (isTopLeftInFrame() && !isTopRightInFrame() && !isBottomLeftInFrame() && !isBottomRightInFrame()) {
            captureWay = 9;
        } else if (!isTopLeftInFrame() && isTopRightInFrame() && !isBottomLeftInFrame() && !isBottomRightInFrame()) {
            captureWay = 10;
        } else if (!isTopLeftInFrame() && !isTopRightInFrame() && isBottomLeftInFrame() && !isBottomRightInFrame()) {
            captureWay = 11;
        } else if (isTopLeftInFrame() && isTopRightInFrame() && !isBottomLeftInFrame() && !isBottomRightInFrame()) {
            captureWay = 12;
        } else if (isBottomLeftInFrame() && isTopLeftInFrame() && !isBottomRightInFrame() && !isTopRightInFrame()) {
            captureWay = 13;
        } else if (!isBottomLeftInFrame() && !isTopLeftInFrame() && isBottomRightInFrame() && isTopRightInFrame()) {
            captureWay = 14;
        } else if (isBottomLeftInFrame() && !isTopLeftInFrame() && isBottomRightInFrame() && !isTopRightInFrame()) {
            captureWay = 15;
        } else {
            captureWay = -1;
        }
        Bitmap bitmap = captureDrawable(captureWay);
        if (bitmap != null) {
            // A capture can come back as the source bitmap itself, e.g. a case 0 crop spanning the
            // whole source at its own size, so the listener gets an immutable copy instead.
            if (bitmap == sourceBitmap) {
                bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, false);
            }
            // Results are dropped when no listener is set or the capture gave null.
            if (bitmapListener != null) {
                bitmapListener.onBitmapFetched(bitmap);
            }
        }
    }
    
    /**
     * 对规范图显示相应的处理
     */
    public void loadFetchPictureIMG(int boundTop, int boundLeft, int bitmapWidth, int bitmapHeight, int boundRight, int boundBottom) {
        this.boundTop = boundTop;
        this.boundLeft = boundLeft;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        this.boundRight = boundRight;
        this.boundBottom = boundBottom;

        // Built only on the first call; later calls update the bound fields used by
        // captureDrawable, but the view-corner tests keep the first rectangle.
        if (frameBounds == null) {
            frameBounds = new Rect(boundLeft, boundTop, boundRight, boundBottom);
        }
    }
    
    @Override
    public void setImageBitmap(Bitmap bm) {
        super.setImageBitmap(bm);
        // The parent is null when the view is not attached yet, and drag and zoom then skip the
        // parent redraw.
        sourceBitmap = bm;
        parentView = (View) getParent();
    }    
    public void setOnFetchBitmapEvent(OnFetchBitmapListener listener) {
        this.bitmapListener = listener;
    }


    public FetchZoomImageView(Context context) {
        super(context);
        initScreenSize();
    }

    public FetchZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScreenSize();
    }
    
    public FetchZoomImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScreenSize();
    }
    
    /**
     * Receives each non-null capture from fetchPic2Bitmap.
     */
    public interface OnFetchBitmapListener {
        void onBitmapFetched(Bitmap bitmap);
    }
}
