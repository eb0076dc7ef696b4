/*
 * Adds a SimpleAccount, stored and read through a plain setter and getter, to the PreloginParam it
 * extends.
 */
package com.evlavik.login;

import com.evvonex.im.thrift.PreloginParam;

/**
 * 
 * 预登入参数
 *
 */

public class MultiPreLoginParameter extends PreloginParam {
	private static final long serialVersionUID = 1L;
	private SimpleAccount account;
	public SimpleAccount getAccount() {
		return account;
	}
	public void setAccount(SimpleAccount account) {
		this.account = account;
	}

}
