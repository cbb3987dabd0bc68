/*
 * Creates a greenDAO session over one database that holds a LanguageHistoryDao and a
 * TranslateHistoryDao. For each one, the constructor clones the config found in the passed map
 * under the DAO's class and sets up an identity scope of the given type on the clone. It then
 * builds the DAO with that clone and registers it for its entity class. clear() empties both
 * identity scopes, so later loads are not served from the cache.
 */
package com.fenrorex.translate.text.entity;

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

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // A missing map entry for either DAO class gives null here and a NullPointerException on
        // clone.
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
