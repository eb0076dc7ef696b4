/*
 * These tests run the picture picker under Robolectric. A content provider answers every
 * MediaStore query with three fixed picture paths. Each test opens the activity through open,
 * which registers that provider before the activity is built. The grid is then worked by building
 * item views from its adapter and clicking their subviews. The tests tick pictures and send them,
 * filter by one folder and back out, and tap a picture after its tick is counted.
 */
package com.evvonex.im.ui.activity.file;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.GridView;
import android.widget.TextView;

import com.evvonex.im.ui.Accounts;
import com.evvonex.im.R;
import com.evvonex.im.bean.PhotoBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Picking pictures of the device for a chat (the album), also folder by folder. */
@RunWith(RobolectricTestRunner.class)
public class PhotosThumbnailActivityTest {

    @Test
    public void thePicturesTickedAreHandedBackUpToTheMost() {
        GridView grid = open(new Intent().putExtra("maxNum", 2)).findViewById(R.id.id_gridView);
        // Five folder rows come first, then the pictures.
        assertEquals(8, grid.getAdapter().getCount());
        // Positions 5, 6 and 7 hold a.jpg, b.jpg and c.jpg in the provider's row order. Ticking 5
        // and 7 reaches maxNum 2, so the later tick on 6 (b.jpg) must not count. The result below
        // therefore lists only a.jpg and c.jpg.
        tickMark(grid, 5);
        tickMark(grid, 7);
        tickMark(grid, 6);
        // The grid's context is the activity itself, so this cast recovers the picker that open
        // returned.
        PhotosThumbnailActivity picker = (PhotosThumbnailActivity) grid.getContext();
        // The count view also acts as the send button: clicking it hands the ticked paths back and
        // finishes.
        picker.findViewById(R.id.id_total_count).performClick();

        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(Arrays.asList(camera() + "/a.jpg", "/sdcard/Download/c.jpg"),
                shadowOf(picker).getResultIntent().getStringArrayListExtra("photoPathList"));
        assertTrue(picker.isFinishing());
    }

    @Test
    public void aFolderRowShowsThePicturesLyingInItAndBackShowsAllAgain() {
        PhotosThumbnailActivity picker = open(new Intent());
        GridView grid = picker.findViewById(R.id.id_gridView);
        // Position 0 is the first folder row. Of the three paths only a.jpg lies under the camera
        // directory, so the filtered grid holds one item.
        grid.getAdapter().getView(0, null, grid).findViewById(R.id.tag_line).performClick();
        assertEquals(1, grid.getAdapter().getCount());
        assertEquals(camera() + "/a.jpg", ((PhotoBean) grid.getAdapter().getItem(0)).getUrl());

        // Back from a folder view restores all eight rows and keeps the picker open.
        picker.onBackPressed();
        assertEquals(8, grid.getAdapter().getCount());
        assertFalse(picker.isFinishing());
    }

    private static PhotosThumbnailActivity open(Intent extras) {
        // The provider is registered under MediaStore.AUTHORITY before the activity is built, so
        // the query the activity makes while starting up reaches Pictures.
        Robolectric.setupContentProvider(Pictures.class, MediaStore.AUTHORITY);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PhotosThumbnailActivity.class).putExtras(extras);
        return Robolectric.buildActivity(PhotosThumbnailActivity.class, intent).setup().get();
    }

    private static void tickMark(GridView grid, int position) {
        // A null convertView makes the adapter build a fresh view bound to this position. A click
        // on it reaches the same adapter the grid shows.
        grid.getAdapter().getView(position, null, grid).findViewById(R.id.id_item_select).performClick();
    }

    private static String camera() {
        // This is built from the same Environment call the activity can use, so the expected paths
        // match whatever external storage Robolectric reports.
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + "/Camera";
    }

    /** The pictures of the device, newest first. */
    public static class Pictures extends Accounts.QueryProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // Only the DATA column is filled. Projection, selection and sort order are ignored, so
            // every query gets the same three rows in this order.
            MatrixCursor pictures = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            for (String path : new String[]{camera() + "/a.jpg", "/sdcard/Download/b.jpg", "/sdcard/Download/c.jpg"}) {
                pictures.addRow(new Object[]{path});
            }
            return pictures;
        }
    }

    @Test
    public void aTickedPictureFoundDeletedIsCountedNoMore() {
        PhotosThumbnailActivity picker = open(new Intent());
        GridView grid = picker.findViewById(R.id.id_gridView);
        tickMark(grid, 6);
        TextView send = picker.findViewById(R.id.id_total_count);
        // With no maxNum extra, the label reads 1 ticked against an upper figure of 9.
        assertEquals(picker.getString(R.string.photos_send_count, 1, 9), send.getText().toString());

        // b.jpg is no longer on the device when its picture is tapped
        grid.getAdapter().getView(6, null, grid).findViewById(R.id.id_item_image).performClick();
        // The grid drops b.jpg's row, going from 8 to 7, and the count falls from 1 to 0 because
        // that picture was the ticked one.
        assertEquals(7, grid.getAdapter().getCount());
        assertEquals(picker.getString(R.string.photos_send_count, 0, 9), send.getText().toString());
    }
}
