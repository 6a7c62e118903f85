/*
 * Public fields with no defaults. tipBoxType is a boxed Integer, so a missing type is null and
 * must be checked before comparing with 0.
 */
package com.oblabex.renter.model;

import java.io.Serializable;

/**
 * A button of a repair: type 0 calls the landlord, any other type confirms (alertName,
 * alertContent) and then sends its action.
 */
public class TipBox implements Serializable {
    public Integer tipBoxType;
    public String buttonTitle;
    public String alertName;
    public String alertContent;
    public ButtonAction action;
}
