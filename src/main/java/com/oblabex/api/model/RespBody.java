/*
 * Response body holding typed content, paging data and a result code.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class RespBody<T> implements Serializable {
    public T content;
    public RespPage page;
    public RespResult result;

}
