package com.evvonex.imsdk.api;

/**
 * 数据库帮助类
 * 
 *	
 */

public class SQLiteHelper 
{
	/**
	 * Zero means no open database; isOpen and finalize both test against zero.
	 */
	private long dbHandler = 0; //数据库句柄
	
	/**
	 * @return true-打开数据库成功
	 */
	public boolean isOpen() {
		return (dbHandler != 0);
	}
	
	@Override
	protected void finalize() {
		// Closes a database still open when the object is collected; close() should still be
		// called directly, since when finalization runs is not guaranteed.
		if (dbHandler != 0) {
			close();
		}
	}
	
	public boolean open(String dbPath, String dbPwd) {
		// Opens with an empty config string.
		return open(dbPath, dbPwd, "");
	}
	
	/**
	 * @param dbPath 数据库的磁盘路径
	 * @param dbPwd 数据库密码
	 * @param dbCfg 数据库设置参数
	 * @return true-打开数据库成功
	 */
	public native boolean open(String dbPath, String dbPwd, String dbCfg);

	/**
	 * 关闭数据库
	 * 
	 * @return 关闭结果
	 */
	public native long close();

	/**
	 * 执行sql语句, 返回数据集
	 * 
	 * @param sql 执行的sql语句
	 * @return long类型的数据集指针
	 */
	public native long exec(String sql);

	/**
	 * 执行sql不返回结果集的方法
	 * 
	 * @param sql 执行的sql语句
	 * @return true-执行成功
	 */
	public native boolean execNonQuery(String sql);

	/**
	 * 判断表是否存在
	 * 
	 * @param tb 表名
	 * @return true-表已存在
	 */
	public native boolean isExistTable(String tb);

}
