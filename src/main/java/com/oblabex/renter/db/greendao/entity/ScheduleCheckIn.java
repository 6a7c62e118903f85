/*
 * Holds one check-in for an appointment as a Serializable bean with plain accessors; scheduleId
 * links it to a Schedule, whose getScheduleCheckIns fetches the list by that value.
 */
package com.oblabex.renter.db.greendao.entity;

import java.io.Serializable;

/**
 * 预约签到信息
 */
public class ScheduleCheckIn implements Serializable{
    /**
     * Fixed version id keeps the Java serialized form readable as long as the fields stay
     * compatible.
     */
    private static final long serialVersionUID = 1L;
    private Long scheduleCheckInId;
    /**
     * Value that Schedule.getScheduleCheckIns passes to the check-in DAO query to gather one
     * schedule's check-ins.
     */
    private Long scheduleId;
    private String scheduleCheckInDesc;
    /**
     * Boxed Integer, so an absent city code is null rather than 0.
     */
    private Integer cityCodeId;
    /**
     *  预约纬度
     */
    private String lat;
    /**
     *  预约经度
     */
    private String lng;
    /**
     *  签到时间
     */
    private String checkInTime;

    /**
     * Assigns every field in parameter order; the empty constructor below leaves all of them null.
     */
    public ScheduleCheckIn(Long scheduleCheckInId, Long scheduleId, String scheduleCheckInDesc, Integer cityCodeId, String lat, String lng, String checkInTime) {
        this.scheduleCheckInId = scheduleCheckInId;
        this.scheduleId = scheduleId;
        this.scheduleCheckInDesc = scheduleCheckInDesc;
        this.cityCodeId = cityCodeId;
        this.lat = lat;
        this.lng = lng;
        this.checkInTime = checkInTime;
    }
    public ScheduleCheckIn() {
    }

    public Long getScheduleCheckInId() {
        return scheduleCheckInId;
    }

    public void setScheduleCheckInId(Long scheduleCheckInId) {
        this.scheduleCheckInId = scheduleCheckInId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getScheduleCheckInDesc() {
        return scheduleCheckInDesc;
    }

    public void setScheduleCheckInDesc(String scheduleCheckInDesc) {
        this.scheduleCheckInDesc = scheduleCheckInDesc;
    }

    public Integer getCityCodeId() {
        return cityCodeId;
    }

    public void setCityCodeId(Integer cityCodeId) {
        this.cityCodeId = cityCodeId;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public String getCheckInTime() {
        return checkInTime;
    }

    public void setCheckInTime(String checkInTime) {
        this.checkInTime = checkInTime;
    }

}
