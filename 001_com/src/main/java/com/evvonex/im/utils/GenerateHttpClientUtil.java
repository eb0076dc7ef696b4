/*
 * Builds an Apache HttpClient for HTTPS calls. Each getHttpsClient call first rebuilds the scheme
 * registry, parameters and thread-safe connection manager in static fields through
 * initConnectionManagerSimple, then wraps them in a new client. On Wi-Fi with a system default
 * proxy host, it also registers plain http on the proxy port and sets that host as the default
 * proxy. TLS sockets come from a nested factory with its own TLS context that checks the host name
 * on each layered socket.
 */
package com.evvonex.im.utils;

import android.net.Proxy;

import com.evvonex.im.utils.log.ImLog;

import java.io.IOException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.HttpHost;
import org.apache.http.HttpVersion;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.DefaultHttpRoutePlanner;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreConnectionPNames;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.protocol.HTTP;

public class GenerateHttpClientUtil {
	
	 private final static String TAG = GenerateHttpClientUtil.class.getSimpleName();
	 
	private static DefaultHttpClient httpClient;
	private static BasicHttpParams params;
	private static Scheme https;
	private static SchemeRegistry schemeRegistry;
	private static ThreadSafeClientConnManager cm;
	/**
	 * Default port of the https scheme; getHttpsClient(int) overwrites it, and the new value stays
	 * for later calls without an argument.
	 */
	private static int PORT_SSL = 9082;

	public static HttpClient getHttpsClient() throws Exception {
		// Proxy.getDefaultHost returns null when no proxy is set, which skips both proxy steps.
		String proHost = Proxy.getDefaultHost();
		int proPort = Proxy.getDefaultPort();
		initConnectionManagerSimple(proHost, proPort);
		// Must follow initConnectionManagerSimple, which has just filled cm and params.
		httpClient = new DefaultHttpClient(cm, params);
		httpClient.setRoutePlanner(new DefaultHttpRoutePlanner(schemeRegistry));
		// The network type is upper-cased, so any casing of "wifi" matches; the string key is the
		// route planner's default-proxy parameter.
		if (proHost != null && DevicePropertyUtil.getNetworkType().toUpperCase().equals("WIFI")) {
			ImLog.i(TAG,"代理地址 = " + proHost + ",代理端口=" + proPort);
			HttpHost proxy = new HttpHost(proHost, proPort);
			httpClient.getParams().setParameter("http.route.default-proxy", proxy);
		}
		return httpClient;
	}
	
	public static HttpClient getHttpsClient(int loginPort) throws Exception {
		PORT_SSL = loginPort;
		return getHttpsClient();
	}

	public static void initConnectionManagerSimple(String proHost, int proPort) throws Exception{

		SSLSocketFactory sf = new SSLSocketFactoryEx(null);
		sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
		https = new Scheme("https", sf, PORT_SSL);

		schemeRegistry = new SchemeRegistry();
		schemeRegistry.register(https);
		// Same test as in getHttpsClient, so plain http is registered only when a proxy will be
		// used, with the proxy port as its default port.
		if (proHost != null && DevicePropertyUtil.getNetworkType().toUpperCase().equals("WIFI")) {
			schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), proPort));
		}
		params = new BasicHttpParams();
		params.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);
		params.setParameter(CoreProtocolPNames.HTTP_CONTENT_CHARSET, HTTP.UTF_8);
		params.setParameter(CoreProtocolPNames.USE_EXPECT_CONTINUE, Boolean.FALSE);
		// 指定是否针对过期连接进行验证。
		params.setParameter(CoreConnectionPNames.STALE_CONNECTION_CHECK, Boolean.TRUE);
		// 判断等待是否有数据
		params.setParameter(CoreProtocolPNames.WAIT_FOR_CONTINUE, Boolean.TRUE);
		cm = new ThreadSafeClientConnManager(params, schemeRegistry);
	}

	private static class SSLSocketFactoryEx extends SSLSocketFactory {

		/**
		 * Field initializers run after super(truststore) returns and before the constructor body,
		 * so this is ready at sslContext.init.
		 */
		SSLContext sslContext = SSLContext.getInstance("TLS");

		public SSLSocketFactoryEx(KeyStore truststore) throws NoSuchAlgorithmException, KeyManagementException, KeyStoreException, UnrecoverableKeyException {
			super(truststore);
			// With a null store, init loads the platform's default trusted certificates; no key
			// managers are given, so no client certificate is offered.
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
			tmf.init(truststore);
			sslContext.init(null, tmf.getTrustManagers(), null);
		}

		@Override
		public Socket createSocket(Socket socket, String host, int port, boolean autoClose) throws IOException, UnknownHostException {
			// Layers TLS over an existing connection, then checks the host name against the
			// certificate; on a mismatch the verifier throws and no socket is returned.
			SSLSocket sslSocket = (SSLSocket) sslContext.getSocketFactory().createSocket(socket, host, port, autoClose);
			getHostnameVerifier().verify(host, sslSocket);
			return sslSocket;
		}

		@Override
		public Socket createSocket() throws IOException {
			return sslContext.getSocketFactory().createSocket();
		}
	}
}
