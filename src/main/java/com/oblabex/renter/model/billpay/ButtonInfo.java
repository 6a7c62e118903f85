/*
 * A serializable button: name, font style, link and an onClick string.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;

public class ButtonInfo implements Serializable {
    public String fontStyle;
    public String link;
    public String name;
    public String onClick;
}
