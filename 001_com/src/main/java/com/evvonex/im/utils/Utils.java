package com.evvonex.im.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.evlavik.manager.account.AccountManager;
import com.evlavik.manager.account.db.Session;
import com.evlavik.manager.account.db.dao.SessionDao;
import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.biz.LoginBiz;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.database.dao.AccountDao;
import com.evvonex.im.database.dao.ConversationDao;
import com.evvonex.im.db.RequestCodeManager2;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.net.handler.LoginHandler;
import com.evvonex.im.service.YMD;
import com.evvonex.im.thrift.SessionTicket;
import com.evvonex.im.ui.setting.HongBaoUtils.MySendHongBao;
import com.evvonex.im.ui.setting.HongBaoUtils.QianHongBaoRecord;
import com.evvonex.im.ui.setting.HongBaoUtils.ZhangDanMingXi;
import com.evvonex.im.ui.view.PopWindowInterface;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.model.Account;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeMap;

/**
 * What many screens share: the soft keyboard, list dividers, the clipboard, the language, the
 * servers of the accounts, invitations and password rules.
 */
public class Utils {

    private static final String TAG = Utils.class.getSimpleName();
    /** A purchased server copied or scanned as "LinkDOODServer=name_...". */
    private static final String BUY_SERVER_PREFIX = "LinkDOODServer=";

    public static void hideSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Shows the keyboard for the view, or, without a view, for what has the focus. */
    public static void showSoftInput(Context context, View view) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (view != null) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_IMPLICIT_ONLY);
        }
    }

    public static void closeKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        hideSoftInput(activity, focus != null ? focus : activity.getWindow().getDecorView());
    }

    /**
     * A one-pixel grey line under each row, starting leftPadding pixels in; the space before it
     * takes paddingColor (0: nothing drawn there).
     */
    public static RecyclerView.ItemDecoration buildDividerItemDecoration(Context context, final int leftPadding, final int paddingColor) {
        final Paint line = new Paint();
        line.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        final Paint padding = new Paint();
        padding.setColor(paddingColor);
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                outRect.set(0, 0, 0, 1);
            }

            @Override
            public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
                for (int i = 0; i < parent.getChildCount(); i++) {
                    View child = parent.getChildAt(i);
                    int top = child.getBottom();
                    if (paddingColor != 0) {
                        canvas.drawRect(parent.getPaddingLeft(), top, parent.getPaddingLeft() + leftPadding, top + 1, padding);
                    }
                    canvas.drawRect(parent.getPaddingLeft() + leftPadding, top, parent.getWidth() - parent.getPaddingRight(), top + 1, line);
                }
            }
        };
    }

    /**
     * Sets the list height to show every row without scrolling. measure(0, 0) measures each row
     * unconstrained, and the height is the sum of the rows plus dividers between them. For
     * example, 3 rows of 100px with a 2px divider give 304.
     */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter != null) {
            int totalHeight = 0;
            for (int i = 0; i < listAdapter.getCount(); i++) { // listAdapter.getCount()返回数据项的数目
                View listItem = listAdapter.getView(i, null, listView);
                listItem.measure(0, 0); // 计算子项View 的宽高
                totalHeight += listItem.getMeasuredHeight(); // 统计所有子项的总高度
            }
            ViewGroup.LayoutParams params = listView.getLayoutParams();
            // listView.getDividerHeight()获取子项间分隔符占用的高度
            int dividerSpace = listView.getDividerHeight() * (listAdapter.getCount() - 1);
            // params.height最后得到整个ListView完整显示需要的高度
            params.height = dividerSpace + totalHeight;
            listView.setLayoutParams(params);
        }
    }

    public static boolean isZhLanguage(Context context) {
        return "zh".equals(context.getResources().getConfiguration().locale.getLanguage());
    }

    /** The zone of the device as "GMT+08:00". */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "GMT%c%02d:%02d", minutes < 0 ? '-' : '+', Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** The day of the time, as a birthday is sent. */
    public static YMD Date2YMD(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        YMD ymd = new YMD();
        ymd.year = (short) calendar.get(Calendar.YEAR);
        ymd.month = (byte) (calendar.get(Calendar.MONTH) + 1);
        ymd.day = (byte) calendar.get(Calendar.DAY_OF_MONTH);
        ymd.setYearIsSet(true);
        ymd.setMonthIsSet(true);
        ymd.setDayIsSet(true);
        return ymd;
    }

    public static String toUtf8(String text) {
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return text;
        }
    }

    public static Drawable getDrawable(Context context, int resID) {
        return ContextCompat.getDrawable(context, resID);
    }

    /** The scan line of the QR frame runs down and back up again and again. */
    public static void floatAnim(View view, int delay) {
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, "translationY", 0, ((View) view.getParent()).getHeight());
        animator.setDuration(2000);
        animator.setStartDelay(delay);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.start();
    }

    public static void copyTxt(String text) {
        ClipboardManager clipboard = (ClipboardManager) IMApp.getAppContext().getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, text));
        ToastUtil.showShort(R.string.copy_msg_tips);
    }

    private static String getClipboardText(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString().trim();
    }

    public static void setClipboardClear(Context context) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText(null, ""));
    }

    /** An invitation to register on a private server that the user copied, "" when there is none. */
    public static String getPrivateRegisterInfo(Context context) {
        String text = getClipboardText(context);
        return isMessageInvite(text) ? text : "";
    }

    /** A purchased server that the user copied ("LinkDOODServer=name_..."), its name; "" when there is none. */
    public static String getBuyServerInfo(Context context) {
        String text = getClipboardText(context);
        return text.startsWith(BUY_SERVER_PREFIX) ? getBuyUrl(text) : "";
    }

    /** The server of a purchase code: "LinkDOODServer=name_..." gives "name"; other text stays as it is. */
    public static String getBuyUrl(String code) {
        return code.startsWith(BUY_SERVER_PREFIX) ? code.split("_")[0].substring(BUY_SERVER_PREFIX.length()) : code;
    }

    /** Whether the text is an invitation code, one the SDK resolves to a server. */
    public static boolean isMessageInvite(String text) {
        return !TextUtils.isEmpty(text) && !TextUtils.isEmpty(RequestHelper.isInviteCode(text));
    }

    /** Whether the user made this invitation code, so scanning it registers nobody. */
    public static boolean searchCodeModleIsExit(String code) {
        for (CodeModle codeModle : RequestCodeManager2.getInstance().searchByUserId(String.valueOf(RequestHelper.getUserID()))) {
            if (code.equals(codeModle.getInvitecode())) {
                return true;
            }
        }
        return false;
    }

    /** Whether the main account is on the public "im" server, where one registers rather than types a server. */
    public static boolean judgeIsRegisterIM() {
        Account account = RequestHelper.getMainAccount();
        return account != null && account.getServerInfo().contains("im");
    }

    /** The server of the main account, "" before any account. */
    public static String getLoginServerName() {
        Account account = RequestHelper.getMainAccount();
        return account == null ? "" : PreLoginUtils.getElogo(account.getServerInfo(), account.getID());
    }

    /** The servers of all accounts of this device. */
    public static List<String> getAllServersName() {
        List<String> names = new ArrayList<>();
        Account main = RequestHelper.getMainAccount();
        if (main != null) {
            names.add(PreLoginUtils.getElogo(main.getServerInfo(), main.getID()));
        }
        for (Account child : RequestHelper.getChildAccount()) {
            names.add(PreLoginUtils.getElogo(child.getServerInfo(), child.getID()));
        }
        return names;
    }

    public static boolean isHaveSameMainServer(String serverName, Account account) {
        return account != null && serverName != null && serverName.equals(PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
    }

    public static boolean isHaveSameChildServer(String serverName) {
        for (Account child : RequestHelper.getChildAccount()) {
            if (serverName.equals(PreLoginUtils.getElogo(child.getServerInfo(), child.getID()))) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHaveSameLastServer(String serverName) {
        LoginInfo last = RequestHelper.getLastLoginInfo();
        return last != null && serverName.equals(PreLoginUtils.getElogo(last.getServer(), last.getUserID()));
    }

    /** Whether the server of the main account sells servers (its pre-login names a buy link). */
    public static boolean isBuyServerShow() {
        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID());
        return response != null && !TextUtils.isEmpty(response.getBuy_link());
    }

    /**
     * After registering through an invitation on the public server: whether the signed-in main
     * account is another one than the invited phone, so it has to be switched.
     */
    public static boolean IsQuitRegisterIM(String invitedPhone) {
        Account account = RequestHelper.getMainAccount();
        return account != null && !TextUtils.isEmpty(invitedPhone) && !account.getAccount().endsWith(invitedPhone);
    }

    /**
     * A number typed for an invitation in the form of the account names: the four-character
     * country prefix of the inviting account ("0086") before it.
     */
    public static String getPhoneNumber(Account account, String number) {
        String accountName = account.getAccount();
        return accountName != null && accountName.length() > 4 ? accountName.substring(0, 4) + number : number;
    }

    /**
     * Asks whether the main invitation host answers: the handler gets what 0 when it does, 1 when
     * the second host has to be used.
     */
    public static void JustImIsCanRequest(final Handler handler) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                int what = 1;
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL("http://reg1.example/regi/invite.html").openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    what = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : 1;
                } catch (Exception e) {
                    VrvLog.e(TAG, "JustImIsCanRequest", e);
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
                handler.sendEmptyMessage(what);
            }
        }).start();
    }

    /** The account's traffic limit: a server past it forwards only text. */
    public static void setFlawExceeding() {
        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID());
        IMApp.isFlawExceeding = response != null && "1".equals(response.getServerLimitFlow());
    }

    /** Whether the server counts traffic, so files are checked before they are forwarded. */
    public static void setServerFlawLimit() {
        PrepareLoginResponse response = PreLoginUtils.getPrepareLoginSwitch(RequestHelper.getUserID());
        IMApp.isServerFlawLimit = response != null && !TextUtils.isEmpty(response.getServerLimitFlow());
    }

    /** Whether a file may be forwarded: not while the server is past its traffic limit. */
    public static boolean FileSizeNotOut(long targetID, double size) {
        if (IMApp.isFlawExceeding && size > 0) {
            ToastUtil.showShort(R.string.flaw_exceeding);
            return false;
        }
        return true;
    }

    /**
     * A message to forward to another server: a new one of the same content, whose picture or file
     * is sent anew from this device.
     */
    public static void createAcrossServerChatMsg(ChatMsg chatMsg, AcrossServerListener listener) {
        ChatMsgBuilder builder = new ChatMsgBuilder(RequestHelper.getUserID());
        ArrayList<ChatMsg> msgs = new ArrayList<>();
        if (chatMsg instanceof MsgText) {
            msgs.add(builder.createTxtMsg(chatMsg.getBody()));
        } else if (chatMsg instanceof MsgImg) {
            MsgImg img = (MsgImg) chatMsg;
            String path = FileUtils.isExist(img.getMainLocalPath()) ? img.getMainLocalPath()
                    : RequestHelper.decryptFile(img.getEncryptKey(), img.getMainDownloadPath());
            if (FileUtils.isExist(path)) {
                msgs.add(builder.createImageMsg(path, "", false));
            }
        } else if (chatMsg instanceof MsgFile) {
            MsgFile file = (MsgFile) chatMsg;
            String path = FileUtils.isExist(file.getLocalPath()) ? file.getLocalPath()
                    : RequestHelper.decryptFile(file.getEncryptKey(), file.getDownloadPath());
            if (FileUtils.isExist(path)) {
                msgs.add(builder.createFileMsg(path));
            }
        }
        listener.onAcrossServerListener(msgs);
    }

    /** The unsent text of a chat, kept as "text|time" under the chat's id. */
    public static String getDraftContent(long targetID) {
        String draft = SettingConfig.getConfig(IMApp.getAppContext(), String.valueOf(targetID));
        if (TextUtils.isEmpty(draft)) {
            return "";
        }
        int timeStart = draft.lastIndexOf('|');
        return timeStart < 0 ? draft : draft.substring(0, timeStart);
    }

    /**
     * The password rule of the server as text for the user: bit 1 digits, bit 2 letters, bit 4
     * other characters are required; 0 asks for nothing beyond a password.
     */
    public static String handlerPassWordResult(Context context, int rule) {
        StringBuilder message = new StringBuilder(context.getString(R.string.password_rule));
        if ((rule & 1) != 0) {
            message.append(context.getString(R.string.password_rule_digits));
        }
        if ((rule & 2) != 0) {
            message.append(context.getString(R.string.password_rule_letters));
        }
        if ((rule & 4) != 0) {
            message.append(context.getString(R.string.password_rule_symbols));
        }
        return message.toString();
    }

    /** Whether the password keeps the rule of handlerPassWordResult and has 6 to 16 characters. */
    public static boolean doValidate(int rule, String password) {
        if (password == null || password.length() < 6 || password.length() > 16) {
            return false;
        }
        return ((rule & 1) == 0 || password.matches(".*[0-9].*"))
                && ((rule & 2) == 0 || password.matches(".*[a-zA-Z].*"))
                && ((rule & 4) == 0 || password.matches(".*[^a-zA-Z0-9].*"));
    }

    /** A number ID (DD number) has 6 to 20 letters, digits or underscores and starts with a letter. */
    public static boolean isRightDd(String nickID, Context context) {
        if (nickID != null && nickID.matches("[a-zA-Z][a-zA-Z0-9_]{5,19}")) {
            return true;
        }
        ToastUtil.showShort(context.getString(R.string.dd_number_rule));
        return false;
    }

    /**
     * The names of the roles in "accountRoles" of a user's extension, looked up in the enterprise
     * dictionary by their ids; null without roles.
     */
    public static String[] jsonStrToStrings(JSONObject extend, Map<String, EnterpriseDictionary> dictionary) {
        JSONArray roles = extend.optJSONArray("accountRoles");
        if (roles == null) {
            return null;
        }
        String[] names = new String[roles.length()];
        for (int i = 0; i < roles.length(); i++) {
            EnterpriseDictionary entry = dictionary.get(roles.optString(i));
            names[i] = entry == null ? roles.optString(i) : entry.getValue();
        }
        return names;
    }

    /** Adds the number to the phone book as a new contact. */
    public static void doAddContactPerson(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        context.startActivity(intent);
    }

    /** Adds the number to a contact of the phone book that the user picks. */
    public static void doAddContactMu(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_INSERT_OR_EDIT);
        intent.setType(ContactsContract.Contacts.CONTENT_ITEM_TYPE);
        intent.putExtra(ContactsContract.Intents.Insert.PHONE, phone);
        context.startActivity(intent);
    }

    // ---- The old generation (ui.setting, biz, net, receiver ...): messages for its handlers,
    // notices to its screens, its accounts, times, and the red packet ("DouDou") service. ----

    /** Kicked off by the server: the account is locked (113), disabled (115) or tried too often (120). */
    public static boolean isTick(int code) {
        return code == 113 || code == 115 || code == 120;
    }

    /** A handler message: what (also arg2, which some screens switch on), the id and the text. */
    public static Message createMessage(int what, String id, String msg) {
        Message message = createMessage(what, msg);
        message.getData().putString(Global.HANDLER_ID_KEY, id);
        return message;
    }

    public static Message createMessage(int what, String msg) {
        Message message = Message.obtain();
        message.what = what;
        message.arg2 = what;
        Bundle data = new Bundle();
        data.putString(Global.HANDLER_MSG_KEY, msg);
        message.setData(data);
        return message;
    }

    public static Message createMessage(int what, long id) {
        Message message = Message.obtain();
        message.what = what;
        message.arg2 = what;
        message.getData().putLong(Global.HANDLER_ID_KEY, id);
        return message;
    }

    /** A server result for IMHandler: what, the code in arg1, the text in obj, the method that failed. */
    public static Message createMessage(int what, String fromMethod, int code, String msg) {
        Message message = Message.obtain();
        message.what = what;
        message.arg1 = code;
        message.obj = msg;
        message.getData().putString("fromMethod", fromMethod);
        return message;
    }

    public static Message createMessage(Message msg) {
        return Message.obtain(msg);
    }

    /** The reply to one slice of an upload, for UploadBreakHandler (which switches on arg1). */
    public static Message createMessageUploadBreak(int code, String uploadID, String msg, String path, int currentPoint,
            int totalPoint, String serverType, int pieceSize, long buddyID) {
        Message message = createMessage(code, msg);
        message.arg1 = code;
        Bundle data = message.getData();
        data.putString(Global.UPLOAD_UPLOADID, uploadID);
        data.putString(Global.UPLOAD_PATH, path);
        data.putInt(Global.UPLOAD_CURRENT_POINT, currentPoint);
        data.putInt(Global.UPLOAD_TOTAL_POINT, totalPoint);
        data.putString(Global.UPLOAD_SERVER_TYPE, serverType);
        data.putInt(Global.UPLOAD_PIECESIZE, pieceSize);
        data.putLong(Global.HANDLER_ID_KEY, buddyID);
        return message;
    }

    /** Tells the open old screens (BaseActivity.ServcieDataReceiver) what changed. */
    public static void notifyActivity(Context context, int type, boolean isconnect) {
        Intent intent = new Intent("com.evvonex.im.service2ui");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("isconnect", isconnect);
        context.sendBroadcast(intent);
    }

    public static void notifyActivityNewMsg(Context context, int type, long msgId, long toUserId) {
        Intent intent = new Intent("com.evvonex.im.service2ui");
        intent.setPackage(context.getPackageName());
        intent.putExtra("type", type);
        intent.putExtra("msgIdLong", msgId);
        intent.putExtra("msgToUserId", toUserId);
        context.sendBroadcast(intent);
    }

    public static void notifyMultiServerOnline(Context context, int type) {
        notifyActivity(context, type, false);
    }

    /** The reason of a reconnect, for the log. */
    public static String recTip(int type) {
        switch (type) {
            case 1: return "network back";
            case 2: return "heartbeat failed";
            case 3: return "session invalid";
            case 4: return "server changed";
            case 5: return "connection failed";
            default: return "type " + type;
        }
    }

    /** Signs the main account out on this device, as the logout button does. */
    public static void settingLogout(Context context) {
        Global.ISLOGOUT = true;
        try {
            com.evvonex.im.database.Account self = AccountDao.getSelf();
            if (self != null) {
                logout(self);
            }
        } catch (java.sql.SQLException e) {
            VrvLog.e(TAG, "settingLogout", e);
        }
    }

    /** A backup account the server signed off: it is offline and signed out. */
    public static void exitBackAccount(com.evvonex.im.database.Account account) {
        logout(account);
    }

    /** Marks the account signed in (ext3 "1") and online. */
    public static void login(com.evvonex.im.database.Account account) {
        account.setExt3("1");
        AccountManager.setIsOnline(account.getUserID(), true);
        updateAccount(account);
    }

    /** An account that got its user id only with this login. */
    public static void loginUserId_0(com.evvonex.im.database.Account account, long userId) {
        account.setUserID(userId);
        login(account);
    }

    /** Marks the account signed out (ext3 "0") and offline. */
    public static void logout(com.evvonex.im.database.Account account) {
        account.setExt3("0");
        AccountManager.setIsOnline(account.getUserID(), false);
        updateAccount(account);
    }

    private static void updateAccount(com.evvonex.im.database.Account account) {
        try {
            AccountDao.updateAccount(account);
        } catch (java.sql.SQLException e) {
            VrvLog.e(TAG, "account " + account.getUserID(), e);
        }
    }

    /** Signs the account in on its server. */
    public static void loginEnterAccount(com.evvonex.im.database.Account account, LoginHandler handler) {
        LoginBiz.login(account.toSimpleAccount(), handler);
    }

    /** Signs the account out on its server. */
    public static void loginOutAccount(com.evvonex.im.database.Account account, LoginHandler handler) {
        Session session = instanceSession(account.getUserName(), account.getExt1());
        LoginBiz.logoutAccount(handler, new SessionTicket().setSessionID(session.getSessionID()).setTicket(session.getTicket()));
    }

    /** The session of the account on the server, made when there is none yet. */
    public static Session instanceSession(String userName, String serverUrl) {
        try {
            Session session = SessionDao.queryByExt(serverUrl, userName);
            if (session == null) {
                session = new Session();
                session.setExt0(serverUrl);
                session.setExt1(userName);
                SessionDao.insertOrUpdate(session);
            }
            return session;
        } catch (java.sql.SQLException e) {
            VrvLog.e(TAG, "instanceSession", e);
            return null;
        }
    }

    /** Which messages of a backup account notify: three flags, see NotifyUtils. */
    public static String getAccountNotifier(com.evvonex.im.database.Account account) {
        return account.getExt4();
    }

    public static long getAccountUnreadMsg(com.evvonex.im.database.Account account) {
        AccountManager.setMyselfAccount(account);
        try {
            return ConversationDao.queryForUnreadMsgCount();
        } catch (java.sql.SQLException e) {
            return 0;
        } finally {
            AccountManager.cleanCurrentThreadAccountInfo();
        }
    }

    public static String getNickName(com.evvonex.im.database.Account account) {
        return TextUtils.isEmpty(account.getBuddyName()) ? account.getUserName() : account.getBuddyName();
    }

    /** The public IM servers, the one of the user's language first. */
    public static List<String> typeOfServer() {
        List<String> servers = new ArrayList<String>();
        servers.add("im.messenger-com.example");
        servers.add(isZhLanguage(IMApp.getApp()) ? 0 : 1, "im.messenger-cn.example");
        return servers;
    }

    /** The server the choose-server view shows: the last one scanned or set. */
    public static String getChooseServerQrCode(Context context) {
        return context.getSharedPreferences("chooseServer", Context.MODE_PRIVATE).getString("qrCode", "");
    }

    public static void saveChooseServerQrCode(Context context, String server) {
        context.getSharedPreferences("chooseServer", Context.MODE_PRIVATE).edit().putString("qrCode", server).apply();
    }

    /** The server of the main account. */
    public static String getMainCountServerUrl() {
        try {
            com.evvonex.im.database.Account self = AccountDao.getSelf();
            return self == null ? null : self.getExt1();
        } catch (java.sql.SQLException e) {
            return null;
        }
    }

    /** Vibrates the phone the times (a new message that asks for attention). */
    public static void sharkDevice(int times) {
        Vibrator vibrator = (Vibrator) IMApp.getApp().getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = new long[times * 2];
        for (int i = 0; i < pattern.length; i++) {
            pattern[i] = i % 2 == 0 ? 200 : 300;
        }
        vibrator.vibrate(pattern, -1);
    }

    public static void changeLanguage(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        configuration.locale = locale;
        context.getResources().updateConfiguration(configuration, context.getResources().getDisplayMetrics());
    }

    public static boolean isProessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.processName.equals(processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** After a crash the user is asked for a description on wifi; elsewhere the log goes up unasked. */
    public static boolean showCrashWindow() {
        android.net.NetworkInfo info = ((android.net.ConnectivityManager) IMApp.getApp()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.getType() == android.net.ConnectivityManager.TYPE_WIFI;
    }

    /** Passwords go to the server as their MD5. */
    public static String encryptPasswd(String password) {
        return Md5.encodeByMD5(password);
    }

    public static String md5(String text) {
        return Md5.encodeByMD5(text);
    }

    public static byte[] decodeBase64(byte[] data) {
        return Base64.decode(data, Base64.DEFAULT);
    }

    public static boolean isNumber(String text) {
        return !TextUtils.isEmpty(text) && TextUtils.isDigitsOnly(text);
    }

    public static boolean isNumeric(String text) {
        return isNumber(text);
    }

    private static long lastClickTime;

    /** A second tap within half a second. */
    public static synchronized boolean isFastDoubleClick() {
        long now = System.currentTimeMillis();
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    /** The day ("yyyy-MM-dd", what follows is ignored) in milliseconds, 0 when it isn't one. */
    public static long string2date(String day) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(day).getTime();
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    /** "HH:mm" for today, else "MM-dd HH:mm" (with the year when full). */
    public static String formatTime(long time, boolean full) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(time);
        String pattern = then.get(Calendar.YEAR) == now.get(Calendar.YEAR)
                && then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR) ? "HH:mm"
                : full ? "yyyy-MM-dd HH:mm" : "MM-dd HH:mm";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String formatTime(Long time) {
        return formatTime(time.longValue(), false);
    }

    public static String formatFullTime(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(time));
    }

    public static String formatYMDHMS(long time) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
    }

    /** The birthday in milliseconds; 0 when there is none. */
    public static long YMD2Date(YMD ymd) {
        if (ymd == null || ymd.getYear() == 0) {
            return 0;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(ymd.getYear(), ymd.getMonth() - 1, ymd.getDay());
        return calendar.getTimeInMillis();
    }

    public static void setListViewHeight(ListView listView) {
        setListViewHeightBasedOnChildren(listView);
    }

    /** The grid as tall as its rows of the columns, so that it doesn't scroll in a scroll view. */
    public static void setGroupViewHeight(GridView gridView, int columns) {
        ListAdapter adapter = gridView.getAdapter();
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        View item = adapter.getView(0, null, gridView);
        item.measure(0, 0);
        int rows = (adapter.getCount() + columns - 1) / columns;
        ViewGroup.LayoutParams params = gridView.getLayoutParams();
        params.height = item.getMeasuredHeight() * rows;
        gridView.setLayoutParams(params);
    }

    /** A local picture in the view, sampled down to the screen width. */
    public static void loadImageView(String path, ImageView view) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = Math.max(1, options.outWidth / Math.max(1, IMApp.screenWidth));
        options.inJustDecodeBounds = false;
        view.setImageBitmap(BitmapFactory.decodeFile(path, options));
    }

    public static String takePic(Activity activity, int requestCode) {
        return ImageUtil.takePic(activity, requestCode);
    }

    /** The photo the camera wrote, or null when it wrote none. */
    public static String takePicResult(Activity activity, String path, boolean compress) {
        return ImageUtil.fileIsExists(path) ? path : null;
    }

    public static boolean isSDExsit(Context context) {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /** The task screens are closed together. */
    public static void addActivity(Activity activity) {
        TaskUtil.addActivity(activity);
    }

    public static void exit() {
        TaskUtil.exit();
    }

    /** Closes every screen and stops the core service. */
    public static void ExitImApp(Context context) {
        IMApp.getApp().exitApp();
    }

    // ---- The red packet service (Global.HONGBAO_URL_BASE): replies {"retCode": 1, "retData": ...}. ----

    public interface DouDouHongBaoReceiveListener {
        void myDouDouHongBaoReceiveListener(ArrayList<QianHongBaoRecord> list);
    }

    public interface DouDouHongBaoSendListener {
        void myDouDouHongBaoSendListener(ArrayList<MySendHongBao> list);
    }

    public interface ZhangDanMingListener {
        void myZhangDanMingListenerListener(ArrayList<Map<String, ArrayList<ZhangDanMingXi>>> list_min);
    }

    /** The recharge or withdrawal was applied for. */
    public interface myReChargeOrWithDrawListener {
        void myListener();
    }

    private interface RedPackReply {
        void onData(JSONObject retData) throws JSONException;
    }

    private static void redPack(final Context context, String path, RequestParams params, final PopWindowInterface pop,
            final RedPackReply reply) {
        params.addHeader("userid", "" + IMApp.getApp().getUserID());
        params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
        params.addHeader("SDK-Id", "0");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + path, params, new RequestCallBack<String>() {
            @Override
            public void onSuccess(ResponseInfo<String> responseInfo) {
                try {
                    JSONObject obj = new JSONObject(responseInfo.result);
                    if (Integer.parseInt(obj.getString("retCode")) == 1) {
                        reply.onData(obj.optJSONObject("retData"));
                        return;
                    }
                } catch (JSONException e) {
                    VrvLog.e(TAG, "red packet reply", e);
                }
                if (pop != null) {
                    pop.dismiss();
                }
                Toast.makeText(context, R.string.hongbao_server_exception, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(HttpException error, String msg) {
                if (pop != null) {
                    pop.dismiss();
                }
                Toast.makeText(context, R.string.hongbao_wifi_exception, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private static RequestParams page(int page, int limit) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("page", "" + page);
        params.addBodyParameter("limit", "" + limit);
        return params;
    }

    /** The red packets the user grabbed. */
    public static void getQiangHongBaoList(int page, int limit, final DouDouHongBaoReceiveListener listener, Activity activity) {
        redPack(activity, Global.HONGBAO_USER_QIANG, page(page, limit), null, new RedPackReply() {
            @Override
            public void onData(JSONObject retData) throws JSONException {
                ArrayList<QianHongBaoRecord> list = new ArrayList<QianHongBaoRecord>();
                JSONArray arr = retData.getJSONArray("list");
                for (int i = 0; i < arr.length(); i++) {
                    list.add(new Gson().fromJson(arr.get(i).toString(), QianHongBaoRecord.class));
                }
                listener.myDouDouHongBaoReceiveListener(list);
            }
        });
    }

    /** The red packets the user sent. */
    public static void getQiangHongBaoSendList(int page, int limit, final DouDouHongBaoSendListener listener, Activity activity) {
        redPack(activity, Global.HONGBAO_USER_SEND, page(page, limit), null, new RedPackReply() {
            @Override
            public void onData(JSONObject retData) throws JSONException {
                ArrayList<MySendHongBao> list = new ArrayList<MySendHongBao>();
                JSONArray arr = retData.getJSONArray("list");
                for (int i = 0; i < arr.length(); i++) {
                    list.add(new Gson().fromJson(arr.get(i).toString(), MySendHongBao.class));
                }
                listener.myDouDouHongBaoSendListener(list);
            }
        });
    }

    /** The recharges and withdrawals of the type, grouped by the server's keys (months). */
    public static void getMingXiList(int page, int limit, String type, final ZhangDanMingListener listener,
            PopWindowInterface pop) {
        RequestParams params = page(page, limit);
        params.addBodyParameter("type", type);
        redPack(IMApp.getApp(), Global.HONGBAO_RECHARGE_OR_WITHDRAW_MINGXI, params, pop, new RedPackReply() {
            @Override
            public void onData(JSONObject retData) throws JSONException {
                ArrayList<Map<String, ArrayList<ZhangDanMingXi>>> groups = new ArrayList<Map<String, ArrayList<ZhangDanMingXi>>>();
                JSONObject data = retData.getJSONObject("data");
                Iterator<String> keys = data.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    JSONArray arr = data.getJSONArray(key);
                    ArrayList<ZhangDanMingXi> rows = new ArrayList<ZhangDanMingXi>();
                    for (int i = 0; i < arr.length(); i++) {
                        rows.add(new Gson().fromJson(arr.get(i).toString(), ZhangDanMingXi.class));
                    }
                    Map<String, ArrayList<ZhangDanMingXi>> group = new TreeMap<String, ArrayList<ZhangDanMingXi>>();
                    group.put(key, rows);
                    groups.add(group);
                }
                listener.myZhangDanMingListenerListener(groups);
            }
        });
    }

    /** Applies for a recharge (type "4") or a withdrawal ("3", a negative amount) with the pay password. */
    public static void addBillRecord(final Activity activity, String type, String password, String money) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("type", type);
        params.addBodyParameter("password", encryptPasswd(password));
        params.addBodyParameter("money", money);
        redPack(activity, Global.HONGBAO_RECHARGE_OR_WITHDRAW, params, null, new RedPackReply() {
            @Override
            public void onData(JSONObject retData) {
                ((myReChargeOrWithDrawListener) activity).myListener();
            }
        });
    }

    /** Asks whether the user has a pay password yet (retCode 1) and keeps the answer in Global. */
    public static void myPassWordOrInit(Activity activity) {
        RequestParams params = new RequestParams();
        params.addHeader("userid", "" + IMApp.getApp().getUserID());
        params.addHeader("ticket", SessionDao.queryTicketByUserId(IMApp.getApp().getUserID()));
        params.addHeader("SDK-Id", "0");
        new HttpUtils().send(HttpRequest.HttpMethod.POST, Global.HONGBAO_URL_BASE + Global.HONGBAO_PASSWORD_ORINTT, params,
                new RequestCallBack<String>() {
                    @Override
                    public void onSuccess(ResponseInfo<String> responseInfo) {
                        try {
                            Global.HONGBAO_FLAG_PASSWORD = Integer.parseInt(new JSONObject(responseInfo.result).getString("retCode")) == 1;
                        } catch (JSONException e) {
                            Global.HONGBAO_FLAG_PASSWORD = false;
                        }
                    }

                    @Override
                    public void onFailure(HttpException error, String msg) {
                        Global.HONGBAO_FLAG_PASSWORD = false;
                    }
                });
    }
}
