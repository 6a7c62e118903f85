/*
 * Serializable response head holding a status code and its message.
 */
package com.oblabex.renter.base.data;

import java.io.Serializable;

/**
 * 请求返回头对象
 */
public class RespHead implements Serializable {
    public String code;
    public String msg;
}
