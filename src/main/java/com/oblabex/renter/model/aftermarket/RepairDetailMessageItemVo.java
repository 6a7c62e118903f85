/*
 * Serializable message entry holding time, title and content strings.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;

public class RepairDetailMessageItemVo implements Serializable {

    public String time;
    public String title;
    public String content;
}
