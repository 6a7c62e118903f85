/*
 * Delete request: the message id, plus the page, group type and page size that removeOneMessage
 * sends alongside it.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

/**
 * 消息系统
 */

public class ReqDeleteMessage implements Serializable{

    public int currentPage;
    public int groupType;
    public int showCount;
    public int id;
}
