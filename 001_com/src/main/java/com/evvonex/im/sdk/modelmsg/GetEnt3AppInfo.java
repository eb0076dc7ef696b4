/*
 * Request and response for COMMAND_GET3APP_FROM_IM, sharing one layout. On top of the base fields,
 * appPackage goes under CONTENT and appServer under REQVALUE, so either class can read a Bundle
 * written by the other.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;
import com.evvonex.im.sdk.modelbase.BaseReq;
import com.evvonex.im.sdk.modelbase.BaseResp;

public class GetEnt3AppInfo
{
    public static class Req extends BaseReq
    {
        public String appPackage;
        public String appServer;

        @Override
        public boolean checkArgs()
        {
            // Accepts any values, including null fields, which are written as null entries.
            return true;
        }

        @Override
        public int getType()
        {
            return ConstantsAPI.COMMAND_GET3APP_FROM_IM;
        }

        @Override
        public void fromBundle(Bundle bundle)
        {
            super.fromBundle(bundle);
            if (bundle != null) {
                // When a key is absent, the matching field is left null.
                appPackage = bundle.getString(ConstantsAPI.CONTENT);
                appServer = bundle.getString(ConstantsAPI.REQVALUE);
            }
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            bundle.putString(ConstantsAPI.CONTENT, appPackage);
            bundle.putString(ConstantsAPI.REQVALUE, appServer);
        }
    }

    /**
     * Mirrors Req field for field and key for key; only the base class differs.
     */
    public static class Resp extends BaseResp
    {
        public String appPackage;
        public String appServer;

        @Override
        public boolean checkArgs()
        {
            return true;
        }

        @Override
        public int getType()
        {
            return ConstantsAPI.COMMAND_GET3APP_FROM_IM;
        }

        @Override
        public void fromBundle(Bundle bundle)
        {
            super.fromBundle(bundle);
            if (bundle != null)
            {
                appPackage = bundle.getString(ConstantsAPI.CONTENT);
                appServer = bundle.getString(ConstantsAPI.REQVALUE);
            }
        }

        @Override
        public void toBundle(Bundle bundle)
        {
            super.toBundle(bundle);
            bundle.putString(ConstantsAPI.CONTENT, appPackage);
            bundle.putString(ConstantsAPI.REQVALUE, appServer);
        }

    }

}
