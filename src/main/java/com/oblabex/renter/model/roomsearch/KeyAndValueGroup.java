/*
 * A named group of key/value pairs for grouped display.
 */
package com.oblabex.renter.model.roomsearch;

import com.oblabex.renter.common.model.KeyAndValue;

import java.io.Serializable;
import java.util.List;

public class KeyAndValueGroup implements Serializable {
    private static final long serialVersionUID = 4416102990723672367L;
    public String groupName;
    public List<KeyAndValue> kvList;

}
