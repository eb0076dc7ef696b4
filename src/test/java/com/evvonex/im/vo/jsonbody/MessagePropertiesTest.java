package com.evvonex.im.vo.jsonbody;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A message's properties, written to JSON and read back by the receiver. */
@RunWith(RobolectricTestRunner.class)
public class MessagePropertiesTest {

    @Test
    public void aZeroTimeZoneIsReadBackAsZero() {
        MessageProperties sent = new MessageProperties("");
        sent.setTimeZone((byte) 0);
        assertEquals(0, new MessageProperties(sent.toJSON()).getTimeZone());
    }
}
