/*
 * Serializable brand tag with a name, a brief and a list of brands.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class HighQualityBrand implements Serializable {
    public String tagName; //标签名称
    public String tagBrief; //标签描述
    public List<BrandInfo> hotBrands; //推荐品牌
}
