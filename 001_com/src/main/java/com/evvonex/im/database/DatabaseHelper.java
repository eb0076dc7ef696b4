/*
 * Manages a per-user SQLite database through an ORMLite open helper. It names the file from a user
 * id, creates the mapped entity tables and seeds default rows on first open, and brings an
 * existing file up to DATABASE_VERSION on upgrade. onCreate runs createTable, then initValue,
 * which writes float-config defaults, inserts one MESSAGE row and then moves that table's
 * autoincrement counter. onUpgrade takes one of two paths: a full drop-and-recreate for files
 * below version 60, or a walk through each version between old and new, running the matching step
 * in its own transaction. tableChangeCompare holds a generic rename, copy and drop rebuild that
 * keeps the columns shared between the old and new schemas.
 */
package com.evvonex.im.database;

import android.content.Context;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sqlcrypt.database.Cursor;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.database.dao.FloatConfigInfoDao;
import com.evvonex.im.database.dao.NotifierDao;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DatabaseHelper extends OrmLiteSqliteOpenHelper
{
	private static final String	TAG			= DatabaseHelper.class.getSimpleName();
	
	/**
	 * Format pattern whose %s is filled with the user id, so each user gets a separate database
	 * file.
	 */
	private static final String	DATABASE_NAME	= "vrvtalk%s.db";
	
	// reflect the change of your table, the version need update
	private static final int	DATABASE_VERSION	= 72;
	
	/**
	 * Builds the file name from the pattern; for uid 42 this returns "vrvtalk42.db".
	 */
	public static String getDatabaseName(long uid)
	{
		return String.format(DATABASE_NAME, uid);
	}
	
	public DatabaseHelper(Context context, long uid, String pwd)
	{
		// Passes the per-user file name, pwd and DATABASE_VERSION to the base helper, which
		// compares that version with the one stored in the file to decide between onCreate and
		// onUpgrade.
		super(context, getDatabaseName(uid), pwd, null, DATABASE_VERSION);
		
	}
	
	/**
	 * The order matters: the sqlite_sequence update in init_id matches a MESSAGE row only after
	 * MESSAGE has received at least one insert, so insert_init must run first.
	 */
	private void initValue(SQLiteDatabase db)
	{
		try
		{
			insertDefault2FloatConfigInfo(db);
			insert_init(db);
			init_id(db);
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Only the first failing table ends the sequence. The tables after it are not created, and
	 * both SQLException kinds are only printed, never rethrown, so callers carry on against a
	 * partial schema.
	 */
	private void createTable(SQLiteDatabase db, ConnectionSource cs)
	{
		VrvLog.i(TAG, "createTable");
		try
		{
			TableUtils.createTable(cs, Buddy.class);
			TableUtils.createTable(cs, Group.class);
			TableUtils.createTable(cs, GroupMember.class);
			TableUtils.createTable(cs, ChatMessage.class);
			TableUtils.createTable(cs, StampPage.class);
			TableUtils.createTable(cs, Expression.class);
			TableUtils.createTable(cs, Conversation.class);
			TableUtils.createTable(cs, ReqVerifybox.class);
			TableUtils.createTable(cs, RespVerifybox.class);
			TableUtils.createTable(cs, Settings.class);
			TableUtils.createTable(cs, SmallBuddy.class);
			TableUtils.createTable(cs, GroupReqVerifybox.class);
			TableUtils.createTable(cs, GroupRespVerifybox.class);
			// 实体用户
			TableUtils.createTable(cs, Enterprise.class);
			TableUtils.createTable(cs, EnterpriseUser.class);
			TableUtils.createTable(cs, Organization.class);
			// 任务信息表
			TableUtils.createTable(cs, TaskMessage.class);
			// 投票信息表
			TableUtils.createTable(cs, VoteMessage.class);
			// 阅后即焚
			TableUtils.createTable(cs, BurnAfterReadingMessage.class);
			// 评论
			TableUtils.createTable(cs, CommentMessage.class);
			
			// 实体应用表
			TableUtils.createTable(cs, EntAppInfo.class);
			// 上传图片失败表
			TableUtils.createTable(cs, UploadImageError.class);
			// 维护留言和地址信息
			TableUtils.createTable(cs, FloatConfigInfo.class);
			// 置顶信息
			TableUtils.createTable(cs, TopMessage.class);
			// 屏蔽群设置表
			TableUtils.createTable(cs, GroupShieldSet.class);
			// 申请返回
			TableUtils.createTable(cs, EntNoticeMessage.class);
			// 聊天背景图
			TableUtils.createTable(cs, BackGroundImage.class);
			// 群聊天背景图
			TableUtils.createTable(cs, GroupBackGroundImage.class);
			// 实体服务器地址表
			TableUtils.createTable(cs, EntServerHost.class);
			// 文件表
			TableUtils.createTable(cs, GroupFileBean.class);
			
			// 加密消息表
			TableUtils.createTable(cs, EncChat.class);
			// 黑名单表
			TableUtils.createTable(cs, BlackListBean.class);
			
			// 私聊设置表
			TableUtils.createTable(cs, PrivateSetting.class);
			// 插件安装表
			TableUtils.createTable(cs, PluginInstall.class);
			// 插件注册表
			TableUtils.createTable(cs, PluginRegister.class);
			// 提醒项表
			TableUtils.createTable(cs, Notifier.class);
			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (com.sqlcrypt.database.SQLException e)
		{
			e.printStackTrace();
		}
	}
	
	@Override
	public void onCreate(SQLiteDatabase db, ConnectionSource cs)
	{
		// The tables must exist before initValue writes into them. onUpgrade also calls this after
		// dropAll to rebuild from scratch.
		createTable(db, cs);
		initValue(db);
	}
	
	/**
	 * oldVers and newVers come from the base helper. The wipe branch throws away all user data,
	 * while the stepwise branch keeps rows and alters tables in place.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, ConnectionSource cs, int oldVers, int newVers)
	{
		ImLog.i(TAG, "onUpgrade  oldVers == " + oldVers + "    newVers == " + newVers);
		// Any file older than 60 gets a full wipe and a rebuild at the current schema. Newer files
		// take the loop below.
		if (oldVers < 60)
		{
			ImLog.i(TAG, "onUpgrade 升级互联版本，数据需全部清理。 ");
			// dropAll runs before onCreate so that createTable does not collide with existing
			// tables, and the seed rows and sequence value are then written fresh.
			dropAll(db, cs);
			onCreate(db, cs);
		}
		else
		{
			// Each pass moves one version forward. For oldVers 65 and newVers 72, i runs from 65
			// to 71 and applies the steps for 66, 67, 68, 70, 71 and 72, while i == 68 only logs.
			for (int i = oldVers; i < newVers; i++)
			{
				if (i == 60)
				{
					try
					{
						// Each step has its own transaction. If an exception escapes the step,
						// setTransactionSuccessful is skipped and endTransaction rolls that step
						// back, but the loop still goes on to the next version.
						db.beginTransaction();
						// updateToVersion61 has no catch of its own, so one failing ALTER rolls
						// back all three column additions of this step.
						updateToVersion61(db, cs);
						db.setTransactionSuccessful();
					}
					catch (Exception e)
					{}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 61)
				{
					try
					{
						db.beginTransaction();
						updateToVersion62(db, cs);
						db.setTransactionSuccessful();
					}
					catch (Exception e)
					{}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 62)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						// updateToVersion63 catches its own errors, so this transaction commits
						// whatever statements ran before a failure.
						updateToVersion63(db, cs);
						db.setTransactionSuccessful();
					}
					catch (Exception e)
					{}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 63)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						updateToVersion64(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 64)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						
						// Makes sure the group background table exists for files that predate it.
						// On files that already have it, the IfNotExists form does nothing.
						TableUtils.createTableIfNotExists(cs, GroupBackGroundImage.class);
						
						updateToVersion65(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 65)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						updateToVersion66(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 66)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						updateToVersion67(cs, db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 67)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					try
					{
						db.beginTransaction();
						updateToVersion68(cs, db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 68)
				{
					// The 68 to 69 step carries no schema change, only this log line.
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
				}
				else if (i == 69)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					
					try
					{
						db.beginTransaction();
						updateToVersion70(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
					
				}
				else if (i == 70)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					
					try
					{
						db.beginTransaction();
						updateToVersion71(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
				else if (i == 71)
				{
					VrvLog.i(TAG, "DatabaseHelper升级" + i + "," + newVers);
					
					try
					{
						db.beginTransaction();
						// This step is the last one for the current DATABASE_VERSION. Raising the
						// version needs a new else-if branch here, or the loop skips that step
						// silently.
						updateToVersion72(db);
						db.setTransactionSuccessful();
					}
					catch (Exception ex)
					{
						VrvLog.e(TAG, "DatabaseHelper升级" + i + "," + newVers + " failed!", ex);
					}
					finally
					{
						db.endTransaction();
					}
				}
			}
		}
	}
	
	/**
	 * Rebuilds every user table in a single transaction while keeping its data. Each table is
	 * renamed to a _TEMP copy, its column names are recorded, createTable builds the current
	 * schema, the shared rows are copied back, and the temp tables are dropped.
	 */
	private void tableChangeCompare(SQLiteDatabase db, ConnectionSource cs)
	{
		VrvLog.i(TAG, "old db start");
		List<String> oldTableList = new ArrayList<String>();
		try
		{
			db.beginTransaction();
			String old_db_name = getDatabaseName();
			VrvLog.i(TAG, "old db dbname," + old_db_name);
			
			// Reads the names of all tables from the SQLite catalog, sorted by name.
			String sql = "select name from sqlite_master  where type='table' order by name";
			Cursor cursor = db.rawQuery(sql, null);
			
			cursor.moveToFirst();
			
			while (!cursor.isAfterLast())
			{
				String oldTableName = cursor.getString(0);
				
				// Skips the platform metadata table and SQLite's autoincrement bookkeeping table,
				// which must not be renamed or copied.
				if (!oldTableName.equals("android_metadata") && !oldTableName.equals("sqlite_sequence"))
				{
					
					oldTableList.add(oldTableName);
					
					VrvLog.i(TAG, "old db tablename," + oldTableName);
				}
				
				cursor.moveToNext();
			}
			
			cursor.close();
			
			VrvLog.i(TAG, "old db end1");
			
			List<String> temp_tableList = new ArrayList<String>();
			
			String sql1 = "";
			for (int i = 0; i < oldTableList.size(); i++)
			{
				try
				{
					// A table whose rename fails is left out of temp_tableList, so later steps
					// neither copy nor drop it.
					sql1 = "ALTER TABLE " + oldTableList.get(i) + " RENAME TO " + oldTableList.get(i) + "_TEMP";
					db.execSQL(sql1);
					
					temp_tableList.add(oldTableList.get(i) + "_TEMP");
					
					VrvLog.i(TAG, "old db temp tablename," + oldTableList.get(i) + "_TEMP");
				}
				catch (Exception e)
				{
					VrvLog.i(TAG, "old db " + e.toString());
				}
				
			}
			
			HashMap<String, String[]> mapCols = new HashMap<String, String[]>();
			
			for (int i = 0; i < temp_tableList.size(); i++)
			{
				
				// Running select * on the temp table yields its column names even when it holds no
				// rows.
				sql1 = "select * from  " + temp_tableList.get(i);
				
				cursor = db.rawQuery(sql1, null);
				
				String[] cols = cursor.getColumnNames();
				
				cursor.close();
				
				mapCols.put(temp_tableList.get(i), cols);
				
				VrvLog.i(TAG, "old db table column," + temp_tableList.get(i) + "," + cols);
				
			}
			
			VrvLog.i(TAG, "old db end2");
			
			// 建立新表结构
			createTable(db, cs);
			
			VrvLog.i(TAG, "old db end3");
			
			for (int i = 0; i < temp_tableList.size(); i++)
			{
				try
				{
					String[] tempTableCols = mapCols.get(temp_tableList.get(i));
					
					String col = "";
					
					// Each old column name is wrapped in brackets and followed by a comma. For
					// columns a and b this gives "[a],[b],", and the substring below trims the
					// last comma to "[a],[b]".
					for (int j = 0; j < tempTableCols.length; j++)
					{
						col += "[" + tempTableCols[j] + "],";
					}
					
					col = col.substring(0, col.length() - 1);
					
					// Removing the _TEMP suffix gives back the original name, which createTable
					// has just recreated with the current schema.
					String new_table_name = temp_tableList.get(i).replace("_TEMP", "");
					
					// The copy lists the old table's columns. If the new table lacks any of them,
					// this insert fails for that table and the failure is only logged.
					sql1 = "insert into " + new_table_name + "(" + col + ")" + " select " + col + " from "
							+ temp_tableList.get(i);
					
					db.execSQL(sql1);
					
					VrvLog.i(TAG, "old db copy to new table," + temp_tableList.get(i) + "," + new_table_name);
				}
				catch (Exception e)
				{
					VrvLog.i(TAG, "old db " + e.toString());
				}
				
			}
			
			VrvLog.i(TAG, "old db end4");
			
			for (int i = 0; i < temp_tableList.size(); i++)
			{
				try
				{
					// Temp tables are dropped whether or not their copy succeeded.
					sql1 = "drop table " + temp_tableList.get(i);
					db.execSQL(sql1);
					
					VrvLog.i(TAG, "drop table," + temp_tableList.get(i));
					
				}
				catch (Exception e)
				{
					VrvLog.i(TAG, "old db " + e.toString());
				}
			}
			
			VrvLog.i(TAG, "old db end5");
			
			// Per-table errors are caught inside the loops, so this commit is reached unless
			// something outside them throws, such as the catalog query.
			db.setTransactionSuccessful();
			
		}
		catch (Exception e)
		{
			VrvLog.i(TAG, "old db " + e.toString());
			
			e.printStackTrace();
		}
		finally
		{
			db.endTransaction();
			VrvLog.i(TAG, "old db end6");
		}
	}
	
	/**
	 * 
	 * 往MESSAGE表中插入一条初始数据
	 */
	
	public void insert_init(SQLiteDatabase db)
	{
		// Values are bound as strings for userID, status and msgType. This gives MESSAGE its first
		// row, which also creates MESSAGE's sqlite_sequence entry that init_id updates.
		String sql = "insert into MESSAGE (userID,status,msgType) values" + "(?,?,?)";
		db.execSQL(sql, new Object[]
		{ "0", "8", "2" });
	}
	
	/**
	 * 
	 * 修改MESSAGE表自增列的初始值为get_Id()的返回值
	 */
	
	public void init_id(SQLiteDatabase db)
	{
		// SQLite hands out seq + 1 as the next autoincrement id. If get_Id returns 1000, the next
		// message inserted gets id 1001.
		String id = "" + this.get_Id();
		String sql3 = "update sqlite_sequence set seq=" + id + " where name='MESSAGE'";
		db.execSQL(sql3);
	}
	
	/**
	 * 获取自2015-6-1 00:00:00起经过的秒数
	 */
	
	public int get_Id()
	{
		// The result is the number of whole seconds between the fixed instant in this string,
		// parsed in the device's default time zone, and now.
		String time = "2015-6-1 00:00:00";
		int i = 0;
		try
		{
			long s = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").parse(time).getTime();
			long current = System.currentTimeMillis();
			// Subtracting and dividing by 1000 turns the millisecond difference into seconds. If
			// parsing throws, i stays 0 and 0 is returned.
			i = (int) ((current - s) / 1000);
			
		}
		catch (Exception e1)
		{
			e1.printStackTrace();
		}
		return i;
	}
	
	/**
	 * The tables in the first block share one try, so a failure there skips the rest of that
	 * block. Each table after it has its own try, so one failure does not stop the drops that
	 * follow.
	 */
	public void dropAll(SQLiteDatabase db, ConnectionSource cs)
	{
		try
		{
			// The true flag tells ORMLite to ignore errors from the DROP statement itself.
			TableUtils.dropTable(cs, Buddy.class, true);
			TableUtils.dropTable(cs, Group.class, true);
			TableUtils.dropTable(cs, GroupMember.class, true);
			
			TableUtils.dropTable(cs, ChatMessage.class, true);
			
			TableUtils.dropTable(cs, StampPage.class, true);
			TableUtils.dropTable(cs, Expression.class, true);
			TableUtils.dropTable(cs, Conversation.class, true);
			TableUtils.dropTable(cs, ReqVerifybox.class, true);
			TableUtils.dropTable(cs, RespVerifybox.class, true);
			TableUtils.dropTable(cs, Settings.class, true);
			
			TableUtils.dropTable(cs, SmallBuddy.class, true);
			TableUtils.dropTable(cs, GroupReqVerifybox.class, true);
			TableUtils.dropTable(cs, GroupRespVerifybox.class, true);
			
			TableUtils.dropTable(cs, Enterprise.class, true);
			TableUtils.dropTable(cs, EnterpriseUser.class, true);
			TableUtils.dropTable(cs, Organization.class, true);
			
			TableUtils.dropTable(cs, TaskMessage.class, true);
			
			TableUtils.dropTable(cs, VoteMessage.class, true);
			
			TableUtils.dropTable(cs, BurnAfterReadingMessage.class, true);
			
			TableUtils.dropTable(cs, CommentMessage.class, true);
			
			TableUtils.dropTable(cs, EntAppInfo.class, true);
			
			TableUtils.dropTable(cs, UploadImageError.class, true);
			
			TableUtils.dropTable(cs, FloatConfigInfo.class, true);
			
			TableUtils.dropTable(cs, TopMessage.class, true);
			
			TableUtils.dropTable(cs, GroupShieldSet.class, true);
			// 申请返回
			TableUtils.dropTable(cs, EntNoticeMessage.class, true);
			
		}
		catch (SQLException e)
		{
			e.printStackTrace();
		}
		catch (com.sqlcrypt.database.SQLException e)
		{
			e.printStackTrace();
		}
		// 聊天背景图
		try
		{
			TableUtils.dropTable(cs, BackGroundImage.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 群聊天背景图
		try
		{
			TableUtils.dropTable(cs, GroupBackGroundImage.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 文件表
		try
		{
			TableUtils.dropTable(cs, GroupFileBean.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		
		// 加密消息表
		try
		{
			TableUtils.dropTable(cs, EncChat.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		
		// 黑名单表
		try
		{
			TableUtils.dropTable(cs, BlackListBean.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 私聊设置表
		try
		{
			TableUtils.dropTable(cs, PrivateSetting.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		try
		{
			TableUtils.dropTable(cs, EntServerHost.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 插件安装table
		try
		{
			TableUtils.dropTable(cs, PluginInstall.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 插件注册table
		try
		{
			TableUtils.dropTable(cs, PluginRegister.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
		// 提醒项表
		try
		{
			TableUtils.dropTable(cs, Notifier.class, true);
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "老版本没有新加的表", ex);
		}
	}
	
	/**
	 * 插入默认的数据
	 * 
	 * @param db
	 * @throws SQLException
	 */
	private void insertDefault2FloatConfigInfo(SQLiteDatabase db) throws SQLException
	{
		// Delegates to FloatConfigInfoDao. The db argument is not passed on.
		FloatConfigInfoDao.insertDefault();
	}
	
	/**
	 * 数据库版本61 好友、企业用户表添加字段accountName
	 * 
	 * @param db
	 */
	private void updateToVersion61(SQLiteDatabase db, ConnectionSource cs)
	{
		
		// Existing rows get NULL in the new accountName columns. A failure here throws out of this
		// method into onUpgrade, which rolls the step back.
		db.execSQL("ALTER TABLE BUDDY ADD COLUMN accountName VARCHAR DEFAULT NULL");
		db.execSQL("ALTER TABLE SMALLBUDDY ADD COLUMN accountName VARCHAR DEFAULT NULL");
		db.execSQL("ALTER TABLE ENTERPRISEUSER ADD COLUMN accountName VARCHAR DEFAULT NULL");
	}
	
	/**
	 * 重建会话表
	 */
	private void updateToVersion62(SQLiteDatabase db, ConnectionSource cs)
	{
		try
		{
			// Dropping and recreating the conversation table discards all of its existing rows.
			TableUtils.dropTable(cs, Conversation.class, true);
			TableUtils.createTable(cs, Conversation.class);
		}
		catch (Exception e)
		{
			VrvLog.e(TAG, "更新数据库版本62出错");
			e.printStackTrace();
		}
	}
	
	/**
	 * 数据库62升级63，为任务消息添加任务字段
	 * 
	 * @param db
	 */
	private void updateToVersion63(SQLiteDatabase db, ConnectionSource cs)
	{
		try
		{
			// These statements run in order, so if one fails, the columns added before it stay and
			// are committed by the caller.
			db.execSQL("ALTER TABLE MESSAGE ADD  COLUMN timeTask VARCHAR DEFAULT NULL");
			db.execSQL("ALTER TABLE MESSAGE ADD  COLUMN isFinish VARCHAR DEFAULT NULL");
			db.execSQL("ALTER TABLE MESSAGE ADD  COLUMN isTask   VARCHAR DEFAULT NULL");
		}
		catch (Exception e)
		{
			VrvLog.e(TAG, "更新数据库版本63出错");
			e.printStackTrace();
		}
	}
	
	/**
	 * 数据库63升级64，添加群成员vSign字段
	 * 
	 * @param db
	 */
	private void updateToVersion64(SQLiteDatabase db)
	{
		try
		{
			// Existing group member rows get 0 in vSign.
			db.execSQL("ALTER TABLE GROUPMEMBER ADD COLUMN vSign NUMBER DEFAULT 0");
		}
		catch (Exception ex)
		{
			VrvLog.e(TAG, "更新数据库版本64出错", ex);
		}
	}
	
	/**
	 * 数据库64升级65，增加任务消息已读未读状态字段
	 * 
	 * @param db
	 */
	private void updateToVersion65(SQLiteDatabase db)
	{
		try
		{
			// Existing MESSAGE rows get the string '0' as their taskRead value.
			db.execSQL("ALTER TABLE MESSAGE ADD taskRead VARCHAR DEFAULT '0'");
		}
		catch (Exception ex)
		{
			VrvLog.e(TAG, "更新数据库版本65出错", ex);
		}
	}
	
	/**
	 * 数据库65升级66，好友/群成员/会话添加置顶字段
	 * 
	 * @param db
	 */
	private void updateToVersion66(SQLiteDatabase db)
	{
		try
		{
			// The three ALTERs run in order. Columns added before a failing one remain in the
			// committed transaction.
			db.execSQL("ALTER TABLE GROUPMEMBER ADD COLUMN topLever NUMBER DEFAULT 0");
			db.execSQL("ALTER TABLE BUDDY ADD COLUMN topLever NUMBER DEFAULT 0");
			db.execSQL("ALTER TABLE CONVERSATION ADD COLUMN topLever NUMBER DEFAULT 0");
		}
		catch (Exception ex)
		{
			VrvLog.e(TAG, "更新数据库版本66出错", ex);
		}
		
	}
	
	/**
	 * 重建EntAppInfo数据表，并删除应用的pageInfo
	 * 
	 * @param db
	 */
	private void updateToVersion67(ConnectionSource cs, SQLiteDatabase db)
	{
		try
		{
			// 重建应用表
			TableUtils.dropTable(cs, EntAppInfo.class, true);
			// The app table is rebuilt empty. The StampPageDao call below then removes stamp pages
			// whose key matches the app-id prefix followed by "@".
			TableUtils.createTable(cs, EntAppInfo.class);
			
			// 删除应用pageInfo
			StampPageDao.deletelike(Global.PAGEKEY_ENTAPPID + "@");
			
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "更新数据库版本67出错", ex);
		}
	}
	
	/**
	 * 创建NoticeMode表和提醒项表，并导入提醒项
	 * 
	 * @param db
	 */
	private void updateToVersion68(ConnectionSource cs, SQLiteDatabase db)
	{
		try
		{
			// Creates a one-column table that the version 70 step drops again.
			db.execSQL("CREATE TABLE IF NOT EXISTS NoticeMode ( VARCHAR NAME)");
			// The Notifier table must exist before NotifierDao imports rows into it.
			TableUtils.createTableIfNotExists(cs, Notifier.class);
			// 导入提醒项
			NotifierDao.improtFirst50();
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "更新数据库版本68出错", ex);
		}
	}
	
	/**
	 * 屏蔽群表和群表添加群消息接收方式字段，删除NoticeMode表
	 * 
	 * @param db
	 */
	private void updateToVersion70(SQLiteDatabase db)
	{
		try
		{
			// Existing rows in both tables get 1 in groupMessageContentMode.
			db.execSQL("ALTER TABLE GroupShieldSet ADD COLUMN groupMessageContentMode NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE GROUPA ADD COLUMN groupMessageContentMode NUMBER DEFAULT 1");
			// Removes the NoticeMode table added in step 68. IF EXISTS keeps this statement from
			// failing on files where that table was never created.
			db.execSQL("DROP TABLE IF EXISTS NoticeMode");
			
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "更新数据库版本70出错", ex);
		}
	}
	
	private void updateToVersion71(SQLiteDatabase db)
	{
		
		try
		{
			VrvLog.w(TAG, "更新数据版本71 start");
			// A composite index on MESSAGE over toUserID, userID and status. A plain CREATE INDEX
			// fails if the index already exists, and that failure is only logged.
			db.execSQL("CREATE INDEX film_title_index2 ON MESSAGE(toUserID,userID,status)");
			
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "更新数据版本71出错", ex);
		}
	}
	
	private void updateToVersion72(SQLiteDatabase db)
	{
		
		try
		{
			// Existing conversation rows get 0 in the new disturb column.
			db.execSQL("ALTER TABLE CONVERSATION ADD COLUMN disturb NUMBER DEFAULT 0");
		}
		catch (Exception ex)
		{
			VrvLog.w(TAG, "更新数据库版本72出错", ex);
		}
	}
}
