package com.oblabex.renter.db.greendao.entity;

import com.oblabex.renter.db.greendao.gen.ScheduleCheckInDao;
import com.oblabex.renter.db.greendao.gen.ScheduleDao;
import com.oblabex.renter.db.greendao.gen.DaoSession;
import com.oblabex.renter.db.greendao.gen.ScheduleEvaluationDao;
import com.oblabex.renter.db.greendao.gen.ScheduleRenterDao;
import com.oblabex.renter.db.greendao.gen.ScheduleRoomDao;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.greendao.DaoException;

/**
 * 预约
 */
public class Schedule implements Serializable{
    /**
     * Schedule entity. Its room and renter links use scheduleId as their key, and its check-ins
     * and evaluations are queried by it.
     */
    private static final long serialVersionUID = 1L;
    private Long scheduleId;
    private String roomId;
    private String userId;
    private String createTime;
    /**
     *  约看时间
     */
    private String lookRoomTime;
    /**
     *  备注
     */
    private String remark;
    /** Used to resolve relations */
    private transient DaoSession daoSession;
    /** Used for active entity operations. */
    private transient ScheduleDao myDao;

    private ScheduleRoom scheduleRoom;
    /**
     * The resolved keys and the session are transient. After deserialization each getter reloads,
     * and it throws DaoException until __setDaoSession is called again.
     */
    private transient Long scheduleRoom__resolvedKey;

    private ScheduleRenter scheduleRenter;
    private transient Long scheduleRenter__resolvedKey;

    private List<ScheduleCheckIn> scheduleCheckIns;
    private List<ScheduleEvaluation> scheduleEvaluations;

    public Schedule(Long scheduleId, String roomId, String userId, String createTime , String lookRoomTime , String remark ) {
        this.scheduleId = scheduleId;
        this.roomId = roomId;
        this.userId = userId;
        this.createTime = createTime;
        this.lookRoomTime = lookRoomTime;
        this.remark = remark;
    }
    public Schedule() {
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

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getLookRoomTime() {
        return lookRoomTime;
    }

    public void setLookRoomTime(String lookRoomTime) {
        this.lookRoomTime = lookRoomTime;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /** To-one relationship, resolved on first access. */
    public ScheduleRoom getScheduleRoom() {
        // The room is loaded by a primary key equal to this schedule's own id, not by a separate
        // foreign key.
        Long __key = this.scheduleId;
        // Reloads when scheduleId has changed since the last load. A null id leaves the resolved
        // key null, so the room reloads on every call.
        if (scheduleRoom__resolvedKey == null || !scheduleRoom__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleRoomDao targetDao = daoSession.getScheduleRoomDao();
            ScheduleRoom scheduleRoomNew = targetDao.load(__key);
            // The load runs outside the lock, and only the value and its key are set together. Two
            // racing getters may both load, and the last write wins.
            synchronized (this) {
                scheduleRoom = scheduleRoomNew;
            	scheduleRoom__resolvedKey = __key;
            }
        }
        return scheduleRoom;
    }

    public void setScheduleRoom(ScheduleRoom scheduleRoom) {
        synchronized (this) {
            this.scheduleRoom = scheduleRoom;
            // Overwrites this schedule's own id. Setting a room with id 7 makes scheduleId 7, so
            // the next getScheduleRenter reloads renter 7. A null room makes scheduleId null.
            scheduleId = scheduleRoom == null ? null : scheduleRoom.getScheduleRoomId();
            scheduleRoom__resolvedKey = scheduleId;
        }
    }

    /** To-one relationship, resolved on first access. */
    public ScheduleRenter getScheduleRenter() {
        Long __key = this.scheduleId;
        if (scheduleRenter__resolvedKey == null || !scheduleRenter__resolvedKey.equals(__key)) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleRenterDao targetDao = daoSession.getScheduleRenterDao();
            ScheduleRenter scheduleRenterNew = targetDao.load(__key);
            synchronized (this) {
                scheduleRenter = scheduleRenterNew;
            	scheduleRenter__resolvedKey = __key;
            }
        }
        return scheduleRenter;
    }
    /** To-one relationship, returned entity is not refreshed and may carry only the PK property. */
    public void setScheduleRenter(ScheduleRenter scheduleRenter) {
        synchronized (this) {
            this.scheduleRenter = scheduleRenter;
            // Works like setScheduleRoom: the renter's id becomes scheduleId, and the room link
            // reloads on its next access.
            scheduleId = scheduleRenter == null ? null : scheduleRenter.getScheduleRenterId();
            scheduleRenter__resolvedKey = scheduleId;
        }
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ScheduleCheckIn> getScheduleCheckIns() {
        if (scheduleCheckIns == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleCheckInDao targetDao = daoSession.getScheduleCheckInDao();
            // Cached until resetScheduleCheckIns. A later change of scheduleId does not refresh
            // this list.
            List<ScheduleCheckIn> scheduleCheckInsNew = targetDao._queryScheduleCheckIns(scheduleId);
            synchronized (this) {
                // Keeps any list another thread stored during the query, so callers share one
                // instance.
                if(scheduleCheckIns == null) {
                    scheduleCheckIns = scheduleCheckInsNew;
                }
            }
        }
        return scheduleCheckIns;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScheduleCheckIns() {
        scheduleCheckIns = null;
    }

    /** To-many relationship, resolved on first access (and after reset). Changes to to-many relations are not persisted, make changes to the target entity. */
    public List<ScheduleEvaluation> getScheduleEvaluations() {
        if (scheduleEvaluations == null) {
            if (daoSession == null) {
                throw new DaoException("Entity is detached from DAO context");
            }
            ScheduleEvaluationDao targetDao = daoSession.getScheduleEvaluationDao();
            List<ScheduleEvaluation> scheduleEvaluationsNew = targetDao._queryScheduleEvaluations(scheduleId);
            synchronized (this) {
                if(scheduleEvaluations == null) {
                    scheduleEvaluations = scheduleEvaluationsNew;
                }
            }
        }
        return scheduleEvaluations;
    }

    /** Resets a to-many relationship, making the next get call to query for a fresh result. */
    public synchronized void resetScheduleEvaluations() {
        scheduleEvaluations = null;
    }

    /** Convenient call for {@link AbstractDao#delete(Object)}. Entity must attached to an entity context. */
    public void delete() {
        // delete, refresh and update all need __setDaoSession to have run with a non-null session.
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
        // A null session detaches the entity, and every later lookup or write throws DaoException.
        myDao = daoSession != null ? daoSession.getScheduleDao() : null;
    }

}
