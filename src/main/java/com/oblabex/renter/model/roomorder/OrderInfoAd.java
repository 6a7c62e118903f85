/*
 * Serializable order tip with key, title, image, action link and integer text style.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class OrderInfoAd implements Serializable {
	public String key;
	public String title;
	public String imageUrl;
	public String actionUrl;

	//0-10天到10天以上： 颜色：#f9a54d
	//1-第10天：颜色：#ff7b7b
	public int showTextType;
}
