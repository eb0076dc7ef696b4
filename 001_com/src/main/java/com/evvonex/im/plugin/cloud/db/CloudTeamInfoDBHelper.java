/*
 * Gives access to the greenDAO CloudTeamInfo table through one shared helper, created from the DAO
 * session on the first getInstance call and reused afterwards. All query and write methods come
 * from BaseDbHelper, keyed by a Long id.
 */
package com.evvonex.im.plugin.cloud.db;

import com.evvonex.im.greendao.BaseDbHelper;
import com.evvonex.im.greendao.GreenDaoCore;
import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;

import org.greenrobot.greendao.AbstractDao;

public class CloudTeamInfoDBHelper extends BaseDbHelper<CloudTeamInfo, Long> {

    private static CloudTeamInfoDBHelper instance;

    public CloudTeamInfoDBHelper(AbstractDao dao) {
        super(dao);
    }

    public static CloudTeamInfoDBHelper getInstance() {
        if (instance == null) {
            instance = new CloudTeamInfoDBHelper(GreenDaoCore.getDaoSession().getCloudTeamInfoDao());
        }
        return instance;
    }
}
