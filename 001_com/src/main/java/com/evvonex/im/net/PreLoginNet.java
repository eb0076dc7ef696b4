/*
 * Runs the pre-login Thrift call on a new plain HTTP client aimed at the pre-login URL. It applies
 * the system default proxy only on Wi-Fi and sets the long connect and read timeouts. After the
 * call it closes the transport and shuts down the connection manager, even when the call throws,
 * so each call opens and discards its own connections.
 */
package com.evvonex.im.net;

import android.net.Proxy;

import com.evvonex.im.thrift.Prelogin;
import com.evvonex.im.thrift.PreloginParam;
import com.evvonex.im.thrift.PreloginServerResult;
import com.evvonex.im.utils.DevicePropertyUtil;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.log.ImLog;

import org.apache.http.HttpHost;
import org.apache.http.client.HttpClient;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;

/**
 * 预登录web接口
 */
public class PreLoginNet {

    public static PreloginServerResult preLogin(PreloginParam pp)
            throws Exception {

        HttpClient httpClient = new DefaultHttpClient();

        // 设置代理
        String proHost = Proxy.getDefaultHost();
        // A proxy is used only when one is configured and the network type, compared
        // case-insensitively, is WIFI. On any other network type the request goes direct.
        if (proHost != null
                && DevicePropertyUtil.getNetworkType().toUpperCase().equals("WIFI")) {
            int proPort = Proxy.getDefaultPort();
            ImLog.i(PreLoginNet.class.getCanonicalName(), "代理地址 = " + proHost + ",代理端口=" + proPort);
            HttpHost proxy = new HttpHost(proHost, proPort);
            httpClient.getParams().setParameter(
                    ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        String servletUrl = HttpUrlPathUtil.getPreLoginUrl();

        THttpClient thc = new THttpClient(servletUrl, httpClient);
        try {
            thc.setConnectTimeout((int) Global.LONGLONG_CONNECT_TIME_OUT);
            thc.setReadTimeout((int) Global.LONGLONG_READ_TIME_OUT);

            TProtocol loPFactory = new TBinaryProtocol(thc);
            Prelogin.Client client = new Prelogin.Client(loPFactory);

            PreloginServerResult result = client.prelogin(pp);// 预登录

            return result;
        } finally {
            thc.close();
            httpClient.getConnectionManager().shutdown();
        }
    }
}
