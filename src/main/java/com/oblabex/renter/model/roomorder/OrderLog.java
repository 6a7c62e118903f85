/*
 * Serializable order log entry pairing an action with its time.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：订单日志
 */
public class OrderLog implements Serializable {
	public String action;
	public String actTime;
}
