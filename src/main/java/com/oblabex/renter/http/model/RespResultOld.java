/*
 * Result code and message of a response; RespBaseOld reads resultCode to decide success.
 */
package com.oblabex.renter.http.model;

import java.io.Serializable;

public class RespResultOld implements Serializable {

    public String resultCode;

    public String resultMsg;
}
