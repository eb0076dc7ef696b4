/*
 * Checks the workbench grid in MainActivity against a market held by ServerAdmin and accounts set
 * up through Accounts. Each test first adds a market app and logs a user in, then builds
 * MainActivity, then calls Accounts.idle before reading the grid. The grid helper finds the
 * WorkbenchFragment's view, and the cell helper binds one grid position into a fresh view whose
 * click is then performed. Assertions read the next Intent that Robolectric recorded as started by
 * MainActivity. That Intent shows where a tile leads and which extras it passes.
 */
package com.evvonex.im.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.mail.activity.LinkdoodMailActivity;
import com.evvonex.im.mail.utils.CommeUtils;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.AppMarketActivity;
import com.evvonex.im.ui.activity.NoteActivity;
import com.evvonex.im.ui.activity.WebViewActivity;
import com.evvonex.im.ui.activity.agora.VideoSelectContactActivity;
import com.evvonex.imsdk.bean.QueryMarketApplication;
import com.evvonex.imsdk.bean.SmallMarketAppPage;
import com.evvonex.imsdk.model.Account;
import com.evvonex.linkdood.video.ConferenceChatActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import vrv.imsdk.api.ServerAdmin;

/** The workbench: the market lists the published apps, an added app is a tile that opens it, and removing it. */
@RunWith(RobolectricTestRunner.class)
public class WorkbenchTest {

    @Test
    public void anAppAddedFromTheMarketIsATileThatOpensItUntilRemoved() {
        long notes = ServerAdmin.addMarketApp("Notepad", 4, "notes", "Office");
        Accounts.register("13755600001", "Wendy", "secret1");
        Accounts.login("13755600001", "secret1");
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = screen.get();
        Accounts.idle();
        // The grid is fetched once and reused, so later counts read the same adapter after the
        // market and delete steps change the app list.
        RecyclerView grid = grid(main);
        // the header and the market tile
        assertEquals(2, grid.getAdapter().getItemCount());

        // With no apps added, position 0 is the header and position 1 is the market tile.
        cell(grid, 1).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(AppMarketActivity.class.getName(), intent.getComponent().getClassName());
        // MainActivity is paused while the market runs and resumed once the market finishes. The
        // resume is the point after which the grid is expected to list the new app.
        screen.pause();
        AppMarketActivity market = Robolectric.buildActivity(AppMarketActivity.class, intent).setup().get();
        Accounts.idle();
        ExpandableListView apps = market.findViewById(R.id.lv_app);
        // Only group 0 of the market list is scanned. Each row is inflated fresh (no convertView),
        // and only the row titled Notepad gets its add button clicked.
        for (int i = 0; i < apps.getExpandableListAdapter().getChildrenCount(0); i++) {
            View row = apps.getExpandableListAdapter().getChildView(0, i, true, null, apps);
            if ("Notepad".equals(((TextView) row.findViewById(R.id.tv_appName)).getText().toString())) {
                row.findViewById(R.id.btn_add).performClick();
            }
        }
        Accounts.idle();
        market.finish();
        screen.resume();
        Accounts.idle();

        // the header, the app, the market tile
        assertEquals(3, grid.getAdapter().getItemCount());
        // After one app is added, that app sits at position 1, ahead of the market tile, which
        // moves to position 2.
        View tile = cell(grid, 1);
        assertEquals("Notepad", ((TextView) tile.findViewById(R.id.app_name)).getText().toString());
        tile.performClick();
        assertEquals(NoteActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        cell(grid, 2).performClick();
        // The market tile passes the ids of the installed apps as InstallList, here a list holding
        // only the Notepad id.
        assertEquals(Arrays.asList(notes), shadowOf(main).getNextStartedActivity().getSerializableExtra("InstallList"));

        // Each cell call binds a new holder. The long click and the delete click therefore reach
        // separately bound views for position 1.
        cell(grid, 1).performLongClick();
        cell(grid, 1).findViewById(R.id.img_delete).performClick();
        Accounts.idle();
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void theMailTileOpensTheMailboxOnceTheNickIdIsSet() {
        ServerAdmin.addMarketApp("Mail", 4, CommeUtils.APPSIGN, "Office");
        Accounts.register("13755600002", "Xena", "secret1");
        Accounts.login("13755600002", "secret1");
        Accounts.Result<SmallMarketAppPage, Void, Void> market = new Accounts.Result<>();
        RequestHelper.queryMarketApplication(new QueryMarketApplication(), market);
        // The first app of the queried market page is added with the same first argument that the
        // other tests use. It is then the tile at position 1 when MainActivity is built.
        RequestHelper.addOrDeleteApplication((byte) 2, market.await().x.getAppList().get(0).getAppID(), new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView apps = grid(main);

        cell(apps, 1).performClick();
        // The toast uses a custom view, so its text is read from that view's text field rather
        // than through ShadowToast's text.
        TextView told = ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text);
        assertEquals(main.getString(R.string.tip_setting_nikename), told.getText().toString());
        // Without a nick ID, the click shows the tip and starts no activity.
        assertNull(shadowOf(main).getNextStartedActivity());

        // as the profile sets it
        Account nickID = new Account();
        nickID.setNickID("xena2024");
        // Accounts.idle follows the update so the account change can take effect before the tile
        // is clicked again.
        RequestHelper.updateAccountInfo(nickID, new Accounts.Result<>());
        Accounts.idle();
        cell(apps, 1).performClick();
        assertEquals(LinkdoodMailActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theVoiceMeetingTileCallsTheMembersPicked() {
        long voiceMeeting = ServerAdmin.addMarketApp("Voice meeting", 4, "voiceMeeting", "Office");
        long yara = Accounts.register("13755600003", "Yara", "secret1");
        long zed = Accounts.register("13755600004", "Zed", "secret1");
        Accounts.login("13755600003", "secret1");
        // Zed is logged in as a second, child session and made Yara's friend, so Zed can appear as
        // a contact in the picker.
        Accounts.loginChild("13755600004", "secret1");
        Accounts.befriend(yara, zed);
        RequestHelper.addOrDeleteApplication((byte) 2, voiceMeeting, new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();

        cell(grid(main), 1).performClick();
        // The voice meeting tile opens the contact picker for a result rather than starting a
        // meeting directly.
        ShadowActivity.IntentForResult picker = shadowOf(main).getNextStartedActivityForResult();
        Activity select = Robolectric.buildActivity(VideoSelectContactActivity.class, picker.intent).setup().get();
        Accounts.idle();
        RecyclerView contacts = Accounts.contactRows(select);
        contacts.getChildAt(0).performClick();
        select.findViewById(R.id.id_iv_title_righttext).performClick();
        // The picker's result code and Intent are handed back to MainActivity by hand. That
        // handoff is what makes MainActivity start the meeting.
        shadowOf(main).receiveResult(picker.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        Intent meeting = shadowOf(main).getNextStartedActivity();
        assertEquals(ConferenceChatActivity.class.getName(), meeting.getComponent().getClassName());
        // The default passed here is true, so the assertion only passes if the meeting Intent sets
        // isVideoModel to false explicitly.
        assertFalse(meeting.getBooleanExtra("isVideoModel", true));
        assertEquals(Arrays.asList(zed), meeting.getSerializableExtra("userList"));
    }

    @Test
    public void theQuickAppTileOpensItsPage() {
        // The type value 5, unlike 4 in the other tests, gives a tile that opens a web page.
        long portal = ServerAdmin.addMarketApp("Portal", 5, "portal", "Office");
        Accounts.register("13755600005", "Vera", "secret1");
        Accounts.login("13755600005", "secret1");
        RequestHelper.addOrDeleteApplication((byte) 2, portal, new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();

        cell(grid(main), 1).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The url extra ends in the app's sign, "portal".
        assertEquals("https://apps.example/portal", page.getStringExtra("url"));
    }

    private static RecyclerView grid(MainActivity main) {
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof WorkbenchFragment) {
                // The fragment's root view is cast directly, so it must be the RecyclerView
                // itself. The helper returns null when no WorkbenchFragment is attached.
                return (RecyclerView) fragment.getView();
            }
        }
        return null;
    }

    private static View cell(RecyclerView grid, int position) {
        // The holder is created for the view type of the given position, so header, app and market
        // cells each get their own layout.
        RecyclerView.ViewHolder holder = grid.getAdapter().createViewHolder(grid, grid.getAdapter().getItemViewType(position));
        grid.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }
}
