/*
 * Response body holding the result code and message, the typed payload and the paging counts.
 */
package com.oblabex.renter.http.model;

import java.io.Serializable;

public class RespBodyOld<T> implements Serializable {

    public RespResultOld result;

    public T content;

    public RespPageOld page;
}
