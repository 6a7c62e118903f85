// Stand-in for com.baidu.mapapi.map.BitmapDescriptorFactory (Baidu Map SDK, not served): makes marker icons from bitmaps, resources and views.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.view.View;

import com.baidu.mapapi.SDKInitializer;

/**
 * Makes icons from a bitmap, a resource or a view. A resource that cannot be decoded becomes a
 * blank 24×24 bitmap.
 */
public class BitmapDescriptorFactory {
    static Context context;

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        return bitmap == null ? null : new BitmapDescriptor(bitmap);
    }

    public static BitmapDescriptor fromResource(int resId) {
        Context c = context != null ? context : SDKInitializer.getContext();
        Bitmap b = c == null ? null : BitmapFactory.decodeResource(c.getResources(), resId);
        if (b == null) b = Bitmap.createBitmap(24, 24, Bitmap.Config.ARGB_8888);
        return new BitmapDescriptor(b);
    }

    /** Measures and lays out the view at its wanted size and draws it into a bitmap. */
    public static BitmapDescriptor fromView(View view) {
        if (view == null) return null;
        if (context == null) context = view.getContext().getApplicationContext();
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);
        int w = Math.max(1, view.getMeasuredWidth());
        int h = Math.max(1, view.getMeasuredHeight());
        view.layout(0, 0, w, h);
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(b));
        return new BitmapDescriptor(b);
    }
}
