package com.oblabex.renter.model.roomorder;

import java.io.Serializable;

/**
 * 类描述：蘑菇宝确认租约页面查询参数
 */
public class ReqFindRenterInfoForSign  implements Serializable {
    //房间ID
    public String roomId;
}
