// Stand-in for com.baidu.mapapi.map.BitmapDescriptor (Baidu Map SDK, not served): a marker icon bitmap.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/**
 * Holds a marker icon bitmap; recycle frees it and leaves null.
 */
public final class BitmapDescriptor {
    private Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) bitmap.recycle();
        bitmap = null;
    }
}
