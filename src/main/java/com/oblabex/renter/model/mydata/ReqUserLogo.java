/*
 * Carries a single userLogo string as a serializable request body.
 */
package com.oblabex.renter.model.mydata;

import java.io.Serializable;

public class ReqUserLogo implements Serializable {

    public String userLogo;
}
