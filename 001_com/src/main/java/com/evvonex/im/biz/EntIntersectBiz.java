/*
 * Chooses the image server for a contact and caches a server host per enterprise in
 * EntServerHostDao. getImageHostByID returns the profile's download URL for users on this server
 * and the cached host for users on another enterprise's server. When no host is cached, it returns
 * the download URL and starts getSpecialEnterpriseImageHost to fetch one. Both fetch entry points
 * run doGetEnterpriseImages in a ThriftMethon. It asks EntIntersectNet for the hosts, upserts one
 * EntServerHost row per returned enterprise and reports the code to the handler.
 */
package com.evvonex.im.biz;

import android.text.TextUtils;

import com.evvonex.im.IMApp;
import com.evvonex.im.ThriftMethon;
import com.evvonex.im.database.EntServerHost;
import com.evvonex.im.database.dao.EntServerHostDao;
import com.evvonex.im.net.EntIntersectNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.net.handler.MessageCode;
import com.evvonex.im.thrift.EnterpriseImagelResult;
import com.evvonex.im.thrift.OutSideEntInfo;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.utils.BuddyUtils;
import com.evvonex.im.utils.log.ImLog;
import com.evvonex.im.utils.log.VrvLog;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

/**
 * 企业交互动作。
 */
public class EntIntersectBiz extends AbstractBiz {

    private static final String TAG = EntIntersectBiz.class.getSimpleName();


    public static void getSpecialEnterpriseImageHost(final long enterpriseID, final IMHandler handler) {
        ThriftMethon getSpecialEnterpriseImageHost_ThriftMethon = new ThriftMethon(
                MessageCode.GET_ENT_IMAGE_HOST, TAG + "@getSEntImageHost") {
            @Override
            public void run() {
                try {
                    ImLog.d(TAG, "getSEntImageHost  获取企业id为 ： " + enterpriseID);

                    // The single ID goes into a one-element list so both entry points share
                    // doGetEnterpriseImages.
                    List<Long> eids = new ArrayList<Long>(1);
                    eids.add(enterpriseID);
                    doGetEnterpriseImages(eids, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getSEntImageHost");
                    e.printStackTrace();
                }
            }
        };
        getSpecialEnterpriseImageHost_ThriftMethon.execute();
    }


    /**
     * 获取跨企业图片服务器地址
     *
     * @param entIDs
     * @param handler
     * @throws Exception
     */
    public static void getEnterpriseImages(final List<Long> entIDs, final IMHandler handler) throws Exception {
        ThriftMethon getSpecialEnterpriseImageHost_ThriftMethon = new ThriftMethon(
                MessageCode.GET_ENT_IMAGE_HOSTS, TAG + "@getEnterpriseImages") {
            @Override
            public void run() {
                try {
                    doGetEnterpriseImages(entIDs, handler);
                } catch (Exception e) {
                    doException(handler, e, TAG + "@getEnterpriseImages");
                    e.printStackTrace();
                }
            }
        };
        getSpecialEnterpriseImageHost_ThriftMethon.execute();
    }

    public static void doGetEnterpriseImages(List<Long> entIDs, IMHandler handler) throws Exception {
        ImLog.d(TAG, "getEnterpriseImages  获取企业id为 ： " + entIDs);

        SessionTicket mSessionTicket = getSession();

        EnterpriseImagelResult ret = EntIntersectNet.getEnterpriseImages(mSessionTicket, entIDs);
        ImLog.i(TAG, "getEnterpriseImages ret == " + ret);
        if (ret.getCode() == 0) {
            // Nothing is written when the code is non-zero or the list is unset or empty, and
            // existing rows are never deleted here.
            if (ret.isSetEntInfos() && ret.getEntInfosSize() > 0) {
                //更新数据库
                List<OutSideEntInfo> hosts = ret.getEntInfos();
                for (OutSideEntInfo entry : hosts) {
                    // An existing row is reused by entID so each enterprise keeps one row; a new
                    // row gets its entID before host and name are set.
                    EntServerHost esh = EntServerHostDao.getByEntID(entry.getEntID());
                    if (esh == null) {
                        esh = new EntServerHost();
                        esh.setEntID(entry.getEntID());
                    }
                    esh.setServerHost(entry.getServerInfo());
                    esh.setServerName(entry.getEntName());
                    EntServerHostDao.insertOrUpdate(esh);
                }
            }
        }

        if (handler != null) {
            // The handler sees GET_ENT_IMAGE_HOSTS here even when reached through
            // getSpecialEnterpriseImageHost, whose ThriftMethon uses GET_ENT_IMAGE_HOST.
            handler.parseResult(ret.getCode(), ret.getWhat(), MessageCode.GET_ENT_IMAGE_HOSTS);
        }
    }


    public static String getImageHostByID(long bid) {
        // The profile's download URL is the answer for contacts on this server and the fallback
        // for the rest.
        String host = IMApp.getApp().getUserProfile().getDownURL();
        if (BuddyUtils.isNotOnMyServer(bid)) {
            long eid = BuddyUtils.getUserEntID(bid);
            VrvLog.d(TAG, "gethost eid == " + eid);
            EntServerHost esh = null;
            try {
                // A database error is printed and treated like a missing row, which starts a
                // fetch.
                esh = EntServerHostDao.getByEntID(eid);
            } catch (SQLException e) {
                e.printStackTrace();
            }
            // The fetch passes no handler, so this call still returns the download URL and only
            // later calls see the stored host.
            if (esh != null && !TextUtils.isEmpty(esh.getServerHost())) {
                host = esh.getServerHost();
            } else {
                // 如果本地没有数据，需要去网络获取到该数据。
                getSpecialEnterpriseImageHost(eid, null);
            }
        }
        VrvLog.i(TAG, "gethost == " + host);
        return host;
    }

}
