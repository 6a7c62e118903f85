/*
 * Serializable holder for one bank card's display data: id, background, watermark and icon image
 * URLs, last four digits, a KeyAndValue card type, usage and bank name.
 */
package com.oblabex.renter.wallet.data.model;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;

// 银行卡实体类
public class BankCard implements Serializable {
    private static final long serialVersionUID = 7899647078633612007L;
    public String bankCardId; // 银行卡ID
    public String bankColorUrl; // 银行卡彩色背景
    public String bankWaterMarkUrl; // 银行卡水印背景
    public String cardNumAfterFour; // 卡号后4位
    public KeyAndValue bankCardType; // 卡类型
    public String bankIconUrl; // 银行图标
    public String employ; // 用途
    public String bankName; // 银行
}
