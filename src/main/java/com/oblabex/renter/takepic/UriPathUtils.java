/*
 * Turns an image uri into a file path. A uri with no scheme or the file scheme gives its own path.
 * A content uri is queried for the DATA column, and the first row's value is returned. Any other
 * scheme, an empty result or a failed query gives null.
 */
package com.oblabex.renter.takepic;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * The file path behind a picked image's uri: a file uri's own path, or the data column the media
 * store keeps for a content uri; null when neither gives one.
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            String[] projection = {MediaStore.Images.Media.DATA};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, projection, null, null, null);
                // moveToFirst is false on an empty cursor, and getColumnIndex gives -1 when the
                // provider has no such column; both end as null.
                if (cursor != null && cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    if (index >= 0) {
                        return cursor.getString(index);
                    }
                }
            } catch (RuntimeException e) {
                // A provider that refuses the query, for example with a SecurityException, gives
                // null; finally still closes the cursor.
                return null;
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return null;
    }
}
