/*
 * Records, per chat or group ID, a network image address and a local default image address for a
 * chat background in the GROUPBACKGROUNDIMAGE table.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "GROUPBACKGROUNDIMAGE")
public class GroupBackGroundImage {

	/**
	 * Database-generated key. It is protected and, unlike the other entities here, has a public
	 * setter as well as a getter.
	 */
	@DatabaseField(generatedId = true)
	protected int _id;

	// 聊天(群)的Id
	@DatabaseField(columnName = "chatId")
	private long chatId = 0;
	// 网络上图片的地址
	@DatabaseField(columnName = "imgUrl")
	private String imgUrl = null;

	// 本地服务器的默认图片
	@DatabaseField(columnName = "defaultImgUrl")
	private String defaultImgUrl = null;

	/**
	 * No-arg constructor, which ORMLite needs so it can create objects before filling their fields
	 * from a row.
	 */
	public GroupBackGroundImage() {

	}

	public GroupBackGroundImage(long chatId, String imgUrl, String defaultImgUrl) {
		super();
		this.chatId = chatId;
		this.imgUrl = imgUrl;
		this.defaultImgUrl = defaultImgUrl;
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

	public String getDefaultImgUrl() {
		return defaultImgUrl;
	}

	public void setDefaultImgUrl(String defaultImgUrl) {
		this.defaultImgUrl = defaultImgUrl;
	}

	@Override
	public String toString() {
		return "BackGroundImage [_id=" + _id + ", chatId=" + chatId + ", imgUrl=" + imgUrl + ", defaultImgUrl=" + defaultImgUrl + "]";
	}
}
