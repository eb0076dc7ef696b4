/*
 * Builds MyTaskVoteListView over a one-item adapter, completes a refresh and reads the sync time
 * from the header row. Only the label prefix is asserted, because the time that follows it varies.
 */
package com.evvonex.im.ui.view;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.evvonex.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The header of the pull-to-refresh list tells when the list was last synced. */
@RunWith(RobolectricTestRunner.class)
public class MyTaskVoteListViewTest {

    @Test
    public void aFinishedRefreshShowsWhenTheListWasLastSynced() {
        Context context = RuntimeEnvironment.getApplication();
        MyTaskVoteListView list = new MyTaskVoteListView(context);
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, new String[]{"vote"}));
        list.onRefreshComplete();
        // Position 0 of the list's adapter is taken as the refresh header, which holds the
        // lastTime text.
        TextView lastTime = list.getAdapter().getView(0, null, list).findViewById(R.id.lastTime);
        String shown = lastTime.getText().toString();
        assertTrue(shown, shown.startsWith(context.getString(R.string.tv_last_sync_time)));
    }
}
