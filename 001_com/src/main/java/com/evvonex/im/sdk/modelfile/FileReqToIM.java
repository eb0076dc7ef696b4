/*
 * Pairs a file request with a response that adds no fields. The request's payload is an
 * IMFileMessage, nested as its own Bundle under CONTENT.
 */
package com.evvonex.im.sdk.modelfile;

import android.os.Bundle;

import com.evvonex.im.sdk.constants.ConstantsAPI;
import com.evvonex.im.sdk.modelbase.BaseReq;
import com.evvonex.im.sdk.modelbase.BaseResp;

/**
 * 消息发送给IM 
 *
 */
public class FileReqToIM {
	public static class Req extends BaseReq {
		public IMFileMessage message;
		public int code;
		public String what;

		public void toBundle(Bundle bundle) {
			super.toBundle(bundle);
			// IMFileMessage.Builder turns the message into a child Bundle, so message and its
			// mediaObject must both be non-null here.
			bundle.putBundle(ConstantsAPI.CONTENT,
					IMFileMessage.Builder.toBundle(message));
		}

		@Override
		public void fromBundle(Bundle bundle) {
			super.fromBundle(bundle);
			// code and what are read from the outer bundle's CHECK_SUM and CHECK_WHAT keys; when a
			// key is absent they default to 0 and null.
			code = bundle.getInt(ConstantsAPI.CHECK_SUM);
			what = bundle.getString(ConstantsAPI.CHECK_WHAT);
			message = IMFileMessage.Builder.fromBundle(bundle
					.getBundle(ConstantsAPI.CONTENT));
		}

		/**
		 * Only checks that message is set; the contents of its mediaObject are not checked.
		 */
		@Override
		public boolean checkArgs() {
			if (message == null) {
				return false;
			}
			return true;
		}

		public int getType() {
			return ConstantsAPI.COMMAND_FILE_REQ_TO_IM;
		}
	}

	public static class Resp extends BaseResp {

		public Resp() {
		}

		public boolean checkArgs() {
			return true;
		}

		public int getType() {
			// 8 equals COMMAND_FILE_REQ_TO_IM, so the request and the response report the same
			// type.
			return 8;
		}
	}
}
