/*
 * Checks how failures reach handlers. doException is called directly with a timeout and with an
 * HTTP 502 error. Registration steps, a reconnect and an enterprise app check are run in states
 * where they must fail. Results arrive as messages on the main looper, so each test idles it, and
 * Capture keeps a copy of the last message it handles.
 */
package com.evvonex.im.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.evlavik.login.SimpleAccount;
import com.evvonex.im.IMApp;
import com.evvonex.im.database.dao.StampPageDao;
import com.evvonex.im.net.AbstractNetHandle;
import com.evvonex.im.net.handler.IMHandler;
import com.evvonex.im.thrift.APService;
import com.evvonex.im.thrift.GetEntAppResult;
import com.evvonex.im.thrift.ThriftProtocolTest;
import com.evvonex.im.utils.Global;

import org.apache.thrift.transport.TTransportException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A failed call is reported to its handler as a network or a logic error, and not taken for a success. */
@RunWith(RobolectricTestRunner.class)
public class AbstractBizTest {

    @Test
    public void aTimeoutIsANetworkErrorAndA502IsNotRetried() {
        Capture handler = new Capture();
        // A timeout wrapped in a transport exception returns -1 and sends arg1 -1001 with
        // isReConnect set, so the caller is told to reconnect.
        assertEquals(-1, AbstractBiz.doException(handler,
                new TTransportException(new SocketTimeoutException()), "test", false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1001, handler.last.arg1);
        assertTrue(handler.last.getData().getBoolean("isReConnect"));

        // The 502 case returns 2; arg1 is 0 and isReConnect stays false, so a server error does
        // not lead to a reconnect.
        assertEquals(2, AbstractBiz.doException(handler, new IOException("HTTP Response code: 502"), "test", false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handler.last.arg1);
        assertFalse(handler.last.getData().getBoolean("isReConnect"));
    }

    /** With no pre-login session stored for the server, each registration step fails before it is sent. */
    @Test
    public void aRegistrationStepThatFailsIsReportedToItsHandler() throws Exception {
        SimpleAccount account = new SimpleAccount();
        account.setUserAccount("13700000002");
        account.setServerUrl("reg.example");
        Capture[] steps = {new Capture(), new Capture(), new Capture()};
        RegiestryBiz.regiestry1(account, steps[0]);
        RegiestryBiz.regiestry2(account, "123456", steps[1]);
        RegiestryBiz.regiestry3(account, steps[2]);
        for (Capture step : steps) {
            // The steps finish asynchronously. The loop waits up to 500 rounds of 10 ms, about
            // five seconds, idling the main looper each round until the step's handler has a
            // message.
            for (int i = 0; i < 500 && step.last == null; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertNotNull(step.last);
            assertEquals(-2001, step.last.arg1);
        }
    }

    /** Signed out, the timestamp fetch of a reconnect throws: the run counts as failed, not as synced. */
    @Test
    public void aReconnectWhoseSyncFailsIsNotReportedAsDone() throws Exception {
        long failures = ReConnectBiz.reConnectNum.get();
        ReConnectBiz.reConnect(ReConnectBiz.ReConnectType.HAND_LOGIN);
        CountDownLatch done = new CountDownLatch(1);
        // The reconnect is expected to be finished by the time the runnable posted behind it runs
        // and releases the latch.
        IMApp.getApp().getHandler().postLoginRunnable(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertFalse(ReConnectBiz.isReConnectSuccess);
        // reConnectNum is read before and after the call, so the check holds whatever count
        // earlier tests left behind.
        assertEquals(failures + 1, ReConnectBiz.reConnectNum.get());
    }

    /** An app list the server refuses leaves its stamp unsaved, so the next sync asks for it again. */
    @Test
    public void anAppListTheServerRefusedIsAskedForAgain() throws Exception {
        String redPackets = Global.HONGBAO_URL_BASE;
        IMApp.getApp().getUserProfile().setServerUrl("apps.example");
        IMApp.getApp().getUserProfile().setSessionID(3L);
        IMApp.getApp().getUserProfile().setTicket("t");
        GetEntAppResult refused = new GetEntAppResult();
        refused.code = 1301;
        refused.setCodeIsSet(true);
        // The client is replaced by one whose protocol answers getEntApp with the refused result,
        // so no real network is used.
        AbstractNetHandle.objectClientInfo(new APService.Client(ThriftProtocolTest.replying("getEntApp", refused)), "apps.example");
        try {
            EnterpriseNewBiz.doCheckEntAppID(5L, 77L);
        } finally {
            // The static field is restored even if the check throws, so later tests see its
            // earlier value.
            Global.HONGBAO_URL_BASE = redPackets;
        }
        // No stamp page stored under the app name for id 5 is what makes the next sync ask again.
        assertNull(StampPageDao.queryForPage(StampPageDao.getEntAppName(5L), -1));
    }

    private static class Capture extends IMHandler {
        Message last;

        @Override
        public void handleMessage(Message msg) {
            // Message.obtain copies the message, because the looper may recycle the one passed in
            // after handleMessage returns.
            last = Message.obtain(msg);
        }
    }
}
