/*
 * Serializable order user record with cell phone, sex and name strings.
 */
package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：订单用户 信息VO
 */
public class OrderUserInfoVo implements Serializable {
    public String cellPhone;
    public String sex;
    public String name;
}
