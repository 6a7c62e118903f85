/*
 * Response reporting whether the renter's identity information has been submitted, using string
 * status codes.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespPersonalInfoAuthenticate implements Serializable {
    /**3-信息已提交 2-信息未提交*/
    public String hasIdentity;
    /**是否是上海经济租房服务,y/n*/
    public String hasIdentityDesc;
}
