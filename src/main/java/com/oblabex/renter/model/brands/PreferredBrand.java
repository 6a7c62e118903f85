/*
 * Serializable brand summary whose public fields are set directly, holding the brand's ids and
 * text, two images, star, price and room-count strings, KeyAndValue label lists and a LandLord.
 */
package com.oblabex.renter.model.brands;

import com.oblabex.renter.model.roomsearch.KeyAndValue;
import com.oblabex.renter.model.roomsearch.LandLord;

import java.io.Serializable;
import java.util.List;

public class PreferredBrand implements Serializable {

    /**
     * Fixed at 1L; altering it makes previously serialized instances fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    public String brandId;
    public String brandName;

    public String logoImg;
    public String brandCoverImageUrl;

    public String brandBrief;
    public String brandSlogan;
	public String brandStars;
    public List<KeyAndValue> labels;
    public LandLord landlord;
    public String roomPriceRange;

    public String appThemeRecommendPicUrl;
    public String roomCount;	// 空房数量
    public String roomCountNotice; // 快速下单提示信息
	public List<KeyAndValue> brandLabelConfig;// 品牌多标签，格式为key-value: labelName-labelValue


}
