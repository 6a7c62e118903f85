/*
 * A Robolectric shadow for MediaStore.Images.Media.getBitmap that decodes the bytes the
 * ContentResolver serves for the Uri; tests whose resolver serves real image data get a real
 * bitmap.
 */
package com.oblabex.renter.testing;

import android.content.ContentResolver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a picture's bitmap from the content the resolver serves (as the platform does), where
 * Robolectric's own shadow makes up an empty one.
 */
@Implements(MediaStore.Images.Media.class)
public class ShadowMediaStoreImages {

    @Implementation
    protected static Bitmap getBitmap(ContentResolver resolver, Uri uri) throws IOException {
        // Try-with-resources closes the stream even when decoding throws;
        // BitmapFactory.decodeStream returns null for data it cannot decode.
        try (InputStream in = resolver.openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        }
    }
}
