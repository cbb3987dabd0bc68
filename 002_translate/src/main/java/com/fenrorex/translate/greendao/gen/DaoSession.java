/*
 * Holds the three history DAOs and makes them known to the base greenDAO session. The constructor
 * clones each entity's config from the shared map, gives the clone an identity scope of the
 * requested type, builds the DAO on that clone and registers it under its entity class. Generic
 * session calls on an entity instance are then routed to its DAO. clear() empties all three
 * identity scopes but leaves the stored rows as they are.
 */
package com.fenrorex.translate.greendao.gen;

import com.fenrorex.translate.entity.LangSelectHistory;
import com.fenrorex.translate.entity.PictureTransHistory;
import com.fenrorex.translate.entity.TextTransHistory;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * {@inheritDoc}
 *
 * @see org.greenrobot.greendao.AbstractDaoSession
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Each session owns these cloned configs, so its identity scopes and cached entities are
     * separate from those of other sessions built from the same map.
     */
    private final DaoConfig langSelectHistoryDaoConfig;
    private final DaoConfig pictureTransHistoryDaoConfig;
    private final DaoConfig textTransHistoryDaoConfig;

    private final LangSelectHistoryDao langSelectHistoryDao;
    private final PictureTransHistoryDao pictureTransHistoryDao;
    private final TextTransHistoryDao textTransHistoryDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning leaves the shared map entry unchanged for later sessions; a missing entry makes
        // get return null, and clone then throws a NullPointerException.
        langSelectHistoryDaoConfig = daoConfigMap.get(LangSelectHistoryDao.class).clone();
        // The scope type decides whether entities loaded through this DAO are cached by key within
        // this session.
        langSelectHistoryDaoConfig.initIdentityScope(type);

        pictureTransHistoryDaoConfig = daoConfigMap.get(PictureTransHistoryDao.class).clone();
        pictureTransHistoryDaoConfig.initIdentityScope(type);

        textTransHistoryDaoConfig = daoConfigMap.get(TextTransHistoryDao.class).clone();
        textTransHistoryDaoConfig.initIdentityScope(type);

        // The DAOs are built only after their configs have identity scopes; passing this links
        // each DAO to this session.
        langSelectHistoryDao = new LangSelectHistoryDao(langSelectHistoryDaoConfig, this);
        pictureTransHistoryDao = new PictureTransHistoryDao(pictureTransHistoryDaoConfig, this);
        textTransHistoryDao = new TextTransHistoryDao(textTransHistoryDaoConfig, this);

        // Registration maps the entity class to its DAO, which the base session's generic insert,
        // update and load methods need to find it.
        registerDao(LangSelectHistory.class, langSelectHistoryDao);
        registerDao(PictureTransHistory.class, pictureTransHistoryDao);
        registerDao(TextTransHistory.class, textTransHistoryDao);
    }
    
    /**
     * Later loads read from the database again instead of returning cached objects.
     */
    public void clear() {
        langSelectHistoryDaoConfig.clearIdentityScope();
        pictureTransHistoryDaoConfig.clearIdentityScope();
        textTransHistoryDaoConfig.clearIdentityScope();
    }

    /**
     * Each call returns the same DAO instance created in the constructor.
     */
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
