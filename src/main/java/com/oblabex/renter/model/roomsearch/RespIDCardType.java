/*
 * Response listing IDCardType entries, each one a question id with its text.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RespIDCardType implements Serializable {
    private static final long serialVersionUID = 4416122991722672367L;

    public List<IDCardType> cardType;
}
