/*
 * Builds Thrift clients that speak the binary protocol over an HTTPS transport to the login
 * server. The three methods differ only in where host and port come from: the core service's
 * static login host and port, the current user profile, or a passed Session. Each one builds the
 * servlet URL, wraps an HTTPS HttpClient for that port in a Thrift HTTP transport with the long
 * connect and read timeouts, and returns a client on it. When no address is known or the transport
 * cannot be built, the result is null and no exception is thrown.
 */
package com.evvonex.im.net;

import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.service.ImCoreService;
import com.evvonex.im.thrift.APService.Client;
import com.evvonex.im.utils.GenerateHttpClientUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpsUrlPathUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.ImLog;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;
import org.apache.thrift.transport.VRVTHttpClient;

/**
 * https 工厂
 */
public class HttpsClientFactory implements ClientFactoryFace {

	@Override
	public Client getClient_g() throws TTransportException {

		Client client = null;

		String servletUrl = null;
		// An empty host or a port of 0 leaves the URL null, so null is returned without any
		// network work.
		if(! TextUtils.isEmpty(ImCoreService.mLoginHost) && ImCoreService.mLoginPort != 0) {
			servletUrl = HttpsUrlPathUtil.getAbsoluteUrl(ImCoreService.mLoginHost, ImCoreService.mLoginPort, null);
		}
        ImLog.d("HttpsClientFactory", "getClient   servletUrl == "+servletUrl);
        if (null != servletUrl) {
            VRVTHttpClient thc = null;
            try {
                // Any exception from building the HTTPS client or the transport is printed and
                // swallowed, so callers get null instead of a TTransportException.
                thc = new VRVTHttpClient(servletUrl, GenerateHttpClientUtil.getHttpsClient(ImCoreService.mLoginPort));
            } catch (Exception e) {
                e.printStackTrace();
                return client;
            }
            // The long timeouts are cast to int, which keeps only their low 32 bits, so the global
            // values must fit in an int.
            thc.setConnectTimeout((int) Global.LONGLONG_CONNECT_TIME_OUT);
            thc.setReadTimeout((int) Global.LONGLONG_READ_TIME_OUT);
            TProtocol loPFactory = new TBinaryProtocol(thc);
            client = new Client(loPFactory);
        }
		
		return client;
	}
	
	
	@Override
	public Client getClient() throws TTransportException {
		Client client = null;

		String servletUrl = null;
		UserProfile profile = IMApp.getApp().getUserProfile();
		// Only a null host is rejected here. An empty host still produces a URL, unlike the check
		// in getClient_g.
		if(profile != null && null != profile.getLoginHost()) {
			servletUrl = HttpsUrlPathUtil.getAbsoluteUrl(profile.getLoginHost(), profile.getLoginPort(), null);
		}
		ImLog.d("HttpsClientFactory", "getClient   servletUrl == "+servletUrl);
		if (null != servletUrl) {
			VRVTHttpClient thc = null;
			try {
				thc = new VRVTHttpClient(servletUrl, GenerateHttpClientUtil.getHttpsClient(profile.getLoginPort()));
			} catch (Exception e) {
				e.printStackTrace();
				return client;
			}
			thc.setConnectTimeout((int) Global.LONGLONG_CONNECT_TIME_OUT);
			thc.setReadTimeout((int) Global.LONGLONG_READ_TIME_OUT);
			TProtocol loPFactory = new TBinaryProtocol(thc);
			client = new Client(loPFactory);
		}
		return client;
	}


	@Override
	public Client getClient(Session session) throws TTransportException {
		Client client = null;
		String servletUrl = null;
		// A null session or a null host gives a null client. The session's port is used both in
		// the URL and for the HTTPS client.
		if(session != null && null != session.getLoginHost()) {
			servletUrl = HttpsUrlPathUtil.getAbsoluteUrl(session.getLoginHost(), session.getLoginPort(), null);
		}
		ImLog.d("HttpsClientFactory", "getClient session   servletUrl == "+servletUrl);
		if (null != servletUrl) {
			VRVTHttpClient thc = null;
			try {
				thc = new VRVTHttpClient(servletUrl, GenerateHttpClientUtil.getHttpsClient(session.getLoginPort()));
			} catch (Exception e) {
				e.printStackTrace();
				return client;
			}

			thc.setConnectTimeout((int) Global.LONGLONG_CONNECT_TIME_OUT);
			thc.setReadTimeout((int) Global.LONGLONG_READ_TIME_OUT);
			TProtocol loPFactory = new TBinaryProtocol(thc);
			client = new Client(loPFactory);
		}

		return client;
	}
}
