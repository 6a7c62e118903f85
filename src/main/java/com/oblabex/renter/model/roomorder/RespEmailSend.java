/*
 * Serializable result holding an email, a bound-email flag and a tip message.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RespEmailSend implements Serializable {
    public String email;

    public boolean bindEmailFlag;

    public String msgTips;// 发送电子版成功时不为空
}
