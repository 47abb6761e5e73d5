/*
 * Maps list_line objects to LIST_LINE: a Long key in _id plus two text columns, ID and XLMC.
 * MainActivity empties this table and inserts list_line(null, code, name) for each downloaded
 * line. The null key leaves _id for SQLite to assign, and updateKeyAfterInsert copies the assigned
 * value into lineid.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.list_line;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "LIST_LINE".
 */
public class list_lineDao extends AbstractDao<list_line, Long> {

    public static final String TABLENAME = "LIST_LINE";

    /**
     * Properties of entity list_line.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 2 are both the cursor offsets and, plus one, the bind positions used
         * below.
         */
        public final static Property Lineid = new Property(0, Long.class, "lineid", true, "_id");
        public final static Property Id = new Property(1, String.class, "id", false, "ID");
        public final static Property Xlmc = new Property(2, String.class, "xlmc", false, "XLMC");
    }


    public list_lineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With no AUTOINCREMENT, new keys are the current maximum plus one. After MainActivity's
        // deleteAll the table is empty, so a refill of 3 lines gets keys 1, 2 and 3 again.
        db.execSQL("CREATE TABLE " + constraint + "\"LIST_LINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: lineid
                "\"ID\" TEXT," + // 1: id
                "\"XLMC\" TEXT);"); // 2: xlmc
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LIST_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, list_line entity) {
        // Clearing the reused statement keeps a null field from inheriting the previous row's
        // value.
        stmt.clearBindings();
 
        Long lineid = entity.getLineid();
        // MainActivity always passes a null lineid, so this branch is skipped there and SQLite
        // picks the key.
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
    }

    /**
     * The same binding for the platform SQLiteStatement, kept in the same column order.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, list_line entity) {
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
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset allows reading from a cursor row where this table's columns do not start at
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public list_line readEntity(Cursor cursor, int offset) {
        // Arguments follow the column order; each NULL stays null instead of becoming 0 or an
        // empty value.
        list_line entity = new list_line(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // lineid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2) // xlmc
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, list_line entity, int offset) {
        // Refreshes an existing instance in place rather than building a new one.
        entity.setLineid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setXlmc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(list_line entity, long rowId) {
        // Writes the rowid from the insert into lineid; for MainActivity's rows this replaces the
        // null it passed.
        entity.setLineid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(list_line entity) {
        if(entity != null) {
            // Returns lineid, the _id value; the text id is never used as the key.
            return entity.getLineid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(list_line entity) {
        // Entities still holding a null lineid count as new, so a save inserts them.
        return entity.getLineid() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True allows update calls on these rows by lineid.
        return true;
    }

}
