/*
 * Serializable error-report request carrying the room and landlord ids, type, text, contact phone,
 * and uploaded images as PictureItem. localPicPath and picExts sit beside complainImages for the
 * on-device pictures.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加纠错请求参数
 */

public class ReqAddComplain implements Serializable {
    public String roomId;
    public String sourceType;
    public String complainType;
    public String content;
    public String linkphone;
    public String remark;
    public String picGroupId;
    public String complainName;
    public Integer roomPrototype;
    public String bizType;
    public String landlordId;


    public List<PictureItem> complainImages;
    public ArrayList<String> localPicPath;// 本地路径
    public ArrayList<String> picExts;
}
