/*
 * Maps TextTransHistory entities to and from the eight-column TEXT_TRANS_HISTORY table with a Long
 * key. The ordinals in Properties, the CREATE TABLE order, the 1-based bind indexes and the cursor
 * offsets must all agree. Here both language ids come right after the id, so the four strings sit
 * at ordinals 3 to 6. The base class uses bindValues for writes, readEntity and readKey for reads,
 * and updateKeyAfterInsert after an insert; the two playback flags of the entity have no column.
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
 * DAO for table "TEXT_TRANS_HISTORY".
*/
public class TextTransHistoryDao extends AbstractDao<TextTransHistory, Long> {

    public static final String TABLENAME = "TEXT_TRANS_HISTORY";

    /**
     * Properties of entity TextTransHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal, Java type, field name, primary-key flag and column name for each mapped field;
         * isSrcPlaying and isDstPlaying have no entry.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property SrcLanguage = new Property(1, int.class, "srcLanguage", false, "SRC_LANGUAGE");
        public final static Property DstLanguage = new Property(2, int.class, "dstLanguage", false, "DST_LANGUAGE");
        public final static Property SrcText = new Property(3, String.class, "srcText", false, "SRC_TEXT");
        public final static Property DstText = new Property(4, String.class, "dstText", false, "DST_TEXT");
        public final static Property SrcAudioPath = new Property(5, String.class, "srcAudioPath", false, "SRC_AUDIO_PATH");
        public final static Property DstAudioPath = new Property(6, String.class, "dstAudioPath", false, "DST_AUDIO_PATH");
        public final static Property TransTimeMs = new Property(7, long.class, "transTimeMs", false, "TRANS_TIME_MS");
    }


    public TextTransHistoryDao(DaoConfig config) {
        super(config);
    }
    
    public TextTransHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // ifNotExists adds IF NOT EXISTS, so creating an existing table is a no-op rather than an
        // error. The four TEXT columns accept NULL, while the integer ones do not.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TEXT_TRANS_HISTORY\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"SRC_LANGUAGE\" INTEGER NOT NULL ," + // 1: srcLanguage
                "\"DST_LANGUAGE\" INTEGER NOT NULL ," + // 2: dstLanguage
                "\"SRC_TEXT\" TEXT," + // 3: srcText
                "\"DST_TEXT\" TEXT," + // 4: dstText
                "\"SRC_AUDIO_PATH\" TEXT," + // 5: srcAudioPath
                "\"DST_AUDIO_PATH\" TEXT," + // 6: dstAudioPath
                "\"TRANS_TIME_MS\" INTEGER NOT NULL );"); // 7: transTimeMs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping an absent table does not throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TEXT_TRANS_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TextTransHistory entity) {
        // Cleared first so that a null string field of this entity leaves NULL in its slot,
        // instead of a value bound for a previous entity on a reused statement.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // Left unbound when null, so the AUTOINCREMENT key column gets a row id chosen by the
        // database on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The languages are ints written with bindLong at indexes 2 and 3, one past their ordinals
        // 1 and 2. They are bound unconditionally, matching their NOT NULL columns.
        stmt.bindLong(2, entity.getSrcLanguage());
        stmt.bindLong(3, entity.getDstLanguage());
 
        String srcText = entity.getSrcText();
        if (srcText != null) {
            stmt.bindString(4, srcText);
        }
 
        String dstText = entity.getDstText();
        if (dstText != null) {
            stmt.bindString(5, dstText);
        }
 
        String srcAudioPath = entity.getSrcAudioPath();
        if (srcAudioPath != null) {
            stmt.bindString(6, srcAudioPath);
        }
 
        String dstAudioPath = entity.getDstAudioPath();
        if (dstAudioPath != null) {
            stmt.bindString(7, dstAudioPath);
        }
        // transTimeMs has ordinal 7, so it takes the last index, 8.
        stmt.bindLong(8, entity.getTransTimeMs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, TextTransHistory entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSrcLanguage());
        stmt.bindLong(3, entity.getDstLanguage());
 
        String srcText = entity.getSrcText();
        if (srcText != null) {
            stmt.bindString(4, srcText);
        }
 
        String dstText = entity.getDstText();
        if (dstText != null) {
            stmt.bindString(5, dstText);
        }
 
        String srcAudioPath = entity.getSrcAudioPath();
        if (srcAudioPath != null) {
            stmt.bindString(6, srcAudioPath);
        }
 
        String dstAudioPath = entity.getDstAudioPath();
        if (dstAudioPath != null) {
            stmt.bindString(7, dstAudioPath);
        }
        stmt.bindLong(8, entity.getTransTimeMs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The column at offset holds the key; NULL there gives null, and otherwise the long is
        // boxed.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TextTransHistory readEntity(Cursor cursor, int offset) {
        // With offset 0, column 0 is the id, 1 and 2 the languages, 3 to 6 the strings (each NULL
        // becoming null) and 7 the time. The playback flags come out false.
        TextTransHistory entity = new TextTransHistory( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // srcLanguage
            cursor.getInt(offset + 2), // dstLanguage
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // srcText
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // dstText
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // srcAudioPath
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // dstAudioPath
            cursor.getLong(offset + 7) // transTimeMs
        );
        return entity;
    }
     
    @Override
    public void readEntity(Cursor cursor, TextTransHistory entity, int offset) {
        // Overwrites an existing instance with the same offsets; its playback flags keep whatever
        // they held.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSrcLanguage(cursor.getInt(offset + 1));
        entity.setDstLanguage(cursor.getInt(offset + 2));
        entity.setSrcText(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setDstText(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSrcAudioPath(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setDstAudioPath(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setTransTimeMs(cursor.getLong(offset + 7));
     }
    
    @Override
    protected final Long updateKeyAfterInsert(TextTransHistory entity, long rowId) {
        // Stores the new row id in the entity, so getKey and hasKey report it from then on.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TextTransHistory entity) {
        // Returns null for a null entity, whereas hasKey dereferences its argument and throws
        // NullPointerException on null.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override    
    public boolean hasKey(TextTransHistory entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
