/*
 * Request object carrying only the _from field.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class RequestBean implements Serializable {

    private static final long serialVersionUID = 1L;

    public String _from;
}
