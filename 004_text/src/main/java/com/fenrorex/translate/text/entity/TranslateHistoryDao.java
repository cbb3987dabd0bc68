/*
 * Reads and writes TranslateHistory rows in the TRANSLATE_HISTORY table for greenDAO. Each
 * persisted field has one fixed position: its Properties ordinal, its place in the CREATE TABLE
 * list, its statement index (ordinal + 1) and its cursor column (offset + ordinal). Inserts and
 * updates go through bindValues, and loads go through readKey and readEntity. After an insert,
 * updateKeyAfterInsert puts the row id into the entity; the two play flags of TranslateHistory
 * have no column and are not stored here.
 */
package com.fenrorex.translate.text.entity;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TranslateHistoryDao extends AbstractDao<TranslateHistory, Long> {

    /**
     * Must equal the table name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "TRANSLATE_HISTORY";

    /**
     * Properties of entity TranslateHistory.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Column names and types here have to agree with createTable; e.g. TransTimeMs is ordinal
         * 7, a long stored in the INTEGER NOT NULL column TRANS_TIME_MS.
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


    public TranslateHistoryDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The session passes in its cloned config, so entities cached by this DAO live in that
     * session's identity scope.
     */
    public TranslateHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"TRANSLATE_HISTORY\" (" +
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
        // With ifExists false, dropping a missing table makes execSQL throw; true turns that case
        // into a no-op.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslateHistory entity) {
        // Clearing first matters because the statement is reused: a null text or path left unbound
        // below is written as SQL NULL instead of the previous row's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves index 1 unbound, so the AUTOINCREMENT key picks the next row id on
        // insert; a set id is written as given.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSrcLanguage());
        stmt.bindLong(3, entity.getDstLanguage());
 
        String srcText = entity.getSrcText();
        // Index = ordinal + 1: srcText has ordinal 3 and binds at 4, dstAudioPath has ordinal 6
        // and binds at 7.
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
    protected final void bindValues(SQLiteStatement stmt, TranslateHistory entity) {
        // Mirrors the DatabaseStatement overload on the raw Android statement type; both must bind
        // the same indexes.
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
        // The key is the first of this entity's columns, so it sits at offset + 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TranslateHistory readEntity(Cursor cursor, int offset) {
        // A nullable column comes back null when the cursor holds SQL NULL; the NOT NULL int and
        // long columns are read directly. With offset 8, for instance, dstText would come from
        // column 12.
        TranslateHistory entity = new TranslateHistory(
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
    public void readEntity(Cursor cursor, TranslateHistory entity, int offset) {
        // Overwrites each persisted field of an existing object, e.g. on a refresh, while
        // isSrcPlaying and isDstPlaying keep their values.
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
    protected final Long updateKeyAfterInsert(TranslateHistory entity, long rowId) {
        // The rowId from the insert becomes both the entity's id and the returned key.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TranslateHistory entity) {
        // A null entity gives a null key rather than an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslateHistory entity) {
        // entity must not be null here; the result is true only when an id has been set.
        return entity.getId() != null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
