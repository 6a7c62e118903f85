/*
 * Serializable request holding only a group type, with a getter and setter.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

public class ReqGroupRead implements Serializable {

	public int groupType;

	public int getGroupType() {
		return groupType;
	}

	public void setGroupType(int groupType) {
		this.groupType = groupType;
	}
}
