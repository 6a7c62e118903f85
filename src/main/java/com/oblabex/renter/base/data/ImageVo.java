/*
 * Holds a pair of image addresses, a regular one and a big one, as a serializable value whose
 * equality and hash depend on both strings. The one-argument and no-argument constructors leave
 * the other fields null.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

/**
 * 图片对象
 */
public class ImageVo implements Serializable {
    public String imageUrl;
    public String imageBigUrl;

    public ImageVo(String imageUrl, String imageBigUrl) {
        this.imageUrl = imageUrl;
        this.imageBigUrl = imageBigUrl;
    }

    public ImageVo(String imageUrl) {
        this.imageUrl = imageUrl;
    }
    public ImageVo(){};

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ImageVo imageVo = (ImageVo) obj;
        // The comparison is null-safe: two null URLs count as equal, while a null and a non-null
        // URL do not.
        if (imageUrl != null ? !imageUrl.equals(imageVo.imageUrl) : imageVo.imageUrl != null) {
            return false;
        }
        return imageBigUrl != null ? imageBigUrl.equals(imageVo.imageBigUrl) : imageVo.imageBigUrl == null;
    }

    @Override
    public int hashCode() {
        // Null fields hash as 0. With imageUrl null and imageBigUrl "b", the result is 31 * 0 + 98
        // = 98.
        int result = imageUrl != null ? imageUrl.hashCode() : 0;
        result = 31 * result + (imageBigUrl != null ? imageBigUrl.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "ImageVo{" +
                "imageUrl='" + imageUrl + '\'' +
                ", imageBigUrl='" + imageBigUrl + '\'' +
                '}';
    }
}
