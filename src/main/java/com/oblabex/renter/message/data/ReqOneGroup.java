/*
 * Request for one page of a group; getOneMessageGroup sends unread only when it is non-zero.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

public class ReqOneGroup implements Serializable{

    public int currentPage;
    public int groupType;
    public int unread;
    public int showCount;
}
