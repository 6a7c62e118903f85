/*
 * Request carrying a single ID card number to validate.
 */
package com.oblabex.renter.model.roomorder;

public class ReqValidateIdCard {
	//身份证号
	public String idCard;
}
