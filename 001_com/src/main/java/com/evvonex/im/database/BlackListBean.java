/*
 * Maps one row of BLACKLISTBEAN through OrmLite: a buddy ID, a type byte and a generated integer
 * key.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "BLACKLISTBEAN")
public class BlackListBean {
	public final static byte TYPE_BLACK = 0X01;
	@DatabaseField(generatedId = true)
	private int _id;
	@DatabaseField
	private long  buddyID = 0;
	@DatabaseField
	private byte type = 0;
	public BlackListBean(){
		
	}
	/**
	 * This constructor sets type to TYPE_BLACK. The no-argument constructor leaves type at 0.
	 */
	public BlackListBean(long targetID){
		setBuddyID(targetID);
		setType(TYPE_BLACK);
	}
	public int getID() {
		return _id;
	}
	public long getBuddyID() {
		return buddyID;
	}
	public void setBuddyID(long buddyID) {
		this.buddyID = buddyID;
	}
	public byte getType() {
		return type;
	}
	public void setType(byte type) {
		this.type = type;
	}
	@Override
	public String toString() {
		return "BlackListBean{_id=" + _id
				+ ", buddyID=" + buddyID
				+ ", type=" + type + "}";
	}
	
	/**
	 * Only the generated key is copied from self. buddyID and type keep this object's own values.
	 */
	public void replace(BlackListBean self) {
		this._id = self.getID();
	}
	
}
