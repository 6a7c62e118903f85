/*
 * Serializable holder for a raw parameter map and a reload-list flag.
 */
package com.oblabex.renter.model;

import java.io.Serializable;
import java.util.HashMap;

public class ButtonAction implements Serializable {

    public HashMap paramMap;

    public Boolean reloadList;

}
