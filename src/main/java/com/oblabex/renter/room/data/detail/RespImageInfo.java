/*
 * Serializable stored-picture record with int ids, group, file type, sort and valid fields, string
 * times, and localUrl and token as extra strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class RespImageInfo implements Serializable {
    public int id;
    public int picGroupId;
    public int fileType;
    public String url;
    public int createByType;
    public String remark;// 备注
    public int sort;// 排序
    public String name;
    public int valid;
    public int updateBy;
    public int updateByType;
    public int createBy;
    public String updateTime;
    public String createTime;
    public String date;

    public String localUrl;// 本地url
    public String token;
}
