/*
 * Creates a local help conversation and opens phone-specific settings screens. A single shared
 * instance holds two maps, read lazily from the asset file phoneset.txt. Lines starting with
 * "protect" or "autorun" are grouped by their text before the first '#'. openAutoRun and
 * openProtect load these maps, take the first key that contains the given phone type, and try each
 * listed component until one activity starts. generHelpConver must run before either open method,
 * because it sets the context that loadSetting and openPhoneSetting use. isOutFourHour is a
 * separate check over two stored timestamps.
 */
package com.evvonex.im.utils;

import com.evvonex.im.utils.log.VrvLog;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.evvonex.im.IMApp;
import com.evvonex.im.R;
import com.evvonex.im.action.RequestCallBack;
import com.evvonex.im.action.RequestHelper;
import com.evvonex.imsdk.chatbean.ChatMsgApi;
import com.evvonex.imsdk.model.Chat;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DdHelpUtil {

    /**
     * Created eagerly when the class loads; getInstance always returns this object.
     */
    private static DdHelpUtil helpUtil = new DdHelpUtil();

    /**
     * Each key is the full text before the first '#' of an "autorun" line; its list collects the
     * text after that '#', one entry per line, in file order.
     */
    private Map<String, List<String>> autorunmap = new HashMap<String, List<String>>();
    private Map<String, List<String>> protectmap = new HashMap<String, List<String>>();
    private Context context;

    public static DdHelpUtil getInstance() {
        return helpUtil;
    }

    /**
     * Chat ID of the help conversation; writeConverstion creates the chat with this same value.
     */
    public static final long helpid = -3;

    /**
     * Adds the chat only when no chat with helpid exists, so repeated calls do not create
     * duplicates.
     */
    public void generHelpConver() {
        // Must run before openAutoRun or openProtect, which read this field.
        context = IMApp.getAppContext();
        Chat chat = RequestHelper.queryChatById(helpid);
        if (chat == null) {
            writeConverstion();
        }
    }

    private void writeConverstion() {
        Chat chat = new Chat();
        chat.setID(-3);
        chat.setName(context.getString(R.string.chat_doodhelp).toString());
        chat.setAvatar(chat.getAvatar());
        chat.setMsgType(ChatMsgApi.TYPE_TEXT);
        chat.setSubType(chat.getSubType());

        // Time and last message are filled in, so the chat carries a preview text when it is
        // added.
        chat.setMsgTime(System.currentTimeMillis());
        chat.setLastMsg(context.getString(R.string.chat_doodhelp_content).toString());
        chat.setSendUserID(chat.getSendUserID());

        final long time_addChat_start = System.currentTimeMillis();
        // A success is only logged; a failure is logged with its error code and then passed to the
        // base callback.
        RequestHelper.addChat(chat, new RequestCallBack() {
            @Override
            public void handleSuccess(Object proc, Object param1, Object param2) {
                TrackLog.save(DdHelpUtil.class.getSimpleName() + "_RequestHelper.addChat()_handleSuccess:" + time_addChat_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addChat_start));
            }

            @Override
            public void handleFailure(int error, String errMsg) {
                TrackLog.save(DdHelpUtil.class.getSimpleName() + "_RequestHelper.addChat()_handleFailure:" + time_addChat_start + "," + System.currentTimeMillis() + "," + (System.currentTimeMillis() - time_addChat_start) + "," + error);

                super.handleFailure(error, errMsg);
            }
        });
    }

    /**
     * Returns true only when more than 24 h have passed since the stored "showtime" and more than
     * 4 h since the stored "servertime". Returning true stores the current time as showtime, so a
     * call one hour later returns false. For example, showtime 25 h ago and servertime 5 h ago
     * give true and reset showtime; servertime 3 h ago gives false and leaves showtime unchanged.
     */
    public boolean isOutFourHour() {
        // 判断是否是24小推荐
        long lastShowHelpTime = SharedPreferenceUtil.getSharePreferenceInstance()
                .getLong("showtime");
        long nowTime = System.currentTimeMillis();
        // 24*60*1000*60 = 86,400,000 ms, which fits in int arithmetic.
        if (nowTime - lastShowHelpTime > (24 * 60 * 1000 * 60)) {//判断是否超过24小时
            long lastHeartBeatTime = SharedPreferenceUtil.getSharePreferenceInstance()
                    .getLong("servertime");
            // 4*60*1000*60 = 14,400,000 ms.
            if (nowTime - lastHeartBeatTime > (4 * 60 * 1000 * 60)) {//判断是否超过4小时
                SharedPreferenceUtil.getSharePreferenceInstance().putLong(
                        "showtime", System.currentTimeMillis());
                return true;
            }
        }
        return false;
    }

    private void loadSetting() {
        // Returns early only when both maps have entries. If the file yields only one kind of
        // line, it is read again on every call.
        if (autorunmap.size() > 0 && protectmap.size() > 0) {
            return;
        }
        autorunmap.clear();
        protectmap.clear();
        InputStreamReader inputReader = null;
        BufferedReader bufReader = null;
        try {
            // Any exception ends reading and keeps the entries parsed so far. This includes a
            // missing asset, or a matching line with no '#', which makes linestrs[1] throw.
            inputReader = new InputStreamReader(context.getResources().getAssets().open("phoneset.txt"));
            bufReader = new BufferedReader(inputReader);
            String line = "";
            String[] linestrs = null;
            while ((line = bufReader.readLine()) != null) {
                // For example, "protect_a#pkg,cls" gives key "protect_a" and entry "pkg,cls". The
                // key keeps its prefix, and any text after a second '#' is dropped.
                if (line.startsWith("protect")) {
                    linestrs = line.split("#");
                    List<String> list = protectmap.get(linestrs[0]);
                    if (list == null)
                        list = new ArrayList<String>();
                    list.add(linestrs[1]);
                    protectmap.put(linestrs[0], list);
                }
                if (line.startsWith("autorun")) {
                    linestrs = line.split("#");
                    List<String> list = autorunmap.get(linestrs[0]);
                    if (list == null)
                        list = new ArrayList<String>();
                    list.add(linestrs[1]);
                    autorunmap.put(linestrs[0], list);
                }
            }
        } catch (Exception e) {
            VrvLog.e("dbhelputil", "loadSetting failed!", e);
        } finally {
            // Each reader is closed separately, so a failure closing one still lets the other be
            // closed.
            if (inputReader != null) {
                try {
                    inputReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (bufReader != null) {
                try {
                    bufReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public boolean openAutoRun(String phonetype) {
        loadSetting();
        List<String> list = getAutoRunSetByPhoneType(phonetype);
        return openPhoneSetting(list, phonetype);
    }

    public boolean openProtect(String phonetype) {
        loadSetting();
        List<String> list = getProtextSetByPhoneType(phonetype);
        return openPhoneSetting(list, phonetype);
    }

    /**
     * Each entry "package,class" becomes an explicit component, and the first one that starts
     * without throwing returns true. A null list, meaning no matching key, returns false, as does
     * a list in which every entry fails.
     */
    private boolean openPhoneSetting(List<String> list, String phonetype) {
        if (list == null)
            return false;
        for (int i = 0; i < list.size(); i++) {
            boolean error = false;
            String[] values = list.get(i).split(",");
            try {
                // FLAG_ACTIVITY_NEW_TASK is required because the application context, not an
                // Activity, starts the screen.
                Intent intent = new Intent("/");
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // An entry without a comma throws here and the loop moves to the next entry.
                ComponentName cm = new ComponentName(values[0], values[1]);
                intent.setComponent(cm);
                // For this one phone type, the app's package name and label are also passed as
                // extras.
                if (phonetype.toLowerCase().contains("xiaomi")) {
                    intent.putExtra("package_name", "com.evvonex.im");
                    intent.putExtra("package_label", context.getString(R.string.app_name));
                }
                context.startActivity(intent);
            } catch (Exception e) {
                e.printStackTrace();
                error = true;
            }
            if (!error)
                return true;
        }
        return false;
    }

    private List<String> getProtextSetByPhoneType(String phonetype) {
        List<String> list = null;
        // The match is a case-insensitive substring test against the whole key. HashMap order is
        // unspecified, so when several keys match, which one wins is not fixed.
        for (String name : protectmap.keySet()) {
            if (name.toLowerCase().contains(phonetype.toLowerCase())) {
                list = protectmap.get(name);
                break;
            }
        }
        return list;
    }

    private List<String> getAutoRunSetByPhoneType(String phonetype) {
        List<String> list = null;
        for (String name : autorunmap.keySet()) {
            if (name.toLowerCase().contains(phonetype.toLowerCase())) {
                list = autorunmap.get(name);
                break;
            }
        }
        return list;
    }
}
