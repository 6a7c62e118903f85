/*
 * Request record for a page log entry with page, referrer, device, user, event and timing fields,
 * all Strings except the Date startTime, offering an empty constructor and a copy constructor.
 */
package com.oblabex.renter.model.buriedpoint;

import java.io.Serializable;
import java.util.Date;

public class ReqBuriedPointold implements Serializable {
    public String logTime;            //日志时间
    public String ip;                 //来源IP
    public String domain;             //租房域名
    public String logUrl;             //来日志地址
    public String authId;             //设备唯一标识
    public String uid;                //租客ID
    public String sysId;              //来源系统ID  1000客户端
    public String moduleId;           //来源模块   (A:预览,B:视频,C:地图,D:3d)
    public String title;              //页面标题
    public String pageId;             //页面ID
    public String jumpPageId;         //跳转的页面ID
    public String jumpCount;
    public String eventCode;          //(预留)系统内厍事件
    public String eventType;          //(预留)系统事件类型
    public String refPageId;          //上一页面ID
    public String referrer;           //上一页面源地址
    public String pagexy;             //页面移动轨迹
    public String clictPosition;      //点击位置
    public String residenceTime;      //驻留时间
    public Date startTime;            //前置开始时间

    /**
     * Kept explicit because declaring the copy constructor removes the implicit no-argument one.
     */
    public ReqBuriedPointold() {
    }

    /**
     * Copies each field one by one from old, so a null old throws NullPointerException on the
     * first read; any field added to the class must also be copied here, or the copy leaves it
     * null.
     */
    public ReqBuriedPointold(ReqBuriedPointold old) {
        this.logTime = old.logTime;
        this.ip = old.ip;
        this.domain = old.domain;
        this.logUrl = old.logUrl;
        this.authId = old.authId;
        this.uid = old.uid;
        this.sysId = old.sysId;
        this.moduleId = old.moduleId;
        this.title = old.title;
        this.pageId = old.pageId;
        this.jumpPageId = old.jumpPageId;
        this.jumpCount = old.jumpCount;
        this.eventCode = old.eventCode;
        this.eventType = old.eventType;
        this.refPageId = old.refPageId;
        this.referrer = old.referrer;
        this.pagexy = old.pagexy;
        this.clictPosition = old.clictPosition;
        this.residenceTime = old.residenceTime;
        // Date is mutable and only the reference is copied, so changing startTime's value through
        // the copy also changes it in old.
        this.startTime = old.startTime;
    }
}
