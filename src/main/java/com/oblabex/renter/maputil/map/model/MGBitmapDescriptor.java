/*
 * Wraps a Bitmap together with its width and height so it can be parcelled, serialized and cloned.
 * The public constructor stores a mutable copy of the given bitmap, and clone copies it again.
 * recycle frees the bitmap and drops the reference; after that, clone returns null and equals
 * returns false for any argument, even this object itself. Equality needs matching dimensions and
 * then pixel content as judged by Bitmap.sameAs.
 */
package com.oblabex.renter.maputil.map.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 图片绘制信息
 */

public class MGBitmapDescriptor implements Parcelable, Serializable, Cloneable {
    public static final Creator<MGBitmapDescriptor> CREATOR = new Creator<MGBitmapDescriptor>() {

        @Override
        public MGBitmapDescriptor createFromParcel(Parcel parcel) {
            return new MGBitmapDescriptor(parcel);
        }

        @Override
        public MGBitmapDescriptor[] newArray(int size) {
            return new MGBitmapDescriptor[size];
        }
    };
    Bitmap bitmap;
    int width = 0;
    int height = 0;

    /**
     * A null bitmap leaves bitmap null and both sizes at 0. Otherwise the copy is mutable and
     * keeps the source's config, so later changes to the caller's bitmap do not reach this
     * descriptor.
     */
    public MGBitmapDescriptor(Bitmap bitmap) {
        if (bitmap != null) {
            this.width = bitmap.getWidth();
            this.height = bitmap.getHeight();
            this.bitmap = bitmap
                    .copy(bitmap.getConfig(), true);
        }
    }

    /**
     * Stores the given, already copied bitmap as is without copying it again; as a private
     * constructor it is reachable only from clone here.
     */
    private MGBitmapDescriptor(Bitmap bitmap, int width, int height) {
        this.width = width;
        this.height = height;
        this.bitmap = bitmap;
    }

    /**
     * 复制内部位图生成新的对象，复制失败时返回null
     */
    @Override
    public MGBitmapDescriptor clone() {
        MGBitmapDescriptor clonedDesc = null;
        try {
            // With a null bitmap this call throws, the catch runs, and clonedDesc stays null.
            clonedDesc = new MGBitmapDescriptor(bitmap.copy(bitmap
                    .getConfig(), true), width, height);
        } catch (Throwable e) {
            com.google.a.a.a.a.a.a.a(e);
        }
        return clonedDesc;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getWidth() {
        return this.width;
    }

    public int getHeight() {
        return this.height;
    }

    /**
     * Reads in the order writeToParcel writes: bitmap, then width, then height.
     */
    protected MGBitmapDescriptor(Parcel in) {
        bitmap = in.readParcelable(Bitmap.class.getClassLoader());
        width = in.readInt();
        height = in.readInt();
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

    /**
     * 回收内存资源<br>
     * 调用后，该对象中的内部Bitmap对象将不可再使用，即不可
     * 再设置给MGMarkerOptions
     */
    public void recycle() {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    @Override
    public boolean equals(Object object) {
        boolean flag = false;
        if (bitmap == null || bitmap.isRecycled() || object == null) {
            return false;
        }

        if (this == object) {
            flag = true;
        } else if (getClass() == object.getClass()) {
            MGBitmapDescriptor mgBitmapDescriptor = (MGBitmapDescriptor) object;
            if (mgBitmapDescriptor.bitmap == null
                    || mgBitmapDescriptor.bitmap.isRecycled()
                    || width != mgBitmapDescriptor.getWidth()
                    || height != mgBitmapDescriptor.getHeight()) {
                flag = false;
            } else {
                try {
                    // Any throwable from sameAs is swallowed and leaves flag false.
                    flag = bitmap.sameAs(mgBitmapDescriptor.bitmap);
                } catch (Throwable throwable) {
                }
            }
        }
        return flag;
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }
}
