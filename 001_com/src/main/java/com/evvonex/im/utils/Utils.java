package com.evvonex.im.utils;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.provider.ContactsContract;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.im.bean.PrepareLoginResponse;
import com.evvonex.im.bean.circle.CodeModle;
import com.evvonex.im.common.SettingConfig;
import com.evvonex.im.db.RequestCodeManager2;
import com.evvonex.im.listener.AcrossServerListener;
import com.evvonex.im.utils.log.VrvLog;
import com.evvonex.imsdk.bean.EnterpriseDictionary;
import com.evvonex.imsdk.bean.LoginInfo;
import com.evvonex.imsdk.chatbean.ChatMsg;
import com.evvonex.imsdk.chatbean.ChatMsgBuilder;
import com.evvonex.imsdk.chatbean.MsgFile;
import com.evvonex.imsdk.chatbean.MsgImg;
import com.evvonex.imsdk.chatbean.MsgText;
import com.evvonex.imsdk.model.Account;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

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

    /** 2024-01-31 for a birthday. */
    public static String Date2YMD(long time) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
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
        return account != null && serverName.equals(PreLoginUtils.getElogo(account.getServerInfo(), account.getID()));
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
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL("http://reg1.example/regi/invite.html").openConnection();
                    connection.setConnectTimeout(3000);
                    connection.setReadTimeout(3000);
                    what = connection.getResponseCode() == HttpURLConnection.HTTP_OK ? 0 : 1;
                    connection.disconnect();
                } catch (Exception e) {
                    VrvLog.e(TAG, "JustImIsCanRequest", e);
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
}
