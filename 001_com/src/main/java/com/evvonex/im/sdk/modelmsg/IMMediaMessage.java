/*
 * Wraps one IMediaObject with an SDK version and converts it to and from a single flat Bundle.
 * toBundle writes sdkVer and the object's type under mediatype, then the object adds its own keys.
 * fromBundle reads mediatype, gets an empty object of that kind from IMediaObjectFactory and lets
 * it unserialize from the same Bundle. The type codes, the factory cases and the payload classes
 * must stay in step, because a code with no factory case reads back with a null mediaObject.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;

public class IMMediaMessage
{
    public IMMediaMessage.IMediaObject mediaObject;
    /**
     * Travels with the payload under the sdkVer key and defaults to 0 when it is absent.
     */
    public int sdkVer;

    public static class Builder
    {
        static IMMediaMessage fromBundle(Bundle bundle)
        {
            IMMediaMessage mediaMessage = new IMMediaMessage();
            mediaMessage.sdkVer = bundle.getInt("sdkVer", 0);
            // A missing mediatype gives TYPE_UNKNOWN (0), which has no factory case.
            int type = bundle.getInt("mediatype", 0);
            mediaMessage.mediaObject = IMMediaMessage.IMediaObjectFactory.create(type);
            // For unknown types, mediaObject stays null and nothing is unserialized, so callers
            // must check it.
            if (mediaMessage.mediaObject != null)
            {
                mediaMessage.mediaObject.unserialize(bundle);
            }
            return mediaMessage;
        }

        static Bundle toBundle(IMMediaMessage mediaMessage)
        {
            Bundle bundle = new Bundle();
            bundle.putInt("sdkVer", mediaMessage.sdkVer);
            // mediaObject must be non-null, and its keys must not reuse sdkVer or mediatype
            // because everything shares one Bundle.
            bundle.putInt("mediatype", mediaMessage.mediaObject.type());
            mediaMessage.mediaObject.serialize(bundle);
            return bundle;
        }
    }

    /**
     * Each payload class returns one of these codes from type(), and fromBundle uses that code to
     * choose the class to rebuild.
     */
    public static interface IMediaObject
    {
        public static final int TYPE_UNKNOWN = 0;

        public static final int TYPE_TEXT = 2;
        public static final int TYPE_MUSIC = 3;
        public static final int TYPE_LOCATION_SHARE = 4;
        public static final int TYPE_IMAGE = 5;
        public static final int TYPE_FILE = 6;
        public static final int TYPE_VCARD = 7;
        public static final int TYPE_WEAKHINT = 8;


        /**
         * Codes declared here without a factory case, such as TYPE_URL or TYPE_VIDEO, read back
         * with a null mediaObject.
         */
        public static final int TYPE_URL = 105;
        public static final int TYPE_VIDEO = 104;
        public static final int TYPE_APPDATA = 107;
        public static final int TYPE_EMOJI = 108;
        public static final int TYPE_PRODUCT = 110;
        public static final int TYPE_EMOTICON_GIFT = 111;
        public static final int TYPE_DEVICE_ACCESS = 112;
        public static final int TYPE_MALL_PRODUCT = 113;
        public static final int TYPE_TV = 114;
        public static final int TYPE_EMOTICON_SHARED = 115;
        public static final int TYPE_LOGMSG = 13;

        public abstract int type();

        public abstract boolean checkArgs();

        public abstract void serialize(Bundle paramBundle);

        public abstract void unserialize(Bundle paramBundle);

    }
    private static class IMediaObjectFactory
    {
        public static IMMediaMessage.IMediaObject create(int type)
        {
        	IMMediaMessage.IMediaObject mediaObject = null;
            // There is no default branch, so any code not matched, including 0, leaves mediaObject
            // null.
            switch (type)
            {
	            case IMediaObject.TYPE_TEXT:
	                mediaObject = new IMTextObject();
	                break;
	            case IMediaObject.TYPE_MUSIC:
	                mediaObject = new IMMusicObject();
	                break;
	            case IMediaObject.TYPE_LOCATION_SHARE:
	            	mediaObject = new IMLocationObject();
	                break;
	            case IMediaObject.TYPE_IMAGE:
	                mediaObject = new IMImageObject();
	                break;
	            case IMediaObject.TYPE_FILE:
	                mediaObject = new IMFileObject();
	                break;
	            case IMediaObject.TYPE_VCARD:
	                mediaObject = new IMVCardObject();
	                break;
	            case IMediaObject.TYPE_LOGMSG:
	            	mediaObject = new IMLogObject();
	                break;
            }

            return mediaObject;
        }
    }
}
