/*
 * Holds circular clip state per child view and applies it while a container draws that child. A
 * container calls clipChild between canvas save and restore; a view with an active CircularReveal
 * in the map is drawn only inside a circle, and other views are drawn unclipped. radiusProperty
 * lets a property animator drive a CircularReveal's radius, and each set invalidates the target so
 * the next draw clips at the new size.
 */
package com.oblabex.renter.room.widget.reveal.clip;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Region;
import android.os.Build;
import android.util.Property;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

/**
 * 配合RevealFrameLayout作裁剪处理
 */

public class RevealManager {
    
    public static final RevealRadiusProperty radiusProperty = new RevealRadiusProperty();
    private Map<View, CircularReveal> revealStates = new HashMap<>();
    
    /**
     * 裁剪View
     */
    public boolean clipChild(Canvas canvas, View view) {
        // Views without an entry make clipChild return false and are drawn unclipped.
        CircularReveal revealInfo = revealStates.get(view);
        boolean clip = revealInfo != null && revealInfo.clipTo(canvas, view);
        return clip;
    }
    
    
    private static final class RevealRadiusProperty extends Property<CircularReveal, Float> {
        RevealRadiusProperty() {
            super(Float.class, "supportCircularReveal");
        }
        
        @Override
        public Float get(CircularReveal object) {
            return object.getRadius();
        }
        
        @Override
        public void set(CircularReveal object, Float value) {
            // Invalidating the target makes it redraw, which runs clipChild again with the new
            // radius.
            object.setRadius(value);
            object.getTarget().invalidate();
        }
    }
    
    
    public static final class CircularReveal {
        View target;
        boolean active;
        float radius;
        Path clipPath;
        Region.Op clipOp;
        int offsetX;
        int offsetY;
        
        private static final Paint highlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        
        static {
            highlightPaint.setColor(Color.GREEN);
            highlightPaint.setStyle(Paint.Style.FILL);
            highlightPaint.setStrokeWidth(2);
        }
        
        boolean clipTo(Canvas canvas, View view) {
            if (view == target && active) {
                // The path is reset so each draw clips to one fresh circle instead of piling up
                // shapes; the centre is the view's position in the parent (getX includes
                // translation) plus the offsets, matching the parent canvas that drawChild
                // receives.
                clipPath.reset();
                clipPath.addCircle(view.getX() + offsetX, view.getY() + offsetY, radius, Path.Direction.CW);
                canvas.clipPath(clipPath, clipOp);
                // View outlines exist from Lollipop on, so the outline is only invalidated there.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.invalidateOutline();
                }
                return true;
            }
            return false;
        }
        
        public float getRadius() {
            return radius;
        }
        
        public void setRadius(float radius) {
            this.radius = radius;
        }
        
        public View getTarget() {
            return target;
        }
    }
}
