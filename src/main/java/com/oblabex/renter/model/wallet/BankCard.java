/*
 * Serializable bank card record with its id, card type as a key-value pair, a cardNumAfterFour
 * string, bank name and image URLs.
 */
package com.oblabex.renter.model.wallet;

import com.oblabex.renter.model.roomsearch.KeyAndValue;

import java.io.Serializable;

public class BankCard implements Serializable{
    private static final long serialVersionUID = 7899647078633612007L;
    public String bankCardId;   //银行卡编号
    public KeyAndValue bankCardType;//银行卡类型
    public String cardNumAfterFour;
    public String employ;
    public String bankColorUrl;
    public String bankWaterMarkUrl;
    public String bankName;
    public String bankIconUrl;
}
