/*
 * Serializable response that pairs message counts with a url and an isNewMsg string flag.
 */
package com.oblabex.renter.model.message;

import java.io.Serializable;

public class WhetherUnreadMessageContentVO implements Serializable{

    public WhetherUnreadMessageVO messageState;
    public String url;
    public String isNewMsg;
}
