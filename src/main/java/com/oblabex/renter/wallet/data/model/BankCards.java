/*
 * Serializable pair of a BankCard list and a boxed showAddBtn flag, which stays null when unset.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;
import java.util.List;

public class BankCards implements Serializable {
    private static final long serialVersionUID = 7899647079933612007L;
    public Boolean showAddBtn;
    public List<BankCard> bankCardList;
}
