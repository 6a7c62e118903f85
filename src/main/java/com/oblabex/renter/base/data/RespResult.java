/*
 * Serializable result status: a resultCode string and its resultMsg text.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class RespResult implements Serializable {
    public String resultCode;
    public String resultMsg;
}
