package com.oblabex.renter.business.home.data.model;

import java.io.Serializable;

/**
 * 首页跳转配置的url 返回的模型
 */
public class RespJumpUrl implements Serializable {

    /**
     * type : 0
     * redirect : string
     */

    public int type;
    /**
     * Stays null if never set; type, an int, defaults to 0.
     */
    public String redirect;
}
