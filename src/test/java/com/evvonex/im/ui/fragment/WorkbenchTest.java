package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.AppMarketActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The workbench (job M5): the apps added from the market, the market tile, and removing an app. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    @Test
    public void anAddedAppIsOnTheWorkbenchUntilItIsRemoved() {
        Accounts.register("13755600001", "Wendy", "secret1");
        Accounts.login("13755600001", "secret1");
        // added earlier, as the app market adds (2)
        RequestHelper.addOrDeleteApplication((byte) 2, 42, new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView grid = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkbenchFragment) {
                grid = (RecyclerView) fragment.getView();
            }
        }
        // the header, the app, the market tile
        assertEquals(3, grid.getAdapter().getItemCount());

        cell(grid, 2).performClick();
        Intent market = shadowOf(main).getNextStartedActivity();
        assertEquals(AppMarketActivity.class.getName(), market.getComponent().getClassName());
        assertEquals(Arrays.asList(42L), market.getSerializableExtra("InstallList"));

        cell(grid, 1).performLongClick();
        cell(grid, 1).findViewById(R.id.img_delete).performClick();
        Accounts.idle();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    private static View cell(RecyclerView grid, int position) {
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
