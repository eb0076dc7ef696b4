/*
 * Base for every request type. Subclasses supply getType and checkArgs, and extend fromBundle and
 * toBundle by calling super first, so openId and transaction always sit under the same
 * ConstantsAPI keys.
 */
package com.evvonex.im.sdk.modelbase;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;

public abstract class BaseReq
{
	public String openId;
	public String transaction;

	public abstract int getType();

	public abstract boolean checkArgs();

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
		// The subclass's command code is written next to the two strings.
		bundle.putInt(ConstantsAPI.REQTYPE, getType());
	}
}
