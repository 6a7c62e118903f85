/*
 * Serializable response holding a single detailMsg string.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class RespAddComplain implements Serializable{
    public String detailMsg;
}
