/*
 * Serializable account response holding the balance and the password-set flag, both as strings.
 */
package com.oblabex.renter.model.wallet;

import java.io.Serializable;

public class RespAccount implements Serializable {
    private static final long serialVersionUID = 4415122991723672367L;
    public String renterBalance;
    public String is_SetPwd;
}
