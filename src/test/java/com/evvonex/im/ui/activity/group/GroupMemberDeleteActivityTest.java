package com.evvonex.im.ui.activity.group;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.model.Member;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The owner removes a member of the group (job G4).
 */
@RunWith(RobolectricTestRunner.class)
public class GroupMemberDeleteActivityTest {

    @Test
    public void aRemovedMemberIsGoneFromTheGroup() {
        long judy = Accounts.register("13710000401", "Judy", "secret1");
        long karl = Accounts.register("13710000402", "Karl", "secret2");
        long liam = Accounts.register("13710000403", "Liam", "secret3");
        Accounts.login("13710000401", "secret1");
        Accounts.loginChild("13710000402", "secret2");
        Accounts.loginChild("13710000403", "secret3");
        Accounts.befriend(judy, karl);
        Accounts.befriend(judy, liam);
        Accounts.Result<Long, Void, Void> group = new Accounts.Result<>();
        RequestHelper.createGroup(1, "Friends", Arrays.asList(karl, liam), group);
        long groupID = group.await().x;

        GroupMemberDeleteActivity delete = Robolectric.buildActivity(GroupMemberDeleteActivity.class,
                new Intent().putExtra("groupId", groupID)).setup().get();
        Accounts.idle();
        RecyclerView members = delete.findViewById(R.id.lv_contact);
        members.measure(0, 0);
        members.layout(0, 0, 480, 1600);
        for (int i = 0; i < members.getChildCount(); i++) {
            if (((TextView) members.getChildAt(i).findViewById(R.id.tv_item_nick)).getText().toString().equals("Karl")) {
                members.getChildAt(i).performClick();
            }
        }
        delete.findViewById(R.id.id_iv_title_righttext).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_remove_yes).performClick();
        Accounts.idle();

        Accounts.Result<List<Member>, Void, Void> left = new Accounts.Result<>();
        RequestHelper.getMemberList(groupID, left);
        List<Long> ids = new ArrayList<>();
        for (Member member : left.await().x) {
            ids.add(member.getID());
        }
        assertEquals(Arrays.asList(judy, liam), ids);
        Accounts.actAs(karl);
        assertTrue(RequestHelper.getGroupList().isEmpty());
    }
}
