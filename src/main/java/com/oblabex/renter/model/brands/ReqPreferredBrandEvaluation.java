/*
 * Request body for a brand evaluation: brand id, score, text, an anonymity flag and image URLs.
 * Score and flag are strings, and no format is enforced here.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;
import java.util.ArrayList;

public class ReqPreferredBrandEvaluation implements Serializable {

	private static final long serialVersionUID = 1L;

	public String brandId;
	public String brandScore;
	public String content;
	public String isAnonymity;
	public ArrayList<String> imageUrlList;
}
