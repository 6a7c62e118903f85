/*
 * Holds a renter's credit-rent qualification and remaining credit line, serializable for passing
 * between screens.
 */
package com.oblabex.renter.common.quicklogin;

import java.io.Serializable;

/**
 * 信用租租户资格状态
 */

public class CreditStatusInfo implements Serializable {

    /**
     * A boxed Boolean, so it stays null until set, and unboxing it then throws.
     */
    private Boolean isCredit;	                    //是否有信用租租户资格
    /**
     * Kept as a string exactly as received, not parsed into a number.
     */
    private String remainCreditAmount;              //剩余授信额度

    public void setCredit(Boolean credit) {
        isCredit = credit;
    }

    public Boolean getCredit() {
        return isCredit;
    }

    public void setRemainCreditAmount(String remainCreditAmount) {
        this.remainCreditAmount = remainCreditAmount;
    }

    public String getRemainCreditAmount() {
        return remainCreditAmount;
    }
}
