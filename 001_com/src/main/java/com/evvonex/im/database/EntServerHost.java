/*
 * Maps an enterprise ID to a named server host in the ENTSERVERHOST table, as a plain ORMLite row
 * with getters and setters.
 */
package com.evvonex.im.database;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * 描述: EntServerHost.java描述：企业服务器地址 功能：企业服务器地址bean
 * 
 */
@DatabaseTable(tableName = "ENTSERVERHOST")
public class EntServerHost {
    /**
     * ORMLite generates this key on insert. entID carries no unique rule, so several rows may
     * share one enterprise.
     */
    @DatabaseField(generatedId = true)
    protected int _id;
    /**
     * The columns are named explicitly, so renaming the Java fields does not change the schema.
     */
    @DatabaseField(columnName = "entID")
    private long entID = 0;
    @DatabaseField(columnName = "serverHost")
    private String serverHost = null;
    @DatabaseField(columnName = "serverName")
    private String serverName = null;
    
	public EntServerHost() {
		super();
	}
    
    public int getID() {
    	return _id;
    }

	public long getEntID() {
		return entID;
	}

	public void setEntID(long entID) {
		this.entID = entID;
	}

	public String getServerHost() {
		return serverHost;
	}

	public void setServerHost(String serverHost) {
		this.serverHost = serverHost;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

    @Override
	public String toString() {
		return "EntServerHost{" +
				"_id=" + _id +
				", entID=" + entID +
				", serverHost='" + serverHost + '\'' +
				", serverName='" + serverName + '\'' +
				'}';
	}
}
