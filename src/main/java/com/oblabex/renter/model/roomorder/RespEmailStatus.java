/*
 * Serializable email status holding the address, a send result code and a delivery code, all as
 * strings.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

public class RespEmailStatus implements Serializable {
    public String email;

    public String sendResult; //1.待接收（发送电子版步骤中）；4.电子版已签署。

    public String whetherByMail;//2.邮寄；5.线下。
}
