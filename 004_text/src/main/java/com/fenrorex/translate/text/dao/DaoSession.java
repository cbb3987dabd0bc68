/*
 * Sets up a greenDAO session that owns one LanguageHistoryDao and one TranslateHistoryDao over the
 * given database. Each DAO runs on a clone of its config from the passed map, with an identity
 * scope of the requested type. Each is registered under its entity class, so the base session's
 * generic entity calls reach it. The getters return the same two instances for the session's
 * lifetime.
 */
package com.fenrorex.translate.text.dao;

import com.fenrorex.translate.text.entity.LanguageHistory;
import com.fenrorex.translate.text.entity.TranslateHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig languageHistoryDaoConfig;
    private final DaoConfig translateHistoryDaoConfig;

    private final LanguageHistoryDao languageHistoryDao;
    private final TranslateHistoryDao translateHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // The map must contain both DAO classes; a missing one makes get return null and clone
        // throw a NullPointerException.
        languageHistoryDaoConfig = daoConfigMap.get(LanguageHistoryDao.class).clone();
        languageHistoryDaoConfig.initIdentityScope(type);

        translateHistoryDaoConfig = daoConfigMap.get(TranslateHistoryDao.class).clone();
        translateHistoryDaoConfig.initIdentityScope(type);

        languageHistoryDao = new LanguageHistoryDao(languageHistoryDaoConfig, this);
        translateHistoryDao = new TranslateHistoryDao(translateHistoryDaoConfig, this);

        registerDao(LanguageHistory.class, languageHistoryDao);
        registerDao(TranslateHistory.class, translateHistoryDao);
    }
    
    public void clear() {
        // Drops the cached entities in both scopes, so later loads are not served from the cache.
        languageHistoryDaoConfig.clearIdentityScope();
        translateHistoryDaoConfig.clearIdentityScope();
    }

    public LanguageHistoryDao getLanguageHistoryDao() {
        return languageHistoryDao;
    }

    public TranslateHistoryDao getTranslateHistoryDao() {
        return translateHistoryDao;
    }

}
