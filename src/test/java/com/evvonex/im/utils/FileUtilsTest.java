/*
 * Records folders in FileUtils' recent list and reads the list back, filtered by root paths.
 * Adding photos a second time moves it to the front without a second entry. gone is deleted before
 * the read, so under the temporary root the list is photos then music, and a root holding none of
 * them gives an empty list.
 */
package com.evvonex.im.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.Arrays;

/** The file browser offers the folders opened last, newest first, once each, while they exist. */
@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Rule
    public TemporaryFolder storage = new TemporaryFolder();

    @Test
    public void recentFoldersNewestFirstWhileTheyExist() throws Exception {
        File photos = storage.newFolder("photos");
        File music = storage.newFolder("music");
        File gone = storage.newFolder("gone");
        FileUtils.addRentFile(photos);
        FileUtils.addRentFile(music);
        FileUtils.addRentFile(gone);
        FileUtils.addRentFile(photos);
        gone.delete();

        assertEquals(Arrays.asList(photos, music), FileUtils.getAllRecnetFile(new String[]{storage.getRoot().getAbsolutePath()}));
        assertEquals(0, FileUtils.getAllRecnetFile(new String[]{"/elsewhere"}).size());
    }
}
