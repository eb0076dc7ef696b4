package com.evvonex.im.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The do-not-disturb times go to the server as seconds after midnight and come back as labels. */
public class DateTimeUtilsTest {

    @Test
    public void timeOfDayLabelsAndSecondsConvertBothWays() {
        assertEquals(23 * 3600 + 5 * 60, DateTimeUtils.Hm2S(23, 5));
        assertEquals("23:05", DateTimeUtils.S2Hm(DateTimeUtils.Hm2S(23, 5)));
        assertEquals("07:00", DateTimeUtils.S2Hm(25200));
    }
}
