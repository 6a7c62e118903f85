/*
 * Serializable complaint request with business type, room, complaint type and name, contact phone,
 * content, landlord, picture group and remark. It also holds picture extensions, local picture
 * paths, PictureItem images and a sourceType string.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.business.roomsearch.data.model.PictureItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * @desc 添加投诉
 */

public class ReqAddComplain implements Serializable {
    public String bizType;
    public String roomId;
    public Integer roomPrototype;
    public String complainType;
    public String complainName;
    public String linkphone;
    public String content;
    public String landlordId;
    public String picGroupId;
    public String remark;

    public ArrayList<String> picExts;
    public ArrayList<String> localPicPath;
    public List<PictureItem> complainImages;
    public String sourceType;//客户端行为类型
}
