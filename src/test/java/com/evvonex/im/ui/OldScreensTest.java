/*
 * Robolectric tests for the old root-package screens and those of the settings, privacy,
 * multiserver, draft and fresh-news packages. The main case stores a signed-in account and its
 * session, and opens the multiserver account screen through its start(). It then loads each class
 * named in SCREENS by reflection and builds it from an intent full of extras, recording each
 * failure with its stack trace cut at the first Robolectric frame. Other cases drive the settings
 * server screens, the fresh-news cookie hand-off, the member and profile screens, and an
 * offline-login key round trip.
 */
package com.evvonex.im.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.TextView;

import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.database.Account;
import com.evvonex.im.database.Buddy;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.BuddyDao;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.ui.freshnew.FreshNewsActivity;
import com.evvonex.im.ui.freshnew.ShareInterface;
import com.evvonex.im.ui.setting.MemberDataActivity;
import com.evvonex.im.ui.setting.PersonalDataActivity;
import com.evvonex.im.ui.setting.ServerActivity;
import com.evvonex.im.ui.setting.ServerItemActivity;
import com.evvonex.im.utils.Global;
import com.evvonex.im.utils.UserProfile;
import com.evvonex.im.utils.Utils;
import com.evvonex.im.utils.offlinelogin.OffLineLoginSPutil;
import com.evvonex.im.vo.MultiAccount;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * Each old screen of the root ui package, settings, wallet and red packets, fresh news and
 * drafts, privacy and servers opens from its own intent, as declared in the manifest, for
 * the account signed in on the old generation (its row in the accounts database).
 * ui.setting.ServerItemActivity, the older draft of ui.multiserver's account screen, only opens
 * through a MultiAccount handed to its start(): it has a case of its own.
 */
@RunWith(RobolectricTestRunner.class)
public class OldScreensTest {

    private static final String[] SCREENS = {
            "AboutActivity", "LoginActivity", "LoginMobileActivity", "LoginOrRegistActivity", "RegistActivity",
            "RegistStepActivity", "ServerInstructionActivity",
            "setting.AccountSafeActivity", "setting.AddPersonalLianxiActivity", "setting.AreaActivity",
            "setting.BindActivity", "setting.BlackListSelectActivity", "setting.ChangePwdActivity",
            "setting.ChatlogbackupActivity", "setting.ChatlogbackupFileSelectActivity", "setting.DouDouHongBaoActivity",
            "setting.DouGuangQuestionsActivity", "setting.ElectricFlowActivity", "setting.FeedBackActivity",
            "setting.FontSizeChooseActivity", "setting.GeneralActivity", "setting.HelpActivity", "setting.LogActivity",
            "setting.LuckyMoneyActivity", "setting.MemberDataActivity", "setting.MingXiActivity",
            "setting.NewMessageSettingActivity", "setting.NoDisturbingActivity", "setting.OnlyVerifyActivity",
            "setting.OpenHongBaoInfoActivity", "setting.PassWordActivity", "setting.PersonalDataActivity",
            "setting.PersonalDataLianXiActivity", "setting.PersonalDouNumberActivity", "setting.PersonalNichengActivity",
            "setting.PersonalQianmingActivity", "setting.PersonalXiangxiActivity", "setting.PersonalXiangxiIconActivity",
            "setting.QianMingActivity", "setting.ReChargeApplicationActivity", "setting.SecretActivity",
            "setting.SendHongBaoActivity", "setting.ServerActivity", "setting.SettingActivity",
            "setting.TransactionActivity", "setting.UpdateActivity", "setting.UrlWebView",
            "setting.WithdrawApplicationActivity",
            "privacy.LoginGesturePwd", "privacy.PrivacyPromptRetrieveActivity", "privacy.PrivacyPromptRetrieveHelpActivity",
            "privacy.SettingPrivacyPromptActivity",
            "multiserver.ServerActivity", "multiserver.ServerItemActivity",
            "draft.DraftActivity", "freshnew.AndroidGifActivity", "freshnew.FreshNewsActivity",
    };

    @Test
    public void eachScreenOpensFromItsIntent() throws Exception {
        // These static URLs are set to a loopback address before any screen is built, so every
        // screen reads the same values.
        Global.HONGBAO_URL_BASE = "http://127.0.0.1:9/";
        Global.DRAFT_ADDRESS_PS = "http://127.0.0.1:9/ShowFront/";
        // A temporary .gif file serves two roles: its path is the fresh-news image extra, and its
        // parent folder becomes the intent data.
        File picture = File.createTempFile("fresh", ".gif");
        // signed in on the old generation: the current account (state "0", with its password) and its session
        Account me = new Account();
        me.setUserID(IMApp.getApp().getUserID());
        me.setUserName("13700000001");
        me.setExt0("0");
        me.setExt1("127.0.0.1");
        me.setPasswd("secret1");
        // The birthday comes from Utils.Date2YMD applied to a fixed millisecond value, so its text
        // is the same on every run.
        me.setBirthday(Utils.Date2YMD(641001600000L));
        AccountDao.insertOrUpdate(me);
        SessionDao.insertOrUpdate(me.toSession());
        // the account screen of the server list opens for the account its start() was given
        com.evvonex.im.ui.multiserver.ServerItemActivity.start(Robolectric.setupActivity(Activity.class), me);
        ArrayList<String> failed = new ArrayList<>();
        for (String screen : SCREENS) {
            // A new intent is built for each screen but carries the same extras every time. It has
            // no component of its own; buildActivity targets the given class.
            Intent intent = new Intent()
                    .putExtra("area", "Beijing").putExtra("FromUserID", me.getUserID()).putExtra("chatId", 0L)
                    .putExtra("balance", "100").putExtra("packId", "1").putExtra("type", "4")
                    .putExtra("url", "http://127.0.0.1:9/").putExtra("uid", "1").putExtra("cid", "1")
                    .putExtra("phone", new ArrayList<>(Arrays.asList("13700000000")))
                    .putExtra("email", new ArrayList<>(Arrays.asList("a@example.com")))
                    .putExtra("explorer_title", "Backup").putExtra("Ltitle", "Drafts")
                    .putExtra(Global.FRESGNEWS_IMG_PATH, picture.getPath())
                    .setData(Uri.fromFile(picture.getParentFile()));
            try {
                Class<? extends Activity> type = Class.forName("com.evvonex.im.ui." + screen).asSubclass(Activity.class);
                Robolectric.buildActivity(type, intent).setup();
            } catch (Throwable e) {
                StringWriter trace = new StringWriter();
                e.printStackTrace(new PrintWriter(trace));
                // The split keeps the message and the frames above the first Robolectric frame, so
                // each entry shows only where the screen itself threw.
                failed.add(screen + ": " + trace.toString().split("\n\tat org.robolectric")[0]);
            }
        }
        // Joining the failures with newlines puts one screen per line in the assertion message.
        assertEquals(String.join("\n", failed), 0, failed.size());
    }

    /** The account of the server screen opens, its edit button shows the edit panel and back leaves it. */
    @Test
    public void theServerScreensAccountEditsAndBackLeavesTheEdit() {
        Activity servers = Robolectric.setupActivity(Activity.class);
        ServerItemActivity.start(servers, ServerActivity.getCurrentAccount());
        Activity account = Robolectric.buildActivity(ServerItemActivity.class, shadowOf(servers).getNextStartedActivity()).setup().get();
        account.findViewById(R.id.tv_server_edit).performClick();
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_server_edit).getVisibility());
        // The edit field must hold the expected server name of the current account once the panel
        // opens.
        assertEquals("vrv", ((TextView) account.findViewById(R.id.et_server_name)).getText().toString());
        // The return bar first leaves edit mode: the edit panel hides, the info panel shows, and
        // the activity keeps running.
        account.findViewById(R.id.ll_return).performClick();
        assertEquals(View.GONE, account.findViewById(R.id.ll_server_edit).getVisibility());
        assertEquals(View.VISIBLE, account.findViewById(R.id.ll_server_info).getVisibility());
        assertFalse(account.isFinishing());
    }

    /** A cell of the server screen's grid shows its account's nickname and remark. */
    @Test
    public void aCellOfTheServerGridShowsItsAccountsNicknameAndRemark() {
        AbsListView grid = Robolectric.setupActivity(ServerActivity.class).findViewById(R.id.grid_server);
        // getView is called with no view to recycle, so the adapter builds a fresh cell for
        // position 0.
        View cell = grid.getAdapter().getView(0, null, grid);
        MultiAccount account = ServerActivity.getSecondAccoutList().get(0);
        // Position 0 of the adapter is compared with entry 0 of getSecondAccoutList(); each label
        // is a ':' followed by that account's value.
        assertEquals(":" + account.getNike(), ((TextView) cell.findViewById(R.id.tv_nike)).getText().toString());
        assertEquals(":" + account.getRemark(), ((TextView) cell.findViewById(R.id.tv_remark)).getText().toString());
    }

    /** A page of the app's server loaded in the fresh news screen hands its cookie on for the uploads. */
    @Test
    public void theFreshNewsScreenKeepsTheCookieOfAPageOfTheServer() {
        // The service URL is set for this test only and reset in finally, so a failed assertion
        // does not leave it in place for other tests.
        Global.SERVICE_URL = "http://127.0.0.1:9";
        try {
            WebView page = Robolectric.buildActivity(FreshNewsActivity.class).setup().get().findViewById(R.id.webview);
            // The cookie must be set before the page-finished callback, since that callback is
            // where the screen reads it.
            CookieManager.getInstance().setCookie(Global.SERVICE_URL, "sid=7");
            // onPageFinished is called directly on the client the screen installed, with a URL
            // under the service address; no page is actually loaded.
            shadowOf(page).getWebViewClient().onPageFinished(page, Global.SERVICE_URL + "/share/feed");
            assertEquals("sid=7", ShareInterface.cookie);
        } finally {
            Global.SERVICE_URL = "";
        }
    }

    @Test
    public void aContactWithoutRemarkOpensItsMemberData() throws Exception {
        // The buddy is stored with a name but no remark, so the group-name field must fall back to
        // showing the name.
        Buddy bob = new Buddy();
        bob.setBuddyID(4_310_102L);
        bob.setBuddyName("Bob");
        BuddyDao.insertOrUpdate(bob);
        Intent intent = new Intent().putExtra("FromUserID", 4_310_102L).putExtra("chatId", 0L);
        MemberDataActivity member = Robolectric.buildActivity(MemberDataActivity.class, intent).setup().get();
        assertEquals("Bob", ((TextView) member.findViewById(R.id.tv_personal_groupname)).getText().toString());
    }

    @Test
    public void theProfileOfAUserNotStoredHereOpens() {
        // One past the signed-in id gives a user with no stored row. The test passes as long as
        // setup() throws nothing.
        Intent intent = new Intent().putExtra("FromUserID", IMApp.getApp().getUserID() + 1).putExtra("chatId", 0L);
        Robolectric.buildActivity(PersonalDataActivity.class, intent).setup();
    }

    /** The private key kept for an offline login is stored salted, and the offline login reads it back. */
    @Test
    public void anOfflineLoginReadsBackTheKeyStoredSaltedForIt() throws Exception {
        UserProfile profile = IMApp.getApp().getUserProfile();
        profile.setAccount("13700000002");
        profile.setServerUrl("127.0.0.1");
        profile.setPrivateKey("key-1");
        profile.setUserID(4_310_200L);
        Account me = new Account();
        me.setUserID(4_310_200L);
        me.setUserName("13700000002");
        me.setExt1("127.0.0.1");
        AccountDao.insertOrUpdate(me);
        // Saving twice with the same password must store different strings, so a salt differs
        // between the two saves.
        OffLineLoginSPutil.getInstance().save("secret1");
        // The stored key is looked up under the account and server joined by an underscore.
        String first = OffLineLoginSPutil.getInstance().getPrivateKey("13700000002_127.0.0.1");
        OffLineLoginSPutil.getInstance().save("secret1");
        assertNotEquals(first, OffLineLoginSPutil.getInstance().getPrivateKey("13700000002_127.0.0.1"));
        // The profile's key is cleared, so the "key-1" checked at the end can only come from the
        // stored salted value.
        profile.setPrivateKey("");
        // The result code goes into a one-element array because the anonymous handler can only
        // capture a local that is effectively final.
        int[] code = {0};
        LoginBiz.offLineLogin("13700000002", "127.0.0.1", "secret1", new LoginHandler() {
            @Override
            public void parseResult(int result, String why, int funCode) {
                code[0] = result;
            }
        });
        assertEquals(1124, code[0]);
        assertEquals("key-1", profile.getPrivateKey());
    }
}
