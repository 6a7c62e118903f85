/*
 * Response body carrying paging data, the typed content and a result status.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class RespBody<T> implements Serializable {
    public RespPage page;
    public T content;
    public RespResult result;
}
