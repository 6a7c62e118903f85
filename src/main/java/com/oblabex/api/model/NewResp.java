/*
 * Generic response envelope with a code, message, detail and a typed content payload.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class NewResp<T> implements Serializable {
    public String code;
    public String message;
    public String detail;
    public T content;
}
