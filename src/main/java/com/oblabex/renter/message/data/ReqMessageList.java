/*
 * Serializable request carrying only a page number.
 */
package com.oblabex.renter.message.data;

import java.io.Serializable;

/**
 * 消息系统
 */

public class ReqMessageList implements Serializable {

    public int currentPage;
}
