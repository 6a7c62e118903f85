/*
 * Serializable score response whose unset fields keep Java defaults: 0 for the ints including
 * score, false for hasBadge, and null for the strings.
 */
package com.oblabex.renter.room.data.detail;

import java.io.Serializable;

public class RespFindZhimaScore implements Serializable {
    public String updateTime;
    public int info;
    public int displayStatus;
    public String landlordName;//经纪人名称
    public String userId;//经纪人ID
    public int score;//芝麻信用
    public int creditStatus;
    public String label;
    public String errorMessage;
    public String zhimaHelpUrl;
    public boolean hasBadge;
}
