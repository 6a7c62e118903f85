/*
 * Base for loaded data; loadMetaData fills hashCode with the stored file hash.
 */
package com.garmetor.sdk.mgmetadata.data.model;

import java.io.Serializable;

public class BaseMetaData implements Serializable {
    /**
     * 文件哈希值
     */
    public String hashCode;

}
