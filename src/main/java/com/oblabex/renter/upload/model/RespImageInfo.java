/*
 * Serializable image record with the same ids, URLs and display URL as the plain image model, plus
 * a date, a bucket and a token.
 */
package com.oblabex.renter.upload.model;

import java.io.Serializable;

/**
 * 图片信息
 */

public class RespImageInfo implements Serializable {
    public String id;
    public String url; // 网络图片url
    public String localUrl; // 本地图片路径
    public String displayUrl;
    public String date;
    public String bucket;
    public String token;
    public String picGroupId;
}
