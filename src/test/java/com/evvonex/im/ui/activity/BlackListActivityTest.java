/*
 * Checks the blacklist screen end to end under Robolectric. The screen starts out empty. A contact
 * is picked through the contact selector the title button starts and confirmed. The list is then
 * checked again after the blacklist screen pauses and resumes.
 */
package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.evvonex.im.R;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.group.SelectContactActivity;
import com.evvonex.im.ui.adapter.BlackListAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The blacklist: a contact picked from it is listed there.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackListActivityTest {

    @Test
    public void aBlacklistedContactIsListed() {
        long mia = Accounts.register("13710000501", "Mia", "secret1");
        long noah = Accounts.register("13710000502", "Noah", "secret2");
        Accounts.login("13710000501", "secret1");
        Accounts.loginChild("13710000502", "secret2");
        Accounts.befriend(mia, noah);

        // The controller is kept so the same screen can later be paused and resumed rather than
        // rebuilt.
        ActivityController<BlackListActivity> controller = Robolectric.buildActivity(BlackListActivity.class).setup();
        BlackListActivity blackList = controller.get();
        Accounts.idle();
        RecyclerView list = blackList.findViewById(R.id.rc_list);
        // The two accounts are only friends at this point, so the blacklist must start empty.
        assertEquals(0, list.getAdapter().getItemCount());
        blackList.findViewById(R.id.id_iv_title_rightbutton).performClick();
        Intent intent = shadowOf(blackList).getNextStartedActivity();
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class, intent).setup().get();
        Accounts.idle();
        RecyclerView contacts = Accounts.contactRows(select);
        // The first contact row is picked, and the confirm button closes the selector. isFinishing
        // shows that the confirm was accepted.
        contacts.getChildAt(0).performClick();
        select.findViewById(R.id.id_iv_title_righttext).performClick();
        Accounts.idle();
        assertTrue(select.isFinishing());

        // The count is checked only after the same screen has paused and resumed, so the new entry
        // must appear through that cycle, not through a fresh screen.
        controller.pause().resume();
        Accounts.idle();
        BlackListAdapter adapter = (BlackListAdapter) list.getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The listed entry must be the contact that was picked, compared by user id.
        assertEquals(noah, adapter.getItemObject(0).getID());
    }
}
