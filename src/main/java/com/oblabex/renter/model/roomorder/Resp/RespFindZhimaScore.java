/*
 * Serializable score result with landlord name, user id, int score, update time, help url and
 * label. It also carries display, badge, info and progress state fields and an error message
 * string.
 */
package com.oblabex.renter.model.roomorder.Resp;

import java.io.Serializable;

/**
 * @desc 获取芝麻分结果
 */
public class RespFindZhimaScore implements Serializable {
    public String landlordName;
    public String userId;
    public int score;
    public String updateTime;
    public String zhimaHelpUrl;
    public String label;
    /**
     * 认证状态
     */
    public int displayStatus;
    /**
     * 是否显示徽章
     */
    public boolean hasBadge;
    /**
     * 认证完成状态时，消息的样式
     */
    public int info;

    /**
     * 认证进度条
     */
    public int creditStatus;
    public String errorMessage;
}
