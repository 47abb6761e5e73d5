/*
 * Stores home_line objects as rows of the SQLite table HOME_LINE through greenDAO's AbstractDao,
 * with a Long id as the key. One eight-column order, with id first, is shared by the Properties
 * ordinals, the columns in createTable, the 1-based bind indices and the cursor offsets. On insert
 * or update the base class calls bindValues to copy the entity's fields into a prepared statement.
 * On query it calls readKey and readEntity to build or refill entities from cursor rows. After an
 * insert, updateKeyAfterInsert writes the new row id back, and createTable must have run before
 * any instance method touches the table.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.home_line;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_LINE".
 */
public class home_lineDao extends AbstractDao<home_line, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable, so that every path reaches
     * the same table.
     */
    public static final String TABLENAME = "HOME_LINE";

    /**
     * Properties of entity home_line.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property holds the ordinal, Java type, field name, primary-key flag and column
         * name. The ordinal must equal the column's place in createTable and its cursor offset, so
         * reordering one without the others reads values into the wrong fields.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Line_qn = new Property(1, String.class, "line_qn", false, "LINE_QN");
        public final static Property Line_qw = new Property(2, String.class, "line_qw", false, "LINE_QW");
        public final static Property Line_qnone = new Property(3, String.class, "line_qnone", false, "LINE_QNONE");
        public final static Property Line_qntwo = new Property(4, String.class, "line_qntwo", false, "LINE_QNTWO");
        public final static Property Line_qwone = new Property(5, String.class, "line_qwone", false, "LINE_QWONE");
        public final static Property Line_qwtwo = new Property(6, String.class, "line_qwtwo", false, "LINE_QWTWO");
        public final static Property Line_total = new Property(7, String.class, "line_total", false, "LINE_TOTAL");
    }


    /**
     * Builds the DAO from its table configuration alone, without a session.
     */
    public home_lineDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as above, but also ties the DAO to the session that created it.
     */
    public home_lineDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, calling this on a database that already has the table does
        // nothing. With false, SQLite rejects the statement.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A bare INTEGER PRIMARY KEY makes _id the rowid. Without AUTOINCREMENT, SQLite may give
        // out an id again once the row holding the highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_LINE\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"LINE_QN\" TEXT," + // 1: line_qn
                "\"LINE_QW\" TEXT," + // 2: line_qw
                "\"LINE_QNONE\" TEXT," + // 3: line_qnone
                "\"LINE_QNTWO\" TEXT," + // 4: line_qntwo
                "\"LINE_QWONE\" TEXT," + // 5: line_qwone
                "\"LINE_QWTWO\" TEXT," + // 6: line_qwtwo
                "\"LINE_TOTAL\" TEXT);"); // 7: line_total
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a table that is not there fails.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_LINE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, home_line entity) {
        // A reused statement keeps the previous entity's values. Clearing first turns every field
        // skipped below into SQL NULL instead of a stale value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Parameters are 1-based, so each index is the ordinal plus one. For example, line_qn has
        // ordinal 1 and binds to parameter 2, and line_total has ordinal 7 and binds to parameter
        // 8.
        String line_qn = entity.getLine_qn();
        if (line_qn != null) {
            stmt.bindString(2, line_qn);
        }
 
        String line_qw = entity.getLine_qw();
        if (line_qw != null) {
            stmt.bindString(3, line_qw);
        }
 
        String line_qnone = entity.getLine_qnone();
        if (line_qnone != null) {
            stmt.bindString(4, line_qnone);
        }
 
        String line_qntwo = entity.getLine_qntwo();
        if (line_qntwo != null) {
            stmt.bindString(5, line_qntwo);
        }
 
        String line_qwone = entity.getLine_qwone();
        if (line_qwone != null) {
            stmt.bindString(6, line_qwone);
        }
 
        String line_qwtwo = entity.getLine_qwtwo();
        if (line_qwtwo != null) {
            stmt.bindString(7, line_qwtwo);
        }
 
        String line_total = entity.getLine_total();
        if (line_total != null) {
            stmt.bindString(8, line_total);
        }
    }

    /**
     * Mirrors the DatabaseStatement overload for Android's own statement type. Both must bind the
     * same indices, or rows written through one path differ from those written through the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, home_line entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String line_qn = entity.getLine_qn();
        if (line_qn != null) {
            stmt.bindString(2, line_qn);
        }
 
        String line_qw = entity.getLine_qw();
        if (line_qw != null) {
            stmt.bindString(3, line_qw);
        }
 
        String line_qnone = entity.getLine_qnone();
        if (line_qnone != null) {
            stmt.bindString(4, line_qnone);
        }
 
        String line_qntwo = entity.getLine_qntwo();
        if (line_qntwo != null) {
            stmt.bindString(5, line_qntwo);
        }
 
        String line_qwone = entity.getLine_qwone();
        if (line_qwone != null) {
            stmt.bindString(6, line_qwone);
        }
 
        String line_qwtwo = entity.getLine_qwtwo();
        if (line_qwtwo != null) {
            stmt.bindString(7, line_qwtwo);
        }
 
        String line_total = entity.getLine_total();
        if (line_total != null) {
            stmt.bindString(8, line_total);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first entity column, so it sits exactly at offset. A NULL there gives a
        // null key rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public home_line readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus ordinal. With offset 3, for example, id comes from
        // column 3 and line_total from column 10.
        home_line entity = new home_line(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // line_qn
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // line_qw
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // line_qnone
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // line_qntwo
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // line_qwone
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // line_qwtwo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // line_total
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, home_line entity, int offset) {
        // Refills an existing object in place. A NULL column sets the field to null instead of
        // leaving its old value.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setLine_qn(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setLine_qw(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setLine_qnone(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLine_qntwo(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setLine_qwone(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setLine_qwtwo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLine_total(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(home_line entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity, so later updates and deletes can find
        // the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(home_line entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(home_line entity) {
        // Unlike getKey, this has no null check, so the entity must not be null. A false result
        // means the id is still unassigned.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, because every column has a setter, which readEntity's refill and
        // updateKeyAfterInsert use.
        return true;
    }


    
}
