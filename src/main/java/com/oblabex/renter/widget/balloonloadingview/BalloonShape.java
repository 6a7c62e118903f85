/*
 * setPaths parses each string once and records the union of their bounds as the source box, and a
 * scale maps that box onto the bounds rectangle. Call setPaths first: setStrokeIndices marks flags
 * in the array setPaths creates, and setSize and setHeight read its source box. draw translates,
 * scales and translates back so the source box's top-left lands on the bounds' top-left.
 */
package com.oblabex.renter.widget.balloonloadingview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.graphics.PathParser;

/**
 * A picture made of SVG path strings, one colour each, scaled to a height (or to a size for its
 * longer side) and drawn at its bounds' top-left corner. Paths listed in setStrokeIndices are
 * outlined instead of filled.
 */
public class BalloonShape {
    private Path[] paths = new Path[0];
    private int[] colors = new int[0];
    private boolean[] stroked = new boolean[0];
    private final RectF source = new RectF();
    private final Rect bounds = new Rect();
    private float scale = 1f;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * Clears every stroke flag and keeps the current scale, so the bounds are recomputed at the
     * old scale.
     */
    public void setPaths(String... pathData) {
        paths = new Path[pathData.length];
        stroked = new boolean[pathData.length];
        source.setEmpty();
        RectF one = new RectF();
        for (int i = 0; i < pathData.length; i++) {
            paths[i] = PathParser.createPathFromPathData(pathData[i]);
            paths[i].computeBounds(one, true);
            source.union(one);
        }
        updateBounds();
    }

    public void setColors(int... colors) {
        this.colors = colors;
    }

    public void setStrokeIndices(int... indices) {
        for (int index : indices) {
            if (index >= 0 && index < stroked.length) {
                stroked[index] = true;
            }
        }
    }

    /** Scales the picture so that its longer side is size pixels. */
    public void setSize(int size) {
        // Example: a source box 100 wide and 50 high with size 50 gives scale 0.5 and bounds 50 by
        // 25; an empty source leaves scale 1.
        float longer = Math.max(source.width(), source.height());
        scale = longer > 0 ? size / longer : 1f;
        updateBounds();
    }

    /** Scales the picture so that it is height pixels high. */
    public void setHeight(int height) {
        scale = source.height() > 0 ? height / source.height() : 1f;
        updateBounds();
    }

    public int getShapeWidth() {
        return bounds.width();
    }

    /** Where the picture is drawn; move it with offsetTo. */
    public Rect getBounds() {
        return bounds;
    }

    /**
     * Keeps left and top, so a place set with offsetTo survives rescaling, and rounds the scaled
     * size to whole pixels.
     */
    private void updateBounds() {
        bounds.set(bounds.left, bounds.top, bounds.left + Math.round(source.width() * scale),
                bounds.top + Math.round(source.height() * scale));
    }

    public void draw(Canvas canvas) {
        canvas.save();
        canvas.translate(bounds.left, bounds.top);
        canvas.scale(scale, scale);
        canvas.translate(-source.left, -source.top);
        for (int i = 0; i < paths.length; i++) {
            // A missing colour falls back to the last one given, so three paths with two colours
            // draw the third in colors[1]; no colours at all draws opaque black.
            paint.setColor(colors.length == 0 ? 0xFF000000 : colors[Math.min(i, colors.length - 1)]);
            paint.setStyle(stroked[i] ? Paint.Style.STROKE : Paint.Style.FILL);
            // Dividing by scale undoes the canvas scaling, so outlines come out 2 pixels wide at
            // any size.
            paint.setStrokeWidth(stroked[i] ? 2f / scale : 0f);
            canvas.drawPath(paths[i], paint);
        }
        canvas.restore();
    }
}
