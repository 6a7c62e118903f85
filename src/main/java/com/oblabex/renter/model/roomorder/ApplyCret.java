/*
 * Holds three strings: apply parameters, an apply URL and a full apply URL.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class ApplyCret implements Serializable {
    public String applyParams;
    public String applyUrl;
    public String applyUrlFull;
}
