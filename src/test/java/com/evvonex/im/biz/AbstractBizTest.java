package com.evvonex.im.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.evvonex.im.IMApp;
import com.evvonex.im.net.handler.IMHandler;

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
        assertEquals(-1, AbstractBiz.doException(handler,
                new TTransportException(new SocketTimeoutException()), "test", false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1001, handler.last.arg1);
        assertTrue(handler.last.getData().getBoolean("isReConnect"));

        assertEquals(2, AbstractBiz.doException(handler, new IOException("HTTP Response code: 502"), "test", false, true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, handler.last.arg1);
        assertFalse(handler.last.getData().getBoolean("isReConnect"));
    }

    /** Signed out, the timestamp fetch of a reconnect throws: the run counts as failed, not as synced. */
    @Test
    public void aReconnectWhoseSyncFailsIsNotReportedAsDone() throws Exception {
        long failures = ReConnectBiz.reConnectNum.get();
        ReConnectBiz.reConnect(ReConnectBiz.ReConnectType.HAND_LOGIN);
        CountDownLatch done = new CountDownLatch(1);
        IMApp.getApp().getHandler().postLoginRunnable(done::countDown);
        assertTrue(done.await(30, TimeUnit.SECONDS));
        assertFalse(ReConnectBiz.isReConnectSuccess);
        assertEquals(failures + 1, ReConnectBiz.reConnectNum.get());
    }

    private static class Capture extends IMHandler {
        Message last;

        @Override
        public void handleMessage(Message msg) {
            last = Message.obtain(msg);
        }
    }
}
