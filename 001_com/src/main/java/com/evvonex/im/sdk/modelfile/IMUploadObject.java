/*
 * File payload of type TYPE_UPLOAD, with the same fields and Bundle keys as IMDownloadObject but
 * no logging.
 */
package com.evvonex.im.sdk.modelfile;

import android.os.Bundle;
import android.text.TextUtils;

public class IMUploadObject implements IMFileMessage.IFileObject 
{
	public String text;
	public String fileName;
	public String thumbUrl;
	public String mediaUrl;
	public int encrypt  = 0;

	public int type() {
		return TYPE_UPLOAD;
	}

	/**
	 * Unlike the download object, only thumbUrl counts here: mediaUrl set with thumbUrl empty
	 * gives false.
	 */
	public boolean checkArgs() {
		return !(TextUtils.isEmpty(thumbUrl));
	}

	public void serialize(Bundle bundle) {
		if(!TextUtils.isEmpty(text))
			bundle.putString("text",text);
		if(!TextUtils.isEmpty(fileName))
			bundle.putString("fileName",fileName);
		if(!TextUtils.isEmpty(thumbUrl))
			bundle.putString("thumbUrl",thumbUrl);
		if(!TextUtils.isEmpty(mediaUrl))
			bundle.putString("mediaUrl",mediaUrl);
		// An encrypt value of 0 is omitted and reads back as 0 through the default in unserialize.
		if (encrypt != 0)
			bundle.putInt("encrypt", encrypt);

	}

	public void unserialize(Bundle bundle) {
		this.text = bundle.getString("text");
		this.fileName = bundle.getString("fileName");
		this.thumbUrl = bundle.getString("thumbUrl");
		this.mediaUrl = bundle.getString("mediaUrl");
		this.encrypt = bundle.getInt("encrypt", 0);
	}
}
