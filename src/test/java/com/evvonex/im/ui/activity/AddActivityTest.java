package com.evvonex.im.ui.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddBuddyBinding;
import com.evvonex.im.databinding.ActivityPersonalInfoBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.imsdk.model.SystemMsg;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a user by phone number and asking to add them (job K2).
 */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    @Test
    public void aFoundUserGetsTheRequestWithItsVerification() {
        long olga = Accounts.register("13710000601", "Olga", "secret1");
        long paul = Accounts.register("13710000602", "Paul", "secret2");
        Accounts.login("13710000601", "secret1");
        Accounts.loginChild("13710000602", "secret2");

        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        Accounts.binding(add, ActivityAddBuddyBinding.class).getSearchOnClick().onClick(null);
        AddListActivity search = Robolectric.buildActivity(AddListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.et_friend_search);
        field.setText("13710000602");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Accounts.idle();
        RecyclerView found = search.findViewById(R.id.rc_list);
        found.measure(0, 0);
        found.layout(0, 0, 480, 1600);
        found.getChildAt(0).performClick();
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        PersonalInfoActivity person = Robolectric.buildActivity(PersonalInfoActivity.class, profile).setup().get();
        Accounts.idle();
        Accounts.binding(person, ActivityPersonalInfoBinding.class).getTvAddOnClick().onClick(null);
        Accounts.idle();
        MaterialDialog verify = (MaterialDialog) ShadowDialog.getLatestDialog();
        verify.getInputEditText().setText("Olga from work");
        verify.getActionButton(DialogAction.POSITIVE).performClick();
        Accounts.idle();

        Accounts.actAs(paul);
        Accounts.Result<List<SystemMsg>, Void, Void> messages = new Accounts.Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, messages);
        assertEquals(1, messages.await().x.size());
        assertEquals(olga, messages.x.get(0).getUserID());
        assertEquals("Olga from work", messages.x.get(0).getInfo());
    }
}
