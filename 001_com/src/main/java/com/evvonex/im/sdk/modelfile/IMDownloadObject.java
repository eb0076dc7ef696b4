/*
 * File payload of type TYPE_DOWNLOAD. It writes its text, name, URLs and encrypt flag into the
 * message Bundle, skipping empty values, and reads them back with null or 0 for any absent key.
 */
package com.evvonex.im.sdk.modelfile;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

public class IMDownloadObject implements IMFileMessage.IFileObject {

	public String text;
	public String fileName;
	public String thumbUrl;
	public String mediaUrl;
	public int encrypt = 0;

	public int type() {
		return TYPE_DOWNLOAD;
	}

	/**
	 * True when at least one URL is non-empty: thumbUrl null with mediaUrl set gives true, and
	 * both empty gives false.
	 */
	public boolean checkArgs() {
		return !(TextUtils.isEmpty(thumbUrl) && TextUtils.isEmpty(mediaUrl));
	}

	public void serialize(Bundle bundle) {
		if (!TextUtils.isEmpty(text)) {
			bundle.putString("text", text);
			// Each string that is written is also logged at error level under the SDKService tag.
			Log.e("SDKService", "text == " + text);
		}
		if (!TextUtils.isEmpty(fileName)) {
			bundle.putString("fileName", fileName);
			Log.e("SDKService", "fileName == " + fileName);
		}

		if (!TextUtils.isEmpty(thumbUrl)) {
			bundle.putString("thumbUrl", thumbUrl);
			Log.e("SDKService", "thumbUrl == " + thumbUrl);
		}

		if (!TextUtils.isEmpty(mediaUrl)) {
			bundle.putString("mediaUrl", mediaUrl);
			Log.e("SDKService", "mediaUrl == " + mediaUrl);
		}
		// An encrypt value of 0 is not stored; unserialize restores it to 0 through its default.
		if (encrypt != 0) {
			bundle.putInt("encrypt", encrypt);
		}

	}

	public void unserialize(Bundle bundle) {
		this.text = bundle.getString("text");
		this.fileName = bundle.getString("fileName");
		this.thumbUrl = bundle.getString("thumbUrl");
		this.mediaUrl = bundle.getString("mediaUrl");
		this.encrypt = bundle.getInt("encrypt", 0);

	}
}
