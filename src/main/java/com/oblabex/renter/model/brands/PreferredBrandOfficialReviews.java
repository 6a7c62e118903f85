/*
 * Holds one official review article for a brand: author, title, content, cover image, creation
 * time, read count, and sharing data as both a ShareContent object and a plain link. Read count
 * and creation time are strings, so they must be parsed before arithmetic or date comparison.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.common.model.ShareContent;

import java.io.Serializable;

public class PreferredBrandOfficialReviews implements Serializable {

	private static final long serialVersionUID = 1L;

	public String author;
	public String brandId;
	public String brandName;
	public String content;
	public String coverImageUrl;
	public String createTime;
	public String id;
	public String readCount;
	public ShareContent shareContent;
	public String sharedLink;
	public String title;
}
