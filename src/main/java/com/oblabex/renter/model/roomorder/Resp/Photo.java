/*
 * A Serializable photo record: an id plus one string holding its URLs.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * 照片类
 */
public class Photo implements Serializable {

    public String id;                // 主键id
    public String allUrl;                // 所有规格url列表

}
