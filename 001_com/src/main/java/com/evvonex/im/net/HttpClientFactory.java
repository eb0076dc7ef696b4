/*
 * Builds Thrift APService clients that speak the binary protocol over HTTP, using login host and
 * port from one of three sources: static fields on ImCoreService, the app's UserProfile, or a
 * given Session. Each method forms the URL with HttpUrlPathUtil.getAbsoluteUrl and logs it. When a
 * URL exists, it wraps a new THttpClient with the short connect and read timeouts in a
 * TBinaryProtocol. When no URL can be formed, the method returns null, so callers must check for
 * null before use.
 */
package com.evvonex.im.net;

import android.text.TextUtils;

import com.evlavik.manager.account.db.Session;
import com.evvonex.im.IMApp;
import com.evvonex.im.service.ImCoreService;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.HttpUrlPathUtil;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.log.ImLog;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.THttpClient;
import org.apache.thrift.transport.TTransportException;

/**
 * Http请求的thrift工厂
 */
public class HttpClientFactory implements ClientFactoryFace
{
    @Override
    public APService.Client getClient_g() throws TTransportException
    {       
        APService.Client client = null;
        String servletUrl = null;
        // Both a non-empty host and a nonzero port are required; otherwise servletUrl stays null
        // and null is returned.
        if (!TextUtils.isEmpty(ImCoreService.mLoginHost)
                && ImCoreService.mLoginPort != 0)
        {
            servletUrl = HttpUrlPathUtil.getAbsoluteUrl(
                    ImCoreService.mLoginHost, ImCoreService.mLoginPort, null);
        }
        
        ImLog.d("HttpClientFactory", "getClient   servletUrl == "+servletUrl);
            
        if (servletUrl != null) {
            THttpClient thc = new THttpClient(servletUrl);
            // The timeouts are cast to int because THttpClient's timeout setters take an int.
            thc.setConnectTimeout((int)Global.SHORT_CONNECT_TIME_OUT); 
            thc.setReadTimeout((int)Global.SHORT_READ_TIME_OUT); 
            TProtocol loPFactory = new TBinaryProtocol(thc);
            client = new APService.Client(loPFactory);
        } 
        return client;
    }

    @Override
    public APService.Client getClient() throws TTransportException {
        APService.Client client = null;
        String servletUrl = null;
        UserProfile profile = IMApp.getApp().getUserProfile();
        // Only a null host blocks the URL here, so an empty host or a zero port still reaches
        // getAbsoluteUrl, unlike getClient_g.
        if ((profile != null) && (profile.getLoginHost() != null )) {
            servletUrl = HttpUrlPathUtil.getAbsoluteUrl(profile.getLoginHost(),
                    profile.getLoginPort(), null);
        }
        ImLog.d("HttpClientFactory", "getClient   servletUrl == "+servletUrl);
        if (servletUrl != null) {    
            // A new transport and client are built on every call, and nothing is cached.
            THttpClient thc = new THttpClient(servletUrl);
            thc.setConnectTimeout((int)Global.SHORT_CONNECT_TIME_OUT); 
            thc.setReadTimeout((int)Global.SHORT_READ_TIME_OUT); 
            TProtocol loPFactory = new TBinaryProtocol(thc);
            client = new APService.Client(loPFactory);
        } 

        return client;
    }
    
    @Override
    public APService.Client getClient(Session session)
            throws TTransportException {
        APService.Client client = null;
        String servletUrl = null;

        // This is the same host-only check as getClient(), applied to the passed Session, and a
        // null session yields null.
        if ((session != null) && (session.getLoginHost() != null )) {
            servletUrl = HttpUrlPathUtil.getAbsoluteUrl(session.getLoginHost(),
                    session.getLoginPort(), null);
        }
        
        ImLog.d("HttpClientFactory","getClient  session  servletUrl == "+servletUrl);

        if (servletUrl != null) {
            THttpClient thc = new THttpClient(servletUrl);
            thc.setConnectTimeout((int)Global.SHORT_CONNECT_TIME_OUT); 
            thc.setReadTimeout((int)Global.SHORT_READ_TIME_OUT); 
            TProtocol loPFactory = new TBinaryProtocol(thc);
            client = new APService.Client(loPFactory);
        }

        return client;
    }

   
}
