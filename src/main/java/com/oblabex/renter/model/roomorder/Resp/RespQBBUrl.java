/*
 * Response with a signing URL and a signing status that is a nullable Boolean.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespQBBUrl implements Serializable {
    public String signUrl;           //枪帮办签约URL
    public Boolean signStatus;         //签约状态
}
