/*
 * Serializable brand record of id, name, photo and description strings.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;

public class BrandInfo implements Serializable {
    public String brandId; //品牌ID
    public String brandName; //品牌名称
    public String brandPhoto; //品牌图片
    public String brandDesc; //品牌描述
}
