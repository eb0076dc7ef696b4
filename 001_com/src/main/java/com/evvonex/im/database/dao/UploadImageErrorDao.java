/*
 * Keeps a per-account list of images whose upload failed, stored through ORMLite. Each public
 * method first checks getDao() for null, which means no session, and then returns an empty list or
 * does nothing. insertOrUpdate skips any path already stored, so it never adds a second row for a
 * path. Rows are read by current userID and deleted by object or by path.
 */
package com.evvonex.im.database.dao;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.UploadImageError;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 保存上传失败的图片信息
 */
public class UploadImageErrorDao {

    private static final boolean DEBUG = true;

    private static Dao<UploadImageError, Integer> mDao;

    private final static String TAG = UploadImageErrorDao.class.getSimpleName();

    private static long mDbId = 0l;


    /**
     * One Dao is cached per session user ID, as in the other DAOs of this package.
     */
    private static Map<Long, Dao<UploadImageError, Integer>> daoMap = new HashMap<Long, Dao<UploadImageError, Integer>>();

    /**
     * 获取上传失败图片Dao
     *
     * @return
     * @throws SQLException
     */
    public static synchronized Dao<UploadImageError, Integer> getDao() throws SQLException {
        // With no session this returns null; the methods below check for that.
        Session session = SessionDao.queryForSimple();
        if (null == session) {
            return null;
        } else {
            long userid = session.getUserID();
            Dao<UploadImageError, Integer> dao = daoMap.get(userid);
            if (dao == null) {
                dao = IMApp.getApp().getDatabaseHelper().getDao(UploadImageError.class);
                daoMap.put(userid, dao);
            }
            return dao;
        }
    }

    public static List<UploadImageError> getAll() throws SQLException {
        VrvLog.i(TAG, "getAll() start");
        if (getDao() == null) {
            return new ArrayList<UploadImageError>();
        }
        // Only rows belonging to the current app user are returned.
        return getDao().queryForEq("userID", IMApp.getApp().getUserID());
    }

    public static synchronized void insertOrUpdate(UploadImageError imageError) throws SQLException {
        VrvLog.i(TAG, "insertOrUpdate(UploadImageError imageError) start");
        if (getDao() == null) {
            return;
        }
        // 已存在相同路径时不再保存，去掉重复的地址
        List<UploadImageError> list = getDao().queryForEq("path", imageError.getPath());
        // When the path already exists, neither create nor update runs, even for an object with a
        // nonzero _id. The path lookup does not filter on userID.
        if (null == list || list.size() <= 0) {
            if (imageError.get_id() == 0) {
                getDao().create(imageError);
            } else {
                getDao().update(imageError);
            }
        }
    }

    public static synchronized void delete(UploadImageError imageError) throws SQLException {
        VrvLog.i(TAG, "delete(UploadImageError imageError) start");
        if (getDao() == null) {
            return;
        }
        getDao().delete(imageError);
    }

    public static synchronized void delete(String path) throws SQLException {
        VrvLog.i(TAG, "delete(String path) start");
        if (getDao() == null) {
            return;
        }
        DeleteBuilder<UploadImageError, Integer> db = getDao().deleteBuilder();
        // Every row with this path is deleted, whatever its userID.
        db.setWhere(db.where().eq("path", path));
        getDao().delete(db.prepare());
    }

}
