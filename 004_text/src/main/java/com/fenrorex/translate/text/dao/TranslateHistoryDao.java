/*
 * Maps TranslateHistory objects to rows of the TRANSLATE_HISTORY table through greenDAO. One
 * column order runs through Properties, createTable, the bind indexes and the cursor reads, so the
 * field at ordinal n is bound at index n + 1 and read at offset + n. bindValues fills a reused
 * statement from an entity, the readEntity forms build or refresh one from a cursor, and
 * updateKeyAfterInsert writes the new row id back.
 */
package com.fenrorex.translate.text.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenrorex.translate.text.entity.TranslateHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class TranslateHistoryDao extends AbstractDao<TranslateHistory, Long> {

    public static final String TABLENAME = "TRANSLATE_HISTORY";

    /**
     * These ordinals must stay in step with the column order in createTable; Id is the only
     * primary-key property and maps to _id.
     */
    public static class Properties {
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
     * DaoSession uses this form, handing over its own cloned config and so its identity scope.
     */
    public TranslateHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the SQL starts CREATE TABLE IF NOT EXISTS "TRANSLATE_HISTORY", so
        // a second call does nothing instead of failing.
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
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"TRANSLATE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, TranslateHistory entity) {
        // The statement is reused across entities, so old bindings are cleared first; each null
        // field skipped below then goes in as SQL NULL, not the last entity's value.
        stmt.clearBindings();

        Long id = entity.getId();
        // Leaving a null id unbound makes it NULL, and the AUTOINCREMENT primary key then assigns
        // a new row id on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Indexes are 1-based, one above the ordinal: srcLanguage is ordinal 1 and binds at 2,
        // transTimeMs is ordinal 7 and binds at 8.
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
    protected final void bindValues(SQLiteStatement stmt, TranslateHistory entity) {
        // Binds the same values at the same indexes on the raw Android statement, so any column
        // change has to be made in both overloads.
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
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public TranslateHistory readEntity(Cursor cursor, int offset) {
        // offset marks where this entity's columns begin in the cursor, so with offset 0 srcText
        // comes from column 3; the language ints and transTimeMs are NOT NULL columns and are read
        // without a null check.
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
        // Refreshes an existing object in place; the transient play flags are not columns, so they
        // keep their current values.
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
        // Copies the row id SQLite assigned into the entity, so after an insert getId() matches
        // the stored _id.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(TranslateHistory entity) {
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(TranslateHistory entity) {
        // Unlike getKey, which returns null for a null entity, this needs a non-null entity and is
        // true only once an id is set.
        return entity.getId() != null;
    }
    
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO update and refresh TranslateHistory objects in place
        // through the second readEntity.
        return true;
    }
    
}
