/*
 * Holds one account's login name, password, server address and port, state flag, country code and
 * user id as public fields with matching getters and setters. Server URLs are lowercased by the
 * setter and again by the getter. editThisAccount can hold a second SimpleAccount, which
 * AccountManager reads as the pre-edit copy when it deletes the data of an edited account.
 */
package com.evlavik.login;

/**
 * 
 * 简单账户类
 */
public class SimpleAccount {
	
	//无后台模式(也是默认模式)
	public static final int STATE_DEFAULT = 0;
	//后台模式 
	public static final int STATE_BACKSTAGE = 1;
	public boolean isJihao = true;
	/*
	 * DEFAULT为默认(即无后台模式).
	 * STATE_BACKSTAGE为后台模式下登录账户;
	*/
	public int state = STATE_DEFAULT;
	
	public SimpleAccount(){
		
	}
	
	/**
	 * Assigns the fields directly and skips setServerUrl's lowercasing. Passing "AbC" leaves the
	 * field as "AbC", so getServerUrl gives "abc" while getServerPreUrl and toString show "AbC".
	 */
	public SimpleAccount(String userAccount,String userPassword,String serverUrl,String serverPort,int state) {
		this.userAccount = userAccount;
		this.userPassword = userPassword;
		this.serverUrl = serverUrl;
		this.serverPort = serverPort;
		this.state = state;
	}
	
	public String countryCode;

	
	/**
	 * 账号
	 */
	public String userAccount;

	/**
	 * 密码
	 */
	public String userPassword;

	/**
	 * 服务器url地址
	 */
	public String serverUrl;

	/**
	 * 服务器端口号
	 */
	public String serverPort;

	/**
	 * 账号
	 * 
	 * @return 账号
	 */
	public String getUserAccount() {
		return userAccount;
	}

	public void setUserAccount(String userAccount) {
		this.userAccount = userAccount;
	}

	/**
	 * 密码
	 * 
	 * @return 密码
	 */
	public String getUserPassword() {
		return userPassword;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	/**
	 * 服务器url地址
	 * 
	 * @return 小写的服务器url地址
	 */
	public String getServerUrl() {
		// Lowercases on read as well, because the constructor and direct writes to the public
		// field bypass the setter. Null passes through unchanged.
		return serverUrl == null ? serverUrl : serverUrl.toLowerCase();
	}

	public void setServerUrl(String serverUrl) {
		if(serverUrl != null) {
			serverUrl = serverUrl.toLowerCase();
		}
		this.serverUrl = serverUrl;
	}

	/**
	 * 服务器端口号
	 * 
	 * @return 服务器端口号
	 */
	public String getServerPort() {
		return serverPort;
	}

	public void setServerPort(String serverPort) {
		this.serverPort = serverPort;
	}

	/**
	 * @return state
	 */
	public int getState() {
		return state;
	}

	/**
	 * @param state
	 */
	public void setState(int state) {
		this.state = state;
	}

	/**
	 * Returns the raw field with no lowercasing, unlike getServerUrl.
	 */
	public String getServerPreUrl() {
		return serverUrl;
	}

	@Override
	public String toString() {
		// Leaves out countryCode, bizing, userId and editThisAccount.
		return "SimpleAccount{" +
				"userAccount='" + userAccount + '\'' +
				", userPassword='" + userPassword + '\'' +
				", serverUrl='" + serverUrl + '\'' +
				", serverPort='" + serverPort + '\'' +
				", state=" + state +
				'}';
	}

	public String bizing;

	public String getBizing() {
		return bizing;
	}

	public void setBizing(String bizing) {
		this.bizing = bizing;
	}

	/**
	 * Defaults to 0. AccountManager treats 0 as no id and skips it when removing online flags.
	 */
	public long userId;
	public long getUserId() {
		return userId;
	}

	public void setUserId(long userId) {
		this.userId = userId;
	}
    public SimpleAccount editThisAccount;

	public SimpleAccount getEditThisAccount() {
		return editThisAccount;
	}

	public void setEditThisAccount(SimpleAccount editThisAccount) {
		this.editThisAccount = editThisAccount;
	}

	public String getCountryCode() {
		return countryCode;
	}

	public void setCountryCode(String countryCode) {
		this.countryCode = countryCode;
	}
}
