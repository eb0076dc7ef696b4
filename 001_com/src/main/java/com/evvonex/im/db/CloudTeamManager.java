/*
 * Keeps cloud team records in CLOUDTEAMINFO using the same pattern as CloudFileManager. It is a
 * singleton that holds DbManager's shared SQLiteHelper, builds its statements as strings and
 * checks that the database is open before each statement. insertOrUpdate looks up teamId first and
 * turns the insert into an update when a row exists. searchCloudTeamList maps the six stored
 * columns back onto CloudTeamInfo by position.
 */
package com.evvonex.im.db;

import com.evvonex.im.plugin.cloud.model.CloudTeamInfo;
import com.evvonex.imsdk.api.DataSetHelper;
import com.evvonex.imsdk.api.SQLiteHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class CloudTeamManager
{
  private static CloudTeamManager cloudTeamManager = null;
  private static SQLiteHelper sqliteHelper = null;

  private final String TABLE_NAME = "CLOUDTEAMINFO";
  /**
   * Allow-list for insertByColumns. The autoincrement id is absent, so it cannot be set through
   * that method.
   */
  private final String TABLE_COLUMNS = "teamId, teamName, createId, createdAt, updatedAt, fileCount";

  public CloudTeamManager()
  {
  }

  public static CloudTeamManager getInstance()
  {
    if (cloudTeamManager == null) {
      cloudTeamManager = new CloudTeamManager();
    }
    // Runs on every call, which keeps the static field pointing at DbManager's current helper.
    sqliteHelper = DbManager.getSQLiteHelper();
    return cloudTeamManager;
  }

  // Doubles single quotes so a value stays inside its SQL string literal
  private static String escapeSql(String value)
  {
    // Example: it's becomes it''s. A null value throws, so callers test for null first.
    return value.replace("'", "''");
  }

  // Writes a value as an SQL string literal, or as null
  private static String quoteSql(Object value)
  {
    return value == null ? "null" : "'" + escapeSql(String.valueOf(value)) + "'";
  }

  private boolean isColumn(String name)
  {
    // Exact, case-sensitive match after trimming, so "teamid" is rejected.
    for (String column : TABLE_COLUMNS.split(",")) {
      if (column.trim().equals(name)) {
        return true;
      }
    }
    return false;
  }

  public boolean createTable()
  {
    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    // If the database is closed, createOrOpenDB opens it, and its createAllTable calls this method
    // again, which creates the table. The check below then returns true.
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }

    // An existing table is kept as it is.
    if (sqliteHelper.isExistTable("CLOUDTEAMINFO")) {
      return true;
    }

    String createSql = "create table CLOUDTEAMINFO(id integer PRIMARY KEY autoincrement, teamId BIGINT, teamName VARCHAR(32), createId BIGINT, createdAt BIGINT, updatedAt BIGINT, fileCount BIGINT)";

    return sqliteHelper.execNonQuery(createSql);
  }

  public boolean deleteTable()
  {
    String sql = "DROP TABLE CLOUDTEAMINFO";

    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }

    return sqliteHelper.execNonQuery(sql);
  }

  public boolean insertByColumns(Map<String, Object> columnsMap)
  {
    boolean bRet = false;
    if ((columnsMap == null) || (columnsMap.isEmpty())) {
      return bRet;
    }

    StringBuilder columnKey = new StringBuilder();
    StringBuilder columnValue = new StringBuilder();
    Iterator iterator = columnsMap.entrySet().iterator();
    while (iterator.hasNext())
    {
      Map.Entry ent = (Map.Entry)iterator.next();
      String key = String.valueOf(ent.getKey());
      // Any unknown key returns false before SQL is built, so nothing is written.
      if (!isColumn(key)) {
        return bRet;
      }
      columnKey.append(key);
      columnKey.append(",");
      // Every value is written as quoted text or null: {teamId=7} gives values('7').
      columnValue.append(quoteSql(ent.getValue()));
      columnValue.append(",");
    }
    // Cuts each trailing comma with lastIndexOf. Both builders are non-empty because the map was.
    String sql = "INSERT INTO CLOUDTEAMINFO(" + columnKey.toString().substring(0, columnKey.toString().lastIndexOf(",")) + ")" + 
      " values(" + 
      columnValue.toString().substring(0, columnValue.toString().lastIndexOf(",")) + ")";

    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }
    bRet = sqliteHelper.execNonQuery(sql);
    return bRet;
  }

  public boolean insertOrUpdate(CloudTeamInfo team)
  {
    boolean bRet = false;
    String sql = "";

    // A null teamName is written as SQL null in this insert, while the update below writes ''.
    sql = "insert into CLOUDTEAMINFO(teamId, teamName, createId, createdAt, updatedAt, fileCount) values(" + 
      String.valueOf(team.getTeamId()) + ", " + 
      (team.getTeamName() == null ? "null" : "'" + escapeSql(team.getTeamName()) + "'") + ", " + 
      String.valueOf(team.getCreateId()) + ", " + 
      String.valueOf(team.getCreatedAt()) + ", " + 
      String.valueOf(team.getUpdatedAt()) + ", " + 
      String.valueOf(team.getFileCount()) + 
      ")";

    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }

    // The lookup needs the open database checked above. Any row with this teamId switches the
    // statement to the update.
    List CloudTeamInfoList = searchByTeamId(team.getTeamId());
    if ((CloudTeamInfoList != null) && (CloudTeamInfoList.size() > 0))
    {
      // Rewrites every column of all rows sharing this teamId.
      sql = "update CLOUDTEAMINFO set teamId=" + team.getTeamId() + 
        ", teamName=" + (team.getTeamName() == null ? "''" : new StringBuilder().append("'").append(escapeSql(team.getTeamName())).append("'").toString()) + 
        ", createId=" + team.getCreateId() + 
        ", createdAt=" + team.getCreatedAt() + 
        ", updatedAt=" + team.getUpdatedAt() + 
        ", fileCount=" + team.getFileCount() + 
        " where teamId=" + team.getTeamId();
    }

    bRet = sqliteHelper.execNonQuery(sql);
    return bRet;
  }

  public boolean deleteByTeamId(long teamId)
  {
    boolean bRet = false;
    // Deletes all rows with this teamId, duplicates included.
    String sql = "DELETE FROM CLOUDTEAMINFO WHERE teamId=" + String.valueOf(teamId);

    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }
    bRet = sqliteHelper.execNonQuery(sql);

    return bRet;
  }

  private List<CloudTeamInfo> searchCloudTeamList(String sql)
  {
    List resultList = new ArrayList();
    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }
    // Positions 1 to 6 follow the create-table column order after id. Changing the schema requires
    // changing this mapping and TABLE_COLUMNS together.
    DataSetHelper dataset = new DataSetHelper(sqliteHelper.exec(sql));
    while (dataset.moveNext())
    {
      CloudTeamInfo team = new CloudTeamInfo();
      team.setTeamId(dataset.getLong(1));
      team.setTeamName(dataset.getString(2));
      team.setCreateId(dataset.getLong(3));
      team.setCreatedAt(dataset.getLong(4));
      team.setUpdatedAt(dataset.getLong(5));
      team.setFileCount(dataset.getLong(6));

      resultList.add(team);
    }
    dataset.close();

    return resultList;
  }

  public boolean deleteAll()
  {
    boolean bRet = false;
    // Keeps the table, unlike deleteTable.
    String sql = "DELETE FROM CLOUDTEAMINFO";

    if (sqliteHelper == null)
    {
      sqliteHelper = DbManager.getSQLiteHelper();
    }
    if (!sqliteHelper.isOpen()) {
      DbManager.getInstance().createOrOpenDB();
    }

    bRet = sqliteHelper.execNonQuery(sql);

    return bRet;
  }

  public List<CloudTeamInfo> searchAll()
  {
    String sql = "select * from CLOUDTEAMINFO";
    return searchCloudTeamList(sql);
  }

  public List<CloudTeamInfo> searchByTeamId(long teamId)
  {
    // Returns a list because teamId has no unique constraint.
    String sql = "select * from CLOUDTEAMINFO WHERE teamId=" + String.valueOf(teamId);
    return searchCloudTeamList(sql);
  }
}
