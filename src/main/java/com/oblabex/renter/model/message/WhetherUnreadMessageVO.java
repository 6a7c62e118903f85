/*
 * Serializable message counters holding total messages and how many are unread.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

public class WhetherUnreadMessageVO implements Serializable{

    public int totalNum;
    public int unreadNum;
}
