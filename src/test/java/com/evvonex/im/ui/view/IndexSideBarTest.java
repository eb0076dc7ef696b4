/*
 * Checks that IndexSideBar maps a touch height to a letter and scrolls its list to that letter's
 * first row. A RecyclerView subclass records the requested position instead of scrolling, and a
 * stub SectionIndexer answers only for "C".
 */
package com.evvonex.im.ui.view;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Touching a letter of the side bar scrolls a list without a listener to that letter's first row. */
@RunWith(RobolectricTestRunner.class)
public class IndexSideBarTest {

    /**
     * The value -1 marks that no scroll was requested.
     */
    private int scrolledTo = -1;

    @Test
    public void touchingALetterScrollsTheList() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context) {
            @Override
            public void scrollToPosition(int position) {
                scrolledTo = position;
            }
        };
        list.setAdapter(new LetterAdapter());
        IndexSideBar bar = new IndexSideBar(context);
        bar.setListView(list);
        bar.layout(0, 0, 30, 270);

        // 27 letters on 270 px: "C" is the third, from 20 to 30 px.
        long now = SystemClock.uptimeMillis();
        // A touch at y 25 falls in the 20 to 30 px band: 25 / 10 gives index 2, the third letter.
        bar.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 25, 0));
        assertEquals(7, scrolledTo);
    }

    /** Rows start with "C" from row 7 on. */
    private static class LetterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements SectionIndexer {
        @Override
        public int getPositionForSection(int section) {
            // The section arrives as the letter's char value, so 'C' maps to row 7 and any other
            // letter maps to -1.
            return section == 'C' ? 7 : -1;
        }

        @Override
        public Object[] getSections() {
            return new Object[0];
        }

        @Override
        public int getSectionForPosition(int position) {
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            // The adapter has no items, and the scroll override keeps the requested position from
            // being checked against the item count.
            return 0;
        }
    }
}
