/*
 * Serializable record of one image: its ids, its network and local locations, and a display URL.
 */
package com.oblabex.renter.upload.model;

import java.io.Serializable;

/**
 * 图片信息
 */
public class ImageInfo implements Serializable {
    public String id;
    public String picGroupId;
    public String url; // 网络图片url
    public String localUrl; // 本地图片路径
    public String displayUrl;
}
