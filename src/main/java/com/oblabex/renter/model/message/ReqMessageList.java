/*
 * Serializable request asking for one page of messages by page number.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

public class ReqMessageList implements Serializable{
    public int currentPage;
}
