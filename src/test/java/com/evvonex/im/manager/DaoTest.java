/*
 * Checks the Dao that stores transfer progress: upload records found by an id and a path, and
 * download records found by a URL. The first test saves and updates a record, then reads it back
 * through a second Dao on the same app, so the values come from storage and not from the instance.
 * The second test checks a URL's records before they are saved, after, and after a delete.
 */
package com.evvonex.im.manager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.evvonex.im.IMApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Downloads and uploads go on where they stopped. */
@RunWith(RobolectricTestRunner.class)
public class DaoTest {

    @Test
    public void keepsAnUploadsProgressUntilItIsDone() {
        Dao dao = new Dao(IMApp.getApp());
        dao.saveInfo(new DownloadInfo(7, 102400, 12, 0, "/sdcard/a.jpg"));
        // updataInfos sets the completed size to 5, while the end position 12 saved just above is
        // expected to stay.
        dao.updataInfos(7, 5, "/sdcard/a.jpg");

        DownloadInfo found = new Dao(IMApp.getApp()).getUploadBreakInfo(7, "/sdcard/a.jpg");
        assertEquals(5, found.getCompeleteSize());
        assertEquals(12, found.getEndPos());
        // The same path with id 8 finds nothing, so a record is matched on both the id and the
        // path.
        assertNull(dao.getUploadBreakInfo(8, "/sdcard/a.jpg"));

        dao.delete("7", "/sdcard/a.jpg");
        assertNull(dao.getUploadBreakInfo(7, "/sdcard/a.jpg"));
        dao.closeDb();
    }

    @Test
    public void knowsWhichDownloadsWereStarted() {
        Dao dao = new Dao(IMApp.getApp());
        assertFalse(dao.isHasInfors("http://h/f.apk"));
        dao.saveInfos(Arrays.asList(new DownloadInfo(0, 0, 99, 10, "http://h/f.apk"),
                new DownloadInfo(1, 100, 199, 0, "http://h/f.apk")));
        assertTrue(dao.isHasInfors("http://h/f.apk"));
        // Both segments saved under the one URL come back for it.
        assertEquals(2, dao.getInfos("http://h/f.apk").size());
        dao.delete("http://h/f.apk");
        assertFalse(dao.isHasInfors("http://h/f.apk"));
    }
}
