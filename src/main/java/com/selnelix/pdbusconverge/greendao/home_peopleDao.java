/*
 * Stores home_people objects in the SQLite table HOME_PEOPLE through greenDAO's AbstractDao, keyed
 * by a Long id. The ten columns keep one order, id first, across the Properties ordinals, the
 * createTable columns, the bind indices (ordinal plus one) and the cursor offsets. The base class
 * calls bindValues when writing an entity and readKey or readEntity when reading rows.
 * updateKeyAfterInsert then copies a newly assigned rowid into the entity. The static createTable
 * and dropTable manage the table itself and must be called with a database before and after the
 * instance methods are used.
 */
package com.selnelix.pdbusconverge.greendao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.selnelix.pdbusconverge.homepage.home.bean.home_people;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "HOME_PEOPLE".
 */
public class home_peopleDao extends AbstractDao<home_people, Long> {

    /**
     * Must match the quoted table name in createTable and dropTable.
     */
    public static final String TABLENAME = "HOME_PEOPLE";

    /**
     * Properties of entity home_people.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property's first argument is its ordinal, which must equal its column position in
         * createTable and its offset in readEntity. The fourth argument marks the key, and only Id
         * has it set. The last argument is the SQL column name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Data = new Property(1, String.class, "Data", false, "DATA");
        public final static Property TAG = new Property(2, String.class, "TAG", false, "TAG");
        public final static Property P_totle = new Property(3, String.class, "p_totle", false, "P_TOTLE");
        public final static Property P_jsy = new Property(4, String.class, "p_jsy", false, "P_JSY");
        public final static Property P_ddy = new Property(5, String.class, "p_ddy", false, "P_DDY");
        public final static Property P_gly = new Property(6, String.class, "p_gly", false, "P_GLY");
        public final static Property P_spy = new Property(7, String.class, "p_spy", false, "P_SPY");
        public final static Property P_xlg = new Property(8, String.class, "p_xlg", false, "P_XLG");
        public final static Property P_fwry = new Property(9, String.class, "p_fwry", false, "P_FWRY");
    }


    /**
     * Constructor for use without a session.
     */
    public home_peopleDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Also links the DAO to the session that owns it.
     */
    public home_peopleDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // The IF NOT EXISTS clause lets this run again safely on an existing database. Without it,
        // a second call fails because the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT makes SQLite give each new row an id larger than any id the table has ever
        // used, so ids of deleted rows are never reused.
        db.execSQL("CREATE TABLE " + constraint + "\"HOME_PEOPLE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"DATA\" TEXT," + // 1: Data
                "\"TAG\" TEXT," + // 2: TAG
                "\"P_TOTLE\" TEXT," + // 3: p_totle
                "\"P_JSY\" TEXT," + // 4: p_jsy
                "\"P_DDY\" TEXT," + // 5: p_ddy
                "\"P_GLY\" TEXT," + // 6: p_gly
                "\"P_SPY\" TEXT," + // 7: p_spy
                "\"P_XLG\" TEXT," + // 8: p_xlg
                "\"P_FWRY\" TEXT);"); // 9: p_fwry
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table raises an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"HOME_PEOPLE\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, home_people entity) {
        // Resets all ten parameters to NULL first. A field skipped below because it is null is
        // then stored as NULL and never carries over the previous entity's value on a reused
        // statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL, so SQLite picks the id during insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Bind indices run one above the ordinals: Data, ordinal 1, is parameter 2, and p_fwry,
        // ordinal 9, is parameter 10.
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(2, Data);
        }
 
        String TAG = entity.getTAG();
        if (TAG != null) {
            stmt.bindString(3, TAG);
        }
 
        String p_totle = entity.getP_totle();
        if (p_totle != null) {
            stmt.bindString(4, p_totle);
        }
 
        String p_jsy = entity.getP_jsy();
        if (p_jsy != null) {
            stmt.bindString(5, p_jsy);
        }
 
        String p_ddy = entity.getP_ddy();
        if (p_ddy != null) {
            stmt.bindString(6, p_ddy);
        }
 
        String p_gly = entity.getP_gly();
        if (p_gly != null) {
            stmt.bindString(7, p_gly);
        }
 
        String p_spy = entity.getP_spy();
        if (p_spy != null) {
            stmt.bindString(8, p_spy);
        }
 
        String p_xlg = entity.getP_xlg();
        if (p_xlg != null) {
            stmt.bindString(9, p_xlg);
        }
 
        String p_fwry = entity.getP_fwry();
        if (p_fwry != null) {
            stmt.bindString(10, p_fwry);
        }
    }

    /**
     * Same mapping for Android's SQLiteStatement. Any change to the column list has to be made
     * here and in the DatabaseStatement overload alike.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, home_people entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Data = entity.getData();
        if (Data != null) {
            stmt.bindString(2, Data);
        }
 
        String TAG = entity.getTAG();
        if (TAG != null) {
            stmt.bindString(3, TAG);
        }
 
        String p_totle = entity.getP_totle();
        if (p_totle != null) {
            stmt.bindString(4, p_totle);
        }
 
        String p_jsy = entity.getP_jsy();
        if (p_jsy != null) {
            stmt.bindString(5, p_jsy);
        }
 
        String p_ddy = entity.getP_ddy();
        if (p_ddy != null) {
            stmt.bindString(6, p_ddy);
        }
 
        String p_gly = entity.getP_gly();
        if (p_gly != null) {
            stmt.bindString(7, p_gly);
        }
 
        String p_spy = entity.getP_spy();
        if (p_spy != null) {
            stmt.bindString(8, p_spy);
        }
 
        String p_xlg = entity.getP_xlg();
        if (p_xlg != null) {
            stmt.bindString(9, p_xlg);
        }
 
        String p_fwry = entity.getP_fwry();
        if (p_fwry != null) {
            stmt.bindString(10, p_fwry);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, at the offset where this entity's columns begin. A NULL there
        // gives a null key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public home_people readEntity(Cursor cursor, int offset) {
        // Reads each column at offset plus its ordinal and turns NULLs into null fields. With
        // offset 0, for example, p_fwry comes from column 9, and with offset 5 it comes from
        // column 14.
        home_people entity = new home_people(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // Data
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // TAG
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // p_totle
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // p_jsy
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // p_ddy
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // p_gly
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // p_spy
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // p_xlg
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // p_fwry
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, home_people entity, int offset) {
        // Overwrites every field of an existing entity, including with null where the column is
        // NULL.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setData(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTAG(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setP_totle(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setP_jsy(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setP_ddy(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setP_gly(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setP_spy(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setP_xlg(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setP_fwry(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(home_people entity, long rowId) {
        // Stores the rowid returned by the insert as the entity's id and returns it as the key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(home_people entity) {
        // A null entity yields a null key.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(home_people entity) {
        // Calls getId without a null check, so the entity must not be null. A false result means
        // the entity has not been inserted with an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True, because the entity has setters for all ten columns, which the in-place readEntity
        // and updateKeyAfterInsert need.
        return true;
    }


    
}
