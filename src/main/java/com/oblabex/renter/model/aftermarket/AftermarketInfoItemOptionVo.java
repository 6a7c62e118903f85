/*
 * A serializable key/value pair of public fields, each left null until filled.
 */
package com.oblabex.renter.model.aftermarket;

import java.io.Serializable;

/**
 * One option of an after-sales form item, as the older options picker takes and returns it: the
 * option's key and the value shown.
 */
public class AftermarketInfoItemOptionVo implements Serializable {
    public String key;
    public String value;
}
