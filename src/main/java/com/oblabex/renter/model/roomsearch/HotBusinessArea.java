package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

public class HotBusinessArea implements Serializable {

    /**
     * All four parameters, including paraValue, are held as strings.
     */
    public String paraType;
    public String paraKey;
    public String paraName;
    public String paraValue;

}
