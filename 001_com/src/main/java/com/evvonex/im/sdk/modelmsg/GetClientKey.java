/*
 * Request and response for COMMAND_SENDAUTH. The request carries only the base openId and
 * transaction, and the response adds a clientKey string.
 */
package com.evvonex.im.sdk.modelmsg;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;
import com.evvonex.im.sdk.modelbase.BaseReq;
import com.evvonex.im.sdk.modelbase.BaseResp;

public class GetClientKey
{
    /**
     * Adds no fields. Its Bundle overrides only delegate to BaseReq, and checkArgs accepts every
     * instance.
     */
    public static class Req extends BaseReq
    {
		@Override
		public boolean checkArgs() {
			return true;
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
		  @Override
	        public void fromBundle(Bundle bundle) {
	            super.fromBundle(bundle);
	        }

	        @Override
	        public void toBundle(Bundle bundle) {
	            super.toBundle(bundle);
	        }
    }

    public static class Resp extends BaseResp
    {

		public Resp() {
		}

		@Override
		public boolean checkArgs() {
			return true;
		}

		@Override
		public int getType() {
			return ConstantsAPI.COMMAND_SENDAUTH;
		}
		 public String clientKey;
		
		 @Override
	        public void fromBundle(Bundle bundle) {
	            super.fromBundle(bundle);
	            if (bundle != null) {
	                // The key is a plain string under CONTENT. Other commands use that same key
	                // for nested Bundles or package names, so what it holds depends on the command
	                // code.
	                clientKey = bundle.getString(ConstantsAPI.CONTENT);
	            }
	        }

	        @Override
	        public void toBundle(Bundle bundle) {
	            super.toBundle(bundle);
	            bundle.putString(ConstantsAPI.CONTENT, clientKey);
	        }
   }
}
