/*
 * Maps ScheduleLandLord entities to rows of the SCHEDULE_LAND_LORD SQLite table for greenDAO's
 * AbstractDao, keyed by a Long row id. The static table builder creates the table and an index on
 * the room-reference column. The bindValues pair writes an entity's fields into prepared-statement
 * parameters, and readKey and the readEntity pair read them back from a cursor row. One column
 * order ties these together: Properties ordinal n is bind parameter n + 1 and cursor column offset
 * + n. After an insert, updateKeyAfterInsert copies the generated row id into the entity, so
 * getKey and hasKey see it.
 */
package com.oblabex.renter.db.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.oblabex.renter.db.greendao.entity.ScheduleLandLord;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SCHEDULE_LAND_LORD".
*/
public class ScheduleLandLordDao extends AbstractDao<ScheduleLandLord, Long> {

    /**
     * Same table name that is spelled out in the CREATE TABLE and CREATE INDEX statements below.
     */
    public static final String TABLENAME = "SCHEDULE_LAND_LORD";

    /**
     * Properties of entity ScheduleLandLord.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals here must match the bind indexes minus one and the cursor offsets used below;
         * only this property is flagged as the primary key, and it maps to the "_id" column.
         */
        public final static Property ScheduleLandLordId = new Property(0, Long.class, "scheduleLandLordId", true, "_id");
        public final static Property LandlordId = new Property(1, String.class, "landlordId", false, "LANDLORD_ID");
        public final static Property LandlordPhoto = new Property(2, String.class, "landlordPhoto", false, "LANDLORD_PHOTO");
        public final static Property LandlordName = new Property(3, String.class, "landlordName", false, "LANDLORD_NAME");
        public final static Property LandlordPhoneNum = new Property(4, String.class, "landlordPhoneNum", false, "LANDLORD_PHONE_NUM");
        /**
         * Long reference to a room row; it is the only column declared NOT NULL and the only one
         * indexed.
         */
        public final static Property ScheduleRoomId = new Property(5, Long.class, "scheduleRoomId", false, "SCHEDULE_ROOM_ID");
    }


    public ScheduleLandLordDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createLandLordTable(Database db, boolean ifNotExists) {
        // The same prefix goes into both statements, so with ifNotExists true a second run leaves
        // the existing table and index in place; with false, SQLite rejects a second CREATE TABLE
        // for an existing table.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SCHEDULE_LAND_LORD\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: scheduleLandLordId
                "\"LANDLORD_ID\" TEXT," + // 1: landlordId
                "\"LANDLORD_PHOTO\" TEXT," + // 2: landlordPhoto
                "\"LANDLORD_NAME\" TEXT," + // 3: landlordName
                "\"LANDLORD_PHONE_NUM\" TEXT," + // 4: landlordPhoneNum
                "\"SCHEDULE_ROOM_ID\" INTEGER NOT NULL );"); // 5: scheduleRoomId
        // Add Indexes
        db.execSQL("CREATE INDEX " + constraint + "IDX_SCHEDULE_LAND_LORD_SCHEDULE_ROOM_ID" +
                " ON \"SCHEDULE_LAND_LORD\"" +
                " (\"SCHEDULE_ROOM_ID\" ASC);");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, ScheduleLandLord entity) {
        // Clearing first resets every parameter to NULL, so a null field skipped below is stored
        // as NULL rather than keeping a value bound for a previous entity on the same statement.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, which lets SQLite's AUTOINCREMENT assign the next id
        // on insert.
        Long scheduleLandLordId = entity.getScheduleLandLordId();
        if (scheduleLandLordId != null) {
            stmt.bindLong(1, scheduleLandLordId);
        }
 
        String landlordId = entity.getLandlordId();
        if (landlordId != null) {
            stmt.bindString(2, landlordId);
        }
 
        String landlordPhoto = entity.getLandlordPhoto();
        if (landlordPhoto != null) {
            stmt.bindString(3, landlordPhoto);
        }
 
        String landlordName = entity.getLandlordName();
        if (landlordName != null) {
            stmt.bindString(4, landlordName);
        }
 
        String landlordPhoneNum = entity.getLandlordPhoneNum();
        if (landlordPhoneNum != null) {
            stmt.bindString(5, landlordPhoneNum);
        }
        // Bound without a null check, matching the NOT NULL column.
        stmt.bindLong(6, entity.getScheduleRoomId());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, ScheduleLandLord entity) {
        // Same binding as the DatabaseStatement overload above, for Android's SQLiteStatement
        // type; the two use identical parameter indexes and must change together.
        stmt.clearBindings();
 
        Long scheduleLandLordId = entity.getScheduleLandLordId();
        if (scheduleLandLordId != null) {
            stmt.bindLong(1, scheduleLandLordId);
        }
 
        String landlordId = entity.getLandlordId();
        if (landlordId != null) {
            stmt.bindString(2, landlordId);
        }
 
        String landlordPhoto = entity.getLandlordPhoto();
        if (landlordPhoto != null) {
            stmt.bindString(3, landlordPhoto);
        }
 
        String landlordName = entity.getLandlordName();
        if (landlordName != null) {
            stmt.bindString(4, landlordName);
        }
 
        String landlordPhoneNum = entity.getLandlordPhoneNum();
        if (landlordPhoneNum != null) {
            stmt.bindString(5, landlordPhoneNum);
        }
        stmt.bindLong(6, entity.getScheduleRoomId());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column in the cursor row; with offset 3 the
        // key comes from column 3, and the other fields would sit in columns 4 to 8.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public ScheduleLandLord readEntity(Cursor cursor, int offset) {
        // Builds a new entity from six consecutive columns; each nullable column is checked with
        // isNull so that, for example, a NULL id stays null instead of reading as 0, while
        // scheduleRoomId at offset + 5 is read directly.
        ScheduleLandLord entity = new ScheduleLandLord( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // scheduleLandLordId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // landlordId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // landlordPhoto
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // landlordName
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // landlordPhoneNum
            cursor.getLong(offset + 5) // scheduleRoomId
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, ScheduleLandLord entity, int offset) {
        // Refills an existing entity in place with the same column mapping as the constructing
        // overload, overwriting all six fields.
        entity.setScheduleLandLordId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLandlordId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLandlordPhoto(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLandlordName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLandlordPhoneNum(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        // No isNull check here, because the column is declared NOT NULL.
        entity.setScheduleRoomId(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(ScheduleLandLord entity, long rowId) {
        // For a table whose key is an INTEGER PRIMARY KEY, the SQLite rowid is the "_id" value, so
        // writing it into the entity records the id that AUTOINCREMENT chose.
        entity.setScheduleLandLordId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(ScheduleLandLord entity) {
        // Tolerates a null entity by returning null instead of dereferencing it.
        if(entity != null) {
            return entity.getScheduleLandLordId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(ScheduleLandLord entity) {
        // A null id means the entity does not yet carry a stored key.
        return entity.getScheduleLandLordId() != null;
    }

    /** @inheritdoc */
    @Override    
    protected final boolean isEntityUpdateable() {
        // Marks the entity type as mutable; the in-place readEntity overload above relies on its
        // setters.
        return true;
    }
    
}
