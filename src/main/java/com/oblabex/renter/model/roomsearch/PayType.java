/*
 * Serializable payment option for a room. It holds price strings, boxed id and flag fields,
 * KeyAndValue lists for loan configs, offers and amounts, and an AmountNew in the newer format.
 * The Integer fields payTypeId and isMogoBao may be null, so unboxing them without a check can
 * throw.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

/**
 * @desc 支付方式
 */

public class PayType implements Serializable {

    private static final long serialVersionUID = 4416122990723671367L;
    public String roomPrice;
    public String salePrice;
    public String otherAmount;
    public Integer payTypeId;
    public String payDisplayValue;
    public boolean display;
    public Integer isMogoBao;
    public String mogoBaoName;
    public List<KeyAndValue> loanConfigs;
    public List<KeyAndValue> offers;
    public String foregiftAmount;
    public List<KeyAndValue> amount;//包含各种活动
    public String salepriceString;//售价文字说明
    public AmountNew amountNew;//新的支付方式
    public String mogoBaoHelpLogo;
    public String mogoBaoLogo;
    public boolean helpJump;
}
