package com.evvonex.im.ui;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.NumberPicker;

import com.evvonex.im.IMAPPClientManager;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.ClientManager;
import com.evvonex.imsdk.model.SDKClient;
import com.evvonex.imsdk.model.SystemMsg;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import vrv.imsdk.api.VimCallBack;
import vrv.imsdk.api.VimService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The one test helper for accounts on the IM SDK stand-in, made and signed in the way the register,
 * login and multi-account screens do it: one on the main client, others on clients of their own
 * (other phones), or a whole Session. The server keeps accounts for the JVM: each test its own phones.
 */
public class Accounts {
    public static final String SERVER = "vrv";

    /** A callback that keeps what it got; await() runs the posted callbacks first. */
    public static class Result<X, Y, Z> extends RequestCallBack<X, Y, Z> {
        public X x;
        public Y y;
        public Integer code;

        @Override
        public void handleSuccess(X x, Y y, Z z) {
            this.x = x;
            this.y = y;
            code = 0;
        }

        @Override
        public void handleFailure(int error, String msg) {
            code = error;
        }

        public Result<X, Y, Z> await() {
            idle();
            assertNotNull("no answer", code);
            return this;
        }
    }

    /** The device as the app finds it: a wifi network, which the SDK layer asks for by its type name. */
    public static void prepareDevice() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Registers on the main client (the one the app starts with). */
    public static long register(String phone, String name, String password) {
        prepareDevice();
        actAs(0);
        return register(ClientManager.getDefault(), phone, name, password);
    }

    /** Asks for a code (the stand-in logs it), checks it, then sets the name and password. */
    public static long register(SDKClient client, String phone, String name, String password) {
        Result<Integer, Void, Void> regCode = new Result<>();
        RequestHelper.getRegCode(client, SERVER, phone, regCode);
        assertEquals(0, (int) regCode.await().code);
        String code = loggedCode(phone);
        Result<Long, Void, Void> check = new Result<>();
        RequestHelper.signUp(client, code, "", "", check);
        assertEquals(0, (int) check.await().code);
        Result<Long, Void, Void> signUp = new Result<>();
        RequestHelper.signUp(client, code, name, password, signUp);
        assertEquals(0, (int) signUp.await().code);
        return signUp.x;
    }

    /** The last registration code the stand-in logged for this phone. */
    public static String loggedCode(String phone) {
        String code = null;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            Matcher matcher = Pattern.compile("code for .*" + Pattern.quote(phone) + ": (\\d+)").matcher(item.msg);
            if (matcher.find()) {
                code = matcher.group(1);
            }
        }
        assertNotNull("no code in the log", code);
        return code;
    }

    /** Logs in on the main client (the one the app starts with). */
    public static long login(String phone, String password) {
        actAs(0);
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.login((byte) 1, phone, password, SERVER, result);
        assertEquals(0, (int) result.await().code);
        return result.x;
    }

    /** Signs another account in on a client of its own, as the multi-account screen does. */
    public static long loginChild(String phone, String password) {
        Result<Long, Void, Void> result = new Result<>();
        RequestHelper.loginChild(ClientManager.createClient().getAuthService(), phone, password, SERVER, (byte) 1, result);
        assertEquals(0, (int) result.await().code);
        return result.x;
    }

    /** A new account registered and signed in on a client of its own, standing for another phone. */
    public static SDKClient otherPhone(String phone, String name, String password) {
        SDKClient client = ClientManager.createClient();
        register(client, phone, name, password);
        Result<Long, Void, Void> result = new Result<>();
        client.getAuthService().login((byte) 1, phone, password, SERVER, result);
        assertEquals(0, (int) result.await().code);
        return client;
    }

    /** Makes RequestHelper act for this account (0: the main client), as RequestHelper.switchChild does. */
    public static void actAs(long userID) {
        IMAPPClientManager.getInstance().setCurrentUserId(userID);
    }

    /** from asks, to accepts in its system messages (as ChatBoxInfomationActivity does); the main client acts again after. */
    public static void befriend(long from, long to) {
        actAs(from);
        RequestHelper.addContact(to, "", "", new Result<>());
        idle();
        actAs(to);
        Result<List<SystemMsg>, Void, Void> messages = new Result<>();
        RequestHelper.getSysMessages(1, 30, 0, 0, messages);
        RequestHelper.respToAddBuddy(from, messages.await().x.get(0).getMsgID(), 2, "", "", new Result<>());
        idle();
        actAs(0);
    }

    /**
     * The app signed in with a new account, and another new account on the stand-in's own client
     * (the other device, outside the app's client list).
     */
    public static class Session {
        private static final String PASSWORD = "secret1A";
        private static int sessions;

        public final Application app = RuntimeEnvironment.getApplication();
        public final VimService.IMClient other = VimService.getClient();
        public long me;
        public long otherID;

        public Session() {
            prepareDevice();
            String phone = "1399910" + (1000 + ++sessions);
            String otherPhone = "1399920" + (1000 + sessions);
            other.init(app.getCacheDir().getPath(), "", null);
            VimCallBack.FnCbError ignored = new VimCallBack.FnCbError() {
                @Override
                public void call(int code) {
                }
            };
            other.authService().quickRegister(SERVER, "User " + phone, phone, PASSWORD, ignored);
            other.authService().quickRegister(SERVER, "User " + otherPhone, otherPhone, PASSWORD, ignored);
            other.authService().login(otherPhone, PASSWORD, SERVER, new VimCallBack.FnCbErrLongLongStr() {
                @Override
                public void call(int code, long userID, long code2, String server) {
                    otherID = userID;
                }
            });
            me = login(phone, PASSWORD);
            assertTrue(me > 0 && otherID > 0);
        }

        /** The other account sends a text to the app's account. */
        public void otherSends(String text) {
            otherSends(new VimService.Msg().msgType(2).targetId(me).body(text));
        }

        /** The other account sends me the text, delayed by two minutes. */
        public void otherSendsInTwoMinutes(String text) {
            otherSends(new VimService.MsgText().isDelay(true).delayTime(System.currentTimeMillis() + 120000).msgType(2).targetId(me).body(text));
        }

        /** The other account sends the message. */
        public void otherSends(VimService.Msg msg) {
            other.chatService().sendMessage(msg, new VimCallBack.FnCbErrLongLongBadWord() {
                @Override
                public void call(int code, long time, long msgID, org.bytedeco.javacpp.Pointer badWord) {
                }
            });
            idle();
        }

        /** A group the other account made with the app's account (and the others given) in it. */
        public long groupWithMe(long... others) {
            final long[] group = new long[1];
            VimService.LongVector members = new VimService.LongVector();
            members.push_back(me);
            for (long member : others) {
                members.push_back(member);
            }
            other.groupService().createGroup(1, "Team", members, new VimCallBack.FnCbErrLong() {
                @Override
                public void call(int code, long groupID) {
                    group[0] = groupID;
                }
            });
            return group[0];
        }

        /** What the other account finds in its chat with the app's account, oldest first. */
        public List<VimService.Msg> otherReceived() {
            final List<VimService.Msg> found = new ArrayList<>();
            other.chatService().getMessages(me, 0, 20, 0, new VimCallBack.FnCbErrLongMsgPtrVector() {
                @Override
                public void call(int code, long targetID, org.bytedeco.javacpp.Pointer messages) {
                    VimService.MsgPtrVector vector = (VimService.MsgPtrVector) messages;
                    for (int i = 0; i < vector.size(); i++) {
                        found.add(vector.get(i));
                    }
                }
            });
            return found;
        }
    }

    /** The data binding of a screen's content (screens keep theirs private). */
    public static <T> T binding(android.app.Activity activity, Class<T> type) {
        java.util.ArrayDeque<android.view.View> views = new java.util.ArrayDeque<>();
        views.add(activity.getWindow().getDecorView());
        while (!views.isEmpty()) {
            android.view.View view = views.poll();
            if (type.isInstance(view.getTag(com.evvonex.im.R.id.dataBinding))) {
                return type.cast(view.getTag(com.evvonex.im.R.id.dataBinding));
            }
            if (view instanceof android.view.ViewGroup) {
                for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                    views.add(((android.view.ViewGroup) view).getChildAt(i));
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view of the type under the root (views that screens make and keep to themselves). */
    public static <T extends android.view.View> T view(android.view.View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            T found = view(((android.view.ViewGroup) root).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The screen's contact list (lv_contact), laid out so that its rows are there to tap. */
    public static android.support.v7.widget.RecyclerView contactRows(android.app.Activity screen) {
        android.support.v7.widget.RecyclerView rows = screen.findViewById(com.evvonex.im.R.id.lv_contact);
        rows.measure(0, 0);
        rows.layout(0, 0, 480, 1600);
        return rows;
    }

    /** The chats the chat tab's rows show, top to bottom. */
    public static List<Long> chats(android.support.v7.widget.RecyclerView rows) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            ids.add(((com.evvonex.im.ui.widget.ItemSlideHelper.Callback) rows.getAdapter()).getConversationIDByPosition(i));
        }
        return ids;
    }

    /** The row the chat tab shows for the chat, bound as on the screen. */
    public static android.view.View row(android.support.v7.widget.RecyclerView rows, long id) {
        int position = chats(rows).indexOf(id);
        android.support.v7.widget.RecyclerView.ViewHolder row = rows.getAdapter().createViewHolder(rows, rows.getAdapter().getItemViewType(position));
        rows.getAdapter().bindViewHolder(row, position);
        return row.itemView;
    }

    /** The texts of the messages the chat shows, top to bottom. */
    public static List<String> bodies(com.evvonex.im.ui.activity.ChatActivity chat) {
        List<String> shown = new ArrayList<>();
        for (com.evvonex.imsdk.chatbean.ChatMsg msg : chat.getMsgList()) {
            shown.add(msg.getBody());
        }
        return shown;
    }

    /** Types the text in the chat's input and taps send. */
    public static void send(com.evvonex.im.ui.activity.ChatActivity chat, String text) {
        ((com.evvonex.im.keyboard.WxKeyBoard) chat.findViewById(com.evvonex.im.R.id.ek_bar)).getEtChat().setText(text);
        ((com.evvonex.im.keyboard.WxKeyBoard) chat.findViewById(com.evvonex.im.R.id.ek_bar)).getBtnSend().performClick();
        idle();
    }

    /** The texts of the entries a message's long-press menu shows, top to bottom. */
    public static List<String> menuEntries(android.view.ViewGroup menu) {
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (menu.getChildAt(i).getVisibility() == android.view.View.VISIBLE) {
                shown.add(((android.widget.TextView) ((android.view.ViewGroup) menu.getChildAt(i)).getChildAt(0)).getText().toString());
            }
        }
        return shown;
    }

    /** From the server screen: pre-login, the code from the log (no invitation code), name and password, the main screen. */
    public static com.evvonex.im.MainActivity registerOnScreens(String server, String phone, String password) {
        android.app.Activity start = Robolectric.buildActivity(com.evvonex.im.ui.activity.LoginServerActivity.class).setup().get();
        // the first time, with no login known, the server screen goes to the registration itself
        if (shadowOf(start).peekNextStartedActivity() == null) {
            binding(start, com.evvonex.im.databinding.ActivityLoginServerBinding.class).getRenewUserClick().onClick(null);
        }
        android.app.Activity register = started(start, com.evvonex.im.ui.activity.RegisterActivity.class);
        com.evvonex.im.databinding.ActivityRegisterBinding form = binding(register, com.evvonex.im.databinding.ActivityRegisterBinding.class);
        form.enterServerView.setServerUrl(server);
        form.edRegisterPhone.requestFocus();
        idle();
        form.edRegisterPhone.setText(phone);
        form.tvGetAuthCode.performClick();
        idle();
        form.edRegisterAuthCode.setText(loggedCode(phone));
        form.btRegistStep01.performClick();
        idle();
        android.app.Activity step = started(register, com.evvonex.im.ui.activity.RegisterStepActivity.class);
        com.evvonex.im.databinding.ActivityRegisterStepBinding name = binding(step, com.evvonex.im.databinding.ActivityRegisterStepBinding.class);
        name.edRegisterName.setText("New user");
        name.edRegisterPassword.setText(password);
        name.edRegisterPasswordAgain.setText(password);
        name.getDoneOnClick().onClick(null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        com.evvonex.im.MainActivity main = (com.evvonex.im.MainActivity) started(step, com.evvonex.im.MainActivity.class);
        idle();
        return main;
    }

    /** The screen the other one started, which must be of the expected kind. */
    private static android.app.Activity started(android.app.Activity from, Class<? extends android.app.Activity> expected) {
        android.content.Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap below the wheel's middle turns it on by one. */
    public static void turnOn(NumberPicker wheel) {
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, action, wheel.getWidth() / 2f, wheel.getHeight() - 1, 0));
        }
        idle();
    }

    /** A content provider of the device that only answers queries (its test gives query). */
    public abstract static class QueryProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
