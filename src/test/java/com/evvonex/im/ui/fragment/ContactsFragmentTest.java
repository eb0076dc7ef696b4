/*
 * Robolectric tests for the contacts tab of MainActivity and the screens it opens. Each test
 * registers users through `Accounts`, logs one in as the viewer with `login`, adds others with
 * `loginChild`, and may make them friends. It then drives the screens by clicks, bindings and
 * touch events, calling `Accounts.idle()` after each step that starts background work, and asserts
 * on adapter contents, started intents, or server state read back through `RequestHelper` with an
 * `Accounts.Result`. Phone-book tests install the `PhoneBook` content provider with static rows
 * and wait on the AsyncTask pool with `awaitPhoneBook`. The hidden password in `SettingConfig` is
 * reset after each test, because several tests enter hidden mode.
 */
package com.evvonex.im.ui.fragment;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evvonex.im.MainActivity;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.databinding.ActivityPublicInfoBinding;
import com.evvonex.im.databinding.ViewContactHeadBinding;
import com.evvonex.im.databinding.ViewHomepageTitlebarBinding;
import com.evvonex.im.databinding.ActivityAddBuddyBinding;
import com.evvonex.im.databinding.ActivityGestureComplexBinding;
import com.evvonex.im.ui.activity.setting.GestureComplexActivity;
import com.evvonex.im.ui.activity.AddActivity;
import com.evvonex.im.ui.activity.BlackListActivity;
import com.evvonex.im.ui.activity.NewFriendActivity;
import com.evvonex.im.ui.activity.setting.ContactActivity;
import com.evvonex.imsdk.model.SystemMsg;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.evvonex.im.ui.activity.PublicActivity;
import com.evvonex.im.ui.activity.setting.PublicInfoActivity;
import com.evvonex.im.ui.activity.setting.GestureActivity;
import com.evvonex.im.ui.adapter.ContactAdapter;
import com.evvonex.imsdk.bean.RecommendContact;
import com.evvonex.imsdk.model.Contact;
import com.evvonex.imsdk.bean.EntAppInfo;
import com.evvonex.im.ui.Accounts;
import com.evvonex.im.ui.adapter.ContactListAdapter;
import com.evvonex.im.ui.view.GestureDrawline;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import vrv.imsdk.api.ServerAdmin;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The contacts tab of the main screen, the new friends found in the phone book,
 * the public and enterprise accounts, and hiding a friend there and showing it again with
 * the gesture drawn on the title or the sequence tapped on the tabs and title icons.
 */
@RunWith(RobolectricTestRunner.class)
public class ContactsFragmentTest {

    /**
     * Runs after every test, so a hidden password set by one test, such as "2580" further down,
     * does not leave the next test's MainActivity in hidden mode.
     */
    @After
    public void leaveHiddenMode() {
        SettingConfig.setHiddenPassword("");
    }

    @Test
    public void aNewFriendIsListedInTheContactsTab() {
        // `register` returns the new user's id; those ids are compared later with the ids held by
        // adapter rows.
        long erin = Accounts.register("13710000101", "Erin", "secret1");
        long frank = Accounts.register("13710000102", "Frank", "secret2");
        Accounts.login("13710000101", "secret1");
        Accounts.loginChild("13710000102", "secret2");
        Accounts.befriend(erin, frank);

        // The contacts list loads in the background; the `idle` call that follows lets it finish
        // before the adapter is read.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView list = main.findViewById(R.id.lv_contact);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // one contact and the footer with the count
        assertEquals(2, adapter.getItemCount());
        // The first row is the friend; the footer comes after it.
        assertEquals(frank, adapter.getItemObject(0).getID());
    }

    @Test
    public void aSearchInTheContactsTabListsTheMatchingFriend() {
        long kim = Accounts.register("13710002301", "Kim", "secret1");
        long lou = Accounts.register("13710002302", "Lou", "secret2");
        long max = Accounts.register("13710002303", "Max", "secret3");
        Accounts.login("13710002301", "secret1");
        Accounts.loginChild("13710002302", "secret2");
        Accounts.loginChild("13710002303", "secret3");
        Accounts.befriend(kim, lou);
        Accounts.befriend(kim, max);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        RecyclerView list = main.findViewById(R.id.lv_contact);
        ((android.widget.EditText) ((View) list.getParent().getParent()).findViewById(R.id.id_et_search)).setText("Max");
        // the layout pass after the search shrinks the header the code gave FrameLayout parameters
        View root = main.getWindow().getDecorView();
        // Measures and lays out the whole window at 480 x 800, so the layout pass after filtering
        // really runs before the adapter is checked.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        ContactListAdapter adapter = (ContactListAdapter) list.getAdapter();
        // Two items are the matching friend, Max, and the footer; Lou is filtered out.
        assertEquals(2, adapter.getItemCount());
        assertEquals(max, adapter.getItemObject(0).getID());
    }

    @Test
    public void aUserInThePhoneBookIsRecommendedAsANewFriend() throws Exception {
        Accounts.register("13710001001", "Xena", "secret1");
        long yuri = Accounts.register("13710001002", "Yuri", "secret2");
        Accounts.login("13710001001", "secret1");
        // the phone book read at the app's start is done before the phone has this one
        awaitPhoneBook();
        // Yuri's number is given with spaces, and he is still expected to be matched to the user
        // registered as 13710001002; the second number belongs to no user.
        PhoneBook.rows = new Object[][]{{"Yuri", "137 1000 1002"}, {"Nobody", "13710001999"}};
        // Installs `PhoneBook` under the contacts authority, so queries for ContactsContract URIs
        // reach its rows.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits for the read that MainActivity's start triggers, now with the rows and the
        // permission in place.
        awaitPhoneBook();
        // Taps the new-friend row of the contacts header, which starts NewFriendActivity; that
        // intent is replayed below.
        Accounts.binding(main, ViewContactHeadBinding.class).getLlNewFriendOnClick().onClick(null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        NewFriendActivity newFriends = Robolectric.buildActivity(NewFriendActivity.class, intent).setup().get();
        ContactAdapter adapter = (ContactAdapter) ((RecyclerView) newFriends.findViewById(R.id.id_lv_contact)).getAdapter();
        // the recommendations are set, and then filtered, on worker threads
        for (int i = 0; i < 200 && (adapter.getRecommends() == null || adapter.getRecommends().size() != 1); i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        List<RecommendContact> recommended = adapter.getRecommends();
        assertEquals(1, recommended.size());
        assertEquals(yuri, recommended.get(0).getContact().getID());
        // no contact yet: the row offers to add
        assertEquals(RecommendContact.TYPE_NOT, recommended.get(0).getIsBuddy());
    }

    @Test
    public void aUserInThePhoneContactsIsAskedFromThere() throws Exception {
        Accounts.register("13710002311", "Ned", "secret1");
        long nia = Accounts.register("13710002312", "Nia", "secret2");
        Accounts.login("13710002311", "secret1");
        Accounts.loginChild("13710002312", "secret2");
        awaitPhoneBook();
        // the phone's contacts change: the app reads them again
        PhoneBook.rows = new Object[][]{{"Nia", "13710002312"}, {"Nobody", "13710002399"}};
        // The provider is installed again with the new rows; the change notification on the phone
        // URI below makes the app read the contacts again.
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        RuntimeEnvironment.getApplication().getContentResolver().notifyChange(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null);
        awaitPhoneBook();

        AddActivity add = Robolectric.buildActivity(AddActivity.class).setup().get();
        // The add screen's phone-contacts button starts ContactActivity; the started intent is
        // replayed to build it.
        Accounts.binding(add, ActivityAddBuddyBinding.class).getContactsOnClick().onClick(null);
        Accounts.idle();
        ContactActivity phoneContacts = Robolectric.buildActivity(ContactActivity.class, shadowOf(add).getNextStartedActivity()).setup().get();
        RecyclerView list = phoneContacts.findViewById(R.id.rc_list);
        ContactAdapter adapter = (ContactAdapter) list.getAdapter();
        // the user to add, then the number of nobody to invite (lists set on worker threads)
        for (int i = 0; i < 200 && adapter.getItemCount() != 2; i++) {
            Thread.sleep(50);
            Accounts.idle();
        }
        assertEquals(2, adapter.getItemCount());
        // Measures and lays out the list, so the RecyclerView creates its row views; otherwise
        // `getChildAt(0)` has no row to click.
        list.measure(0, 0);
        list.layout(0, 0, 480, 1600);
        // Taps add on Nia's row, then confirms the dialog that opens.
        list.getChildAt(0).findViewById(R.id.btn_add).performClick();
        Accounts.idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        Accounts.idle();

        // After the request is sent, the row's state moves from "not a contact" to "waiting for
        // verification".
        assertEquals(RecommendContact.TYPE_VERIFY, adapter.getRecommends().get(0).getIsBuddy());
        // Switches to Nia and reads her system messages; the single friend request is expected to
        // be there.
        Accounts.actAs(nia);
        Accounts.Result<List<SystemMsg>, Void, Void> requests = new Accounts.Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, requests);
        assertEquals(1, requests.await().x.size());
    }

    @Test
    public void aFriendHiddenWithAGestureShowsWhenItIsDrawnOnTheTitle() {
        long ivan = Accounts.register("13710000105", "Ivan", "secret5");
        long jane = Accounts.register("13710000106", "Jane", "secret6");
        Accounts.login("13710000105", "secret5");
        Accounts.loginChild("13710000106", "secret6");
        Accounts.befriend(ivan, jane);
        // Hides Jane on the server under the password "1235789"; a fresh Result is passed because
        // no reply is needed.
        RequestHelper.setHiddenTarget("1235789", Arrays.asList(jane), new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        ContactListAdapter adapter = (ContactListAdapter) ((RecyclerView) main.findViewById(R.id.lv_contact)).getAdapter();
        // only the footer with the count
        assertEquals(1, adapter.getItemCount());

        // A long press on the title bar's prompt starts GestureActivity; the intent is kept to
        // hand its result back below.
        Accounts.binding(main, ViewHomepageTitlebarBinding.class).idLlHomePrompt.performLongClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        GestureActivity gesture = Robolectric.buildActivity(GestureActivity.class, intent).setup().get();
        // a Z through the points 1 2 3 5 7 8 9 of the 3 x 3 lock
        View lock = Accounts.view(gesture.getWindow().getDecorView(), GestureDrawline.class);
        // A 300 x 300 lock gives each of the 3 x 3 cells 100 px, so each cell's centre is 50 px
        // into it.
        lock.layout(0, 0, 300, 300);
        for (int point : new int[]{1, 2, 3, 5, 7, 8, 9}) {
            // Point p goes to x = 50 + ((p-1) % 3) * 100 and y = 50 + ((p-1) / 3) * 100; for
            // example, 5 goes to (150, 150) and 7 to (50, 250).
            lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 50 + (point - 1) % 3 * 100, 50 + (point - 1) / 3 * 100, 0));
        }
        // Lifting the finger at point 9's centre ends the drawing, and the activity then sets its
        // result.
        lock.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 250, 250, 0));
        Accounts.idle();
        // Passes the gesture screen's result code and intent back to MainActivity, as if its
        // activity-for-result call had returned.
        shadowOf(main).receiveResult(intent, shadowOf(gesture).getResultCode(), shadowOf(gesture).getResultIntent());
        Accounts.idle();
        // Jane now shows above the footer.
        assertEquals(2, adapter.getItemCount());
        assertEquals(jane, adapter.getItemObject(0).getID());
    }

    @Test
    public void aFriendHiddenUnderTheTapSequenceShowsWhenItIsTapped() {
        long uri = Accounts.register("13710002701", "Uri", "secret1");
        long val = Accounts.register("13710002702", "Val", "secret2");
        Accounts.login("13710002701", "secret1");
        Accounts.loginChild("13710002702", "secret2");
        Accounts.befriend(uri, val);
        // the sequence saved on the complex gesture screen: the contacts tab, the me tab, the search icon
        GestureComplexActivity complex = Robolectric.buildActivity(GestureComplexActivity.class).setup().get();
        ActivityGestureComplexBinding sequence = Accounts.binding(complex, ActivityGestureComplexBinding.class);
        // On the complex screen, child 1 of the tabs is the contacts tab and the last child is the
        // "me" tab; the title's seek click is the search icon.
        sequence.tabs.getChildAt(1).performClick();
        sequence.tabs.getChildAt(sequence.tabs.getChildCount() - 1).performClick();
        sequence.gestureTitle.getSeekOnClick().onClick(null);
        // Saving in the dialog stores the sequence that `tapSequence` repeats on the main screen.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_btn_dialog_save).performClick();

        // tapped on the main screen, it opens the hidden mode, where the friend is hidden
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        // The sequence opens hidden mode; there, the friend's row is long-pressed and menu item 4
        // hides the friend.
        tapSequence(main);
        RecyclerView list = Accounts.contactRows(main);
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_contact_v_menu4).performClick();
        Accounts.idle();
        // Clears the hidden password, so the next MainActivity starts in normal mode; the test
        // then expects the stored tap sequence alone to show the friend.
        SettingConfig.setHiddenPassword("");

        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        ContactListAdapter adapter = (ContactListAdapter) ((RecyclerView) main.findViewById(R.id.lv_contact)).getAdapter();
        // only the footer with the count
        assertEquals(1, adapter.getItemCount());
        tapSequence(main);
        // After the taps, Val is listed again above the footer.
        assertEquals(2, adapter.getItemCount());
        assertEquals(val, adapter.getItemObject(0).getID());
    }

    @Test
    public void aHiddenFriendWhoseDeleteIsCancelledStaysHidden() {
        long kai = Accounts.register("13710000111", "Kai", "secret1");
        long lia = Accounts.register("13710000112", "Lia", "secret2");
        Accounts.login("13710000111", "secret1");
        Accounts.loginChild("13710000112", "secret2");
        Accounts.befriend(kai, lia);
        // Lia is hidden under "2580", the same password that `onTaskTitleClick` receives below.
        RequestHelper.setHiddenTarget("2580", Arrays.asList(lia), new Accounts.Result<>());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        // the password of the gesture drawn shows the hidden friend
        main.onTaskTitleClick("2580");
        Accounts.idle();
        RecyclerView list = Accounts.contactRows(main);
        list.getChildAt(0).performLongClick();
        // Menu item 3 opens the delete confirmation, and the tap that follows cancels it.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_contact_v_menu3).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.pop_remove_cacel).performClick();
        // another step on the friend: no disturbing
        list.getChildAt(0).performLongClick();
        // Menu item 6 changes the friend's do-not-disturb setting.
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_contact_v_menu6).performClick();
        Accounts.idle();

        // Lia is expected to be the only target still hidden under "2580": neither the cancelled
        // delete nor the do-not-disturb change removed her.
        Accounts.Result<List<Long>, Boolean, Void> hidden = new Accounts.Result<>();
        RequestHelper.getHiddenTarget("2580", hidden);
        assertEquals(Arrays.asList(lia), hidden.await().x);
    }

    /**
     * Repeats on the main screen the taps recorded on the complex gesture screen: tab 1, the last
     * tab, then the title bar's search icon. It then runs the work those taps post.
     */
    private static void tapSequence(MainActivity main) {
        ViewGroup tabs = main.findViewById(R.id.tabs);
        tabs.getChildAt(1).performClick();
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        Accounts.binding(main, ViewHomepageTitlebarBinding.class).getSeekOnClick().onClick(null);
        Accounts.idle();
    }

    @Test
    public void thePublishedAccountsAreListedAndOneIsFollowed() {
        // `addApp` returns the app's id; only the "Daily News" id is kept, to compare with the
        // followed list.
        long news = ServerAdmin.addApp("Daily News", 1);
        ServerAdmin.addApp("Helpdesk", 2);
        Accounts.register("13710000107", "Lena", "secret7");
        Accounts.login("13710000107", "secret7");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        ViewContactHeadBinding head = Accounts.binding(main, ViewContactHeadBinding.class);
        // The robot row starts the accounts screen with two lists as extras: "enterpriseList" and
        // "subscribeList".
        head.getLlContactsRobotOnClick().onClick(null);
        Intent accounts = shadowOf(main).getNextStartedActivity();
        List<EntAppInfo> enterprise = accounts.getParcelableArrayListExtra("enterpriseList");
        // "Helpdesk" is expected as the last enterprise entry, and nothing is followed yet.
        assertEquals("Helpdesk", enterprise.get(enterprise.size() - 1).getAppName());
        assertEquals(0, accounts.getParcelableArrayListExtra("subscribeList").size());
        // Starts the accounts screen with those extras; nothing is asserted about it.
        Robolectric.buildActivity(PublicActivity.class, accounts).setup();

        // the public account's card, as its code or a search opens it
        PublicInfoActivity.start(main, news);
        PublicInfoActivity card = Robolectric.buildActivity(PublicInfoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        Accounts.idle();
        // Taps follow on the card; the robot row is then tapped again to read the updated
        // "subscribeList".
        Accounts.binding(card, ActivityPublicInfoBinding.class).getAddPublicNumClick().onClick(null);
        Accounts.idle();
        head.getLlContactsRobotOnClick().onClick(null);
        List<Contact> followed = shadowOf(main).getNextStartedActivity().getParcelableArrayListExtra("subscribeList");
        // The list now holds exactly one account, the news account followed above.
        assertEquals(1, followed.size());
        assertEquals(news, followed.get(0).getID());
    }

    @Test
    public void theBlacklistRowOpensTheBlacklist() {
        Accounts.register("13710030001", "Ola", "secret1");
        Accounts.login("13710030001", "secret1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Accounts.idle();
        Accounts.binding(main, ViewContactHeadBinding.class).llContactsBlack.performClick();
        // The blacklist row starts BlackListActivity; only the target class of the started intent
        // is checked.
        assertEquals(BlackListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /** Waits for ProfileManager's reading of the phone book, which runs in the background. */
    private static void awaitPhoneBook() throws InterruptedException {
        // The AsyncTask pool is cast to ThreadPoolExecutor so its running count and queue can be
        // read.
        ThreadPoolExecutor pool = (ThreadPoolExecutor) AsyncTask.THREAD_POOL_EXECUTOR;
        // Polls at most 500 times, 10 ms apart (about 5 s), until no task is running or queued. If
        // the pool is still busy after that, it returns without failing.
        for (int i = 0; i < 500 && (pool.getActiveCount() > 0 || !pool.getQueue().isEmpty()); i++) {
            Thread.sleep(10);
        }
        // Runs the results that the background read posted to the main thread.
        Accounts.idle();
    }

    /** The phone's contacts (name, number): a user of the server and a stranger. */
    public static class PhoneBook extends Accounts.QueryProvider {
        /**
         * Static and shared by every instance of the provider; `query` iterates it, so it must be
         * set before the provider is queried.
         */
        static Object[][] rows;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The cursor takes the columns that were asked for, and `addRow` throws if a row's
            // length differs from that column count. These two-value rows therefore fit only a
            // two-column projection.
            MatrixCursor contacts = new MatrixCursor(projection);
            for (Object[] row : rows) {
                contacts.addRow(row);
            }
            return contacts;
        }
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
        RecyclerView list = Accounts.contactRows(main);
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.id_ll_contact_v_menu4).performClick();
        Accounts.idle();

        // Reads back from the server the targets hidden under "2580"; Hugo is expected to be the
        // only one.
        Accounts.Result<List<Long>, Boolean, Void> hidden = new Accounts.Result<>();
        RequestHelper.getHiddenTarget("2580", hidden);
        assertEquals(Arrays.asList(hugo), hidden.await().x);
    }
}
