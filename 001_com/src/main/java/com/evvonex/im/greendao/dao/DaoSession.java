/*
 * Ties the two cloud DAOs to one database handle, and for the session's lifetime gives each DAO
 * its own cloned configuration and identity cache of the requested type. The constructor prepares
 * the configurations before building the DAOs because each DAO takes its configuration, then
 * registers both DAOs by entity class so that AbstractDaoSession's generic calls can find them.
 * clear() empties both caches.
 */
package com.evvonex.im.greendao.dao;

import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig cloudTeamInfoDaoConfig;
    private final DaoConfig cloudFileInfoDaoConfig;

    private final CloudTeamInfoDao cloudTeamInfoDao;
    private final CloudFileInfoDao cloudFileInfoDao;

    /**
     * daoConfigMap must contain entries for both DAO classes, or the get(...).clone() calls fail
     * on null.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // Cloning keeps this session's identity cache apart from other sessions built from the
        // same map.
        cloudTeamInfoDaoConfig = daoConfigMap.get(CloudTeamInfoDao.class).clone();
        cloudTeamInfoDaoConfig.initIdentityScope(type);

        cloudFileInfoDaoConfig = daoConfigMap.get(CloudFileInfoDao.class).clone();
        cloudFileInfoDaoConfig.initIdentityScope(type);

        cloudTeamInfoDao = new CloudTeamInfoDao(cloudTeamInfoDaoConfig, this);
        cloudFileInfoDao = new CloudFileInfoDao(cloudFileInfoDaoConfig, this);

        registerDao(CloudTeamInfo.class, cloudTeamInfoDao);
        registerDao(CloudFileInfo.class, cloudFileInfoDao);
    }

    /**
     * Drops cached entities from both identity scopes, so later loads read again from the
     * database.
     */
    public void clear() {
        cloudTeamInfoDaoConfig.clearIdentityScope();
        cloudFileInfoDaoConfig.clearIdentityScope();
    }

    public CloudTeamInfoDao getCloudTeamInfoDao() {
        return cloudTeamInfoDao;
    }

    public CloudFileInfoDao getCloudFileInfoDao() {
        return cloudFileInfoDao;
    }

}
