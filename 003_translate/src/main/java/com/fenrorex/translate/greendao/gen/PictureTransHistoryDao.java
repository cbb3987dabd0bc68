/*
 * Maps PictureTransHistory objects to rows of one SQLite table and back, for use by the greenDAO
 * base class. Properties fixes each field's column ordinal, and createTable lays the columns out
 * in that same order. bindValues writes each field to bind index ordinal plus one, and both
 * readEntity overloads read each field from cursor column offset plus ordinal. These four must
 * stay in step, so adding or moving a column means changing all of them together. Rows are keyed
 * by the nullable Long id, which the database fills in on insert.
 */
package com.fenrorex.translate.greendao.gen;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenrorex.translate.entity.PictureTransHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "PICTURE_TRANS_HISTORY".
*/
public class PictureTransHistoryDao extends AbstractDao<PictureTransHistory, Long> {

    /**
     * Must match the quoted table name used in createTable and dropTable.
     */
    public static final String TABLENAME = "PICTURE_TRANS_HISTORY";

    /**
     * Properties of entity PictureTransHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The only primary-key property; its column is named "_id", while every other column uses
         * the upper-case field name.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrcImagePath = new Property(1, String.class, "srcImagePath", false, "SRC_IMAGE_PATH");
        public final static Property DstImagePath = new Property(2, String.class, "dstImagePath", false, "DST_IMAGE_PATH");
        public final static Property SrcTranText = new Property(3, String.class, "srcTranText", false, "SRC_TRAN_TEXT");
        public final static Property DstTranText = new Property(4, String.class, "dstTranText", false, "DST_TRAN_TEXT");
        /**
         * Fields from here to the end are primitives, so their columns are NOT NULL and are always
         * bound and read without null checks.
         */
        public final static Property SrcLangId = new Property(5, int.class, "srcLangId", false, "SRC_LANG_ID");
        public final static Property DstLangId = new Property(6, int.class, "dstLangId", false, "DST_LANG_ID");
        public final static Property Left = new Property(7, int.class, "left", false, "LEFT");
        public final static Property Right = new Property(8, int.class, "right", false, "RIGHT");
        public final static Property Top = new Property(9, int.class, "top", false, "TOP");
        public final static Property Bottom = new Property(10, int.class, "bottom", false, "BOTTOM");
        public final static Property ModifyTimeMs = new Property(11, long.class, "modifyTimeMs", false, "MODIFY_TIME_MS");
    }


    public PictureTransHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public PictureTransHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // AUTOINCREMENT lets SQLite assign the id when the id column is bound as NULL; the four
        // TEXT columns accept NULL, matching the null checks in bindValues.
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_TRANS_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SRC_IMAGE_PATH\" TEXT," + // 1: srcImagePath
                "\"DST_IMAGE_PATH\" TEXT," + // 2: dstImagePath
                "\"SRC_TRAN_TEXT\" TEXT," + // 3: srcTranText
                "\"DST_TRAN_TEXT\" TEXT," + // 4: dstTranText
                "\"SRC_LANG_ID\" INTEGER NOT NULL ," + // 5: srcLangId
                "\"DST_LANG_ID\" INTEGER NOT NULL ," + // 6: dstLangId
                "\"LEFT\" INTEGER NOT NULL ," + // 7: left
                "\"RIGHT\" INTEGER NOT NULL ," + // 8: right
                "\"TOP\" INTEGER NOT NULL ," + // 9: top
                "\"BOTTOM\" INTEGER NOT NULL ," + // 10: bottom
                "\"MODIFY_TIME_MS\" INTEGER NOT NULL );"); // 11: modifyTimeMs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Same switch as in createTable: with ifExists true, a missing table is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_TRANS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureTransHistory entity) {
        // The statement is reused across entities, so bindings are cleared first; otherwise a null
        // field would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound and so is inserted as NULL, which makes SQLite generate a new
        // key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String srcImagePath = entity.getSrcImagePath();
        // Null strings are skipped the same way and end up stored as NULL.
        if (srcImagePath != null) {
            stmt.bindString(2, srcImagePath);
        }
 
        String dstImagePath = entity.getDstImagePath();
        if (dstImagePath != null) {
            stmt.bindString(3, dstImagePath);
        }
 
        String srcTranText = entity.getSrcTranText();
        if (srcTranText != null) {
            stmt.bindString(4, srcTranText);
        }
 
        String dstTranText = entity.getDstTranText();
        if (dstTranText != null) {
            stmt.bindString(5, dstTranText);
        }
        // The bind index is the ordinal plus one because statement parameters count from 1:
        // srcLangId has ordinal 5 and goes to index 6, and modifyTimeMs has ordinal 11 and goes to
        // index 12.
        stmt.bindLong(6, entity.getSrcLangId());
        stmt.bindLong(7, entity.getDstLangId());
        stmt.bindLong(8, entity.getLeft());
        stmt.bindLong(9, entity.getRight());
        stmt.bindLong(10, entity.getTop());
        stmt.bindLong(11, entity.getBottom());
        stmt.bindLong(12, entity.getModifyTimeMs());
    }

    /**
     * Binds exactly as the overload above, but for the platform SQLiteStatement; a change to one
     * must be repeated in the other.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, PictureTransHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String srcImagePath = entity.getSrcImagePath();
        if (srcImagePath != null) {
            stmt.bindString(2, srcImagePath);
        }
 
        String dstImagePath = entity.getDstImagePath();
        if (dstImagePath != null) {
            stmt.bindString(3, dstImagePath);
        }
 
        String srcTranText = entity.getSrcTranText();
        if (srcTranText != null) {
            stmt.bindString(4, srcTranText);
        }
 
        String dstTranText = entity.getDstTranText();
        if (dstTranText != null) {
            stmt.bindString(5, dstTranText);
        }
        stmt.bindLong(6, entity.getSrcLangId());
        stmt.bindLong(7, entity.getDstLangId());
        stmt.bindLong(8, entity.getLeft());
        stmt.bindLong(9, entity.getRight());
        stmt.bindLong(10, entity.getTop());
        stmt.bindLong(11, entity.getBottom());
        stmt.bindLong(12, entity.getModifyTimeMs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code works when
        // its columns do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PictureTransHistory readEntity(Cursor cursor, int offset) {
        // Constructor arguments must follow the column order. The id is checked with isNull so
        // that a NULL key yields null rather than 0.
        PictureTransHistory entity = new PictureTransHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcImagePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dstImagePath
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // srcTranText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dstTranText
            cursor.getInt(offset + 5), // srcLangId
            cursor.getInt(offset + 6), // dstLangId
            cursor.getInt(offset + 7), // left
            cursor.getInt(offset + 8), // right
            cursor.getInt(offset + 9), // top
            cursor.getInt(offset + 10), // bottom
            cursor.getLong(offset + 11) // modifyTimeMs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PictureTransHistory entity, int offset) {
        // Fills an existing object instead of creating one, reading the columns in the same order
        // as the constructor version.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcImagePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDstImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSrcTranText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDstTranText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSrcLangId(cursor.getInt(offset + 5));
        entity.setDstLangId(cursor.getInt(offset + 6));
        entity.setLeft(cursor.getInt(offset + 7));
        entity.setRight(cursor.getInt(offset + 8));
        entity.setTop(cursor.getInt(offset + 9));
        entity.setBottom(cursor.getInt(offset + 10));
        entity.setModifyTimeMs(cursor.getLong(offset + 11));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PictureTransHistory entity, long rowId) {
        // For an INTEGER PRIMARY KEY column, the SQLite row id equals the key, so the new row's id
        // is copied into the entity.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PictureTransHistory entity) {
        // Returns null for a null entity rather than throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PictureTransHistory entity) {
        // Unlike getKey, this reads the id directly and so needs a non-null entity; an entity
        // whose id is null gives false.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Tells the base class that stored entities of this type may be updated.
        return true;
    }
    
}
