/*
 * A serializable button description: titles, style, target URLs, type, and an int sort key.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

public class ButtonStyle implements Serializable {
    public String actionUrl;
    public String buttonStyle;
    public String buttonTitle;
    public String buttonUrl;
    public int sort;
    public String title;
    public String type;
}
