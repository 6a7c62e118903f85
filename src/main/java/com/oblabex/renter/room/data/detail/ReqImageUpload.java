/*
 * Serializable upload request holding the picture group id, business type and on-device paths,
 * with picExts alongside.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqImageUpload implements Serializable {
    public String picGroupId;
    public ArrayList<String> localPicPath;// 本地路径
    public ArrayList<String> picExts;
    public String bizType;
}
