/*
 * Pairs a sample contract image URL with a lease product type.
 */
package com.oblabex.renter.model.roomorder;

public class ContractVo {
    /**
     * 合同样图URL,
     */
    public String contractImgURL;
    /**
     * 租赁产品类型
     */
    public String finProdType;

}
