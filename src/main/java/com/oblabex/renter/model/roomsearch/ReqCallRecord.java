/*
 * Serializable call-record report carrying behavior type, three source fields and a goods id with
 * its type, all strings.
 */
package com.oblabex.renter.model.roomsearch;

import java.io.Serializable;

/**
 * @desc 通话记录上报
 */

public class ReqCallRecord implements Serializable {

    private static final long serialVersionUID = 4426122990723671367L;
    public String behaviorType;
    public String functionId;//线索来源
    public String lastSource;
    public String currentSource;

    public String goodsId;
    public String goodsIdType;


}
