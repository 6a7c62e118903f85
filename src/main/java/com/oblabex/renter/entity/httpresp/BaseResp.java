/*
 * Serializable base for responses, whose subclasses all inherit the respCode and respDesc pair
 * describing the call's outcome.
 */
package com.oblabex.renter.entity.httpresp;

import java.io.Serializable;

/**
 * 
 * <p>
 * 通用基类
 * </p>
 */
public class BaseResp implements Serializable {

	private static final long serialVersionUID = 1L;
	/**接口响应编码*/
	public String respCode;
	/**接口响应消息*/
	public String respDesc;
}
