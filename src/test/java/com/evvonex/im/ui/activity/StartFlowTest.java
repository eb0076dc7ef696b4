/*
 * Runs the app's start and account screens against a server that keeps accounts for the whole run.
 * It covers registration to the main screen, an incoming message, refused and accepted logins, the
 * ID and mail login modes, logout from the Me tab, adding a second account, and an invite code.
 * Each test instance takes a fresh phone number from a static counter, and register() carries it
 * through Accounts.registerOnScreens to MainActivity. Tests that need the login screen log out
 * first, then call loginScreen(), which presses login on the server screen and waits for
 * LoginActivity. Work on other threads is awaited by polling up to 40 times, sleeping 50 ms and
 * idling the main looper each time.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityLoginBinding;
import com.evvonex.im.databinding.ActivityLoginServerBinding;
import com.evvonex.im.databinding.ActivityRegisterBinding;
import com.evvonex.im.databinding.ActivityServerBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.utils.JsonUtils;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.model.Account;
import com.evvonex.imsdk.model.ResultCallBack;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.util.JsonToolHelper;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

/**
 * After the first start (WelcomeActivityTest): a new user pre-logs in a server, registers with the
 * code from the log and gets to the main screen; a message from another account comes
 * into the list; a wrong password is refused; logging out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFlowTest {

    private static final String SERVER = "im.example";
    /** Accounts stay on the in-memory server for the whole run, so each test registers its own. */
    private static int nextPhone = 13800001;
    private String phone = "138" + (nextPhone++) + "0";
    private static final String PASSWORD = "secret1A";

    @Test
    public void aNewUserRegistersOnAServerAndSeesTheMainScreensTabs() {
        MainActivity main = register();
        CommonTabLayout tabs = main.findViewById(R.id.tabs);
        // The main screen must have five tabs, and the tab children are read by index as
        // TextViews: child 1 must show contacts and child 4 must show Me.
        assertEquals(5, tabs.getTabCount());
        assertEquals(main.getString(R.string.contacts), ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(main.getString(R.string.me), ((TextView) tabs.getChildAt(4)).getText().toString());
        assertTrue(RequestHelper.getMainAccount().isLogin());
    }

    @Test
    public void aMessageFromAnotherAccountComesIntoTheList() throws Exception {
        MainActivity main = register();
        RecyclerView list = main.findViewById(R.id.rc_conversation);
        // The count before the send is kept so that only growth by one is checked, whatever the
        // list held already.
        int before = list.getAdapter().getItemCount();

        // The sender's number is this test's number with "9" added. Every counter number ends in
        // "0", so it never collides with one of them.
        SDKClient other = Accounts.otherPhone(phone + "9", "Bob", "secret2B");
        // check() turns a send error into a failed test.
        other.getChatService().sendMsg(new ChatMsgBuilder(RequestHelper.getUserID()).setMsgType(2)
                .setBody(JsonToolHelper.buildTxtJson("hello")).createOrigin(), check(), null);
        // The loop stops as soon as the list grows. Each round sleeps 50 ms for the other thread
        // and then advances the main looper by 250 ms, so it waits at most about 2 s of real time.
        for (int i = 0; i < 40 && list.getAdapter().getItemCount() == before; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        }

        assertEquals(before + 1, list.getAdapter().getItemCount());
        // names() binds every position itself, because this list was never measured or laid out.
        assertTrue(names(list).contains("Bob"));
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        register();
        // The session from register() is ended so that the login is tried from the login screen.
        RequestHelper.logout(null);
        Activity login = loginScreen();
        ActivityLoginBinding binding = binding(login);
        binding.edLoginPhone.setText(phone);
        binding.edLoginPassword.setText("wrong");
        // Clearing earlier toasts makes the poll below wait only for a toast raised by this click.
        ShadowToast.reset();
        binding.loginBtn.performClick();
        // the update check comes first, on its own thread
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            idle();
        }

        // The toast uses a custom view, and its text must be the string for code 112.
        TextView error = ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text);
        assertEquals(login.getString(R.string.CODE_112), error.getText().toString());
        // After the refusal no next screen is started and the account stays signed out.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertTrue(!RequestHelper.getMainAccount().isLogin());
    }

    @Test
    public void aPreLoginAnswerWithoutResTypeStillLogsIn() throws Exception {
        register();
        RequestHelper.logout(null);
        Activity login = loginScreen();
        // This drops the resType pair, with its trailing comma, from the pre-login JSON that the
        // server screen passed, and the login must still succeed. If the text does not match
        // exactly, replace leaves the JSON unchanged.
        login.getIntent().putExtra("preLoginJson", login.getIntent().getStringExtra("preLoginJson").replace("\"resType\":\"perlogin\",", ""));
        ActivityLoginBinding binding = binding(login);
        binding.edLoginPhone.setText(phone);
        binding.edLoginPassword.setText(PASSWORD);
        binding.loginBtn.performClick();
        for (int i = 0; i < 40 && !RequestHelper.getMainAccount().isLogin(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(RequestHelper.getMainAccount().isLogin());
    }

    @Test
    public void loggingOutFromTheMeTabGoesBackToTheServer() {
        MainActivity main = register();
        CommonTabLayout tabs = main.findViewById(R.id.tabs);
        // Child 4 is the Me tab, and idling after the click lets its fragment be added before the
        // fragments are searched.
        tabs.getChildAt(4).performClick();
        idle();
        // The exit handler comes from the fragment's data binding, which is stored as a tag on its
        // root view, and it is called directly with a null view.
        for (android.support.v4.app.Fragment page : main.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.evvonex.im.ui.fragment.MyFragment) {
                ((com.evvonex.im.databinding.FragmentMyBinding) page.getView().getTag(R.id.dataBinding)).getTvExitOnClick().onClick(null);
            }
        }
        idle();
        // the dialog asks first
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // id_btn_dialog_save confirms the exit.
        dialog.findViewById(R.id.id_btn_dialog_save).performClick();
        idle();

        Intent back = shadowOf(main).getNextStartedActivity();
        // After logging out, the main screen starts LoginServerActivity.
        assertEquals(LoginServerActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(!RequestHelper.getMainAccount().isLogin());
    }

    @Test
    public void aSecondAccountIsAddedAndTheFirstStaysListedAfterSwitching() throws Exception {
        register();
        long first = RequestHelper.getUserID();
        // A second number from the same counter, used for the account to be added.
        String second = "138" + (nextPhone++) + "0";
        VimService.IMClient device = VimService.getClient();
        device.init(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "", null);
        // The account is made directly through the IM client on second.example, with the number
        // prefixed by 0086, so the register screen below finds it already registered. The callback
        // ignores the result.
        device.authService().quickRegister("second.example", "Second", "0086" + second, PASSWORD, new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        Activity accounts = Robolectric.buildActivity(MultiAccountActivity.class).setup().get();
        ((ActivityServerBinding) binding(accounts)).llAdd.performClick();
        Activity register = next(accounts, RegisterActivity.class);
        ActivityRegisterBinding form = binding(register);
        form.enterServerView.setServerUrl("second.example");
        form.edRegisterPhone.setText(second);
        form.tvGetAuthCode.performClick(); // registered already: on to its login
        idle();
        Activity login = next(register, LoginActivity.class);
        ((ActivityLoginBinding) binding(login)).edLoginPassword.setText(PASSWORD);
        ((ActivityLoginBinding) binding(login)).loginBtn.performClick();
        idle();
        // After this login the app returns to MultiAccountActivity rather than to the main screen.
        accounts = next(login, MultiAccountActivity.class);
        long added = 0;
        // This picks the child account whose server is second.example; if there are several the
        // last one wins, and 0 means none was found.
        for (Account account : RequestHelper.getChildAccount()) {
            added = "second.example".equals(account.getServerInfo()) ? account.getID() : added;
        }
        assertTrue(added > 0);

        // switchChild makes the added account current, and the first account must still be listed
        // among the children.
        RequestHelper.switchChild(accounts, added, true);
        assertEquals(added, RequestHelper.getUserID());
        assertNotNull(RequestHelper.getChildAccount(first));
    }

    @Test
    public void anAccountLogsInByItsIdTheOtherWayTheServerOffers() throws Exception {
        register();
        String id = String.valueOf(RequestHelper.getUserID());
        RequestHelper.logout(null);
        Activity login = loginScreen();
        ActivityLoginBinding binding = binding(login);
        // The other-way button must be visible here; the doudou_login entry in its dialog shows
        // the ID field.
        assertEquals(android.view.View.VISIBLE, binding.btLoginOtherWay.getVisibility());
        binding.btLoginOtherWay.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.doudou_login).performClick();
        assertEquals(android.view.View.VISIBLE, binding.llLoginId.getVisibility());
        binding.edLoginId.setText(id);
        binding.edLoginPassword.setText(PASSWORD);
        binding.loginBtn.performClick();
        for (int i = 0; i < 40 && !RequestHelper.getMainAccount().isLogin(); i++) {
            Thread.sleep(50);
            idle();
        }
        // After the login, the current user ID must equal the one typed.
        assertEquals(id, String.valueOf(RequestHelper.getUserID()));
    }

    @Test
    public void anInviteCodeFillsInTheInvitersServer() throws Exception {
        String inviter = "138" + (nextPhone++) + "0";
        VimService.IMClient device = VimService.getClient();
        device.init(RuntimeEnvironment.getApplication().getCacheDir().getPath(), "", null);
        // An inviter is registered and logged in on invite.example directly through the client,
        // and both callbacks ignore their results.
        device.authService().quickRegister("invite.example", "Inviter", inviter, PASSWORD, new VimCallBack.FnCbError() {
            @Override
            public void call(int code) {
            }
        });
        device.authService().login(inviter, PASSWORD, "invite.example", new VimCallBack.FnCbErrLongLongStr() {
            @Override
            public void call(int code, long userID, long code2, String server) {
            }
        });
        // The one-element array lets the anonymous callback hand the code back. It stays null if
        // the callback has not run by the time the screen is built.
        final String[] code = new String[1];
        device.contactService().makeVerifyCode(new VimService.InviteCodeParam(), new VimCallBack.FnCbErrStr() {
            @Override
            public void call(int error, String value) {
                code[0] = JsonUtils.parseJson(value, "inviteCode");
            }
        });

        // The invite code goes in as messageInviteServerName, and the register screen must turn it
        // into the inviter's server.
        Activity register = Robolectric.buildActivity(RegisterActivity.class,
                new Intent().putExtra("messageInviteServerName", code[0])).setup().get();
        ActivityRegisterBinding binding = binding(register);
        for (int i = 0; i < 40 && !"invite.example".equals(binding.enterServerView.getServerUrl()); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("invite.example", binding.enterServerView.getServerUrl());
    }

    @Test
    public void theMailLoginTakesTheAddressAsText() throws Exception {
        register();
        RequestHelper.logout(null);
        ActivityLoginBinding binding = binding(loginScreen());
        binding.btLoginOtherWay.performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.email_login).performClick();
        assertEquals(android.view.View.VISIBLE, binding.llLoginId.getVisibility());
        // The ID field's input type must be plain text with the email-address variation.
        assertEquals(android.text.InputType.TYPE_CLASS_TEXT | android.text.InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS,
                binding.edLoginId.getInputType());
    }

    private MainActivity register() {
        return Accounts.registerOnScreens(SERVER, phone, PASSWORD);
    }

    /** The server screen, now that a login is known, leads to the login screen after its pre-login. */
    private Activity loginScreen() throws Exception {
        // If no LoginActivity intent appears within the 40 rounds, next stays null and the
        // assertion line throws a NullPointerException.
        Activity server = Robolectric.buildActivity(LoginServerActivity.class).setup().get();
        ActivityLoginServerBinding binding = binding(server);
        binding.loginBtn.performClick();
        Intent next = null;
        for (int i = 0; i < 40 && next == null; i++) {
            Thread.sleep(50);
            idle();
            next = shadowOf(server).getNextStartedActivity();
        }
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // LoginActivity is built on the same intent, so extras such as preLoginJson reach it.
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /**
     * This callback accepts any success and turns an error into an AssertionError that carries the
     * code and message, thrown on whatever thread delivers it.
     */
    private static <X, Y, Z> ResultCallBack<X, Y, Z> check() {
        return new ResultCallBack<X, Y, Z>() {
            @Override
            public void onSuccess(X x, Y y, Z z) {
            }

            @Override
            public void onError(int code, String message) {
                throw new AssertionError(code + " " + message);
            }
        };
    }

    /** The names the list's rows show. */
    private static java.util.List<String> names(RecyclerView list) {
        // A fresh holder is created and bound for every adapter position instead of reading
        // laid-out children, so a row at any position is found even if the list was never laid
        // out.
        java.util.List<String> names = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
            list.getAdapter().bindViewHolder(row, i);
            names.add(((TextView) row.itemView.findViewById(R.id.tv_conversation_name)).getText().toString());
        }
        return names;
    }

    @SuppressWarnings("unchecked")
    private static <T> T binding(Activity activity) {
        // The binding is the dataBinding tag on the first child of contentLayout. The cast is
        // unchecked, so a wrong declared type fails with a ClassCastException where the caller
        // assigns it.
        return (T) ((ViewGroup) activity.findViewById(R.id.contentLayout)).getChildAt(0).getTag(R.id.dataBinding);
    }

    private static Activity next(Activity from, Class<? extends Activity> expected) {
        // getNextStartedActivity takes the next started intent from the activity's queue, so each
        // call consumes one.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    private static void idle() {
        // This runs only the tasks already due on the main looper and does not advance its clock.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
