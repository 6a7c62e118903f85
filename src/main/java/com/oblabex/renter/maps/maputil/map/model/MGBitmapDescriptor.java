/*
 * Holds a private copy of a bitmap together with its width and height, so an icon can be compared,
 * copied, parcelled and freed independently of its source. Equality compares pixels, clone makes a
 * second copy, and recycle frees the bitmap. After recycle, the descriptor compares unequal to
 * everything.
 */
package com.oblabex.renter.maps.maputil.map.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class MGBitmapDescriptor implements Serializable, Parcelable, Cloneable {
    Bitmap bitmap;
    int width = 0;
    int height = 0;

    /**
     * A null bitmap leaves bitmap null and both sizes at 0. Otherwise a mutable copy is kept, so
     * recycling the caller's bitmap does not affect this one.
     */
    public MGBitmapDescriptor(Bitmap bitmap) {
        if (null != bitmap) {
            width = bitmap.getWidth();
            height = bitmap.getHeight();
            this.bitmap = bitmap.copy(bitmap.getConfig(), true);
        }
    }

    @Override
    public boolean equals(Object o) {
        // A missing or recycled bitmap on either side gives false, even when o is this same
        // object.
        if (bitmap == null || bitmap.isRecycled()) {
            return false;
        }
        if (o == null) {
            return false;
        }
        if (this == o) return true;
        if (getClass() != o.getClass()) return false;

        MGBitmapDescriptor that = (MGBitmapDescriptor) o;
        Bitmap thatBitmap = that.bitmap;
        if (thatBitmap == null || thatBitmap.isRecycled()) {
            return false;
        }
        // Sizes are compared first, so sameAs only runs on bitmaps with matching dimensions. Any
        // error thrown by sameAs counts as not equal.
        if (width != that.getWidth() || height != that.getHeight()) {
            return false;
        }
        try {
            return bitmap.sameAs(thatBitmap);
        } catch (Throwable e) {
            return false;
        }
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    public void recycle() {
        if (bitmap == null || bitmap.isRecycled()) {
            return;
        }
        bitmap.recycle();
        // Clearing the field makes repeat calls no-ops and makes getBitmap return null.
        bitmap = null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bitmap, flags);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public MGBitmapDescriptor clone() {
        try {
            // The private constructor keeps the copy as given, so the pixels are copied only once.
            // With a null bitmap the copy call fails, the error is printed, and null is returned.
            return new MGBitmapDescriptor(bitmap.copy(bitmap.getConfig(), true), width, height);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Takes the bitmap and sizes as they are, without copying, for clone, which has already made
     * the copy.
     */
    private MGBitmapDescriptor(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    protected MGBitmapDescriptor(Parcel in) {
        // same order as writeToParcel
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
    }

    public static final Creator<MGBitmapDescriptor> CREATOR = new Creator<MGBitmapDescriptor>() {
        @Override
        public MGBitmapDescriptor createFromParcel(Parcel in) {
            return new MGBitmapDescriptor(in);
        }

        @Override
        public MGBitmapDescriptor[] newArray(int size) {
            return new MGBitmapDescriptor[size];
        }
    };
}
