/*
 * Serializable renter record with name, sex and cell phone strings.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RenterBasicInfo implements Serializable {
	public String name;
	public String sex;
	public String cellphone;
}
