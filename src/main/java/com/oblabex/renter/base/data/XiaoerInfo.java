/*
 * Serializable extra details nested in User: contract start, room address and a jump flag.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

public class XiaoerInfo implements Serializable{
    public String contractStartTime;
    public String roomAddress;

    public boolean jumpXiaoerApp;
}
