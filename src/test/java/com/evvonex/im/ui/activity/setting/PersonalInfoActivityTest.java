/*
 * Checks that a remark set on a friend's profile is saved. Vera and Walt become friends, and Vera
 * opens the main screen and taps the first contact row to start PersonalInfoActivity. From there
 * she opens the title menu, picks remark and confirms Walty in the remark dialog. The remark is
 * read back from RequestHelper's contact list.
 */
package com.evvonex.im.ui.activity.setting;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.ui.Accounts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * A friend's profile from the contacts tab, and a remark set there.
 */
@RunWith(RobolectricTestRunner.class)
public class PersonalInfoActivityTest {

    @Test
    public void aRemarkSetOnTheProfileIsKept() {
        long vera = Accounts.register("13710000901", "Vera", "secret1");
        long walt = Accounts.register("13710000902", "Walt", "secret2");
        Accounts.login("13710000901", "secret1");
        Accounts.loginChild("13710000902", "secret2");
        Accounts.befriend(vera, walt);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView contacts = Accounts.contactRows(main);
        // Walt is Vera's only friend, so the first contact row opens his profile.
        contacts.getChildAt(0).performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        PersonalInfoActivity profile = Robolectric.buildActivity(PersonalInfoActivity.class, intent).setup().get();
        Accounts.idle();
        profile.findViewById(R.id.id_iv_title_rightbutton).performClick();
        // The title button opens a PopupWindow, read through the application's shadow; its remark
        // row opens a dialog with the text field.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.ll_remark).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pop_remark_et)).setText("Walty");
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_remark_ok).performClick();
        Accounts.idle();

        // The first entry of the contact list is Walt, the only contact, and must now carry the
        // remark.
        assertEquals("Walty", RequestHelper.getContactList().get(0).getRemark());
    }
}
