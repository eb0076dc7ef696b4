/*
 * Writes an empty plan.pdf into the folder that ConfigApi.getFilePath() names, opens
 * DdFileActivity and switches to its file list with the file_btn button. The list must hold one
 * entry. A leftward drag on the first row brings up a popup, and clicking the popup deletes the
 * file from disk and empties the list.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.view.MotionEvent;
import android.view.View;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.widget.dslv.SlideDragView;
import com.evvonex.imsdk.model.ConfigApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

/** My downloaded files: a received file is listed under files and slid away to delete it. */
@RunWith(RobolectricTestRunner.class)
public class DdFileActivityTest {

    @Test
    public void aDownloadedFileIsListedAndDeleted() throws Exception {
        // The session is created before any file path is read; the test keeps no reference to it.
        new Accounts.Session();
        File received = new File(ConfigApi.getFilePath(), "plan.pdf");
        // mkdirs lets FileOutputStream create the file even when the folder is new, and closing
        // the stream at once leaves an empty file.
        received.getParentFile().mkdirs();
        new FileOutputStream(received).close();

        DdFileActivity files = Robolectric.buildActivity(DdFileActivity.class).setup().get();
        files.findViewById(R.id.file_btn).performClick();
        Accounts.idle();
        // get(1) takes the second fragment, the one holding the list after the file_btn click.
        SlideDragView list = files.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.listview);
        // An exact 480x800 measure and layout give the list a size and rows before any touch
        // events are sent.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        assertEquals(1, list.getAdapter().getCount());

        // A down at x=300 followed 10 ms later by a move to x=100 on the same row (y=10) is a
        // 200-pixel drag to the left across the first row.
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 10, 0));
        list.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 100, 10, 0));
        // The content view of the latest popup window is clicked as the delete action; the next
        // two checks require the file and the entry to be gone.
        shadowOf(files.getApplication()).getLatestPopupWindow().getContentView().performClick();
        assertFalse(received.exists());
        assertEquals(0, list.getAdapter().getCount());
    }
}
