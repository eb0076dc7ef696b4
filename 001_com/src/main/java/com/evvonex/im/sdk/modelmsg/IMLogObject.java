/*
 * Log message payload of type TYPE_LOGMSG holding a single text string.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;
import android.text.TextUtils;

public class IMLogObject implements IMMediaMessage.IMediaObject
{
	public String text;

	@Override
	public int type() {
		return TYPE_LOGMSG;
	}

	@Override
	public boolean checkArgs() {
		// The text must be non-empty, and serialize writes it only in that case.
		return !(TextUtils.isEmpty(text));
	}

	@Override
	public void serialize(Bundle bundle) {
		if (!TextUtils.isEmpty(text)) {
			bundle.putString("text", text);
		}
	}

	@Override
	public void unserialize(Bundle bundle) {
		this.text = bundle.getString("text");
	}
}
