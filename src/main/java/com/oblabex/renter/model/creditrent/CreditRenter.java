/*
 * Identifies a renter by name and identity card number, both as plain strings.
 */
package com.oblabex.renter.model.creditrent;

import java.io.Serializable;

public class CreditRenter implements Serializable {
    public String name;
    public String idCard;
}
