/*
 * Each test opens JsSdkActivity through its static start() from a plain Activity. It builds the
 * activity from the Intent that start() recorded and gets the object registered on the WebView
 * under "WVJBInterface". page() hands that object a JSON message by calling its notice method.
 * Depending on the handler, the test then checks the reply the activity evaluates as JavaScript,
 * the next Intent it starts, a message the other account receives, or a downloaded file. For the
 * download, a local HttpServer on a free loopback port serves the file.
 */
package com.evvonex.im.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.evvonex.im.R;
import com.evvonex.im.bean.BaseInfoBean;
import com.evvonex.im.ui.Accounts;
import com.evvonex.imsdk.chatbean.MsgWeb;
import com.evvonex.imsdk.model.ConfigApi;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;

import vrv.imsdk.api.VimService;

/** A web app talks to the app through the JS bridge: it asks who the user is and sends a message. */
@RunWith(RobolectricTestRunner.class)
public class JsSdkActivityTest {

    @Test
    public void aWebAppGetsTheUserAndSendsAMessageThroughTheBridge() {
        Accounts.Session session = new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        JsSdkActivity.start(market, "https://apps.example/index.html", "Apps");
        // The Intent that start() recorded on the market activity is reused to build
        // JsSdkActivity, so its extras reach the new activity.
        Intent open = shadowOf(market).getNextStartedActivity();
        JsSdkActivity web = Robolectric.buildActivity(JsSdkActivity.class, open).setup().get();
        WebView view = web.findViewById(R.id.WVJBWebView);
        Object bridge = shadowOf(view).getJavascriptInterface("WVJBInterface");

        // session.me goes into the JSON as a bare number. The reply must carry the callbackId
        // js_cb_1 so the page can match it, along with the text "User ".
        page(bridge, "{\"handlerName\":\"getUserName\",\"data\":{\"userId\":" + session.me + "},\"callbackId\":\"js_cb_1\"}");
        String answer = shadowOf(view).getLastEvaluatedJavascript();
        // The whole reply is passed as the failure message, so a failing run shows what was
        // evaluated.
        assertTrue(answer, answer.contains("js_cb_1") && answer.contains("User "));

        // This message has no callbackId, so the result is checked in the other account's inbox
        // rather than in a JavaScript reply.
        page(bridge, "{\"handlerName\":\"sendMessage\",\"data\":{\"type\":2,\"targetId\":" + session.otherID + ",\"msgBody\":{\"body\":\"from the web app\"}}}");
        List<VimService.Msg> received = session.otherReceived();
        // Only the last message counts, so any earlier messages in that inbox do not matter.
        assertEquals("from the web app", received.get(received.size() - 1).body());
    }

    @Test
    public void chatByUserIdOpensTheChatWithThatUser() {
        Accounts.Session session = new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        JsSdkActivity.start(market, "https://apps.example/index.html", "Apps");
        JsSdkActivity web = Robolectric.buildActivity(JsSdkActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.WVJBWebView);
        page(shadowOf(view).getJavascriptInterface("WVJBInterface"), "{\"handlerName\":\"chatByUserID\",\"data\":{\"userId\":" + session.otherID + "}}");
        Intent chat = shadowOf(web).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        // The chat Intent carries the user as a BaseInfoBean parcelable under "baseInfo", and its
        // ID must be the one the page sent.
        assertEquals(session.otherID, ((BaseInfoBean) chat.getParcelableExtra("baseInfo")).getID());
    }

    @Test
    public void aLinkTheWebAppSharesGoesToTheChatPicker() {
        new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        JsSdkActivity.start(market, "https://apps.example/index.html", "Apps");
        JsSdkActivity web = Robolectric.buildActivity(JsSdkActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        WebView view = web.findViewById(R.id.WVJBWebView);
        // type is sent as a number and subType as a string, which is the shape the shareTo handler
        // is given here.
        page(shadowOf(view).getJavascriptInterface("WVJBInterface"), "{\"handlerName\":\"shareTo\",\"data\":{\"type\":1,\"body\":{\"subType\":\"3\","
                + "\"title\":\"Plan\",\"text\":\"This week\",\"url\":\"https://apps.example/plan.html\"}}}");
        Intent picker = shadowOf(web).getNextStartedActivity();
        assertEquals(SelectChatListActivity.class.getName(), picker.getComponent().getClassName());
        // The first entry of "msgList" must be a MsgWeb that holds the page's title and url.
        MsgWeb link = (MsgWeb) picker.getParcelableArrayListExtra("msgList").get(0);
        assertEquals("Plan", link.getTitle());
        assertEquals("https://apps.example/plan.html", link.getUrl());
    }

    @Test
    public void aFileTheWebAppNamesByAnHttpUrlIsDownloaded() throws Exception {
        new Accounts.Session();
        // Port 0 lets the system pick a free port, which is read back with getAddress().getPort()
        // to build the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/files/agenda.txt", exchange -> {
            // The length 6 given in the headers matches the six bytes of "agenda" written next.
            exchange.sendResponseHeaders(200, 6);
            exchange.getResponseBody().write("agenda".getBytes());
            exchange.close();
        });
        server.start();
        try {
            Activity market = Robolectric.buildActivity(Activity.class).setup().get();
            JsSdkActivity.start(market, "https://apps.example/index.html", "Apps");
            JsSdkActivity web = Robolectric.buildActivity(JsSdkActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
            WebView view = web.findViewById(R.id.WVJBWebView);
            page(shadowOf(view).getJavascriptInterface("WVJBInterface"), "{\"handlerName\":\"openFileURL\",\"data\":{\"url\":\"http://127.0.0.1:"
                    + server.getAddress().getPort() + "/files/agenda.txt\"},\"callbackId\":\"js_cb_2\"}");
            String answer = shadowOf(view).getLastEvaluatedJavascript();
            assertTrue(answer, answer.contains("js_cb_2") && answer.contains("agenda.txt"));
            // The file name is appended straight to ConfigApi.getFilePath(), so the file must be
            // saved under the URL's last path segment in that folder.
            assertEquals("agenda", new String(Files.readAllBytes(new File(ConfigApi.getFilePath() + "agenda.txt").toPath())));
        } finally {
            // The server is stopped in finally, with no delay, even when an assertion fails.
            server.stop(0);
        }
    }

    @Test
    public void aRedirectBeforeThePageHasAnAddressIsLeftToTheWebView() {
        new Accounts.Session();
        Activity market = Robolectric.buildActivity(Activity.class).setup().get();
        JsSdkActivity.start(market, "https://apps.example/index.html", "Apps");
        JsSdkActivity web = Robolectric.buildActivity(JsSdkActivity.class, shadowOf(market).getNextStartedActivity()).setup().get();
        // The client is the one the activity installed on its own WebView.
        WebViewClient client = shadowOf((WebView) web.findViewById(R.id.WVJBWebView)).getWebViewClient();
        // a page still loading its first address has none yet
        assertFalse(client.shouldOverrideUrlLoading(new WebView(web), "https://apps.example/start.html"));
    }

    /** What the page's bridge script hands to the app. */
    private static void page(Object bridge, String message) {
        // The bridge is only known as Object, so notice is called by reflection with a single
        // String argument.
        ReflectionHelpers.callInstanceMethod(bridge, "notice", ReflectionHelpers.ClassParameter.from(String.class, message));
        // Every message is followed by Accounts.idle() before the caller reads any result.
        Accounts.idle();
    }
}
