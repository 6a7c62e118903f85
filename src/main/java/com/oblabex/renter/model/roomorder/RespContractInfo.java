/*
 * Serializable contract summary with money amounts as strings and the contract URL. creditFlag and
 * sendEmailFlag are strings, so they need text comparison, while needScanFace is a primitive
 * boolean.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RespContractInfo implements Serializable {
    public String rentMoney;

    public String depositMoney;

    public String depositDiscount;

    public String otherFee;

    public String creditFlag;// 是否展示所有 true:展示购买汇通 false:购买服务

    public String contractURL;

    public String sendEmailFlag;//用于判断是否显示发送电子版合同

    public boolean needScanFace;	//是否需要扫脸签署 true 需要
}
