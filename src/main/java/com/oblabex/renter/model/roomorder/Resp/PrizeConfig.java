package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * 租房时抽的豪礼配置
 */
public class PrizeConfig implements Serializable {

    public String prizeId; // 活动配置id
    public String prizeName; // 兑换豪礼名称
    public String prizeDesc; // 兑换豪礼描述
    public String prizeIcon; // 兑换豪礼小海报
    /**
     * Defaults to 0, meaning not yet drawn, until it is set.
     */
    public int winStatus; // 奖品状态（0 未抽奖,1 抽奖未领取 ,2已领取）
    public String jumpUrl;  // 抽奖跳转链接

}
