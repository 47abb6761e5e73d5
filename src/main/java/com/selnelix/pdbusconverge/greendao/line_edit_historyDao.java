/*
 * Maps line_edit_history objects to LINE_EDIT_HISTORY. The Long lineid is the row key, stored in
 * _id, and a separate text column named ID holds the id string, next to five further text columns.
 * Writes bind fields at ordinal + 1 and reads take them from offset + ordinal. Because _id is a
 * plain INTEGER PRIMARY KEY, SQLite assigns a key on insert when lineid is null.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.line_edit_history;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LINE_EDIT_HISTORY".
 */
public class line_edit_historyDao extends AbstractDao<line_edit_history, Long> {

    public static final String TABLENAME = "LINE_EDIT_HISTORY";

    /**
     * Properties of entity line_edit_history.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * lineid is the primary key, stored in _id; the id property below is ordinary text, so its
         * value plays no part in row identity or updates.
         */
        public final static Property Lineid = new Property(0, Long.class, "lineid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Xlmc = new Property(2, String.class, "xlmc", false, "XLMC");
        public final static Property Time = new Property(3, String.class, "time", false, "TIME");
        public final static Property Flag = new Property(4, String.class, "flag", false, "FLAG");
        public final static Property Hrms_userfield_3 = new Property(5, String.class, "hrms_userfield_3", false, "HRMS_USERFIELD_3");
        public final static Property Unitfullname = new Property(6, String.class, "unitfullname", false, "UNITFULLNAME");
    }


    public line_edit_historyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // An empty constraint yields a plain CREATE TABLE, which fails if the table already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, _id is an alias of SQLite's rowid: a new row gets the current
        // maximum plus one, so deleting the row with the highest id lets that value be handed out
        // again.
        db.execSQL("CREATE TABLE " + constraint + "\"LINE_EDIT_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lineid
                "\"ID\" TEXT," + // 1: id
                "\"XLMC\" TEXT," + // 2: xlmc
                "\"TIME\" TEXT," + // 3: time
                "\"FLAG\" TEXT," + // 4: flag
                "\"HRMS_USERFIELD_3\" TEXT," + // 5: hrms_userfield_3
                "\"UNITFULLNAME\" TEXT);"); // 6: unitfullname
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Naming the table without IF EXISTS raises an error when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LINE_EDIT_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, line_edit_history entity) {
        // Clearing first matters because statements are reused: otherwise a field that is null in
        // this entity would keep the value bound for the previous one.
        stmt.clearBindings();
 
        Long lineid = entity.getLineid();
        // With lineid null, position 1 stays NULL and SQLite assigns the next rowid;
        // updateKeyAfterInsert then stores it into lineid.
        if (lineid != null) {
            stmt.bindLong(1, lineid);
        }
 
        String id = entity.getId();
        if (id != null) {
            // The text id goes to position 2, after the key, following its ordinal of 1.
            stmt.bindString(2, id);
        }
 
        String xlmc = entity.getXlmc();
        if (xlmc != null) {
            stmt.bindString(3, xlmc);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(5, flag);
        }
 
        String hrms_userfield_3 = entity.getHrms_userfield_3();
        if (hrms_userfield_3 != null) {
            stmt.bindString(6, hrms_userfield_3);
        }
 
        String unitfullname = entity.getUnitfullname();
        if (unitfullname != null) {
            // unitfullname has ordinal 6, so it takes position 7, the last column.
            stmt.bindString(7, unitfullname);
        }
    }

    /**
     * An overload of the same binding for the platform SQLiteStatement; both must bind the same
     * positions.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, line_edit_history entity) {
        stmt.clearBindings();
 
        Long lineid = entity.getLineid();
        if (lineid != null) {
            stmt.bindLong(1, lineid);
        }
 
        String id = entity.getId();
        if (id != null) {
            stmt.bindString(2, id);
        }
 
        String xlmc = entity.getXlmc();
        if (xlmc != null) {
            stmt.bindString(3, xlmc);
        }
 
        String time = entity.getTime();
        if (time != null) {
            stmt.bindString(4, time);
        }
 
        String flag = entity.getFlag();
        if (flag != null) {
            stmt.bindString(5, flag);
        }
 
        String hrms_userfield_3 = entity.getHrms_userfield_3();
        if (hrms_userfield_3 != null) {
            stmt.bindString(6, hrms_userfield_3);
        }
 
        String unitfullname = entity.getUnitfullname();
        if (unitfullname != null) {
            stmt.bindString(7, unitfullname);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column at the offset, giving null for an SQL NULL rather than
        // getLong's 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public line_edit_history readEntity(Cursor cursor, int offset) {
        // Builds a new entity with the constructor arguments in column order, offset + 0 to offset
        // + 6; a NULL column becomes a null field.
        line_edit_history entity = new line_edit_history(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lineid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // xlmc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // time
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // flag
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // hrms_userfield_3
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6) // unitfullname
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, line_edit_history entity, int offset) {
        // Overwrites every field of an existing object, which reloads it in place without creating
        // a new instance.
        entity.setLineid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setXlmc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setTime(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setFlag(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHrms_userfield_3(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUnitfullname(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(line_edit_history entity, long rowId) {
        // Copies the rowid SQLite assigned into lineid, not into the text id, so the entity can be
        // updated or deleted later.
        entity.setLineid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(line_edit_history entity) {
        if(entity != null) {
            // The key returned is lineid; a null entity gives null.
            return entity.getLineid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(line_edit_history entity) {
        // A null lineid means the entity has not been stored yet, so a save inserts it instead of
        // updating.
        return entity.getLineid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Allows update calls to rewrite existing rows by their lineid.
        return true;
    }

}
