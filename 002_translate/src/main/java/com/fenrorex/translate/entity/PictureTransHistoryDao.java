/*
 * Maps PictureTransHistory entities to and from the ten-column PICTURE_TRANS_HISTORY table with a
 * Long key. Column positions are fixed in four places that must agree: the ordinals in Properties,
 * the CREATE TABLE order, the 1-based bind indexes (ordinal plus one) and the cursor offsets read
 * back. The base class calls bindValues for writes, readEntity and readKey for reads, and
 * updateKeyAfterInsert once an insert returns a row id. The entity's recognised texts have no
 * column, so they are neither written nor read.
 */
package com.fenrorex.translate.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "PICTURE_TRANS_HISTORY".
*/
public class PictureTransHistoryDao extends AbstractDao<PictureTransHistory, Long> {

    public static final String TABLENAME = "PICTURE_TRANS_HISTORY";

    /**
     * Properties of entity PictureTransHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Each Property gives its ordinal, Java type, field name, primary-key flag and column
         * name; Id maps to the _id column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrcImagePath = new Property(1, String.class, "srcImagePath", false, "SRC_IMAGE_PATH");
        public final static Property DstImagePath = new Property(2, String.class, "dstImagePath", false, "DST_IMAGE_PATH");
        public final static Property SrcLangId = new Property(3, int.class, "srcLangId", false, "SRC_LANG_ID");
        public final static Property DstLangId = new Property(4, int.class, "dstLangId", false, "DST_LANG_ID");
        public final static Property Left = new Property(5, int.class, "left", false, "LEFT");
        public final static Property Right = new Property(6, int.class, "right", false, "RIGHT");
        public final static Property Top = new Property(7, int.class, "top", false, "TOP");
        public final static Property Bottom = new Property(8, int.class, "bottom", false, "BOTTOM");
        public final static Property ModifyTimeMs = new Property(9, long.class, "modifyTimeMs", false, "MODIFY_TIME_MS");
    }


    public PictureTransHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public PictureTransHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so a call on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"PICTURE_TRANS_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SRC_IMAGE_PATH\" TEXT," + // 1: srcImagePath
                "\"DST_IMAGE_PATH\" TEXT," + // 2: dstImagePath
                "\"SRC_LANG_ID\" INTEGER NOT NULL ," + // 3: srcLangId
                "\"DST_LANG_ID\" INTEGER NOT NULL ," + // 4: dstLangId
                "\"LEFT\" INTEGER NOT NULL ," + // 5: left
                "\"RIGHT\" INTEGER NOT NULL ," + // 6: right
                "\"TOP\" INTEGER NOT NULL ," + // 7: top
                "\"BOTTOM\" INTEGER NOT NULL ," + // 8: bottom
                "\"MODIFY_TIME_MS\" INTEGER NOT NULL );"); // 9: modifyTimeMs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Likewise, ifExists adds IF EXISTS, so dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"PICTURE_TRANS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, PictureTransHistory entity) {
        // Clearing comes first because a statement may be reused. A null id or path is left
        // unbound, and it reads as NULL only if no earlier entity's value remains in that slot.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves _id as NULL, which lets the INTEGER PRIMARY KEY AUTOINCREMENT column
        // choose the next row id on insert.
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
        // Each index is the ordinal plus one: srcLangId has ordinal 3, so it binds at 4, and
        // modifyTimeMs with ordinal 9 binds at 10. These int fields are bound unconditionally,
        // matching their NOT NULL columns.
        stmt.bindLong(4, entity.getSrcLangId());
        stmt.bindLong(5, entity.getDstLangId());
        stmt.bindLong(6, entity.getLeft());
        stmt.bindLong(7, entity.getRight());
        stmt.bindLong(8, entity.getTop());
        stmt.bindLong(9, entity.getBottom());
        stmt.bindLong(10, entity.getModifyTimeMs());
    }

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
        stmt.bindLong(4, entity.getSrcLangId());
        stmt.bindLong(5, entity.getDstLangId());
        stmt.bindLong(6, entity.getLeft());
        stmt.bindLong(7, entity.getRight());
        stmt.bindLong(8, entity.getTop());
        stmt.bindLong(9, entity.getBottom());
        stmt.bindLong(10, entity.getModifyTimeMs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor row, so with offset 4 the key
        // is read from column 4; a NULL key yields null.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public PictureTransHistory readEntity(Cursor cursor, int offset) {
        // Uses the ten-argument constructor, so srcTranText and dstTranText stay null. With offset
        // 0, columns 0 to 9 fill id through modifyTimeMs in Properties order.
        PictureTransHistory entity = new PictureTransHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // srcImagePath
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dstImagePath
            cursor.getInt(offset + 3), // srcLangId
            cursor.getInt(offset + 4), // dstLangId
            cursor.getInt(offset + 5), // left
            cursor.getInt(offset + 6), // right
            cursor.getInt(offset + 7), // top
            cursor.getInt(offset + 8), // bottom
            cursor.getLong(offset + 9) // modifyTimeMs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, PictureTransHistory entity, int offset) {
        // Refreshes an existing instance in place, using the same offsets as the constructing
        // readEntity; editeState, checked and the texts are not touched.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcImagePath(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setDstImagePath(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSrcLangId(cursor.getInt(offset + 3));
        entity.setDstLangId(cursor.getInt(offset + 4));
        entity.setLeft(cursor.getInt(offset + 5));
        entity.setRight(cursor.getInt(offset + 6));
        entity.setTop(cursor.getInt(offset + 7));
        entity.setBottom(cursor.getInt(offset + 8));
        entity.setModifyTimeMs(cursor.getLong(offset + 9));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(PictureTransHistory entity, long rowId) {
        // Writes the row id the insert produced back into the entity, so hasKey turns true and
        // later updates or deletes find the row by that id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(PictureTransHistory entity) {
        // Null-safe, unlike hasKey, which throws NullPointerException on a null entity.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(PictureTransHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
