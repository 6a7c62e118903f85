/*
 * A serializable reply that holds one certificate text in certContext.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class RespJycCert implements Serializable {
    public String certContext;
}
