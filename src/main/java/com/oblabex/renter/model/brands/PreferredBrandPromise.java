/*
 * Serializable brand promise item with an id, a name and separate image URLs for its checked and
 * unchecked look.
 */
package com.oblabex.renter.model.brands;

import java.io.Serializable;

public class PreferredBrandPromise implements Serializable {

    private static final long serialVersionUID = 1L;

    public String itemCheckedImageUrl;// 选中效果图
    public String itemId;
    public String itemName;// 品牌承诺名称
    public String itemUncheckedImageUrl;// 未选中效果图

}
