/*
 * One file-list entry; syncFiles compares hashCode against the stored hash to decide re-download.
 */
package com.garmetor.sdk.mgmetadata.data.model;

import java.io.Serializable;

public class MetaDataFileInfoVo implements Serializable {

    /**
     * 文件名称
     */
    public String name;

    /**
     * 文件哈希值
     */
    public String hashCode;

    /**
     * 下载地址
     */
    public String url;
}
