/*
 * Builds one session: each DAO gets a clone of the master's config with the requested identity
 * scope. Each DAO is then registered under its entity class, so the session's generic entity
 * methods can find it.
 */
package com.dallevo.wiiwork.dao;

import com.dallevo.wiiwork.mvp.modle.entity.Plan;
import com.dallevo.wiiwork.mvp.modle.entity.UmengMessage;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

/**
 * The DAOs of one DaoMaster, each on its own copy of the master's table config.
 */
public class DaoSession extends AbstractDaoSession {

    private final UmengMessageDao umengMessageDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity scope apart from the master's shared config and
        // from the scopes of other sessions.
        DaoConfig planDaoConfig = daoConfigMap.get(PlanDao.class).clone();
        planDaoConfig.initIdentityScope(type);

        DaoConfig umengMessageDaoConfig = daoConfigMap.get(UmengMessageDao.class).clone();
        umengMessageDaoConfig.initIdentityScope(type);

        umengMessageDao = new UmengMessageDao(umengMessageDaoConfig, this);

        // PlanDao is kept only in the registration map; no getter here returns it.
        registerDao(Plan.class, new PlanDao(planDaoConfig, this));
        registerDao(UmengMessage.class, umengMessageDao);
    }

    public UmengMessageDao getUmengMessageDao() {
        return umengMessageDao;
    }

}
