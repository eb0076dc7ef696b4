package com.evvonex.im.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.Message;

import com.evvonex.im.net.handler.IMHandler;

import org.apache.thrift.transport.TTransportException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.net.SocketTimeoutException;

/** A failed call is reported to its handler as a network or a logic error. */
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

    private static class Capture extends IMHandler {
        Message last;

        @Override
        public void handleMessage(Message msg) {
            last = Message.obtain(msg);
        }
    }
}
