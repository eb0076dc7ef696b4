package com.evvonex.imsdk.api;

/**
 * 数据集帮助类，结果集和Column数据类型的帮助类
 *  
 *
 */

public class DataSetHelper 
{
	//数据集句柄
	private long dataSetHandler;
	
	/**
	 * Wraps a result-set handle such as the one returned by SQLiteHelper.exec; this object does
	 * not open it.
	 */
	public DataSetHelper(long dbSet) {
		dataSetHandler = dbSet;
	}
	
	/**
	 * @return true-数据集可用
	 */
	public boolean isValid() {
		// Only a positive handle counts as valid; zero or a negative value means there is no
		// result set.
		return (this.dataSetHandler > 0); 
	}
	
	/**
	 * 移动到下一行
	 * 
	 * @return 移动结果
	 */
	public native boolean moveNext();
	
	/**
	 * 获取指定列的整型值
	 * 
	 * @param colIndex 列索引
	 * @return int型值
	 */
	public native int getInt(int colIndex);

	/**
	 * 获取指定列的长整型值
	 * 
	 * @param colIndex 列索引
	 * @return long型值
	 */
	public native long getLong(int colIndex);

	/**
	 * 获取指定列的双精度浮点值
	 * 
	 * @param colIndex 列索引
	 * @return double型值
	 */
	public native double getDouble(int colIndex);

	/**
	 * 获取指定列的字符串值
	 * 
	 * @param colIndex 列索引
	 * @return 字符串值
	 */
	public native String getString(int colIndex);

	/**
	 * 获取指定列的二进制值
	 * 
	 * @param colIndex 列索引
	 * @return 二进制字节数组
	 */
	public native byte[] getBlob(int colIndex);

	/**
	 * 获取指定列名
	 * 
	 * @param colIndex 列索引
	 * @return 列名称
	 */
	public native String getColName(int colIndex);

	/**
	 * 获取指定列的数据类型
	 * 
	 * @param colIndex 列索引
	 * @return 数据类型
	 */
	public native int getColType(int colIndex);

	/**
	 * 获取列数
	 * 
	 * @return 列数
	 */
	public native int getColCount();

	/**
	 * 关闭数据集
	 */
	public native void close();

}
