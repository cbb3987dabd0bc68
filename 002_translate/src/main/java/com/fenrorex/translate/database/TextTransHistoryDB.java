/*
 * Saves text-translation history in the shared TextTransHistory database through greenDAO. insert
 * and update both stamp the translation time, and query() lists all rows newest first by that
 * time, so saving an entry again moves it to the top. query(TextTransHistory) looks up an earlier
 * result by source language, source text and target language. Each call opens a new DaoMaster and
 * session over the one writable database.
 */
package com.fenrorex.translate.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.fenrorex.translate.entity.TextTransHistory;
import com.fenrorex.translate.greendao.gen.DaoMaster;
import com.fenrorex.translate.greendao.gen.DaoSession;
import com.fenrorex.translate.greendao.gen.TextTransHistoryDao;

import java.util.List;

/**
 * 文本翻译历史记录数据库
 */
public class TextTransHistoryDB {
    private static final String DB_NAME = "TextTransHistory";

    private SQLiteDatabase sqlite;

    public TextTransHistoryDB(Context context) {
        DaoMaster.DevOpenHelper mHelper = new DaoMaster.DevOpenHelper(context, DB_NAME);
        sqlite = mHelper.getWritableDatabase();
    }

    private TextTransHistoryDao getHistoryDao() {
        DaoMaster mDaoMaster = new DaoMaster(sqlite);
        DaoSession mDaoSession = mDaoMaster.newSession();
        return mDaoSession.getTextTransHistoryDao();
    }

    /**
     * 插入历史记录
     */
    public long insert(TextTransHistory textHistory) {
        TextTransHistoryDao historyDao = getHistoryDao();
        textHistory.setTransTimeMs(System.currentTimeMillis());
        // If the entity has no id it gets a new key; if its id is already stored, that row is
        // overwritten.
        return historyDao.insertOrReplace(textHistory);
    }

    /**
     * 更新历史记录
     */
    public void update(TextTransHistory textHistory) {
        TextTransHistoryDao historyDao = getHistoryDao();
        textHistory.setTransTimeMs(System.currentTimeMillis());
        historyDao.update(textHistory);
    }

    /**
     * 删除历史记录
     */
    public void delete(TextTransHistory textHistory) {
        TextTransHistoryDao historyDao = getHistoryDao();
        historyDao.delete(textHistory);
    }

    /**
     * 删除历史记录
     */
    public void delete(long id) {
        TextTransHistoryDao historyDao = getHistoryDao();
        historyDao.deleteByKey(id);
    }

    /**
     * 查询历史记录
     */
    public TextTransHistory query(TextTransHistory th) {
        TextTransHistoryDao historyDao = getHistoryDao();
        // Returns null when nothing matches. insert does not remove duplicates, so two rows with
        // the same three fields make unique() throw.
        return historyDao.queryBuilder().where(
                TextTransHistoryDao.Properties.SrcLanguage.eq(th.getSrcLanguage()),
                TextTransHistoryDao.Properties.SrcText.eq(th.getSrcText()),
                TextTransHistoryDao.Properties.DstLanguage.eq(th.getDstLanguage())
        ).build().unique();
    }

    /**
     * 查询历史记录
     */
    public TextTransHistory query(long id) {
        TextTransHistoryDao historyDao = getHistoryDao();
        return historyDao.queryBuilder().where(TextTransHistoryDao.Properties.Id.eq(id)).build().unique();
    }

    /**
     * 查询所有历史记录
     */
    public List<TextTransHistory> query() {
        TextTransHistoryDao historyDao = getHistoryDao();
        // Has no limit; every stored row is returned.
        return historyDao.queryBuilder()
                .orderDesc(TextTransHistoryDao.Properties.TransTimeMs).build().list();
    }
}
