/*
 * Persists cloud file records in the CLOUDFILEINFO table through the SQLiteHelper shared by
 * DbManager, building every statement as a string with numbers inlined and text passed through
 * quoteSql or escapeSql. Each public method first makes sure the helper is set and the database
 * open, so callers can use it before DbManager.createOrOpenDB has run; that call also creates the
 * table. Writes return the helper's execNonQuery result. Reads all go through searchCloudFileList,
 * which maps result columns back onto CloudFileInfo by position. insertOrUpdate reads before it
 * writes, choosing an insert or an update from whether a row with the same fileId exists.
 */
package com.evvonex.im.db;

import com.evvonex.im.plugin.cloud.model.CloudFileInfo;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudFileManager {

	/**
	 * Lazily created singleton. The constructor is public, so extra instances can exist, but all
	 * of them share the static sqliteHelper below.
	 */
	private static CloudFileManager cloudTableManager = null;
	/**
	 * Static, so every instance uses the helper last handed out by DbManager; getInstance
	 * refreshes it on each call.
	 */
	private static SQLiteHelper sqliteHelper = null;

	private final String TABLE_NAME = "CLOUDFILEINFO";
	/**
	 * Serves as the column list for the insert in insertOrUpdate and as the allow-list for
	 * insertByColumns. It leaves out the autoincrement id, so callers cannot set id.
	 */
	private final String TABLE_COLUMNS = "fileId, fileCode, pid, ownerId, ownerType, fileName, fileType, "
			+ "fileSuffix, filePath, fileSize, " + "encryptFileSize, secretKey, "
			+ "uploadId, uploaderId, uploaderName, md5Hash, sha1Hash, createdAt, "
			+ "updatedAt, deletedAt, status, progress, currentPoint";

	public CloudFileManager() {
	}

	public static CloudFileManager getInstance() {
		if (cloudTableManager == null) {
			cloudTableManager = new CloudFileManager();
		}
		// Reassigned on every call, not only on first creation, so the field follows DbManager's
		// current helper.
		sqliteHelper = DbManager.getSQLiteHelper();
		return cloudTableManager;
	}

	/**
	 * 转义单引号，使值留在SQL字符串字面量内
	 */
	private static String escapeSql(String value) {
		// Example: O'Brien becomes O''Brien, which SQL reads back as O'Brien. A null value throws
		// NullPointerException, so callers check for null first.
		return value.replace("'", "''");
	}

	/**
	 * 将值写成SQL字符串字面量，null写作SQL的null
	 */
	private static String quoteSql(Object value) {
		// Numbers are quoted too: 5 becomes '5'.
		return value == null ? "null" : "'" + escapeSql(String.valueOf(value)) + "'";
	}

	/**
	 * 判断是否为表中的列名
	 */
	private boolean isColumn(String name) {
		// Splits on commas and trims each part, so the match is exact and case-sensitive; "fileid"
		// and "id" are both rejected.
		for (String column : TABLE_COLUMNS.split(",")) {
			if (column.trim().equals(name)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 建表
	 */
	public boolean createTable() {
		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		// If the database is closed, createOrOpenDB opens it and calls createTable again through
		// createAllTable. That inner call creates the table, so the check below then returns true.
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}

		// Makes the call idempotent; an existing table is left as it is, even if its columns
		// differ from the statement below.
		if (sqliteHelper.isExistTable(TABLE_NAME)) {
			return true;
		}

		String createSql = "create table " + TABLE_NAME + "(id integer PRIMARY KEY autoincrement, "
				+ "fileId BIGINT, fileCode VARCHAR(32), pid BIGINT, ownerId BIGINT, ownerType INT, fileName VARCHAR(32), "
				+ "fileType INT, fileSuffix VARCHAR(32), filePath VARCHAR(32), " + "fileSize BIGINT, encryptFileSize BIGINT, "
				+ "secretKey VARCHAR(32), " + "uploadId VARCHAR(32), uploaderId BIGINT, uploaderName VARCHAR(10), "
				+ "md5Hash VARCHAR(32), sha1Hash VARCHAR(32), createdAt BIGINT,"
				+ "updatedAt BIGINT, deletedAt BIGINT, status SMALLINT, " + "progress INT, currentPoint INT" + ")";

		return sqliteHelper.execNonQuery(createSql);
	}

	/**
	 * 删表
	 */
	public boolean deleteTable() {
		// There is no IF EXISTS, so dropping a missing table fails and the helper's result is
		// returned.
		String sql = "DROP TABLE " + TABLE_NAME;

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}
		return sqliteHelper.execNonQuery(sql);
	}

	/**
	 * 插入
	 */
	public boolean insertByColumns(Map<String, Object> columnsMap) {
		boolean bRet = false;
		if (columnsMap == null || columnsMap.isEmpty()) {
			return bRet;
		}

		StringBuilder columnKey = new StringBuilder();
		StringBuilder columnValue = new StringBuilder();
		Iterator<Map.Entry<String, Object>> iterator = columnsMap.entrySet().iterator();
		while (iterator.hasNext()) {
			Map.Entry<String, Object> ent = iterator.next();
			String key = String.valueOf(ent.getKey());
			// A single unknown key rejects the whole map before any SQL runs, so nothing partial
			// is written.
			if (!isColumn(key)) {
				return bRet;
			}
			columnKey.append(key);
			columnKey.append(",");
			// Every value goes in as a quoted string or as null, in the map's iteration order:
			// {fileId=5, status=null} yields values('5',null).
			columnValue.append(quoteSql(ent.getValue()));
			columnValue.append(",");
		}
		// lastIndexOf(",") cuts the trailing comma. The map is non-empty at this point, so each
		// builder holds at least one comma.
		String sql = "INSERT INTO " + TABLE_NAME + "(" + columnKey.toString().substring(0, columnKey.toString().lastIndexOf(","))
				+ ") values(" + columnValue.toString().substring(0, columnValue.toString().lastIndexOf(",")) + ")";

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}
		bRet = sqliteHelper.execNonQuery(sql);
		return bRet;
	}

	/**
	 * 插入更新
	 */
	public boolean insertOrUpdate(CloudFileInfo cloudFile) {
		boolean bRet = false;
		String sql = "";

		// The insert is built first and is used unless a matching row turns up below. Null text
		// fields become '' here, except fileCode, which quoteSql writes as null.
		sql = "insert into " + TABLE_NAME + "(" + TABLE_COLUMNS + ") values(" + String.valueOf(cloudFile.getFileId()) + ", "
				+ quoteSql(cloudFile.getFileCode()) + ", " + String.valueOf(cloudFile.getPid()) + ", "
				+ String.valueOf(cloudFile.getOwnerId()) + ", " + String.valueOf(cloudFile.getOwnerType()) + ", "
				+ (cloudFile.getFileName() == null ? "''" : "'" + escapeSql(cloudFile.getFileName()) + "'") + ", "
				+ String.valueOf(cloudFile.getFileType()) + ", "
				+ (cloudFile.getFileSuffix() == null ? "''" : "'" + escapeSql(cloudFile.getFileSuffix()) + "'") + ", "
				+ (cloudFile.getFilePath() == null ? "''" : "'" + escapeSql(cloudFile.getFilePath()) + "'") + ", "
				+ String.valueOf(cloudFile.getFileSize()) + ", " + String.valueOf(cloudFile.getEncryptFileSize()) + ", "
				+ (cloudFile.getSecretKey() == null ? "''" : "'" + escapeSql(cloudFile.getSecretKey()) + "'") + ", "
				+ (cloudFile.getUploadId() == null ? "''" : "'" + escapeSql(cloudFile.getUploadId()) + "'") + ", "
				+ String.valueOf(cloudFile.getUploaderId()) + ", "
				+ (cloudFile.getUploaderName() == null ? "''" : "'" + escapeSql(cloudFile.getUploaderName()) + "'") + ", "
				+ (cloudFile.getMd5Hash() == null ? "''" : "'" + escapeSql(cloudFile.getMd5Hash()) + "'") + ", "
				+ (cloudFile.getSha1Hash() == null ? "''" : "'" + escapeSql(cloudFile.getSha1Hash()) + "'") + ", "
				+ String.valueOf(cloudFile.getCreatedAt()) + ", " + String.valueOf(cloudFile.getUpdatedAt()) + ", "
				+ String.valueOf(cloudFile.getDeletedAt()) + ", " + String.valueOf(cloudFile.getStatus()) + ", "
				+ String.valueOf(cloudFile.getProgress()) + ", " + String.valueOf(cloudFile.getCurrentPoint()) + ")";

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}

		// Runs after the open checks above because the lookup needs the database. Any existing row
		// with this fileId switches the statement to an update.
		List<CloudFileInfo> listCloudFileInfo = searchByFileId(cloudFile.getFileId());
		if (listCloudFileInfo != null && listCloudFileInfo.size() > 0) {
			// Overwrites every column of all rows with this fileId. Here null text fields become
			// SQL null, not ''.
			sql = "update " + TABLE_NAME + " set fileId=" + cloudFile.getFileId() + ", fileCode=" + quoteSql(cloudFile.getFileCode()) + ", pid="
					+ cloudFile.getPid() + ", ownerId=" + cloudFile.getOwnerId() + ", ownerType=" + cloudFile.getOwnerType()
					+ ", fileName=" + (cloudFile.getFileName() == null ? "null" : "'" + escapeSql(cloudFile.getFileName()) + "'")
					+ ", fileType=" + cloudFile.getFileType() + ", fileSuffix="
					+ (cloudFile.getFileSuffix() == null ? "null" : "'" + escapeSql(cloudFile.getFileSuffix()) + "'") + ", filePath="
					+ (cloudFile.getFilePath() == null ? "null" : "'" + escapeSql(cloudFile.getFilePath()) + "'") + ", fileSize="
					+ cloudFile.getFileSize() + ", encryptFileSize=" + cloudFile.getEncryptFileSize() + ", secretKey="
					+ (cloudFile.getSecretKey() == null ? "null" : "'" + escapeSql(cloudFile.getSecretKey()) + "'") + ", uploadId="
					+ (cloudFile.getUploadId() == null ? "null" : "'" + escapeSql(cloudFile.getUploadId()) + "'") + ", uploaderId="
					+ cloudFile.getUploaderId() + ", uploaderName="
					+ (cloudFile.getUploaderName() == null ? "null" : "'" + escapeSql(cloudFile.getUploaderName()) + "'") + ", md5Hash="
					+ (cloudFile.getMd5Hash() == null ? "null" : "'" + escapeSql(cloudFile.getMd5Hash()) + "'") + ", sha1Hash="
					+ (cloudFile.getSha1Hash() == null ? "null" : "'" + escapeSql(cloudFile.getSha1Hash()) + "'") + ", createdAt="
					+ cloudFile.getCreatedAt() + ", updatedAt=" + cloudFile.getUpdatedAt() + ", deletedAt="
					+ cloudFile.getDeletedAt() + ", status=" + cloudFile.getStatus() + ", progress=" + cloudFile.getProgress()
					+ ", currentPoint=" + cloudFile.getCurrentPoint() + " where fileId=" + cloudFile.getFileId();
		}

		bRet = sqliteHelper.execNonQuery(sql);
		return bRet;
	}

	public boolean deleteAllByDirectory(long pid) {
		boolean bRet = false;
		// Removes only rows in directory pid that have status 0. Rows with other status values,
		// such as the 1 and 2 read by searchUnFinishCloudFileInfo, stay.
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE status=" + String.valueOf(0) + " AND pid=" + String.valueOf(pid);

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}
		bRet = sqliteHelper.execNonQuery(sql);

		return bRet;
	}

	public boolean deleteByFileId(long fileId) {
		boolean bRet = false;
		// Removes every row with this fileId, including duplicates added through insertByColumns.
		String sql = "DELETE FROM " + TABLE_NAME + " WHERE fileId=" + String.valueOf(fileId);

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}
		bRet = sqliteHelper.execNonQuery(sql);

		return bRet;
	}

	public boolean deleteAll() {
		boolean bRet = false;
		// Clears the rows but keeps the table, unlike deleteTable.
		String sql = "DELETE FROM " + TABLE_NAME;

		if (sqliteHelper == null) {
			sqliteHelper = DbManager.getSQLiteHelper();
		}
		if (!sqliteHelper.isOpen()) {
			DbManager.getInstance().createOrOpenDB();
		}

		bRet = sqliteHelper.execNonQuery(sql);

		return bRet;
	}

  /**
   * Runs a select through sqliteHelper, opening the database first when it is closed. Returns an
   * empty list when nothing matches.
   */
  private List<CloudFileInfo> searchCloudFileList(String sql)
  {
    List<CloudFileInfo> resultList = new ArrayList();
    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }
    // DataSetHelper wraps the raw result of exec. The loop advances with moveNext, and the dataset
    // is closed after the last row.
    DataSetHelper dataset = new DataSetHelper(sqliteHelper.exec(sql));
    while (dataset.moveNext())
    {
      CloudFileInfo cloudFile = new CloudFileInfo();
      // Positions 1 to 23 follow the create-table column order after the leading id column, which
      // is never copied. Adding or reordering columns requires changing this mapping, the select *
      // queries and TABLE_COLUMNS together.
      cloudFile.setFileId(dataset.getLong(1));
      cloudFile.setFileCode(dataset.getString(2));
      cloudFile.setPid(dataset.getLong(3));
      cloudFile.setOwnerId(dataset.getLong(4));
      cloudFile.setOwnerType(dataset.getInt(5));
      cloudFile.setFileName(dataset.getString(6));
      cloudFile.setFileType(dataset.getInt(7));
      cloudFile.setFileSuffix(dataset.getString(8));
      cloudFile.setFilePath(dataset.getString(9));
      cloudFile.setFileSize(dataset.getLong(10));
      cloudFile.setEncryptFileSize(dataset.getLong(11));
      cloudFile.setSecretKey(dataset.getString(12));
      cloudFile.setUploadId(dataset.getString(13));
      cloudFile.setUploaderId(dataset.getLong(14));
      cloudFile.setUploaderName(dataset.getString(15));
      cloudFile.setMd5Hash(dataset.getString(16));
      cloudFile.setSha1Hash(dataset.getString(17));
      cloudFile.setCreatedAt(dataset.getLong(18));
      cloudFile.setUpdatedAt(dataset.getLong(19));
      cloudFile.setDeletedAt(dataset.getLong(20));
      // status is stored as SMALLINT but narrowed to byte here, so values outside -128..127 wrap.
      cloudFile.setStatus((byte)dataset.getInt(21));
      cloudFile.setProgress(dataset.getInt(22));
      cloudFile.setCurrentPoint(dataset.getInt(23));
      resultList.add(cloudFile);
    }
    dataset.close();

    return resultList;
  }

	/**
	 * 搜索：获取所有文件
	 */
	public List<CloudFileInfo> searchAll() {
		String sql = "select * from " + TABLE_NAME;
		return searchCloudFileList(sql);
	}

	public List<CloudFileInfo> searchByFileId(long fileId) {
		// Returns a list rather than one item because fileId has no unique constraint.
		String sql = "select * from " + TABLE_NAME + " WHERE fileId=" + String.valueOf(fileId);
		return searchCloudFileList(sql);
	}

	/**
	 * 搜索：指定目录下所有文件
	 */
	public List<CloudFileInfo> searchAllCloudFileInfo(long pid) {
		String sql = "select * from " + TABLE_NAME + " WHERE pid=" + String.valueOf(pid);
		return searchCloudFileList(sql);
	}

	/**
	 * 搜索：指定目录下20条数据
	 * 
	 * @param currentPage
	 *            从1开始
	 */
	public List<CloudFileInfo> searchCloudFileInfoByPage(long pid, long ownerId, int ownerType, int currentPage) {
		// The page size is fixed. The offset multiplication runs in long arithmetic because
		// pageSize is long.
		long pageSize = 20;
		// Filters by owner and directory and sorts by createdAt, newest first. Example:
		// currentPage 3 gives LIMIT 20 OFFSET 40, which returns rows 41 to 60; currentPage 1 gives
		// OFFSET 0.
		String sql = "select * from " + TABLE_NAME + " WHERE ownerType=" + String.valueOf(ownerType) + " AND ownerId="
				+ String.valueOf(ownerId) + " AND pid=" + String.valueOf(pid) + " order by " + "createdAt" + " desc" + " LIMIT "
				+ String.valueOf(pageSize) + " OFFSET " + String.valueOf((currentPage - 1) * pageSize);
		return searchCloudFileList(sql);
	}

	public List<CloudFileInfo> searchUploadCloudFileInfo(long pid, long ownerId, int ownerType) {
		// Returns status 1 rows in one directory for one owner, newest first.
		byte status = 1;
		String sql = "select * from " + TABLE_NAME + " WHERE ownerType=" + String.valueOf(ownerType) + " AND ownerId="
				+ String.valueOf(ownerId) + " AND pid=" + String.valueOf(pid) + " AND status=" + String.valueOf(status) + " order by "
				+ "createdAt" + " desc";
		return searchCloudFileList(sql);
	}

	public List<CloudFileInfo> searchUnFinishCloudFileInfo() {
		byte status1 = 1;
		byte status2 = 2;
		// Spans all owners and directories, returning rows with status 1 or 2, newest first.
		String sql = "select * from " + TABLE_NAME + " WHERE status=" + String.valueOf(status1) + " OR status="
				+ String.valueOf(status2) + " order by " + "createdAt" + " desc";
		return searchCloudFileList(sql);
	}
}
