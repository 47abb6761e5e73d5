/*
 * Persists home_zb objects in the SQLite table HOME_ZB through greenDAO's AbstractDao, with a Long
 * id as the key. The eight columns share one order, with id first, across the Properties ordinals,
 * createTable, the bind indices and the cursor offsets, and changing one place means changing all
 * of them. The base class calls bindValues when writing, readKey or readEntity when reading, and
 * updateKeyAfterInsert after an insert so the entity learns its new id. createTable must have been
 * run against the database before any instance method is used.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.home_zb;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_ZB".
 */
public class home_zbDao extends AbstractDao<home_zb, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HOME_ZB";

    /**
     * Properties of entity home_zb.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 7 fix each column's place in createTable, its cursor offset and, plus one,
         * its bind index. Only Id is flagged as the primary key.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Gfdbl = new Property(1, String.class, "gfdbl", false, "GFDBL");
        public final static Property Crglzxl = new Property(2, String.class, "crglzxl", false, "CRGLZXL");
        public final static Property Szfczdl = new Property(3, String.class, "szfczdl", false, "SZFCZDL");
        public final static Property Yylczxl = new Property(4, String.class, "yylczxl", false, "YYLCZXL");
        public final static Property Dgdbl = new Property(5, String.class, "dgdbl", false, "DGDBL");
        public final static Property Ccl = new Property(6, String.class, "ccl", false, "CCL");
        public final static Property Bczxl = new Property(7, String.class, "bczxl", false, "BCZXL");
    }


    /**
     * Constructor that takes the configuration only, with no session.
     */
    public home_zbDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also attaches the DAO to its owning session.
     */
    public home_zbDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // IF NOT EXISTS makes repeated creation a no-op. Without it, an existing table makes the
        // statement fail.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // With AUTOINCREMENT, new ids always exceed every id used before in this table, even after
        // the row with the highest id is deleted.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_ZB\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"GFDBL\" TEXT," + // 1: gfdbl
                "\"CRGLZXL\" TEXT," + // 2: crglzxl
                "\"SZFCZDL\" TEXT," + // 3: szfczdl
                "\"YYLCZXL\" TEXT," + // 4: yylczxl
                "\"DGDBL\" TEXT," + // 5: dgdbl
                "\"CCL\" TEXT," + // 6: ccl
                "\"BCZXL\" TEXT);"); // 7: bczxl
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // IF EXISTS keeps a missing table from causing an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_ZB\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, home_zb entity) {
        // Clearing first sets every parameter to NULL, so a null field below is written as NULL
        // rather than keeping the previous entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // When id is null, parameter 1 stays NULL and the insert lets SQLite choose the id.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each bind index is one more than the ordinal: gfdbl, ordinal 1, goes to parameter 2, and
        // bczxl, ordinal 7, goes to parameter 8.
        String gfdbl = entity.getGfdbl();
        if (gfdbl != null) {
            stmt.bindString(2, gfdbl);
        }
 
        String crglzxl = entity.getCrglzxl();
        if (crglzxl != null) {
            stmt.bindString(3, crglzxl);
        }
 
        String szfczdl = entity.getSzfczdl();
        if (szfczdl != null) {
            stmt.bindString(4, szfczdl);
        }
 
        String yylczxl = entity.getYylczxl();
        if (yylczxl != null) {
            stmt.bindString(5, yylczxl);
        }
 
        String dgdbl = entity.getDgdbl();
        if (dgdbl != null) {
            stmt.bindString(6, dgdbl);
        }
 
        String ccl = entity.getCcl();
        if (ccl != null) {
            stmt.bindString(7, ccl);
        }
 
        String bczxl = entity.getBczxl();
        if (bczxl != null) {
            stmt.bindString(8, bczxl);
        }
    }

    /**
     * Same binding for Android's SQLiteStatement. It must stay in step with the DatabaseStatement
     * overload.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, home_zb entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String gfdbl = entity.getGfdbl();
        if (gfdbl != null) {
            stmt.bindString(2, gfdbl);
        }
 
        String crglzxl = entity.getCrglzxl();
        if (crglzxl != null) {
            stmt.bindString(3, crglzxl);
        }
 
        String szfczdl = entity.getSzfczdl();
        if (szfczdl != null) {
            stmt.bindString(4, szfczdl);
        }
 
        String yylczxl = entity.getYylczxl();
        if (yylczxl != null) {
            stmt.bindString(5, yylczxl);
        }
 
        String dgdbl = entity.getDgdbl();
        if (dgdbl != null) {
            stmt.bindString(6, dgdbl);
        }
 
        String ccl = entity.getCcl();
        if (ccl != null) {
            stmt.bindString(7, ccl);
        }
 
        String bczxl = entity.getBczxl();
        if (bczxl != null) {
            stmt.bindString(8, bczxl);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the first of this entity's columns, read at offset itself, and a NULL gives
        // null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public home_zb readEntity(Cursor cursor, int offset) {
        // Columns are taken at offset plus ordinal, so with offset 2, for example, id is column 2
        // and bczxl is column 9.
        home_zb entity = new home_zb(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // gfdbl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // crglzxl
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // szfczdl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // yylczxl
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // dgdbl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // ccl
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // bczxl
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, home_zb entity, int offset) {
        // Refills an existing entity, setting a field to null wherever its column is NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setGfdbl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCrglzxl(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSzfczdl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setYylczxl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setDgdbl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCcl(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBczxl(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(home_zb entity, long rowId) {
        // Puts the rowid from the insert into the entity so later updates and deletes target that
        // row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(home_zb entity) {
        // A null entity gives a null key instead of failing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(home_zb entity) {
        // Has no null check, so callers must pass a non-null entity. A false result means no id
        // has been assigned yet.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, because each column has a setter, as the in-place readEntity and
        // updateKeyAfterInsert require.
        return true;
    }


    
}
