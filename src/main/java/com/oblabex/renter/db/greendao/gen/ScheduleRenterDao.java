/*
 * Maps ScheduleRenter entities to the SCHEDULE_RENTER SQLite table for greenDAO's AbstractDao,
 * keyed by a Long row id. The static builder creates the table plus an index on SCHEDULE_ID.
 * bindValues writes the four fields into statement parameters 1 to 4, and readKey and readEntity
 * read them back from cursor columns offset to offset + 3. The Properties ordinals fix that order
 * for every method. Row ids generated on insert flow back into the entity through
 * updateKeyAfterInsert.
 */
package com.oblabex.renter.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblabex.renter.db.greendao.entity.ScheduleRenter;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCHEDULE_RENTER".
*/
public class ScheduleRenterDao extends AbstractDao<ScheduleRenter, Long> {

    public static final String TABLENAME = "SCHEDULE_RENTER";

    /**
     * Properties of entity ScheduleRenter.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the primary key on "_id"; every other ordinal n pairs with bind parameter n
         * + 1 and cursor column offset + n.
         */
        public final static Property ScheduleRenterId = new Property(0, Long.class, "scheduleRenterId", true, "_id");
        /**
         * Unlike the other non-key fields, this Long reference is NOT NULL and indexed.
         */
        public final static Property ScheduleId = new Property(1, Long.class, "scheduleId", false, "SCHEDULE_ID");
        public final static Property UserId = new Property(2, String.class, "userId", false, "USER_ID");
        public final static Property Cellphone = new Property(3, String.class, "cellphone", false, "CELLPHONE");
    }


    public ScheduleRenterDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createRenterTable(Database db, boolean ifNotExists) {
        // Used for both the table and the index, so one flag decides whether rerunning on an
        // existing schema is skipped or rejected by SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_RENTER\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: scheduleRenterId
                "\"SCHEDULE_ID\" INTEGER NOT NULL ," + // 1: scheduleId
                "\"USER_ID\" TEXT," + // 2: userId
                "\"CELLPHONE\" TEXT);"); // 3: cellphone
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SCHEDULE_RENTER_SCHEDULE_ID" +
                " ON \"SCHEDULE_RENTER\"" +
                " (\"SCHEDULE_ID\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleRenter entity) {
        // Resets all parameters to NULL first, so a null userId or cellphone skipped below is
        // stored as NULL and not left over from an earlier bind.
        stmt.clearBindings();
 
        Long scheduleRenterId = entity.getScheduleRenterId();
        if (scheduleRenterId != null) {
            stmt.bindLong(1, scheduleRenterId);
        }
        // Always bound, because SCHEDULE_ID is declared NOT NULL; it sits between the nullable
        // fields, so the parameter numbers do not follow the null checks.
        stmt.bindLong(2, entity.getScheduleId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String cellphone = entity.getCellphone();
        if (cellphone != null) {
            stmt.bindString(4, cellphone);
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleRenter entity) {
        // Mirrors the DatabaseStatement overload for Android's SQLiteStatement; the parameter
        // order must stay identical in both.
        stmt.clearBindings();
 
        Long scheduleRenterId = entity.getScheduleRenterId();
        if (scheduleRenterId != null) {
            stmt.bindLong(1, scheduleRenterId);
        }
        stmt.bindLong(2, entity.getScheduleId());
 
        String userId = entity.getUserId();
        if (userId != null) {
            stmt.bindString(3, userId);
        }
 
        String cellphone = entity.getCellphone();
        if (cellphone != null) {
            stmt.bindString(4, cellphone);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // With offset 2, the key is read from column 2 and a NULL there yields null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleRenter readEntity(Cursor cursor, int offset) {
        // Reads four consecutive columns starting at offset; scheduleId at offset + 1 skips the
        // isNull check that the other three use.
        ScheduleRenter entity = new ScheduleRenter( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scheduleRenterId
            cursor.getLong(offset + 1), // scheduleId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // userId
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3) // cellphone
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleRenter entity, int offset) {
        entity.setScheduleRenterId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Read directly, because the column cannot hold NULL.
        entity.setScheduleId(cursor.getLong(offset + 1));
        entity.setUserId(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCellphone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleRenter entity, long rowId) {
        // The SQLite rowid of this table equals its INTEGER PRIMARY KEY "_id", so the entity ends
        // up holding the id that AUTOINCREMENT generated.
        entity.setScheduleRenterId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleRenter entity) {
        // Returns null for a null entity as well as for one without an id.
        if(entity != null) {
            return entity.getScheduleRenterId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScheduleRenter entity) {
        // True only once an id has been set, either by the caller or after insert.
        return entity.getScheduleRenterId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // The entity type has setters for every column, which the in-place readEntity overload
        // uses to refresh it.
        return true;
    }
    
}
