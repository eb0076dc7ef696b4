/*
 * Maps one row of BACKGROUNDIMAGE through OrmLite, pairing a chat ID with an image URL under an
 * integer key that OrmLite generates.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 聊天背景图片表
 *
 */
@DatabaseTable(tableName = "BACKGROUNDIMAGE")
public class BackGroundImage {
   
	/**
	 * OrmLite assigns this key on insert, and it stays 0 on objects not yet stored.
	 */
	@DatabaseField(generatedId = true)
	protected int _id;
	
	@DatabaseField(columnName = "chatId")
	private long chatId = 0;
	
	@DatabaseField(columnName = "imgUrl")
	private String imgUrl = null;
	
	/**
	 * OrmLite needs a no-argument constructor to build objects from query results.
	 */
	public BackGroundImage(){}
	public BackGroundImage(int _id,long chatId,String imgUrl){
		this._id = _id;
		this.chatId = chatId;
		this.imgUrl = imgUrl;
	}
	/**
	 * This constructor is for new rows: it leaves _id at 0 so that the insert generates it.
	 */
	public BackGroundImage(long chatId,String imgUrl){
		this.chatId = chatId;
		this.imgUrl = imgUrl;
	}
	
	public void set_id(int _id) {
		this._id = _id;
	}
	public int get_id() {
		return _id;
	}
	public long getChatId() {
		return chatId;
	}

	public void setChatId(long chatId) {
		this.chatId = chatId;
	}

	public String getImgUrl() {
		return imgUrl;
	}

	public void setImgUrl(String imgUrl) {
		this.imgUrl = imgUrl;
	}
	
	@Override
	public String toString() {
		return "BackGroundImage [_id=" + _id + ", chatId=" + chatId
				+ ", imgUrl=" + imgUrl + "]";
	}
	
	
}
