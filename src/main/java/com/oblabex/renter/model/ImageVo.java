/*
 * Holds a thumbnail URL paired with its large-image URL as a serializable value. Equality and hash
 * both use both fields, and a null field counts as equal only to another null.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

/**
 *          图片对象
 *          缩略图及其对应的大图地址
 */

public class ImageVo implements Serializable{

    public ImageVo() {
    }

    public ImageVo(String imageUrl, String imageBigUrl) {
        this.imageUrl = imageUrl;
        this.imageBigUrl = imageBigUrl;
    }

    /**
     * Leaves imageBigUrl null, so this object equals another only if that one's large URL is also
     * null.
     */
    public ImageVo(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    // 缩略图地址
    public String imageUrl;

    // 大图地址
    public String imageBigUrl;


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ImageVo imageVo = (ImageVo) o;

        if (imageUrl != null ? !imageUrl.equals(imageVo.imageUrl) : imageVo.imageUrl != null)
            return false;
        return imageBigUrl != null ? imageBigUrl.equals(imageVo.imageBigUrl) : imageVo.imageBigUrl == null;

    }

    @Override
    public int hashCode() {
        // A null field adds 0, so with both fields null the hash is 31*0+0 = 0, which keeps it
        // consistent with equals.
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
