/*
 * Serializable response wrapper that carries a code string, a message string and a
 * RespHomeFunction payload.
 */
package com.oblabex.renter.business.home.data.model;

import com.oblabex.renter.common.metadata.RespHomeFunction;

import java.io.Serializable;

/**
 *
 * 首页功能-返回Code  Message
 *
 */

public class RespHomeFunctionData implements Serializable {
    public String code;
    public String message;
    public RespHomeFunction content;
}
