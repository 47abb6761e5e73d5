/*
 * Maps home_car objects to rows of HOME_CAR: an auto-increment long key plus seven text columns.
 * The Properties ordinals give the cursor column offsets, and bind positions are those ordinals
 * plus one. Inserts bind fields in that order, reads rebuild or refresh an entity from a cursor,
 * and after an insert the new row id is written back into the entity's id.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.home_car;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_CAR".
 */
public class home_carDao extends AbstractDao<home_car, Long> {

    public static final String TABLENAME = "HOME_CAR";

    /**
     * Properties of entity home_car.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first constructor argument is the column's ordinal; readEntity reads it at offset +
         * ordinal and bindValues binds it at ordinal + 1, so all three must stay in the same
         * order.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Car_yucl = new Property(1, String.class, "car_yucl", false, "CAR_YUCL");
        public final static Property Car_cyc = new Property(2, String.class, "car_cyc", false, "CAR_CYC");
        public final static Property Car_fyycl = new Property(3, String.class, "car_fyycl", false, "CAR_FYYCL");
        public final static Property Car_hd = new Property(4, String.class, "car_hd", false, "CAR_HD");
        public final static Property Car_bfcl = new Property(5, String.class, "car_bfcl", false, "CAR_BFCL");
        public final static Property Car_dc = new Property(6, String.class, "car_dc", false, "CAR_DC");
        public final static Property Car_total = new Property(7, String.class, "car_total", false, "CAR_TOTAL");
    }


    public home_carDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The empty alternative makes a plain CREATE TABLE, which fails if HOME_CAR already
        // exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite never reuse the id of a deleted row: after ids 1 to 5 and
        // deleting 5, the next insert gets 6. LIST_LINE and LINE_EDIT_HISTORY lack this and could
        // hand out 5 again.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_CAR\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"CAR_YUCL\" TEXT," + // 1: car_yucl
                "\"CAR_CYC\" TEXT," + // 2: car_cyc
                "\"CAR_FYYCL\" TEXT," + // 3: car_fyycl
                "\"CAR_HD\" TEXT," + // 4: car_hd
                "\"CAR_BFCL\" TEXT," + // 5: car_bfcl
                "\"CAR_DC\" TEXT," + // 6: car_dc
                "\"CAR_TOTAL\" TEXT);"); // 7: car_total
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table raises an SQL error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_CAR\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, home_car entity) {
        // Prepared statements are reused between rows, so clearing first makes a null field bind
        // as NULL instead of keeping the previous entity's value at that position.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves position 1 unbound, so the insert stores NULL in the key column and
        // SQLite picks a new row id, which updateKeyAfterInsert then copies back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String car_yucl = entity.getCar_yucl();
        if (car_yucl != null) {
            stmt.bindString(2, car_yucl);
        }
 
        String car_cyc = entity.getCar_cyc();
        if (car_cyc != null) {
            stmt.bindString(3, car_cyc);
        }
 
        String car_fyycl = entity.getCar_fyycl();
        if (car_fyycl != null) {
            stmt.bindString(4, car_fyycl);
        }
 
        String car_hd = entity.getCar_hd();
        if (car_hd != null) {
            stmt.bindString(5, car_hd);
        }
 
        String car_bfcl = entity.getCar_bfcl();
        if (car_bfcl != null) {
            stmt.bindString(6, car_bfcl);
        }
 
        String car_dc = entity.getCar_dc();
        if (car_dc != null) {
            stmt.bindString(7, car_dc);
        }
 
        String car_total = entity.getCar_total();
        if (car_total != null) {
            // car_total has ordinal 7, so it binds at position 8, the last of the eight columns.
            stmt.bindString(8, car_total);
        }
    }

    /**
     * The same binding for the platform SQLiteStatement type; any change to the column order has
     * to be made in both overloads.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, home_car entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String car_yucl = entity.getCar_yucl();
        if (car_yucl != null) {
            stmt.bindString(2, car_yucl);
        }
 
        String car_cyc = entity.getCar_cyc();
        if (car_cyc != null) {
            stmt.bindString(3, car_cyc);
        }
 
        String car_fyycl = entity.getCar_fyycl();
        if (car_fyycl != null) {
            stmt.bindString(4, car_fyycl);
        }
 
        String car_hd = entity.getCar_hd();
        if (car_hd != null) {
            stmt.bindString(5, car_hd);
        }
 
        String car_bfcl = entity.getCar_bfcl();
        if (car_bfcl != null) {
            stmt.bindString(6, car_bfcl);
        }
 
        String car_dc = entity.getCar_dc();
        if (car_dc != null) {
            stmt.bindString(7, car_dc);
        }
 
        String car_total = entity.getCar_total();
        if (car_total != null) {
            stmt.bindString(8, car_total);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read when this table's columns start partway through a cursor
        // row, such as in a joined query; a NULL key reads as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public home_car readEntity(Cursor cursor, int offset) {
        // Each isNull check keeps SQL NULL as a Java null; getString alone would also give null,
        // but getLong would give 0 for the key.
        home_car entity = new home_car(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // car_yucl
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // car_cyc
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // car_fyycl
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // car_hd
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // car_bfcl
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // car_dc
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7) // car_total
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, home_car entity, int offset) {
        // Refreshes an entity that already exists in place, column by column, for reloads that
        // keep the same object.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setCar_yucl(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setCar_cyc(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setCar_fyycl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setCar_hd(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setCar_bfcl(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCar_dc(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setCar_total(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(home_car entity, long rowId) {
        // After an insert, the new row id is written into the entity so later updates and deletes
        // can address that row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(home_car entity) {
        // A null entity yields a null key here rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(home_car entity) {
        // A null id marks the entity as not yet stored; with an id set, saving it updates that row
        // instead of inserting.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets update calls write entity fields back to their rows.
        return true;
    }

}
