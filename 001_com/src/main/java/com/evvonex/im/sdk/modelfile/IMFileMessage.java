/*
 * Converts a file message to and from one flat Bundle. toBundle writes sdkVer and the payload's
 * type code under mediatype, then lets the payload add its own keys to the same Bundle. fromBundle
 * reads mediatype back, gets a matching empty object from IFileObjectFactory and has it
 * unserialize from that Bundle.
 */
package com.evvonex.im.sdk.modelfile;

import android.os.Bundle;
import android.util.Log;

public class IMFileMessage 
{
	public IMFileMessage.IFileObject mediaObject;
	public int sdkVer;

	public static class Builder 
	{
		static IMFileMessage fromBundle(Bundle bundle) {
			IMFileMessage mediaMessage = new IMFileMessage();
			mediaMessage.sdkVer = bundle.getInt("sdkVer", 0);
			// A missing mediatype reads as TYPE_UNKNOWN (0), which the factory maps to null.
			int type = bundle.getInt("mediatype", 0);
			mediaMessage.mediaObject = IMFileMessage.IFileObjectFactory
					.create(type);
			// For an unknown type, mediaObject stays null instead of an error being raised, so
			// callers must check it.
			if (mediaMessage.mediaObject != null) {
				mediaMessage.mediaObject.unserialize(bundle);
			}
			return mediaMessage;
		}

		static Bundle toBundle(IMFileMessage mediaMessage) {
			Bundle bundle = new Bundle();
			bundle.putInt("sdkVer", mediaMessage.sdkVer);
			// mediaObject must be set. Its keys share the Bundle with sdkVer and mediatype, so no
			// payload may use those two names.
			bundle.putInt("mediatype", mediaMessage.mediaObject.type());
			mediaMessage.mediaObject.serialize(bundle);
			Log.e("SDKService", "containsKey mediaUrl == " + bundle.containsKey("mediaUrl"));
			Log.e("SDKService", "date == " + bundle);
			return bundle;
		}
	}

	public static interface IFileObject {
		public static final int TYPE_UNKNOWN = 0;
		public static final int TYPE_DOWNLOAD = 1;
		public static final int TYPE_UPLOAD = 2;
		public static final int TYPE_ENCRYPT = 3;
		public static final int TYPE_DECRYPT = 4;

		public abstract int type();

		public abstract boolean checkArgs();

		public abstract void serialize(Bundle paramBundle);

		public abstract void unserialize(Bundle paramBundle);
	}

	private static class IFileObjectFactory {
		public static IMFileMessage.IFileObject create(int type) {
			IMFileMessage.IFileObject mediaObject = null;
			// Only TYPE_DOWNLOAD and TYPE_UPLOAD produce objects; TYPE_ENCRYPT, TYPE_DECRYPT and
			// any other code return null.
			switch (type) {
			case IFileObject.TYPE_DOWNLOAD:
				mediaObject = new IMDownloadObject();
				break;
			case IFileObject.TYPE_UPLOAD:
				mediaObject = new IMUploadObject();
				break;

			default:
				break;
			}
			return mediaObject;
		}
	}
}
