/*
 * Stores circle shares as rows of a share id and its JSON text in the CIRCLESHARE table. It also
 * keeps an in-memory list of those rows, loaded lazily through searchAll. Writes build SQL by
 * string concatenation, quote text through escape, and update the cached list once the database
 * call succeeds. Each public method first fetches the DbManager helper if it is missing, and opens
 * the database through DbManager when it is closed.
 */
package com.evvonex.im.db;

import com.evvonex.im.bean.circle.ShareItem;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

import java.util.ArrayList;
import java.util.List;

public class CircleShareManager {
    private final String TABLE_NAME = "CIRCLESHARE";
    private final String TABLE_COLUMNS = "shareId, ShareJson";
    private static CircleShareManager circleShareManager = null;
    private static SQLiteHelper sq = null;
    /**
     * Null until getLocalShareItems first loads it; delete and deleteAll only adjust it once it is
     * loaded.
     */
    private List<ShareItem> localShareItems;

    public List<ShareItem> getLocalShareItems() {
        if (localShareItems == null) {
            // A null result from searchAll leaves the cache null, so the next call queries again.
            localShareItems = searchAll();
        }
        return localShareItems;
    }

    public static CircleShareManager getInstance() {
        if (circleShareManager == null) {
            circleShareManager = new CircleShareManager();
        }

        // The helper is fetched from DbManager again on every call, so this class uses DbManager's
        // connection.
        sq = DbManager.getSQLiteHelper();

        return circleShareManager;
    }

    // 转义SQL字符串中的单引号
    private static String escape(String value) {
        // Doubles single quotes, so it's becomes it''s; String.valueOf turns null into the text
        // null.
        return String.valueOf(value).replace("'", "''");
    }

    /**
     * 创建表
     */
    public boolean createTable() {
        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }

        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }

        boolean ret = false;
        if (sq.isExistTable(TABLE_NAME)) {
            ret = true;
        } else {
            // _id is an autoincrement key, but shareId has no unique constraint, so duplicate
            // share ids can be stored.
            String sql = "create table " + TABLE_NAME + "(_id integer PRIMARY KEY autoincrement, shareId BIGINT, ShareJson TEXT )";
            ret = sq.execNonQuery(sql);
        }

        return ret;
    }

    public boolean insertOrUpdate(ShareItem info) {
        //将数据写入数据库
        boolean ret = false;
        String sql = "insert into " + TABLE_NAME + "(" + TABLE_COLUMNS + ") values ("
                + info.getShareId() + ", '"
                + escape(info.getShareJson()) + "')";
        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }

        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }


        // Queries the database, not the cache, to choose between the insert built above and an
        // update of every row with this share id.
        List<ShareItem> infos = searchByFileId(info.getShareId());
        if (infos != null && infos.size() > 0) {
            sql = "update " + TABLE_NAME + " set ";

            sql += "ShareJson='" + escape(info.getShareJson())
                    + "' where shareId=" + info.getShareId();
        }

        if (sq.execNonQuery(sql)) {
            ret = true;
            // contains relies on ShareItem equality. When the object is not found, a cached item
            // with the same share id gets the new JSON and share copied in; if none matches, the
            // item is appended.
            if (!getLocalShareItems().contains(info)) {
                boolean isHas = false;
                for (ShareItem item : getLocalShareItems()) {
                    if (item.getShareId() == info.getShareId()) {
                        item.setShareJson(info.getShareJson());
                        item.setShare(info.getShare());
                        isHas = true;
                    }
                }
                if (!isHas) {
                    getLocalShareItems().add(info);
                }
            }
        }

        return ret;
    }

    /**
     * 批量插入或更新
     */
    public boolean insertOrUpdate(List<ShareItem> shareItems) {
        List<ShareItem> insertShares = new ArrayList<>();
        List<ShareItem> upDateShares = new ArrayList<>();

        // Unlike the single-item version, the choice comes from the cache: an item whose share id
        // matches a cached one is updated, and the rest are inserted. If the cache cannot load,
        // every item is skipped.
        for (ShareItem item : shareItems) {
            List<ShareItem> items = getLocalShareItems();
            if (items == null) {
                continue;
            }
            for (ShareItem temp : items) {
                if (item.getShareId() == temp.getShareId()) {
                    upDateShares.add(item);
                }
            }
            if (!upDateShares.contains(item)) {
                insertShares.add(item);
            }
        }


        String sql = "";

        String valuesSql = "";
        for (ShareItem item : insertShares) {
            // Builds one multi-row insert; for example, ids 5 and 7 give values(5, 'a'),(7, 'b')
            // once the trailing comma is cut.
            valuesSql += "(" + item.getShareId() + ", '" + escape(item.getShareJson()) + "'),";
        }

        if (valuesSql.endsWith(",")) {
            valuesSql = valuesSql.substring(0, valuesSql.length() - 1);
        }

        sql = "insert into " + TABLE_NAME + "(" + TABLE_COLUMNS + ") values" + valuesSql;

        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }
        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }

        boolean ret = false;
        // With nothing to insert, the insert statement is not run. Updates stop at the first
        // failure and return false, keeping earlier writes. Inserted items are added to the cache.
        if (insertShares.size() <= 0 || sq.execNonQuery(sql)) {
            if (insertShares.size() > 0) {
                getLocalShareItems().addAll(insertShares);
            }

            String updateSql = "update " + TABLE_NAME + " set ";
            for (ShareItem item : upDateShares) {
                sql = updateSql + " ShareJson = '" + escape(item.getShareJson()) + "' where shareId=" + item.getShareId();
                if (!sq.execNonQuery(sql)) {
                    return false;
                }
            }
            ret = true;
        }

        return ret;
    }

    public boolean delete(ShareItem info) {
        boolean ret = false;
        String sql = "DELETE FROM " + TABLE_NAME + " WHERE shareId=" + info.getShareId();

        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }

        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }

        ret = sq.execNonQuery(sql);
        if (ret && localShareItems != null) {
            // Walks backwards so that removing index i does not shift items still to be checked;
            // every cached entry with the id is removed.
            for (int i = localShareItems.size() - 1; i >= 0; i--) {
                if (localShareItems.get(i).getShareId() == info.getShareId()) {
                    localShareItems.remove(i);
                }
            }
        }
        return ret;
    }

    /**
     * 删除所有的数据
     */
    public boolean deleteAll() {
        boolean ret = false;
        String sql = "delete from " + TABLE_NAME;

        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }

        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }

        ret = sq.execNonQuery(sql);
        if (ret && localShareItems != null) {
            // The cache is emptied only after the database delete succeeds.
            localShareItems.clear();
        }
        return ret;
    }

    private List<ShareItem> searchCloudFileList(String sql) {
        List<ShareItem> list = new ArrayList<>();
        if (sq == null) {
            sq = DbManager.getSQLiteHelper();
        }

        if (!sq.isOpen()) {
            DbManager.getInstance().createOrOpenDB();
        }
        // Columns are read by position, matching the create order: _id, shareId, ShareJson.
        DataSetHelper dataSet = new DataSetHelper(sq.exec(sql));
        if (!dataSet.isValid()) {
            // An invalid result set gives null rather than an empty list, and the single
            // insertOrUpdate treats null as no match.
            list = null;
        } else {
            while (dataSet.moveNext()) {
                ShareItem info = new ShareItem();
                info.set_id(dataSet.getInt(0));
                info.setShareId(dataSet.getLong(1));
                info.setShareJson(dataSet.getString(2));

                list.add(info);
            }
            dataSet.close();
        }
        return list;
    }


    /**
     * 搜索全部分享
     */
    public List<ShareItem> searchAll() {
        String sql = "select * from " + TABLE_NAME;

        return searchCloudFileList(sql);
    }

    /**
     * 按shareId搜索分享
     */
    public List<ShareItem> searchByFileId(long shareId) {
        // Returns every row with this id, since shareId is not unique.
        String sql = "select * from " + TABLE_NAME + " WHERE shareId=" + String.valueOf(shareId);

        return searchCloudFileList(sql);
    }

    public List<ShareItem> searchByPage(int page, int pageSize) {
        // page counts from 1, and rows come with the highest share id first; page 3 with pageSize
        // 20 gives LIMIT 20 OFFSET 40.
        String sql = "select * from " + TABLE_NAME + " order by shareId desc  LIMIT " + pageSize + " OFFSET " + pageSize * (page - 1);

        return searchCloudFileList(sql);
    }
}
