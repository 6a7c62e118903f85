/*
 * Holds the room booked in an appointment: listing text, price, image, coordinates and landlord
 * id, plus a lazily loaded link to its ScheduleLandLord. The relation getter and the delete,
 * refresh and update methods need a greenDAO session, which __setDaoSession supplies; the session
 * is transient, so a deserialized copy has none until it is set again. The landlord is looked up
 * by this room's own scheduleRoomId and cached together with the key it was resolved for.
 */
package com.oblabex.renter.db.greendao.entity;

import com.oblabex.renter.db.greendao.gen.ScheduleLandLordDao;
import com.oblabex.renter.db.greendao.gen.ScheduleRoomDao;
import com.oblabex.renter.db.greendao.gen.DaoSession;

import java.io.Serializable;

import org.greenrobot.greendao.DaoException;

/**
 * 预约房间信息
 */
public class ScheduleRoom implements Serializable{
    private static final long serialVersionUID = 1L;
    private Long scheduleRoomId;
    /**
     * Schedule.getScheduleRoom does not read this field; it passes the schedule's own scheduleId
     * to this entity's DAO load.
     */
    private Long scheduleId;
    /**
     *  预约房间ID
     */
    private String roomId;
    /**
     *  预约房间价格
     */
    private String roomPrice;
    /**
     * Public, unlike the other fields, so it can be read or written without the accessors below.
     */
    public String salepriceString;
    /**
     *  预约房间名称
     */
    private String roomTitle;
    /**
     *  预约房间副标题
     */
    private String roomSubTitle;
    /**
     *  预约房间地址
     */
    private String roomAddress;
    /**
     *  预约房间图片
     */
    private String roomImageUrl;
    /**
     *  预约房间纬度
     */
    private String lat;
    /**
     *  预约房间经度
     */
    private String lng;
    /**
     *  房东ID
     */
    private String landlordId;
    /** Used to resolve relations */
    private transient DaoSession daoSession;

    /** Used for active entity operations. */
    private transient ScheduleRoomDao myDao;

    /**
     * Cached landlord; it is serialized with the room, but its resolved key below is transient, so
     * after deserialization the next getter call reloads it.
     */
    private ScheduleLandLord scheduleLandLord;
    /**
     * Value of scheduleRoomId the cache was filled for; null means nothing has been resolved yet.
     */
    private transient Long scheduleLandLord__resolvedKey;

    public ScheduleRoom(Long scheduleRoomId, Long scheduleId, String roomId, String roomPrice, String salepriceString, String roomTitle, String roomSubTitle, String roomAddress, String roomImageUrl, String lat, String lng, String landlordId) {
        this.scheduleRoomId = scheduleRoomId;
        this.scheduleId = scheduleId;
        this.roomId = roomId;
        this.roomPrice = roomPrice;
        this.salepriceString = salepriceString;
        this.roomTitle = roomTitle;
        this.roomSubTitle = roomSubTitle;
        this.roomAddress = roomAddress;
        this.roomImageUrl = roomImageUrl;
        this.lat = lat;
        this.lng = lng;
        this.landlordId = landlordId;
    }
    public ScheduleRoom() {
    }

    public Long getScheduleRoomId() {
        return scheduleRoomId;
    }

    public void setScheduleRoomId(Long scheduleRoomId) {
        this.scheduleRoomId = scheduleRoomId;
    }

    public Long getScheduleId() {
        return scheduleId;
    }

    public void setScheduleId(Long scheduleId) {
        this.scheduleId = scheduleId;
    }

    public String getRoomId() {
        return roomId;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomPrice() {
        return roomPrice;
    }

    public void setRoomPrice(String roomPrice) {
        this.roomPrice = roomPrice;
    }

    public String getSalepriceString() {
        return salepriceString;
    }

    public void setSalepriceString(String salepriceString) {
        this.salepriceString = salepriceString;
    }

    public String getRoomTitle() {
        return roomTitle;
    }

    public void setRoomTitle(String roomTitle) {
        this.roomTitle = roomTitle;
    }

    public String getRoomSubTitle() {
        return roomSubTitle;
    }

    public void setRoomSubTitle(String roomSubTitle) {
        this.roomSubTitle = roomSubTitle;
    }

    public String getRoomAddress() {
        return roomAddress;
    }

    public void setRoomAddress(String roomAddress) {
        this.roomAddress = roomAddress;
    }

    public String getRoomImageUrl() {
        return roomImageUrl;
    }

    public void setRoomImageUrl(String roomImageUrl) {
        this.roomImageUrl = roomImageUrl;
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

    public String getLandlordId() {
        return landlordId;
    }

    public void setLandlordId(String landlordId) {
        this.landlordId = landlordId;
    }

    /** To-one relationship, resolved on first access. */
    public ScheduleLandLord getScheduleLandLord() {
        Long __key = this.scheduleRoomId;
        // Reloads when nothing is resolved or scheduleRoomId changed since: resolved for 5, then
        // setScheduleRoomId(6), and the next call queries key 6.
        if (scheduleLandLord__resolvedKey == null || !scheduleLandLord__resolvedKey.equals(__key)) {
            // A detached entity fails only when a load is needed; a cached landlord is still
            // returned without a session.
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleLandLordDao targetDao = daoSession.getScheduleLandLordDao();
            ScheduleLandLord scheduleLandLordNew = targetDao.load(__key);
            // The query runs outside the lock; only the cache and its key are assigned under it,
            // so they change together.
            synchronized (this) {
                scheduleLandLord = scheduleLandLordNew;
            	scheduleLandLord__resolvedKey = __key;
            }
        }
        return scheduleLandLord;
    }
    /** To-one relationship, returned entity is not refreshed and may carry only the PK property. */
    public void setScheduleLandLord(ScheduleLandLord scheduleLandLord) {
        synchronized (this) {
            this.scheduleLandLord = scheduleLandLord;
            // Assigning a landlord with id 9 rewrites scheduleRoomId to 9, and null clears it; the
            // resolved key is set to match, so the next get returns this object without a query.
            scheduleRoomId = scheduleLandLord == null ? null : scheduleLandLord.getScheduleLandLordId();
            scheduleLandLord__resolvedKey = scheduleRoomId;
        }
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // myDao is set only by __setDaoSession; without it delete, refresh and update each throw
        // DaoException.
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.delete(this);
    }

    /** Convenient call for {@link AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
    public void refresh() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.refresh(this);
    }

    /** Convenient call for {@link AbstractDao#update(Object)}. Entity must attached to an entity context. */
    public void update() {
        if (myDao == null) {
            throw new DaoException("Entity is detached from DAO context");
        }
        myDao.update(this);
    }

    /** called by internal mechanisms, do not call yourself. */
    public void __setDaoSession(DaoSession daoSession) {
        this.daoSession = daoSession;
        // A null session clears myDao as well, detaching the entity for both relation loads and
        // active operations.
        myDao = daoSession != null ? daoSession.getScheduleRoomDao() : null;
    }

}
