/*
 * Response result carrying a result code and its message.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class RespResult implements Serializable {

    public String resultCode;
    public String resultMsg;
}
