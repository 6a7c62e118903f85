/*
 * Holds a booked room's owner details as a Serializable bean with plain accessors.
 * ScheduleRoom.getScheduleLandLord loads it through the DAO with the room's scheduleRoomId as key,
 * and ScheduleRoom.setScheduleLandLord copies scheduleLandLordId back into that room field, so the
 * two values are kept equal.
 */
package com.oblabex.renter.db.greendao.entity;

import java.io.Serializable;

/**
 * 预约屋主信息
 */
public class ScheduleLandLord implements Serializable{
    private static final long serialVersionUID = 1L;
    /**
     * Value copied into the room's scheduleRoomId on assignment: giving a room a landlord with id
     * 7 makes the room's id 7.
     */
    private Long scheduleLandLordId;
    /**
     *  屋主ID
     */
    private String landlordId;
    /**
     *  屋主头像
     */
    private String landlordPhoto;
    /**
     *  屋主名称
     */
    private String landlordName;
    /**
     *  屋主联系
     */
    private String landlordPhoneNum;
    /**
     * Separate from the ScheduleRoom relation; ScheduleRoom never reads or writes this field.
     */
    private Long scheduleRoomId;

    /**
     * Assigns all six fields in parameter order; the empty constructor leaves them null.
     */
    public ScheduleLandLord(Long scheduleLandLordId, String landlordId, String landlordPhoto, String landlordName, String landlordPhoneNum, Long scheduleRoomId) {
        this.scheduleLandLordId = scheduleLandLordId;
        this.landlordId = landlordId;
        this.landlordPhoto = landlordPhoto;
        this.landlordName = landlordName;
        this.landlordPhoneNum = landlordPhoneNum;
        this.scheduleRoomId = scheduleRoomId;
    }
    public ScheduleLandLord() {
    }

    public Long getScheduleLandLordId() {
        return scheduleLandLordId;
    }

    public void setScheduleLandLordId(Long scheduleLandLordId) {
        this.scheduleLandLordId = scheduleLandLordId;
    }

    public String getLandlordId() {
        return landlordId;
    }

    public void setLandlordId(String landlordId) {
        this.landlordId = landlordId;
    }

    public String getLandlordPhoto() {
        return landlordPhoto;
    }

    public void setLandlordPhoto(String landlordPhoto) {
        this.landlordPhoto = landlordPhoto;
    }

    public String getLandlordName() {
        return landlordName;
    }

    public void setLandlordName(String landlordName) {
        this.landlordName = landlordName;
    }

    public String getLandlordPhoneNum() {
        return landlordPhoneNum;
    }

    public void setLandlordPhoneNum(String landlordPhoneNum) {
        this.landlordPhoneNum = landlordPhoneNum;
    }

    public Long getScheduleRoomId() {
        return scheduleRoomId;
    }

    public void setScheduleRoomId(Long scheduleRoomId) {
        this.scheduleRoomId = scheduleRoomId;
    }

}
