/*
 * Response carrying user id, app id, url, sign and params strings; it is not Serializable.
 */
package com.oblabex.renter.model.roomorder.Resp;

/**
 * @desc 查询芝麻认证参数
 */
public class RespZhimaParams {
    public String userId;
    public String app_id;
    public String url;
    public String sign;
    public String params;
}
