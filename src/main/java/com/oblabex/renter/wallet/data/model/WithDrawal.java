/*
 * Serializable holder of two strings, a message and a code.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

/**
 * 提现信息
 */
public class WithDrawal implements Serializable {
    public String msg;
    public String code;
}
