/*
 * One rent-type option: a numeric parameter id, the raw parameter value and the display text.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RentType implements Serializable {

    private static final long serialVersionUID = 4416122990723671367L;
    public int parameterId;
    public String parameterValue;
    public String parameterDispValue;//用于展示的文本
}
