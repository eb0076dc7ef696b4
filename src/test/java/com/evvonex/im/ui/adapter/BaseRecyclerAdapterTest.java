/*
 * Checks that bindOnItemClickListener in BaseRecyclerAdapter wires both a row's tap and its long
 * press to the listener set with setOnItemClickListener, passing the bound position. The anonymous
 * adapter creates holders around bare Views and binds through that method alone, so only it can
 * deliver the clicks.
 */
package com.evvonex.im.ui.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.listener.OnItemClickListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A tap and a long press on a row reach the screen's listener with the row's position. */
@RunWith(RobolectricTestRunner.class)
public class BaseRecyclerAdapterTest {

    /**
     * Both stay -1 until the listener runs, so a listener that is never called fails the checks
     * against 2.
     */
    private int clicked = -1;
    private int longClicked = -1;

    @Test
    public void rowClicksReachTheListener() {
        BaseRecyclerAdapter<BaseRecyclerViewHolder> adapter = new BaseRecyclerAdapter<BaseRecyclerViewHolder>() {
            @Override
            public BaseRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new BaseRecyclerViewHolder(new View(RuntimeEnvironment.getApplication())) {
                };
            }

            @Override
            public void onBindViewHolder(BaseRecyclerViewHolder holder, int position) {
                bindOnItemClickListener(holder, position);
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        };
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void OnItemClick(int position, View itemView) {
                clicked = position;
            }

            @Override
            public boolean OnItemLongClick(int position, View itemView) {
                longClicked = position;
                return true;
            }
        });
        // A null parent is enough, because this adapter's onCreateViewHolder does not use it.
        BaseRecyclerViewHolder holder = adapter.onCreateViewHolder(null, 0);
        // The position given at binding, 2, is what both callbacks must report.
        adapter.onBindViewHolder(holder, 2);

        holder.itemView.performClick();
        // performLongClick returns the listener's true, showing that the listener handled the long
        // press.
        assertTrue(holder.itemView.performLongClick());
        assertEquals(2, clicked);
        assertEquals(2, longClicked);
    }
}
