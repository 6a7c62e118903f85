/*
 * Serializable pair of a picture id and its image URL, both held as strings.
 */
package com.oblabex.renter.business.roomsearch.data.model;

import java.io.Serializable;

public class PictureItem implements Serializable{
    /**
     * 图片id
     */
    public String pictureId;
    /**
     * 图片url
     */
    public String imageUrl;
}
