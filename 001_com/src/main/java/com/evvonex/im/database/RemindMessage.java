/*
 * Maps a row of the REMINDMESSAGE table that holds an account, a body, update and remind times,
 * and type, mode and status bytes. It declares no methods, so ORMLite reads and fills the fields
 * by reflection.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "REMINDMESSAGE")
public class RemindMessage {
	
	@DatabaseField(generatedId = true)
	protected int _id;
	
	@DatabaseField
	private long accountID = 0;
	
	@DatabaseField
	private String body = "";
	
	@DatabaseField
	private long updateTime = 0;
	
	@DatabaseField
	private long remindTime = 0;
	
	@DatabaseField
	private byte msgType = 2;
	
	@DatabaseField
	private byte msgMode = 0;
	
	@DatabaseField
	private byte msgStatus = 0;
	
	
}
