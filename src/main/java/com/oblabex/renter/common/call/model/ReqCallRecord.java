/*
 * Serializable request holder of seven public String fields naming a behaviour, a function, a
 * goods id and its type, and source values.
 */
package com.oblabex.renter.common.call.model;

import java.io.Serializable;

public class ReqCallRecord implements Serializable {

    public String behaviorType;
    public String functionId;
    public String goodsId;
    public String goodsIdType;
    public String lastSource;
    public String currentSource;
    public String sourceType;
}
