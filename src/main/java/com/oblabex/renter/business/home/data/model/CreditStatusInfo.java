/*
 * Serializable holder for one nullable Boolean flag, read through getCredit and written through
 * setCredit.
 */
package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;

public class CreditStatusInfo implements Serializable {
    private Boolean isCredit;

    public Boolean getCredit() {
        return isCredit;
    }

    public void setCredit(Boolean credit) {
        isCredit = credit;
    }
}
