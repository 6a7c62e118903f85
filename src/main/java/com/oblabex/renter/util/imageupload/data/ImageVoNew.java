/*
 * Serializable image record holding an id, normal and large URLs, group and index numbers, a
 * position string, and a numeric status with its name.
 */
package com.oblabex.renter.util.imageupload.data;

import java.io.Serializable;

public class ImageVoNew implements Serializable {
    public String imageId;
    public String imageUrl;
    public String imageBigUrl;
    public int groupId;
    public int imageIndex;
    public String position;
    public int imageStatus;
    public String imageStatusName;
}
