/*
 * Request and response for COMMAND_GETCONTACTINFO. The request sends a user ID under USERID. The
 * response echoes that ID and returns an IMContactObject, which Builder serializes into a child
 * Bundle under CONTENT.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;
import com.evvonex.im.sdk.modelbase.BaseReq;
import com.evvonex.im.sdk.modelbase.BaseResp;

public class GetContactInfoFromIM
{
    public static class Req extends BaseReq
    {
        /**
         * Boxed Long. checkArgs and toBundle both unbox it, so it must be set before either of
         * them is called.
         */
        public Long userID;

        @Override
        public boolean checkArgs()
        {
            return userID != 0;
        }

        @Override
        public int getType()
        {
            return ConstantsAPI.COMMAND_GETCONTACTINFO;
        }

        @Override
        public void fromBundle(Bundle bundle)
        {
            super.fromBundle(bundle);
            if (bundle != null) {
                // A missing USERID reads as 0, which makes checkArgs return false.
                userID = bundle.getLong(ConstantsAPI.USERID);

            }
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            bundle.putLong(ConstantsAPI.USERID, userID);
        }
    }

    public static class Resp extends BaseResp
    {
        public Long userID;
        public IMContactObject contact;

        @Override
        public boolean checkArgs()
        {
            return userID != 0;
        }

        @Override
        public int getType()
        {
            return ConstantsAPI.COMMAND_GETCONTACTINFO;
        }

        @Override
        public void fromBundle(Bundle bundle)
        {
            super.fromBundle(bundle);
            if (bundle != null)
            {
                userID = bundle.getLong(ConstantsAPI.USERID);
                // The nested contact is rebuilt field by field; absent entries give null strings
                // and 0 numbers.
                contact = Builder.fromBundle(bundle.getBundle(ConstantsAPI.CONTENT));
            }
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            bundle.putLong(ConstantsAPI.USERID, userID);
            // Builder.toBundle calls serialize on contact, so contact must be non-null here.
            bundle.putBundle(ConstantsAPI.CONTENT, Builder.toBundle(contact));
        }
    }

    /**
     * Converts an IMContactObject to and from a Bundle that holds only the contact's own fields.
     * Unlike IMMediaMessage.Builder, it stores no sdkVer and no type code.
     */
    public static class Builder
    {
        static IMContactObject fromBundle(Bundle bundle)
        {
            IMContactObject fileObject = new IMContactObject();
            fileObject.unserialize(bundle);
            return fileObject;
        }

        static Bundle toBundle(IMContactObject fileObject)
        {
            Bundle bundle = new Bundle();
            fileObject.serialize(bundle);
            return bundle;
        }
    }
}
