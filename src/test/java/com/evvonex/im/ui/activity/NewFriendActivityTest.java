package com.evvonex.im.ui.activity;

import com.evvonex.im.common.ProfileManager;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.adapter.ContactAdapter;
import com.evvonex.imsdk.bean.PhoneBookContact;
import com.evvonex.imsdk.bean.RecommendContact;

import android.support.v7.widget.RecyclerView;

import com.evvonex.im.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * Friends found in the phone book (job K4): a number there that belongs to a user is recommended.
 */
@RunWith(RobolectricTestRunner.class)
public class NewFriendActivityTest {

    @Test
    public void aUserInThePhoneBookIsRecommended() {
        Accounts.register("13710001001", "Xena", "secret1");
        long yuri = Accounts.register("13710001002", "Yuri", "secret2");
        Accounts.login("13710001001", "secret1");
        PhoneBookContact entry = new PhoneBookContact();
        entry.setName("Yuri");
        entry.setPhone("13710001002");
        PhoneBookContact stranger = new PhoneBookContact();
        stranger.setName("Nobody");
        stranger.setPhone("13710001999");
        // the phone book as ProfileManager has read it
        ProfileManager.setBeingQuery(false);
        ProfileManager.phoneList.clear();
        ProfileManager.phoneList.add(entry);
        ProfileManager.phoneList.add(stranger);

        NewFriendActivity newFriends = Robolectric.buildActivity(NewFriendActivity.class).setup().get();
        Accounts.idle();
        ContactAdapter adapter = (ContactAdapter) ((RecyclerView) newFriends.findViewById(R.id.id_lv_contact)).getAdapter();
        List<RecommendContact> recommended = adapter.getRecommends();
        assertEquals(1, recommended.size());
        assertEquals(yuri, recommended.get(0).getContact().getID());
    }
}
