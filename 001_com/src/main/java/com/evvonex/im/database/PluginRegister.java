/*
 * One registered plugin, stored in table PLUGINREGISTER, with a generated id, a token, a message
 * position, a function bitmask and a name; it holds only accessors and toString.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "PLUGINREGISTER")
public class PluginRegister {
	@DatabaseField(generatedId = true)
	private int _id;// 插件Id
	/**
	 * Column widths are 100 for token and 50 for funname.
	 */
	@DatabaseField (width = 100)
	private String token = null;// 口令
	@DatabaseField
	private long pos = 0;// 消息发送位置
	/**
	 * The function flags are bits that can be combined: 0x01 | 0x04 = 5 means message receive plus
	 * login check.
	 */
	@DatabaseField
	private long function = 0;//插件注册功能，比如消息接收0x01（1），消息发送0x02（2），登陆验证0x04（4）   
	@DatabaseField (width = 50)
	private String funname = null;//插件名称
	
	public int get_id() {
		return _id;
	}

	public void set_id(int _id) {
		this._id = _id;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public long getPos() {
		return pos;
	}

	public void setPos(long pos) {
		this.pos = pos;
	}

	public long getFunction() {
		return function;
	}

	public void setFunction(long function) {
		this.function = function;
	}
	public String getFunname() {
		return funname;
	}
	public void setFunname(String funname) {
		this.funname = funname;
	}
	@Override
	public String toString() {
		// In this output the name is labelled funame.
		return "PLUGINREGISTER [_id=" + _id + ", token=" + token + ", pos="
									+ pos + ", function=" + function + ", funame=" +funname+ "]";
	}
}
