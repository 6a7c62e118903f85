/*
 * Serializable request pairing a real name with an ID number for authentication.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ReqPersonalInfoAuthenticate  implements Serializable {
	//联系人姓名
	public String realName;
	//身份证号
	public String idCard;
}
