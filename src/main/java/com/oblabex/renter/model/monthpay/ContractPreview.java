package com.oblabex.renter.model.monthpay;

public class ContractPreview {

    /**
     * contractName : string
     * finProdType : 0
     * contractImgURL : string
     * localhostTmpURL : string
     */

    public String contractName;
    /**
     * finProdType is a primitive, so it defaults to 0 when never set.
     */
    public int finProdType;
    public String contractImgURL;
    public String localhostTmpURL;
}
