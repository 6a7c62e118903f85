// Stand-in for com.amap.api.maps.model.BitmapDescriptorFactory (AMap 3D map SDK, not served): makes marker icons from bitmaps, resources and views.
package com.amap.api.maps.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

public final class BitmapDescriptorFactory {
    /** The app context the map views register, used to read resources. */
    static Context context;

    private BitmapDescriptorFactory() {
    }

    public static void init(Context c) {
        if (c != null) context = c.getApplicationContext() != null ? c.getApplicationContext() : c;
    }

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Bitmap b = null;
        if (context != null) b = BitmapFactory.decodeResource(context.getResources(), resId);
        if (b == null) b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        return new BitmapDescriptor(b);
    }

    /** Measures and lays out the view at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        init(view.getContext());
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }

    /**
     * In this stub this returns a blank, fully transparent 24 by 36 bitmap, unlike AMap, whose
     * default marker is its standard pin image.
     */
    public static BitmapDescriptor defaultMarker() {
        return new BitmapDescriptor(Bitmap.createBitmap(24, 36, Bitmap.Config.ARGB_8888));
    }
}
