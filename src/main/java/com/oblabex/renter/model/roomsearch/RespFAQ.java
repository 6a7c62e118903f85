/*
 * FAQ response: the list of FAQ sections.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;
import java.util.List;

public class RespFAQ implements Serializable {
    private static final long serialVersionUID = 4416122991722672367L;

    public List<FAQ> list;
}
