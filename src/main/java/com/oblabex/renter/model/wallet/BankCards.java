/*
 * Serializable list of bank cards returned together with a flag for the add-card button.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;
import java.util.List;

public class BankCards implements Serializable{
    private static final long serialVersionUID = 7899647079933612007L;
    public List<BankCard> bankCardList;
    public Boolean showAddBtn;//是否显示添加银行卡按钮 true为显示
}
