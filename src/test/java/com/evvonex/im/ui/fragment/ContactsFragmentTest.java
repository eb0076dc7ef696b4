package com.evvonex.im.ui.fragment;

import android.support.v7.widget.RecyclerView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.adapter.ContactListAdapter;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;

/**
 * The contacts tab of the main screen (job K1) and hiding a friend there (job K10).
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    @After
    public void leaveHiddenMode() {
        SettingConfig.setHiddenPassword("");
    }

    @Test
    public void aNewFriendIsListedInTheContactsTab() {
        long erin = Accounts.register("13710000101", "Erin", "secret1");
        long frank = Accounts.register("13710000102", "Frank", "secret2");
        Accounts.login("13710000101", "secret1");
        Accounts.loginChild("13710000102", "secret2");
        Accounts.befriend(erin, frank);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView list = main.findViewById(R.id.lv_contact);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // one contact and the footer with the count
        assertEquals(2, adapter.getItemCount());
        assertEquals(frank, adapter.getItemObject(0).getID());
    }

    @Test
    public void aFriendHiddenFromTheContactsTabIsAHiddenTarget() {
        long gina = Accounts.register("13710000103", "Gina", "secret3");
        long hugo = Accounts.register("13710000104", "Hugo", "secret4");
        Accounts.login("13710000103", "secret3");
        Accounts.loginChild("13710000104", "secret4");
        Accounts.befriend(gina, hugo);
        // the hidden password set with the gesture screen
        SettingConfig.setHiddenPassword("2580");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView list = main.findViewById(R.id.lv_contact);
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_contact_v_menu4).performClick();
        Accounts.idle();

        Accounts.Result<List<Long>, Boolean, Void> hidden = new Accounts.Result<>();
        RequestHelper.getHiddenTarget("2580", hidden);
        assertEquals(Arrays.asList(hugo), hidden.await().x);
    }
}
