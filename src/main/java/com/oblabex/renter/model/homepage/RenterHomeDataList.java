/*
 * Serializable holder of service entries plus a nullable unread count.
 */
package com.oblabex.renter.model.homepage;

import java.io.Serializable;
import java.util.List;

public class RenterHomeDataList implements Serializable {
    public Integer buriedPointNum;//看房表是否有未读消息数量
    public List<RenterHomeData> services;//四个导航数据
}
