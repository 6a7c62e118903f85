/*
 * A named filter with an int id and its FilterItemVo options; items may be null.
 */
package com.oblabex.renter.model.billpay;

import java.io.Serializable;
import java.util.ArrayList;

public class FilterVo implements Serializable {
    public int filterId;
    public String filterName;
    public ArrayList<FilterItemVo> items;
}
