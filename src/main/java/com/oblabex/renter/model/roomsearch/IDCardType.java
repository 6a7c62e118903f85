/*
 * One selectable entry that pairs a numeric question id with its display text.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class IDCardType implements Serializable {
    private static final long serialVersionUID = 4416122992722672367L;
    public int questionId;
    public String content;

}
