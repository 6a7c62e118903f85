/*
 * Serializable base for request payloads, adding only the _from field that subclasses inherit.
 */
package com.oblabex.renter.entity.httpreq;

import java.io.Serializable;

/**
 * 
 * <p>
 * 通用基类
 * </p>
 */
public class RequestBean implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * 请求的客户端类型
	 */
	public String _from;

}
