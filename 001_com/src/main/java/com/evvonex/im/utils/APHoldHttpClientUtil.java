/*
 * Builds a Thrift APHold client over plain HTTP when the user's login type is 2, and otherwise
 * over HTTPS with a client set up for the login port; both use a 5-second connect and 10-second
 * read timeout. The constructor throws IMException with code -2001 when no server URL is
 * available. Callers use getClient or getTProtocol and then call close to shut the transport down,
 * after which getClient returns null.
 */
package com.evvonex.im.utils;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.net.handler.IMException;
import com.evvonex.im.thrift.APHold;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.VRVTHttpClient;

/** 
 * 应用服务的httpClient
 *
 */
public class APHoldHttpClientUtil {
	private TProtocol protocol;
	private APHold.Client client;
	private VRVTHttpClient thc;
	private final int CONNECT_TIME_OUT = 5*1000;
	private final int READ_TIME_OUT = 2*5000;
	
	
	public APHoldHttpClientUtil() throws Exception {
		UserProfile userProfile = IMApp.getApp().getUserProfile();
		byte loginType = userProfile.getLoginType();
		String url;
		url =loginType == 2 ? HttpUrlPathUtil.getServerUrl(null) :HttpsUrlPathUtil.getServerUrl(null);
		if (url == null || url.equals("")) {
			throw new IMException(IMApp.getApp().getString(R.string.exception_create_app_fail), -2001);
		}
		if (loginType == 2)
			thc = new VRVTHttpClient(url);
		else {
			thc = new VRVTHttpClient(url,GenerateHttpClientUtil.getHttpsClient(userProfile.getLoginPort()));
		}
		
		thc.setConnectTimeout(CONNECT_TIME_OUT);
		thc.setReadTimeout(READ_TIME_OUT);
		protocol =new TBinaryProtocol(thc);
		client = new APHold.Client(protocol);
	}

	public TProtocol getTProtocol() {
		return protocol;
	}

	public APHold.Client getClient() {
		return client;
	}

	public void close() {
		if (thc != null){
			thc.shutdown();
			// Fields are nulled, so a second close does nothing.
			thc.close();
			thc = null;
		}
		if (client != null){
			client = null;
		}
	}

	
	
}
