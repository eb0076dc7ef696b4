/*
 * Base for every response. Like BaseReq, it carries openId and transaction through a Bundle, and
 * it adds an error code and error text whose values are listed in ErrCode.
 */
package com.evvonex.im.sdk.modelbase;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;

public abstract class BaseResp
{
	public int errCode;
	public String openId;
	public String errStr;
	public String transaction;

	public abstract int getType();

	public abstract boolean checkArgs();

	/**
	 * Only openId and transaction are read back; errCode and errStr keep whatever the object
	 * already held.
	 */
	public void fromBundle(Bundle bundle)
	{
		if (bundle != null)
		{
			openId = bundle.getString(ConstantsAPI.OPENID);
			transaction = bundle.getString(ConstantsAPI.TRANSACTION);
		}
	}

	public void toBundle(Bundle bundle)
	{
		if (bundle == null)
			bundle = new Bundle();
		bundle.putString(ConstantsAPI.OPENID, openId);
		bundle.putString(ConstantsAPI.TRANSACTION, transaction);
		// The response's command code goes under REQTYPE, the same key that requests use.
		bundle.putInt(ConstantsAPI.REQTYPE, getType());
	}

	/**
	 * Values for errCode: 0 means success, and each failure kind is a distinct negative number.
	 */
	public static class ErrCode
	{
		public static final int ERR_OK = 0;
		public static final int ERR_COMM = -1;
		public static final int ERR_USER_CANCEL = -2;
		public static final int ERR_SENT_FAILED = -3;
		public static final int ERR_AUTH_DENIED = -4;
		public static final int ERR_UNSUPPORT = -5;
	}
}
