/*
 * Response head carrying a status code and a message.
 */
package com.oblabex.api.model;

import java.io.Serializable;

public class RespHead implements Serializable {

    public String code;
    public String msg;

}
