/*
 * Stores translated sentence pairs in a greenDAO database that is opened writable once, when the
 * object is built. Each method wraps that handle in a fresh DAO. Insert and update stamp
 * transTimeMs with the current time, so updating an unchanged row marks it as recently used.
 * Lookups go by row id or by the source language, source text and target language triple, and the
 * full list comes back newest first by that timestamp.
 */
package com.fenrorex.translate.text.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase

import com.fenrorex.translate.text.dao.DaoMaster
import com.fenrorex.translate.text.dao.TranslateHistoryDao
import com.fenrorex.translate.text.dao.TranslateHistoryDao.Properties
import com.fenrorex.translate.text.entity.TranslateHistory

class TranslateHistoryDB(context: Context){

    private val DB_NAME = "TextTranslateHistory"

    private var sqlite : SQLiteDatabase

    init {
        val devOpenHelper = DaoMaster.DevOpenHelper(context, DB_NAME)
        sqlite = devOpenHelper.writableDatabase
    }

    private fun getDao() : TranslateHistoryDao {
        val daoMaster = DaoMaster(sqlite)
        val daoSession = daoMaster.newSession()
        return daoSession.translateHistoryDao
    }

    /**
     * insertOrReplace returns the row id, which TextTranslateModel uses as the translation
     * session.
     */
    fun insert(record : TranslateHistory) : Long {
        val dao = getDao()
        record.transTimeMs = System.currentTimeMillis()
        return dao.insertOrReplace(record)
    }

    fun update(record : TranslateHistory) {
        val dao = getDao()
        record.transTimeMs = System.currentTimeMillis()
        dao.update(record)
    }

    fun delete(record : TranslateHistory) {
        val dao = getDao()
        dao.delete(record)
    }

    fun delete(id : Long) {
        val dao = getDao()
        dao.deleteByKey(id)
    }

    /**
     * Matches the three fields set before translating; target text is not compared, so a pair
     * still waiting for its result also matches.
     */
    fun query(history : TranslateHistory) : TranslateHistory? {
        val dao = getDao()
        return dao.queryBuilder()
                .where(Properties.SrcLanguage.eq(history.srcLanguage),
                        Properties.SrcText.eq(history.srcText),
                        Properties.DstLanguage.eq(history.dstLanguage))
                .build()
                .unique()
    }

    fun query(id : Long) : TranslateHistory? {
        val dao = getDao()
        return dao.queryBuilder()
                .where(TranslateHistoryDao.Properties.Id.eq(id))
                .build()
                .unique()
    }

    fun query() : List<TranslateHistory>? {
        val dao = getDao()
        return dao.queryBuilder()
                .orderDesc(TranslateHistoryDao.Properties.TransTimeMs)
                .build()
                .list()
    }
}
