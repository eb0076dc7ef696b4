/*
 * Checks that a row built by PicAdapter lets a tap through to the ListView's OnItemClickListener
 * with the row's position. The adapter is given two root folders and a list of selected indices;
 * after the second row is tapped, the list listener must get position 1 and the selected list must
 * hold just 0.
 */
package com.evvonex.im.ui.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evvonex.im.bean.ImageFloder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class PicAdapterTest {

    /** The folder pickers open a folder from their item click: a tap on a row must reach it. */
    @Test
    public void tapOnAFolderReachesTheScreensItemClick() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<Integer> selected = new ArrayList<Integer>();
        PicAdapter adapter = new PicAdapter(activity, Arrays.asList(folder("/storage/emulated/0"), folder("/storage/sdcard1")), selected);
        ListView list = new ListView(activity);
        list.setAdapter(adapter);
        // A one-element array, so the anonymous listener can record the position; -1 means it was
        // never called.
        final int[] clicked = {-1};
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                clicked[0] = position;
            }
        });

        // The row comes from getView with the list as parent and is clicked directly; position 1
        // is the second folder.
        adapter.getView(1, null, list).performClick();

        assertEquals(1, clicked[0]);
        assertEquals(Arrays.asList(0), selected);
    }

    private static ImageFloder folder(String dir) {
        // Each folder has only its directory set and is marked as a root.
        ImageFloder folder = new ImageFloder();
        folder.setDir(dir);
        folder.setIsroot(true);
        return folder;
    }
}
