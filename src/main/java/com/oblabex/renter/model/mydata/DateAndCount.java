/*
 * Pairs a Date with an int count; the fixed serialVersionUID keeps serialized copies readable.
 */
package com.oblabex.renter.model.mydata;

import java.io.Serializable;
import java.util.Date;

public class DateAndCount implements Serializable{
    private static final long serialVersionUID = -1530796614612662431L;
    /**
     * 时间
     */
    public Date time;
    /**
     * 数量
     */
    public int count;
}
