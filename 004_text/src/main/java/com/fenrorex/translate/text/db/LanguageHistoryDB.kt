/*
 * Keeps a recent-languages list in its own greenDAO database, holding at most one row per type and
 * language id. The database is opened writable once at construction, and each method builds a DAO
 * over that handle before reading or writing. Insert stamps the row's time, drops any row with the
 * same type and language, then stores the new one, so picking a language again moves it to the
 * newest position instead of adding a second copy.
 */
package com.fenrorex.translate.text.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.fenrorex.translate.text.TTConstants
import com.fenrorex.translate.text.dao.DaoMaster
import com.fenrorex.translate.text.dao.LanguageHistoryDao
import com.fenrorex.translate.text.dao.LanguageHistoryDao.Properties
import com.fenrorex.translate.text.entity.LanguageHistory

class LanguageHistoryDB(context: Context){

    private val DB_NAME = "TextTranslateLanguageHistory"

    private var mSqlite : SQLiteDatabase

    init {
        val devOpenHelper = DaoMaster.DevOpenHelper(context, DB_NAME)
        mSqlite = devOpenHelper.writableDatabase
    }

    /**
     * Each call wraps the same open database in a new DaoMaster and session; nothing is kept
     * between calls.
     */
    private fun getDao() : LanguageHistoryDao {
        val daoMaster = DaoMaster(mSqlite)
        val daoSession = daoMaster.newSession()
        return daoSession.languageHistoryDao
    }

    fun insert(record : LanguageHistory) : Long {
        val dao = getDao()
        record.modifyTimeMs = System.currentTimeMillis()
        val history = dao.queryBuilder()
                .where(Properties.Type.eq(record.type),Properties.LangId.eq(record.langId))
                .build().unique()
        // Removing the old match keeps each type and language pair single, which the unique()
        // lookup above relies on.
        if(history != null){
            delete(history)
        }
        return dao.insertOrReplace(record)
    }

    fun update(record : LanguageHistory) {
        val dao = getDao()
        record.modifyTimeMs = System.currentTimeMillis()
        dao.update(record)
    }

    fun delete(record : LanguageHistory) {
        val dao = getDao()
        dao.delete(record)
    }

    fun delete(id : Long) {
        val dao = getDao()
        dao.deleteByKey(id)
    }

    fun query(id : Long) : LanguageHistory? {
        val dao = getDao()
        return dao.queryBuilder()
                .where(Properties.Id.eq(id))
                .build()
                .unique()
    }

    fun queryByType(type : Int) : List<LanguageHistory> {
        val dao = getDao()
        // Rows come back by descending id and are capped at MAX_SHOW_LANGUAGE_HISTORY.
        return dao.queryBuilder()
                .where(Properties.Type.eq(type))
                .orderDesc(Properties.Id)
                .limit(TTConstants.MAX_SHOW_LANGUAGE_HISTORY)
                .build()
                .list()
    }
}
