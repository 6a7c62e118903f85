/*
 * Response envelope pairing a RespHead with a typed RespBody.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class RespBase<T> implements Serializable {

    public RespHead head;
    public RespBody<T> body;
}
