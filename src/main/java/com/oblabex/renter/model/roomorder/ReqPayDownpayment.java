package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：蘑菇宝支付定金的请求参数
 */
public class ReqPayDownpayment implements Serializable{
	//是 订单id
	public String orderId;
}
