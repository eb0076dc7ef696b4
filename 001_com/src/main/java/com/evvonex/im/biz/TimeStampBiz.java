/*
 * Fetches the server timestamp for the current session through TimeStampNet. getTimestamp runs
 * doGetTimestamp inside a ThriftMethon and drops the result, passing any exception to doException
 * with a new IMHandler; doGetTimestamp can also be called directly within the package to get the
 * Timestamp back.
 */
package com.evvonex.im.biz;

import com.evvonex.im.ThriftMethon;
import com.evvonex.im.net.TimeStampNet;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.thrift.Timestamp;
import com.evvonex.im.utils.log.ImLog;

public class TimeStampBiz extends AbstractBiz {
    private static final String TAG = TimeStampBiz.class.getSimpleName();

    public static void getTimestamp() {
        ThriftMethon getTimestamp_ThriftMethon = new ThriftMethon(256, TAG + "@preLogin") {
            @Override
            public void run() {
                try {
                    doGetTimestamp();
                } catch (Exception e) {
                    doException(new IMHandler(), e, TAG + "@preLogin", true,false);
                    e.printStackTrace();
                }
            }
        };
        getTimestamp_ThriftMethon.execute();
    }

    static Timestamp doGetTimestamp() throws Exception {
        SessionTicket mSessionTicket = getSession();
        Timestamp ret = TimeStampNet.getTimestamp(mSessionTicket);
        ImLog.i(TAG, "doGetTimestamp ret == " + ret);
        return ret;
    }
}
