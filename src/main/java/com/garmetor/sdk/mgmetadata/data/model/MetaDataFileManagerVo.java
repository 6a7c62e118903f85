/*
 * File-list response; when files is null, syncFiles does nothing.
 */
package com.garmetor.sdk.mgmetadata.data.model;

import java.io.Serializable;
import java.util.List;

public class MetaDataFileManagerVo implements Serializable {

    public List<MetaDataFileInfoVo> files;
}
