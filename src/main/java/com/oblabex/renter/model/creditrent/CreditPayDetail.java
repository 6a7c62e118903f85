package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class CreditPayDetail implements Serializable {

    /**
     * canCredit ：是否可以信用租。
     * hasCredit ：是否已经有了相信租标识。
     * creditDesc : 描述语
     */
    public boolean canCredit;
    /**
     * Primitive booleans, so unset means false rather than null.
     */
    public boolean hasCredit;
    public String creditDesc;
}
