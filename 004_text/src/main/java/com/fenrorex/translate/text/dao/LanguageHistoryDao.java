/*
 * Maps LanguageHistory objects to rows of the LANGUAGE_HISTORY SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, loads and updates. bindValues writes the
 * six fields into statement slots 1 to 6. readEntity and readKey read them back from cursor
 * columns offset+0 to offset+5. updateKeyAfterInsert copies the new row id into the entity. The
 * column order in createTable, the Properties ordinals, the bind slots and the cursor offsets must
 * all agree, or values land in the wrong columns.
 */
package com.fenrorex.translate.text.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.fenrorex.translate.text.entity.LanguageHistory;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * The key is the Long in the _id column; a null id marks an entity that has not been inserted,
 * which is what hasKey tests.
 */
public class LanguageHistoryDao extends AbstractDao<LanguageHistory, Long> {

    public static final String TABLENAME = "LANGUAGE_HISTORY";

    /**
     * Ordinals 0 to 5 give the column order in createTable and the cursor positions read in
     * readEntity.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, int.class, "type", false, "TYPE");
        public final static Property Name = new Property(2, String.class, "name", false, "NAME");
        public final static Property SecondName = new Property(3, String.class, "secondName", false, "SECOND_NAME");
        public final static Property LangId = new Property(4, int.class, "langId", false, "LANG_ID");
        public final static Property ModifyTimeMs = new Property(5, long.class, "modifyTimeMs", false, "MODIFY_TIME_MS");
    }

    public LanguageHistoryDao(DaoConfig config) {
        super(config);
    }

    public LanguageHistoryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists set, the call can run on a database that already has the table without
        // failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // NAME and SECOND_NAME are the only nullable columns; the int and long fields go to NOT
        // NULL INTEGER columns, and _id is AUTOINCREMENT so SQLite assigns it when slot 1 is left
        // unbound.
        db.execSQL("CREATE TABLE " + constraint + "\"LANGUAGE_HISTORY\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"TYPE\" INTEGER NOT NULL ," + // 1: type
                "\"NAME\" TEXT," + // 2: name
                "\"SECOND_NAME\" TEXT," + // 3: secondName
                "\"LANG_ID\" INTEGER NOT NULL ," + // 4: langId
                "\"MODIFY_TIME_MS\" INTEGER NOT NULL );"); // 5: modifyTimeMs
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"LANGUAGE_HISTORY\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, LanguageHistory entity) {
        // The statement is reused across entities, so without clearBindings a null name or
        // secondName would keep the previous entity's string instead of becoming NULL.
        stmt.clearBindings();

        Long id = entity.getId();
        // A null id leaves slot 1 as NULL, so on insert SQLite assigns the next autoincrement key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String secondName = entity.getSecondName();
        if (secondName != null) {
            stmt.bindString(4, secondName);
        }
        stmt.bindLong(5, entity.getLangId());
        stmt.bindLong(6, entity.getModifyTimeMs());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, LanguageHistory entity) {
        // Same binding as the DatabaseStatement overload, for the framework statement type; the
        // two must stay identical.
        stmt.clearBindings();

        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getType());

        String name = entity.getName();
        if (name != null) {
            stmt.bindString(3, name);
        }

        String secondName = entity.getSecondName();
        if (secondName != null) {
            stmt.bindString(4, secondName);
        }
        stmt.bindLong(5, entity.getLangId());
        stmt.bindLong(6, entity.getModifyTimeMs());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the cursor, 0 for a plain query and
        // higher when other columns come first.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public LanguageHistory readEntity(Cursor cursor, int offset) {
        // Only the nullable columns are checked with isNull, since getLong or getString on NULL
        // would give 0 or null without telling them apart; the NOT NULL columns are read directly.
        LanguageHistory entity = new LanguageHistory(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // name
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // secondName
            cursor.getInt(offset + 4), // langId
            cursor.getLong(offset + 5) // modifyTimeMs
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, LanguageHistory entity, int offset) {
        // Refreshes an existing instance in place with the same offsets as the constructor-based
        // readEntity above.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.getInt(offset + 1));
        entity.setName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSecondName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setLangId(cursor.getInt(offset + 4));
        entity.setModifyTimeMs(cursor.getLong(offset + 5));
    }

    @Override
    protected final Long updateKeyAfterInsert(LanguageHistory entity, long rowId) {
        // The row id returned by the insert becomes the entity's id, so later updates and deletes
        // by key find this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(LanguageHistory entity) {
        // A null entity yields a null key here instead of an exception.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(LanguageHistory entity) {
        // Unlike getKey, a null entity makes this throw a NullPointerException.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets greenDAO run updates on rows of this table.
        return true;
    }

}
