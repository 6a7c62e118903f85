/*
 * Response header holding a code and a message; RespBaseOld's getters do not read it.
 */
package com.oblabex.renter.http.model;

import java.io.Serializable;

public class RespHeadOld implements Serializable {

    public String code;

    public String msg;
}
