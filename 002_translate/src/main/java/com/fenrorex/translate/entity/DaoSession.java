/*
 * Builds one session over a database that owns a DAO for each of three history tables. The
 * constructor gives every DAO its own copy of the shared table config, with an identity scope of
 * the requested type. It then registers each DAO under its entity class, so the session can route
 * calls by entity type. clear() empties those scopes, and the getters hand out the DAOs built once
 * in the constructor.
 */
package com.fenrorex.translate.entity;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig langSelectHistoryDaoConfig;
    private final DaoConfig pictureTransHistoryDaoConfig;
    private final DaoConfig textTransHistoryDaoConfig;

    private final LangSelectHistoryDao langSelectHistoryDao;
    private final PictureTransHistoryDao pictureTransHistoryDao;
    private final TextTransHistoryDao textTransHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The config is cloned so that the identity scope set up next belongs to this session and
        // not to the map other sessions share. A map without this DAO class makes get return null,
        // and the clone call then throws.
        langSelectHistoryDaoConfig = daoConfigMap.get(LangSelectHistoryDao.class).clone();
        langSelectHistoryDaoConfig.initIdentityScope(type);

        pictureTransHistoryDaoConfig = daoConfigMap.get(PictureTransHistoryDao.class).clone();
        pictureTransHistoryDaoConfig.initIdentityScope(type);

        textTransHistoryDaoConfig = daoConfigMap.get(TextTransHistoryDao.class).clone();
        textTransHistoryDaoConfig.initIdentityScope(type);

        // Each DAO is built only after its config has a scope, since the DAO keeps the config it
        // will cache entities in.
        langSelectHistoryDao = new LangSelectHistoryDao(langSelectHistoryDaoConfig, this);
        pictureTransHistoryDao = new PictureTransHistoryDao(pictureTransHistoryDaoConfig, this);
        textTransHistoryDao = new TextTransHistoryDao(textTransHistoryDaoConfig, this);

        registerDao(LangSelectHistory.class, langSelectHistoryDao);
        registerDao(PictureTransHistory.class, pictureTransHistoryDao);
        registerDao(TextTransHistory.class, textTransHistoryDao);
    }
    
    public void clear() {
        langSelectHistoryDaoConfig.clearIdentityScope();
        pictureTransHistoryDaoConfig.clearIdentityScope();
        textTransHistoryDaoConfig.clearIdentityScope();
    }

    public LangSelectHistoryDao getLangSelectHistoryDao() {
        return langSelectHistoryDao;
    }

    public PictureTransHistoryDao getPictureTransHistoryDao() {
        return pictureTransHistoryDao;
    }

    public TextTransHistoryDao getTextTransHistoryDao() {
        return textTransHistoryDao;
    }

}
