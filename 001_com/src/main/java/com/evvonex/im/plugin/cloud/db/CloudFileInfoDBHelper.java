/*
 * Wraps the greenDAO CloudFileInfo table in a single shared helper that getInstance builds from
 * the DAO session on its first call and reuses afterwards. Its lookups and deletes filter rows by
 * FileId or by Pid. The Pid delete also requires the finished status, so rows still in other
 * upload states stay in the table.
 */
package com.evvonex.im.plugin.cloud.db;

import com.evvonex.im.greendao.BaseDbHelper;
import com.evvonex.im.greendao.GreenDaoCore;
import com.evvonex.im.greendao.dao.CloudFileInfoDao;
import com.evvonex.im.plugin.cloud.model.CloudFileInfo;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.DeleteQuery;

public class CloudFileInfoDBHelper extends BaseDbHelper<CloudFileInfo, Long> {

    private static CloudFileInfoDBHelper instance;

    public CloudFileInfoDBHelper(AbstractDao dao) {
        super(dao);
    }

    public static CloudFileInfoDBHelper getInstance() {
        if (instance == null) {
            instance = new CloudFileInfoDBHelper(GreenDaoCore.getDaoSession().getCloudFileInfoDao());
        }
        return instance;
    }

    /**
     * Runs the FileId query and returns the first row, or null when no row matches; if several
     * rows share a fileId, the rest are ignored.
     */
    public CloudFileInfo queryByFileId(long fileId) {
        List<CloudFileInfo> cloudFileInfoList = queryBuilder().where(CloudFileInfoDao.Properties.FileId.eq(fileId)).build().list();
        if (cloudFileInfoList == null || cloudFileInfoList.isEmpty()) {
            return null;
        }

        return cloudFileInfoList.get(0);
    }

    public void deleteByFileId(long fileId) {
        DeleteQuery bd = queryBuilder().where(CloudFileInfoDao.Properties.FileId.eq(fileId)).buildDelete();

        // Deletes the rows directly in SQL without detaching entities, so objects already loaded
        // for those rows may still be held in greenDAO's identity scope.
        bd.executeDeleteWithoutDetachingEntities();
    }

    /**
     * Both conditions must hold, so only FILE_STATUS_FINISH (0) rows under pid are removed; for
     * example, a status 2 (uploading) row with the same pid is kept.
     */
    public void deleteByPid(long pid) {
        DeleteQuery bd = queryBuilder().where(CloudFileInfoDao.Properties.Pid.eq(pid),
                CloudFileInfoDao.Properties.Status.eq(CloudFileInfo.FILE_STATUS_FINISH)).buildDelete();

        bd.executeDeleteWithoutDetachingEntities();
    }

    public List<CloudFileInfo> queryByPid(long pid) {
        return queryBuilder().where(CloudFileInfoDao.Properties.Pid.eq(pid)).build().list();
    }
}
