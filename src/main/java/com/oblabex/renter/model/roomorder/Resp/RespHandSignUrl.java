/*
 * A Serializable pair of a signing URL and a boxed Boolean flag that can be null as well as true
 * or false.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

public class RespHandSignUrl implements Serializable {
    public String signUrl; // 手签url地址
    public Boolean signStatus; // 是否手签过
}
