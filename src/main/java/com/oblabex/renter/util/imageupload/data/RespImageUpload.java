/*
 * Wraps an upload response that carries image records in two separate lists, result and picList.
 */
package com.oblabex.renter.util.imageupload.data;

import java.io.Serializable;
import java.util.List;

/**
 * 上传返回
 */
public class RespImageUpload implements Serializable {
    public List<RespImageInfo> result;
    public List<RespImageInfo> picList;
}
