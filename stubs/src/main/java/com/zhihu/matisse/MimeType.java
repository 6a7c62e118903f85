// Stand-in for Matisse MimeType: the media types the picker may offer.
package com.zhihu.matisse;

import java.util.EnumSet;
import java.util.Set;

/**
 * Only two; Matisse's enum holds many more.
 */
public enum MimeType {
    JPEG("image/jpeg"),
    PNG("image/png");

    final String mimeTypeName;

    MimeType(String mimeTypeName) {
        this.mimeTypeName = mimeTypeName;
    }

    public static Set<MimeType> of(MimeType type, MimeType... rest) {
        return EnumSet.of(type, rest);
    }

    @Override
    public String toString() {
        return mimeTypeName;
    }
}
