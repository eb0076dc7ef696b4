/*
 * Drives the add-contact screen and the screens it starts under Robolectric, with real taps, text
 * entry and dialog buttons, and checks what each step starts or sends. Finding a user goes through
 * searchAndTapTheFirst, which builds the add screen, opens search from it, lays out the result
 * list and taps the first row. The test then follows the intent that tap started. Accounts
 * registered here stay for the rest of the run, so each test uses phone numbers of its own.
 * lastStarted and texts read the queue of started screens and the visible text of a view tree, so
 * a whole registration flow can be followed screen by screen.
 */
package com.evvonex.im.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.databinding.ActivityAddBuddyBinding;
import com.evvonex.im.databinding.ActivityLoginBinding;
import com.evvonex.im.databinding.ActivityMainBinding;
import com.evvonex.im.databinding.ActivityPersonalInfoBinding;
import com.evvonex.im.databinding.ActivityRegisterBinding;
import com.evvonex.im.databinding.ActivityRegisterStepBinding;
import com.evvonex.im.databinding.ActivityServerBinding;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.activity.setting.PersonalInfoActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.activity.setting.QRCodeActivity;
import com.evvonex.im.utils.PermissionHelper;
import com.evvonex.imsdk.model.SystemMsg;
import com.zxing.activity.CaptureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;

import vrv.imsdk.api.ServerAdmin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Finding a user by phone number or by scanning their code, and asking to add them; the
 * prompt to register on another server too, which the add screen shows after a registration, and the second account it makes there.
 */
@RunWith(RobolectricTestRunner.class)
public class AddActivityTest {

    /**
     * A contact request made from a searched profile must reach the other account's system
     * messages, carrying the text typed into the verification dialog.
     */
    @Test
    public void aFoundUserGetsTheRequestWithItsVerification() {
        // Both accounts are signed in, the requester through login and the target through
        // loginChild, so the target's system messages can be read afterwards with actAs.
        long olga = Accounts.register("13710000601", "Olga", "secret1");
        long paul = Accounts.register("13710000602", "Paul", "secret2");
        Accounts.login("13710000601", "secret1");
        Accounts.loginChild("13710000602", "secret2");

        // The search text is the target's phone number, and the first result row must open the
        // personal info screen.
        Intent profile = searchAndTapTheFirst("13710000602");
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        PersonalInfoActivity person = Robolectric.buildActivity(PersonalInfoActivity.class, profile).setup().get();
        Accounts.idle();
        // The add tap is followed by an idle so the verification dialog is shown before the latest
        // dialog is read. The cast assumes the newest dialog is a MaterialDialog.
        Accounts.binding(person, ActivityPersonalInfoBinding.class).getTvAddOnClick().onClick(null);
        Accounts.idle();
        MaterialDialog verify = (MaterialDialog) ShadowDialog.getLatestDialog();
        verify.getInputEditText().setText("Olga from work");
        // The positive button sends the request with the text set just above. The idle lets that
        // send finish before the target's side is read.
        verify.getActionButton(DialogAction.POSITIVE).performClick();
        Accounts.idle();

        // From here on the test acts as the target. Exactly one system message is expected, with
        // the requester's id and the verification text as its info.
        Accounts.actAs(paul);
        Accounts.Result<List<SystemMsg>, Void, Void> messages = new Accounts.Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, messages);
        assertEquals(1, messages.await().x.size());
        assertEquals(olga, messages.x.get(0).getUserID());
        assertEquals("Olga from work", messages.x.get(0).getInfo());
    }

    @Test
    public void anOfficialAccountFoundByItsNameOpensItsCard() {
        Accounts.register("13710000605", "Sam", "secret5");
        Accounts.login("13710000605", "secret5");
        // The official account is added on the server side, so only the search by its name
        // connects it to the add screen.
        long news = ServerAdmin.addApp("City News", 1);

        Intent card = searchAndTapTheFirst("City News");
        assertEquals(PublicInfoActivity.class.getName(), card.getComponent().getClassName());
        // The card must carry the id addApp returned, under the "appId" extra.
        assertEquals(news, card.getLongExtra("appId", 0));
    }

    /**
     * A code rendered by the app's own QR screen is turned into a camera frame and fed to the scan
     * screen. The scan must then open that user's profile.
     */
    @Test
    public void aUserWhoseCodeIsScannedIsShown() {
        Accounts.register("13710000603", "Quinn", "secret3");
        long rita = Accounts.register("13710000604", "Rita", "secret4");
        Accounts.login("13710000603", "secret3");
        // the code the app shows for Rita
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // A bare Activity serves as the context for QRCodeActivity.start, and the intent popped
        // from its queue builds the real code screen.
        QRCodeActivity.start(from, rita);
        QRCodeActivity code = Robolectric.buildActivity(QRCodeActivity.class, shadowOf(from).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // The rendered code is read back as a Bitmap. This assumes the image view holds a
        // BitmapDrawable once the screen has idled.
        Bitmap shown = ((BitmapDrawable) ((ImageView) code.findViewById(R.id.iv_qrcode)).getDrawable()).getBitmap();

        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        // The scan button starts the capture screen for a result. The popped intent is kept
        // because receiveResult must be given the same intent to match the pending request.
        Accounts.binding(add, ActivityAddBuddyBinding.class).getScanOnClick().onClick(null);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        CaptureActivity capture = Robolectric.buildActivity(CaptureActivity.class, scan).setup().get();
        Camera camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // The preview size is set to the bitmap's size, so the frame built below has exactly the
        // dimensions the capture code reads from the camera.
        parameters.setPreviewSize(shown.getWidth(), shown.getHeight());
        camera.setParameters(parameters);
        // the camera's frame (NV21: the grey levels, then the colours) sees the code
        byte[] frame = new byte[shown.getWidth() * shown.getHeight() * 3 / 2];
        for (int y = 0; y < shown.getHeight(); y++) {
            for (int x = 0; x < shown.getWidth(); x++) {
                // Only pixels that are exactly Color.BLACK become grey level 0. Every other pixel,
                // including any in-between grey, becomes 255 (white).
                frame[y * shown.getWidth() + x] = (byte) (shown.getPixel(x, y) == Color.BLACK ? 0 : 255);
            }
        }
        capture.onPreviewFrame(frame, camera);
        // The capture screen's result code and intent are handed to the add screen as if capture
        // had finished. The add screen then starts the profile for the decoded id.
        shadowOf(add).receiveResult(scan, shadowOf(capture).getResultCode(), shadowOf(capture).getResultIntent());
        Intent profile = shadowOf(add).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        assertEquals(rita, profile.getLongExtra("userID", 0));
    }

    @Test
    public void aScannedUserCodeWhoseIdIsNoNumberShowsItsText() {
        Accounts.register("13710000607", "Tess", "secret7");
        Accounts.login("13710000607", "secret7");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        Accounts.binding(add, ActivityAddBuddyBinding.class).getScanOnClick().onClick(null);
        Intent scan = shadowOf(add).getNextStartedActivityForResult().intent;
        // No capture screen runs here. The scan result is delivered straight under the "result"
        // key, and its uid part is not a number, so the add screen must show the text screen
        // rather than a profile.
        String code = "im.example:80/user/getinfo?uid=tess";
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", code));
        Intent shown = shadowOf(add).getNextStartedActivity();
        assertEquals(BarCodeShowTextActivity.class.getName(), shown.getComponent().getClassName());
    }

    @Test
    public void thePhoneBookAsksTheUserForTheContactsPermission() {
        Accounts.register("13710000608", "Uma", "secret8");
        Accounts.login("13710000608", "secret8");
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        Accounts.binding(add, ActivityAddBuddyBinding.class).getContactsOnClick().onClick(null);
        // Tapping the phone book must first request the contacts permission. The test checks that
        // the last permission request used PermissionHelper's contacts request code.
        assertEquals(PermissionHelper.REQUEST_PHONE_CONTACTS, shadowOf(add).getLastRequestedPermission().requestCode);
    }

    @Test
    public void theSecondRegisterPromptAfterARegistrationWithoutACodeRegistersThePhoneOnAnotherServerToo() throws Exception {
        // registerOnScreens registers through the app's own screens and returns the main screen.
        // The add screen is then reached as a user would, through the home "+" popup and its
        // add-friend entry.
        MainActivity main = Accounts.registerOnScreens("im.example", "13710000606", "secret6A");
        Accounts.binding(main, ActivityMainBinding.class).homeTitle.idHomepageIvAdd.performClick();
        shadowOf(main.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.id_homepage_ll_addfriend).performClick();
        AddActivity add = Robolectric.buildActivity(AddActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The second-register prompt shows as soon as the add screen is built, so it is the latest
        // dialog. Its text must be the register_more string.
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertEquals(add.getString(R.string.words_register_more), ((TextView) prompt.findViewById(R.id.id_tv_register_words)).getText().toString());
        // A one-element array lets the anonymous handler below record a throwable where the test
        // can read it.
        final Throwable[] crash = new Throwable[1];
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // The default handler records an exception thrown on any background thread during the
        // prompt's work. Without it such a crash would go unseen and the loop would only run out
        // its time.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable error) {
                crash[0] = error;
            }
        });

        prompt.findViewById(R.id.id_btn_info_yes).performClick();
        Intent next = null;
        // The loop polls at most 40 times, 50 ms apart, about 2 s of wall time. It idles each time
        // and stops early once a screen is started or a crash is recorded.
        for (int i = 0; i < 40 && next == null && crash[0] == null; i++) {
            Thread.sleep(50);
            Accounts.idle();
            next = shadowOf(add).getNextStartedActivity();
        }
        // The previous handler is restored before any assert, so a failed assertion does not leave
        // this handler in place for later tests.
        Thread.setDefaultUncaughtExceptionHandler(before);
        assertNull(crash[0]);
        assertEquals(RegisterActivity.class.getName(), next.getComponent().getClassName());
        // The register screen must be opened in second-register mode, shown by the
        // "isSecondRegister" extra being true.
        assertTrue(next.getBooleanExtra("isSecondRegister", false));

        // on corp.example the phone, filled in, registers with a new code as a second account
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, next).setup().get();
        ActivityRegisterBinding form = Accounts.binding(register, ActivityRegisterBinding.class);
        // The phone number is carried over into the form. It is compared without its display
        // separators.
        assertEquals("13710000606", form.edRegisterPhone.getNonSeparatorText().toString());
        form.enterServerView.setServerUrl("corp.example");
        form.tvGetAuthCode.performClick();
        Accounts.idle();
        // The auth code that Accounts logged for this phone is typed in, so the first step can
        // pass without a real SMS.
        form.edRegisterAuthCode.setText(Accounts.loggedCode("13710000606"));
        form.btRegistStep01.performClick();
        Accounts.idle();
        RegisterStepActivity step = Robolectric.buildActivity(RegisterStepActivity.class, shadowOf(register).getNextStartedActivity()).setup().get();
        ActivityRegisterStepBinding name = Accounts.binding(step, ActivityRegisterStepBinding.class);
        name.edRegisterName.setText("Imke");
        name.edRegisterPassword.setText("secret7B");
        name.edRegisterPasswordAgain.setText("secret7B");
        name.getDoneOnClick().onClick(null);
        // The main looper's clock is moved 2 s ahead, so anything the done tap posted with a delay
        // of up to 2 s runs before the server list is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MultiAccountActivity servers = Robolectric.buildActivity(MultiAccountActivity.class).setup().get();
        Accounts.idle();
        ActivityServerBinding screen = Accounts.binding(servers, ActivityServerBinding.class);
        // Measuring and laying out the list makes the RecyclerView bind its rows, so their texts
        // exist for texts() to read.
        screen.rlServerList.measure(0, 0);
        screen.rlServerList.layout(0, 0, 480, 3200); // scrolled through: the app keeps other tests' accounts
        List<String> rows = texts(screen.getRoot());
        // rows.toString() is the failure message. Both the new second account and the first one
        // must be listed in the name@server form.
        assertTrue(rows.toString(), rows.contains("Imke@corp.example") && rows.contains("New user@im.example"));

        // on corp.example the phone is registered now: on to its sign-in, where only its own password lets it in
        screen.llAdd.performClick();
        // lastStarted is used because the server list may have queued more than one start. Only
        // the newest is the register screen.
        register = Robolectric.buildActivity(RegisterActivity.class, lastStarted(servers)).setup().get();
        form = Accounts.binding(register, ActivityRegisterBinding.class);
        form.enterServerView.setServerUrl("corp.example");
        form.edRegisterPhone.setText("13710000606");
        form.tvGetAuthCode.performClick();
        Accounts.idle();
        // For a phone already registered on the chosen server, asking for a code must lead to the
        // login screen instead.
        Intent signIn = lastStarted(register);
        assertEquals(LoginActivity.class.getName(), signIn.getComponent().getClassName());
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, signIn).setup().get();
        ActivityLoginBinding password = Accounts.binding(login, ActivityLoginBinding.class);
        // The password from the first server's registration is entered, not the second account's.
        // The login must be refused with the CODE_112 toast.
        password.edLoginPassword.setText("secret6A");
        // Resetting ShadowToast ensures the poll below only sees a toast raised by this login.
        ShadowToast.reset();
        password.loginBtn.performClick();
        // The loop polls up to 40 times, 50 ms apart, until the refusal toast appears.
        for (int i = 0; i < 40 && ShadowToast.getLatestToast() == null; i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        // The toast's text is read from the app's own toast layout rather than from ShadowToast's
        // text helper.
        assertEquals(login.getString(R.string.CODE_112), ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.id_ldtv_commontoast_text)).getText().toString());
    }

    /** The screen started last (the started screens are kept for the whole app). */
    private static Intent lastStarted(Activity from) {
        // The loop drains the started-screen queue and keeps the last intent popped. It returns
        // null when nothing was started.
        Intent last = null;
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            last = next;
        }
        return last;
    }

    /** The texts the screen shows, top to bottom. */
    private static List<String> texts(android.view.View view) {
        List<String> found = new java.util.ArrayList<>();
        // Only the view's own visibility is checked. A visible TextView inside a hidden parent is
        // still collected.
        if (view instanceof TextView && view.getVisibility() == android.view.View.VISIBLE) {
            found.add(((TextView) view).getText().toString());
        }
        // The instanceof test inside the loop condition makes a plain view contribute only its own
        // text, with no cast attempted.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found.addAll(texts(((android.view.ViewGroup) view).getChildAt(i)));
        }
        return found;
    }

    /** Searches from the add screen as the user does and taps the first row found; gives what it starts. */
    private static Intent searchAndTapTheFirst(String text) {
        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        Accounts.binding(add, ActivityAddBuddyBinding.class).getSearchOnClick().onClick(null);
        AddListActivity search = Robolectric.buildActivity(AddListActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        EditText field = search.findViewById(R.id.et_friend_search);
        field.setText(text);
        // The search is triggered through the editor action, as the keyboard's search key would,
        // rather than through a button.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Accounts.idle();
        RecyclerView found = search.findViewById(R.id.rc_list);
        found.measure(0, 0);
        // A layout 1600 px tall makes the RecyclerView create its rows, so getChildAt(0) is the
        // first row shown. With no result it is null and the tap fails.
        found.layout(0, 0, 480, 1600);
        found.getChildAt(0).performClick();
        return shadowOf(search).getNextStartedActivity();
    }
}
