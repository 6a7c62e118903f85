/*
 * Response wrapper holding one ContractPreview with the contract name, product type and image
 * links.
 */
package com.oblabex.renter.model.monthpay;

public class RespContractPreview {

    /**
     * contractPreview : {"contractName":"string","finProdType":0,"contractImgURL":"string","localhostTmpURL":"string"}
     */

    public ContractPreview contractPreview;


}
