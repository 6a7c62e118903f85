/*
 * Holds one image record returned after an upload as public, mutable fields with no checks; being
 * Serializable, an instance can be passed whole, for example between Android components.
 */
package com.oblabex.renter.util.imageupload.data;

import java.io.Serializable;

/**
 * 上传返回
 */
public class RespImageInfo implements Serializable {
    public int createBy;
    public int createByType;
    public String createTime;
    public String date;
    public int fileType;
    public int id;
    public String name;
    public String remark;
    public int picGroupId;
    public int sort;
    public String token;
    public int updateBy;
    public int updateByType;
    public String updateTime;
    public String url;
    public int valid;

    public String localUrl;
}
