/*
 * Stores one user-defined emoticon image in the EXPRESSION table, with its name, text, type and
 * path, tagged with its owner. The owner ID is taken from the logged-in app user when the object
 * is constructed, including when ORMLite builds it to load a row, after which the stored column
 * value replaces it.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.evvonex.im.IMApp;

@DatabaseTable(tableName = "EXPRESSION")
public class Expression {
	@DatabaseField(generatedId = true)
	private int _id;
	/**图片的名字**/
	@DatabaseField
	private String picName;
	/**图片的信息**/
	@DatabaseField
	private String picText;
	/**图片的类型**/
	@DatabaseField
	private short picType;
	/**图片的路径**/
	@DatabaseField
	private String picUrl;
	/**当前用户**/
	@DatabaseField
	private long userID = IMApp.getApp().getUserID();
	
	/** 
	 * 用另一个表情的数据更新当前表情
	 * 
	 * @param exp
	 */
	public void update(Expression exp) {
		// Copies the four picture fields and keeps _id and userID, so this object's row identity
		// and owner are unchanged.
		setPicName(exp.getPicName());
		setPicText(exp.getPicText());
		setPicType(exp.getPicType());
		setPicUrl(exp.getPicUrl());
	}
	/**
	 * 返回数据库主键
	 */
	public int getID() {
		return _id;
	}
	public long getUserID() {
		return userID;
	}
	/**
	 * 取图片的名字
	 */
	public String getPicName() {
		return picName;
	}
	/**
	 * 设置图片的名字
	 * 
	 * @param picName
	 */
	public void setPicName(String picName) {
		this.picName = picName;
	}
	/**
	 * 图片的文本信息
	 */
	public String getPicText() {
		return picText;
	}
	/**
	 * 表情的文本信息
	 * 
	 * @param picText
	 */
	public void setPicText(String picText) {
		this.picText = picText;
	}
	/**
	 * 图片的路径
	 */
	public String getPicUrl() {
		return picUrl;
	}
	/**
	 * 设置图片的路径
	 * 
	 * @param picUrl
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}
	/**
	 * 图片的类型
	 */
	public short getPicType() {
		return picType;
	}
	/**
	 * 设置图片的类型
	 * 
	 * @param picType
	 */
	public void setPicType(short picType) {
		this.picType = picType;
	}
	@Override
	public String toString() {
		return "Expression [_id=" + _id + ", userID=" + userID + ", picName="
				+ picName + ", picText=" + picText + ", picUrl=" + picUrl
				+ ", picType=" + picType + "]";
	}
}
