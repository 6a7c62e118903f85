/*
 * Serializable dictionary entry of code, group, sort, key, value, status, parent code and English
 * value, exposing value through a getter and every field through toString.
 */
package com.oblabex.renter.model.db;

import java.io.Serializable;

public class CommDictionary implements Serializable {

	public int id;
	public String code;          //代码
	public String groupName;     //分组名称
	public String sort;          //排序
	public String keyPro;        //值名称
	public String value;         //值
	public String status;        //状态1启用 0禁用
	public String fcode;         //上级code
	public String enValue;       //英文名


	public String getValue(){
		return this.value;
	}

	/**
	 * Concatenation prints null fields as the word null instead of failing.
	 */
	@Override
	public String toString() {
		return "CommDictionary{" +
				"id=" + id +
				", code='" + code + '\'' +
				", groupName='" + groupName + '\'' +
				", sort='" + sort + '\'' +
				", keyPro='" + keyPro + '\'' +
				", value='" + value + '\'' +
				", status='" + status + '\'' +
				", fcode='" + fcode + '\'' +
				", enValue='" + enValue + '\'' +
				'}';
	}
}
