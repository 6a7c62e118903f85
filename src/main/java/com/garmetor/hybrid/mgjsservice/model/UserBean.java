/*
 * Write-only holder of user and app fields. Every field is private and has only a setter, so the
 * shown code fills values in one at a time and never reads them back. Any reader must go to the
 * fields directly.
 */
package com.garmetor.hybrid.mgjsservice.model;

/**
 * @description 用户信息，交给 H5 页面
 **/
public class UserBean {

    private String uuid;
    private String token;
    /**
     * channel is an int, so it is 0 until setChannel is called.
     */
    private int channel;
    private String market;
    private String userId;
    private String avatarUrl;
    private String userName;
    /**
     * sex is an int and also defaults to 0. The String fields stay null until their setters run.
     */
    private int sex;
    private String cityId;
    private String cityName;
    private String userAgent;

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public void setMarket(String market) {
        this.market = market;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setUserAgent(String userAgent) {
        this.userAgent = userAgent;
    }
}
