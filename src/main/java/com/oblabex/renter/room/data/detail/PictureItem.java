/*
 * Serializable pair of picture id and image URL, used for ReqAddComplain's complainImages.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class PictureItem implements Serializable{
    public String pictureId;
    public String imageUrl;
}
