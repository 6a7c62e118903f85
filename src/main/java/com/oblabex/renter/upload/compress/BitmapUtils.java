/*
 * Image helpers for compressing uploads. The size and the EXIF rotation are read without decoding
 * pixels. decodeSampledBitmap picks its sample size from that size, and rotateImage turns a
 * decoded bitmap by the angle that getImageDegree returns.
 */
package com.oblabex.renter.upload.compress;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.IOException;

/**
 * Reading an image file's size and rotation, decoding it scaled down, and rotating a bitmap.
 */
class BitmapUtils {

    /** The rotation in degrees stored in the file's EXIF data (0 when none). */
    static int getImageDegree(String path) {
        try {
            // Flipped and transverse orientations fall to the default and count as 0, and an
            // unreadable file gives 0 through the catch.
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (IOException e) {
            return 0;
        }
    }

    /** {width, height} of the image file, read without decoding its pixels. */
    static int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds, decodeFile returns null and fills only outWidth and outHeight;
        // when decoding fails, outWidth is -1.
        BitmapFactory.decodeFile(path, options);
        return new int[]{options.outWidth, options.outHeight};
    }

    /** Decodes the file at the largest power-of-two reduction still at least reqWidth x reqHeight. */
    static Bitmap decodeSampledBitmap(String path, int reqWidth, int reqHeight) {
        int[] size = getImageSize(path);
        int sample = 1;
        // Halving continues while both halved sides still reach the request. For example,
        // 4000x3000 with a request of 1000x700 gives 2 (2000x1500), then 4 (1000x750), and stops
        // before 8 (500 < 1000), decoding at about 1000x750.
        while (size[0] / (sample * 2) >= reqWidth && size[1] / (sample * 2) >= reqHeight) {
            sample *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }

    static Bitmap rotateImage(Bitmap bitmap, int angle) {
        if (bitmap == null || angle == 0) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        // Returns a new filtered bitmap. The source bitmap is not recycled here.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
