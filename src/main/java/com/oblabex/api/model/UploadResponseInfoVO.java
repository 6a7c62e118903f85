/*
 * Upload response wrapper holding its key/value detail items in resulturl.
 */
package com.oblabex.api.model;

import java.io.Serializable;
import java.util.List;

public class UploadResponseInfoVO implements Serializable{
	public List<UploadResponseDetailsVO> resulturl;
}
