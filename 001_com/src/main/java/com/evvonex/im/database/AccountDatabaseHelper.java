/*
 * Opens vrvacc.db through OrmLite's SQLite helper at schema version 13, passing a key for the
 * database, and creates the Account, Session and Server tables on first open. Upgrades from
 * version 6 or later walk one version at a time. Each step runs in its own transaction: a step
 * that throws is logged and rolled back, and the loop still goes on to the later steps. Steps 10
 * through 12 catch their own errors, so their transactions commit whatever statements ran. dropAll
 * is public and removes all three tables.
 */
package com.evvonex.im.database;

import android.content.Context;
import android.util.Log;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.evlavik.manager.account.db.Server;
import com.evlavik.manager.account.db.Session;
import com.sqlcrypt.database.sqlite.SQLiteDatabase;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;

public class AccountDatabaseHelper extends OrmLiteSqliteOpenHelper{

	/**
	 * onUpgrade's loop keys each step on the version it starts from. Raising this to 14 therefore
	 * needs a version == 13 branch, or the new number is recorded with no schema change.
	 */
	private static final int DATABASE_VERSION = 13;
	private static final String TAG = AccountDatabaseHelper.class.getSimpleName();
	public static final String DATABASE_NAME = "vrvacc.db";

	/**
	 * @param context
	 * @param keyPass 数据库密码
	 */
	public AccountDatabaseHelper(Context context,String keyPass) {
		// keyPass goes to the helper as the database key. The null is the cursor factory.
		super(context, DATABASE_NAME, keyPass, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase database,
			ConnectionSource connectionSource) {
		try {
			// The tables are created in order. If one createTable throws, the later ones are
			// skipped and the exception is only printed, leaving a partial schema.
			TableUtils.createTable(connectionSource, Account.class);
			TableUtils.createTable(connectionSource, Session.class);
			TableUtils.createTable(connectionSource, Server.class);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db,
			ConnectionSource connectionSource, int oldVersion, int newVersion) {
		Log.i(TAG,"onUpgrade  oldVers == "+oldVersion+"    newVers == "+newVersion);
		// Going from below 6 wipes every table and rebuilds it at the current schema, and all stored
		// data is lost. Any other path enters the loop. For example, 6→13 runs the steps for 6
		// through 12 on the existing tables.
		if (oldVersion < 6) {
			dropAll(db, connectionSource);
			onCreate(db, connectionSource);
		} else {
			int oldVers = oldVersion;
			int newVers = newVersion;
			// The loop runs from oldVersion to newVersion - 1. For example, 9→13 runs the branches
			// for 9, 10, 11 and 12, and any version without a branch does nothing.
			for(int version = oldVers;version<newVers;version++){
				if (version == 6 ) {
					try {
						// If updateToVersion7 throws, setTransactionSuccessful is skipped, so
						// endTransaction rolls the step back. The loop still continues to version
						// 7's step.
						db.beginTransaction();
						updateToVersion7(db, connectionSource);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 7) {
					try {
						db.beginTransaction();
						updateToVersion8(db, connectionSource);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 8) {
					VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers);
					try {
						db.beginTransaction();
						updateToVersion9(db, connectionSource);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 9) {
					VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers);
					try {
						db.beginTransaction();
						updateToVersion10(db, connectionSource);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers, throwable);
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 10) {
					VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers);
					try {
						db.beginTransaction();
						// updateToVersion11 catches its own exceptions, so the catch here never
						// sees a failed ALTER. The transaction is still marked successful.
						updateToVersion11(db);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers, throwable);
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 11) {
					VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers);
					try {
						db.beginTransaction();
						updateToVersion12(db);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers, throwable);
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}else if (version == 12) {
					VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers);
					try {
						db.beginTransaction();
						updateToVersion13(db);
						db.setTransactionSuccessful();
					} catch (Throwable throwable) {
						VrvLog.i(TAG,"AccountDatabaseHelper升级"+version+","+newVers, throwable);
						throwable.printStackTrace();
					} finally{
						db.endTransaction();
					}
				}
			}
		}
	}
	
	private void updateToVersion11(SQLiteDatabase db) {
		try {
			// SQLite rejects ADD COLUMN for a column that already exists. That error is logged
			// here, and the step commits with no change.
			db.execSQL("ALTER TABLE SESSION ADD COLUMN redBag NUMBER DEFAULT 1");
		} catch (Exception e) {
			VrvLog.w(TAG, "更新数据库版本71出错", e);
		}
	}
	
	private void updateToVersion12(SQLiteDatabase db) {
		try {
			db.execSQL("ALTER TABLE SESSION ADD COLUMN offLine NUMBER DEFAULT 0");
		} catch (Exception e) {
			VrvLog.w(TAG, "更新数据库版本71出错", e);
		}
	}
	
	private void updateToVersion13(SQLiteDatabase db) {
		try {
			// The statements run in order inside one try. If, for example, the attention column
			// fails, elogo stays added and committed while tools through serverMessageContentMode
			// are skipped.
			db.execSQL("ALTER TABLE SESSION ADD COLUMN elogo VARCHAR DEFAULT NULL");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN attention NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN tools NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN service NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN createGroup NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN privateSwitch NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN plan NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN activity NUMBER DEFAULT 1");
			db.execSQL("ALTER TABLE SESSION ADD COLUMN serverMessageContentMode NUMBER DEFAULT 1");
		} catch (Exception e) {
			VrvLog.w(TAG, "更新数据库版本71出错", e);
		}
	}
	
	
	private void updateToVersion10(SQLiteDatabase db,
			ConnectionSource connectionSource) {
		// This sets EXT5 on every ACCOUNT row. It has no try, so a failure propagates to onUpgrade
		// and rolls this step back.
		db.execSQL("UPDATE ACCOUNT SET EXT5 = \"\"");
	}
	
	private void updateToVersion9(SQLiteDatabase db,
			ConnectionSource connectionSource) {
		// Any failure here propagates to onUpgrade, which rolls back this step.
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ticket VARCHAR DEFAULT NULL");
	}

	private void updateToVersion7(SQLiteDatabase db,
			ConnectionSource connectionSource) {
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN accountName VARCHAR DEFAULT NULL");
	}
	
	private void updateToVersion8(SQLiteDatabase db,
			ConnectionSource connectionSource) {
		try {
			// Dropping and recreating SESSION from the current Session class discards every stored
			// session row. A failure is caught here, so the enclosing transaction still commits.
			TableUtils.dropTable(connectionSource, Session.class, true);
			TableUtils.createTable(connectionSource, Session.class);
			ImLog.i(TAG, "升级表成功");
		} catch (Exception e) {
			e.printStackTrace();
			ImLog.i(TAG, "升级表出错");
		}
		
	}
	
	private void upgradeDatabaseToVersion6(SQLiteDatabase db,ConnectionSource connectionSource) {
		db.execSQL("alter table ACCOUNT add _id int identity primary key");
		db.execSQL("alter table SESSION add _id int identity primary key");
	}
	
	private void upgradeDatabaseToVersion7(SQLiteDatabase db,ConnectionSource connectionSource) {
		db.execSQL("alter table SERVER add _id int identity primary key");
	}

	/**
	 * Passing true makes each drop ignore errors for that table. A SQLException still stops the
	 * remaining drops and is only printed.
	 */
	public void dropAll(SQLiteDatabase database,ConnectionSource connectionSource) {
		try {
			TableUtils.dropTable(connectionSource, Account.class, true);
			TableUtils.dropTable(connectionSource, Session.class, true);
			TableUtils.dropTable(connectionSource, Server.class, true);
		} catch (SQLException e) {
			e.printStackTrace();
		}
	}
	
	private void upgradeDatabaseToVersion3(SQLiteDatabase db,
			ConnectionSource connectionSource) throws SQLException {
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN oriPortraitUrl VARCHAR(200) DEFAULT NULL");
	}
	
	private void upgradeDatabaseToVersion4(SQLiteDatabase db,
			ConnectionSource connectionSource) throws SQLException {
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN gesturePwd DEFAULT NULL");
	}
	
	private void upgradeDatabaseToVersion5(SQLiteDatabase db,
			ConnectionSource connectionSource) throws SQLException {
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext0 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext1 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext2 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext3 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext4 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext5 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext6 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext7 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext8 DEFAULT NULL");
		db.execSQL("ALTER TABLE ACCOUNT ADD COLUMN ext9 DEFAULT NULL");
	}
	
}
