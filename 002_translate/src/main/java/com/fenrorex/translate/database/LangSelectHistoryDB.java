/*
 * Keeps a per-type history of chosen languages in the greenDAO SQLite database named
 * TextTransHistory, the same file the other history classes open. Each call builds a fresh
 * DaoMaster and session over the one writable database opened in the constructor, so no entity
 * cache carries over between calls. insert keeps at most one row per type and language id by
 * deleting an existing match first. queryByType returns up to five rows of one type, highest id
 * first.
 */
package com.fenrorex.translate.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrorex.translate.common.TRSConstant;
import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.greendao.gen.DaoMaster;
import com.fenrorex.translate.greendao.gen.DaoSession;
import com.fenrorex.translate.greendao.gen.LangSelectHistoryDao;

import java.util.List;

/**
 * 语言选择历史记录数据库
 */
public class LangSelectHistoryDB {
    private static final String DB_NAME = "TextTransHistory";

    private SQLiteDatabase sqlite;

    /**
     * greenDAO's DevOpenHelper drops and recreates all tables when the schema version goes up.
     */
    public LangSelectHistoryDB(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        sqlite = mHelper.getWritableDatabase();
    }

    private LangSelectHistoryDao getHistoryDao() {
        DaoMaster mDaoMaster = new DaoMaster(sqlite);
        DaoSession mDaoSession = mDaoMaster.newSession();
        return mDaoSession.getLangSelectHistoryDao();
    }

    /**
     * 插入历史记录
     */
    public long insert(LangSelectHistory langHistory) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        langHistory.setModifyTimeMs(System.currentTimeMillis());
        // unique() returns null when nothing matches and throws when more than one row matches;
        // the delete below keeps each type and language pair to a single row.
        LangSelectHistory find = historyDao.queryBuilder().where(LangSelectHistoryDao.Properties.Type.eq(langHistory.getType()),
                LangSelectHistoryDao.Properties.LangId.eq(langHistory.getLangId())).build().unique();
        if (find != null) {
            // If the given entity has no id, insertOrReplace gives it a new, higher key, so a
            // reselected language moves to the front of queryByType.
            delete(find);
        }
        return historyDao.insertOrReplace(langHistory);
    }

    /**
     * 更新历史记录
     */
    public void update(LangSelectHistory langHistory) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        // The time is stamped on the entity, and the matching row is then found by its key.
        langHistory.setModifyTimeMs(System.currentTimeMillis());
        historyDao.update(langHistory);
    }

    /**
     * 删除历史记录
     */
    public void delete(LangSelectHistory langHistory) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        historyDao.delete(langHistory);
    }

    /**
     * 删除历史记录
     */
    public void delete(long id) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        // Deleting a key that is not stored leaves the table unchanged.
        historyDao.deleteByKey(id);
    }

    /**
     * 查询历史记录
     */
    public LangSelectHistory query(long id) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        return historyDao.queryBuilder()
                .where(LangSelectHistoryDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * 按类型查询最近的历史记录
     */
    public List<LangSelectHistory> queryByType(int type) {
        LangSelectHistoryDao historyDao = getHistoryDao();
        // With eight rows of type 0, this returns the five with the highest ids, highest first.
        return historyDao.queryBuilder().where(LangSelectHistoryDao.Properties.Type.eq(type))
                .orderDesc(LangSelectHistoryDao.Properties.Id).limit(TRSConstant.MAX_SHOW_LANGUAGE_HISTORY).build().list();
    }
}
