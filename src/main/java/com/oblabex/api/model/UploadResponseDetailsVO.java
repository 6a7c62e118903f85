/*
 * A serializable key/value item from an upload response; toKV copies both strings into a
 * com.oblabex.renter.model KeyValueVo.
 */
package com.oblabex.api.model;

import com.oblabex.renter.model.KeyValueVo;

import java.io.Serializable;

public class UploadResponseDetailsVO implements Serializable{
	public String key;
	public String value;

	public KeyValueVo toKV() {
		return new KeyValueVo(key, value);
	}
}
