/*
 * Both lists hold com.oblabex.renter.upload.model.RespImageInfo, not the class of the same name in
 * this package.
 */
package com.oblabex.renter.room.data.detail;

import com.oblabex.renter.upload.model.RespImageInfo;

import java.io.Serializable;
import java.util.List;

public class RespImageUpload implements Serializable {
    public List<RespImageInfo> result;
    public List<RespImageInfo> picList;
}
