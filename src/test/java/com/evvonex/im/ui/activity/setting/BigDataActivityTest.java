/*
 * Opens the usage statistics from the me tab and checks their pages. Ann is given two friends, Bob
 * and Cy, and Bob sends her two texts. MainActivity is then opened, its last tab selected, and the
 * MyFragment binding's click handler called, which starts BigDataActivity. That screen counts on
 * threads of its own, so the threads that appeared while it was built are joined before the looper
 * is idled and its pages read.
 */
package com.evvonex.im.ui.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.FragmentMyBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.fragment.MyFragment;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.util.JsonToolHelper;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.HashSet;
import java.util.Set;

/**
 * My usage statistics, opened from the me tab: the counts and the contact I talk with most
 * come from my account's contacts and messages.
 */
@RunWith(RobolectricTestRunner.class)
public class BigDataActivityTest {

    @Test
    public void theStatisticsCountMyFriendsAndNameTheOneITalkWithMost() throws InterruptedException {
        long ann = Accounts.register("13760000001", "Ann", "secret1A");
        long bob = Accounts.register("13760000002", "Bob", "secret2A");
        long cy = Accounts.register("13760000003", "Cy", "secret3A");
        Accounts.login("13760000001", "secret1A");
        Accounts.loginChild("13760000002", "secret2A");
        Accounts.loginChild("13760000003", "secret3A");
        Accounts.befriend(bob, ann);
        Accounts.befriend(cy, ann);
        Accounts.actAs(bob);
        // Bob sends Ann two text messages of type 2 and Cy sends none, so Bob is the contact she
        // talks with most.
        for (String text : new String[]{"hi Ann", "still there?"}) {
            RequestHelper.sendMsg(new ChatMsgBuilder(ann).setMsgType(2).setBody(JsonToolHelper.buildTxtJson(text)).createOrigin(), new Accounts.Result<>());
        }
        Accounts.actAs(0);
        Accounts.idle();

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.tabs);
        // The last tab is the me tab.
        tabs.getChildAt(tabs.getTabCount() - 1).performClick();
        Accounts.idle();
        // The fragment view's tag under R.id.dataBinding holds its binding, whose click handler is
        // called with a null view.
        for (Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof MyFragment) {
                ((FragmentMyBinding) page.getView().getTag(R.id.dataBinding)).getGrowonclick().onClick(null);
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(BigDataActivity.class.getName(), intent.getComponent().getClassName());
        // Threads alive before the screen is built are recorded, so the loop below waits only on
        // new ones with the default Thread-N names of threads created without a name.
        Set<Thread> before = new HashSet<>(Thread.getAllStackTraces().keySet());
        BigDataActivity screen = Robolectric.buildActivity(BigDataActivity.class, intent).setup().get();
        // the screen counts on plain threads of its own; their answers are posted to the main looper
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                // Each new thread is given up to five seconds to finish.
                thread.join(5000);
            }
        }
        Accounts.idle();

        // check_gif shows the first page, the friend count: 2 friends.
        screen.findViewById(R.id.check_gif).performClick();
        assertEquals("2 friends", ((TextView) screen.findViewById(R.id.data_name)).getText().toString());
        // iv_onclick moves on one page; the second shows 2 followed by the check_tiao string.
        screen.findViewById(R.id.iv_onclick).performClick();
        assertEquals("2" + screen.getString(R.string.check_tiao), ((TextView) screen.findViewById(R.id.data_data)).getText().toString());
        // Two more taps reach the page that names the contact talked with most, Bob.
        for (int page = 2; page <= 3; page++) {
            screen.findViewById(R.id.iv_onclick).performClick();
        }
        assertEquals("Bob", ((TextView) screen.findViewById(R.id.data_data)).getText().toString());
    }
}
