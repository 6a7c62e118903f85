/*
 * Serializable holder of two strings, isSetPwd and renterBalance, both kept as text rather than
 * flags or numbers.
 */
package com.oblabex.renter.wallet.data.model;

import java.io.Serializable;

/**
 * 账户信息响应实体
 */
public class RespAccount implements Serializable {
    private static final long serialVersionUID = 4415122991723672367L;
    public String isSetPwd;
    public String renterBalance;
}
