/*
 * Drives the contact picker through Robolectric in its create-group and add-receivers modes, with
 * accounts and organisations set up through Accounts and ServerAdmin before the screen opens. Each
 * test starts the picker from a bare host activity and builds it from the intent the host
 * recorded. It then ticks rows and, when creating a group, confirms through the title button and
 * the dialog that follows. Results are checked where the app keeps them: the group list screen,
 * RequestHelper queries made while acting as another account, or the picker's choice map.
 * Accounts.idle follows each step that posts work, so the next assertion sees its outcome.
 */
package com.evvonex.im.ui.activity.group;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityOrganizationInfoBinding;
import com.evvonex.im.databinding.ViewContactHeadBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.setting.OrganizationInfoActivity;
import com.evvonex.im.ui.adapter.GroupListAdapter;
import com.evvonex.im.bean.TypeBean;
import com.evvonex.imsdk.model.Member;
import com.evvonex.imsdk.model.TinyGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import vrv.imsdk.api.ServerAdmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating a group from the contacts or from the enterprise directory, which then
 * shows in the group lists.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectContactActivityTest {

    @Test
    public void aGroupOfTwoContactsShowsInEveryMembersGroupList() {
        // Three accounts are registered. George logs in as the main account and the other two as
        // child accounts, so the test can later act as them through Accounts.actAs.
        long george = Accounts.register("13710000201", "George", "secret1");
        long hank = Accounts.register("13710000202", "Hank", "secret2");
        long ivy = Accounts.register("13710000203", "Ivy", "secret3");
        Accounts.login("13710000201", "secret1");
        Accounts.loginChild("13710000202", "secret2");
        Accounts.loginChild("13710000203", "secret3");
        // Befriending puts Hank and Ivy among George's contacts, so the picker's list has rows for
        // the two clicks below.
        Accounts.befriend(george, hank);
        Accounts.befriend(george, ivy);

        // A plain activity serves as launcher: startCreateGroup starts the picker from it, and the
        // intent it recorded is the one the picker is built from.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectContactActivity.startCreateGroup(host);
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        // Lets the contact list load before its rows and head views are read.
        Accounts.idle();
        // the picker's head shows the rows it handles: no blacklist, no new friends
        ViewContactHeadBinding head = Accounts.binding(select, ViewContactHeadBinding.class);
        assertEquals(View.GONE, head.llContactsBlack.getVisibility());
        assertEquals(View.GONE, head.llContactsNewFriend.getVisibility());
        RecyclerView contacts = Accounts.contactRows(select);
        // Ticks the first two rows of the contact list.
        contacts.getChildAt(0).performClick();
        contacts.getChildAt(1).performClick();
        // The title's right text confirms the choice. The group is created only after the dialog
        // it opens is confirmed as well.
        select.findViewById(R.id.id_iv_title_righttext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.idle();

        // The group list is opened with groupSize 1 in its intent and must then list exactly the
        // new group.
        GroupListActivity groups = Robolectric.buildActivity(GroupListActivity.class,
                new Intent().putExtra("groupSize", 1)).setup().get();
        Accounts.idle();
        GroupListAdapter adapter = (GroupListAdapter) ((RecyclerView) groups.findViewById(R.id.rc_list)).getAdapter();
        assertEquals(1, adapter.getItemCount());
        // The ID from George's list is the one each member must also see.
        long groupID = adapter.getItemObject(0).getID();
        for (long member : new long[]{hank, ivy}) {
            // Acting as each member in turn, that member's own group list must hold exactly this
            // group.
            Accounts.actAs(member);
            List<TinyGroup> list = RequestHelper.getGroupList();
            assertEquals(1, list.size());
            assertEquals(groupID, list.get(0).getID());
        }
    }

    @Test
    public void aGroupIsMadeWithAColleagueFoundInTheEnterpriseDirectory() {
        // Jack and Kate are not friends, so Kate can only be reached through the Sales
        // organisation, created under organisation 0.
        Accounts.register("13710000204", "Jack", "secret4");
        long kate = Accounts.register("13710000205", "Kate", "secret5");
        long sales = ServerAdmin.addOrganisation(0, "Sales");
        ServerAdmin.addToOrganisation(sales, kate, "Kate");
        Accounts.login("13710000204", "secret4");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        SelectContactActivity.startCreateGroup(host);
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // The tab strip is visible when creating a group, and its second tab opens the enterprise
        // directory.
        ViewGroup tabs = select.findViewById(R.id.st_menu);
        assertEquals(View.VISIBLE, tabs.getVisibility());
        tabs.getChildAt(1).performClick();
        Accounts.idle();
        // The directory first lists organisations. Only Sales exists, and tapping it lists its
        // single member, Kate.
        RecyclerView organisations = shown(select, R.id.rc_group);
        assertEquals(1, organisations.getAdapter().getItemCount());
        organisations.getChildAt(0).performClick();
        Accounts.idle();
        RecyclerView colleagues = shown(select, R.id.rc_member);
        assertEquals(1, colleagues.getAdapter().getItemCount());
        colleagues.getChildAt(0).performClick();
        select.findViewById(R.id.id_iv_title_righttext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        Accounts.idle();

        // As Kate, the one group she is in must have two members: its creator Jack and herself.
        Accounts.actAs(kate);
        List<TinyGroup> groups = RequestHelper.getGroupList();
        assertEquals(1, groups.size());
        Accounts.Result<List<Member>, Void, Void> members = new Accounts.Result<>();
        RequestHelper.getMemberList(groups.get(0).getID(), members);
        assertEquals(2, members.await().x.size());
        // actAs(0) goes back to acting as the logged-in main account before the profile is opened.
        Accounts.actAs(0);

        // the colleague's profile, as the directory opens it
        OrganizationInfoActivity.start(host, kate, (byte) 1, (byte) 1);
        // The profile is built from the intent that start recorded on the host, and it shows
        // Kate's name once loaded.
        Activity profile = Robolectric.buildActivity(OrganizationInfoActivity.class, shadowOf(host).getNextStartedActivity()).setup().get();
        Accounts.idle();
        assertEquals("Kate", Accounts.binding(profile, ActivityOrganizationInfoBinding.class).tvInfoName.getText().toString());
    }

    @Test
    public void aMailReceiverPickedInTheEnterpriseDirectoryIsUnpickedByASecondTap() {
        // Mia is added straight to organisation 0, so her row is listed as soon as the directory
        // tab opens, with no organisation to tap first.
        Accounts.register("13710000206", "Liam", "secret6");
        long mia = Accounts.register("13710000207", "Mia", "secret7");
        ServerAdmin.addToOrganisation(0, mia, "Mia");
        Accounts.login("13710000206", "secret6");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // startForResult opens the picker for TYPE_ADD_RECEIVERS instead of for a new group.
        SelectContactActivity.startForResult(host, TypeBean.TYPE_ADD_RECEIVERS, true);
        SelectContactActivity select = Robolectric.buildActivity(SelectContactActivity.class,
                shadowOf(host).getNextStartedActivity()).setup().get();
        Accounts.idle();
        ((ViewGroup) select.findViewById(R.id.st_menu)).getChildAt(1).performClick();
        Accounts.idle();
        RecyclerView colleagues = shown(select, R.id.rc_member);
        // The first tap must mark Mia STATUS_CHECKED in the choice map. The second must set her
        // entry back to STATUS_NORMAL rather than remove it, because unboxing a missing entry in
        // the int cast would throw.
        colleagues.getChildAt(0).performClick();
        Accounts.idle();
        assertEquals(SelectContactActivity.STATUS_CHECKED, (int) select.getChoiceMap().get(mia));
        colleagues.getChildAt(0).performClick();
        Accounts.idle();
        assertEquals(SelectContactActivity.STATUS_NORMAL, (int) select.getChoiceMap().get(mia));
    }

    /**
     * Measures with unspecified specs and lays the list out at 480 by 1600 pixels, so the
     * RecyclerView creates row views. Without a layout, getChildAt would have nothing to return
     * for the clicks.
     */
    private static RecyclerView shown(Activity activity, int id) {
        RecyclerView list = activity.findViewById(id);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        return list;
    }
}
