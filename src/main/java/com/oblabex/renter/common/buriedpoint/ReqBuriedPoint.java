/*
 * Carries one tracking record; BuriedPointUtil.genPoint fills it and send serialises a list of
 * such records to JSON, so these field names become the keys in the upload.
 */
package com.oblabex.renter.common.buriedpoint;

import java.io.Serializable;

public class ReqBuriedPoint implements Serializable {
    public String accesstime;
    public String url; //页面路径（W_0001）
    public String pn;//页面元素（T_0001）
    public String uid;//登录用户id
    public String site;//站点，用户端固定值为renter
    public String cid;//城市id
    public String channel;//应用渠道
    public String os;
    public String referer;
    public String uuid;
    public String cstamp;//时间戳
    public String extend;//埋点的额外信息(json字符串)
    public String deviceid;//设备唯一标识
    public String ab;
}
