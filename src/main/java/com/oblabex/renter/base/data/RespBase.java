/*
 * Top-level response envelope that pairs a status head with a typed body.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class RespBase<T> implements Serializable {
    public RespHead head;
    public RespBody<T> body;
}
